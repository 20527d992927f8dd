/*
 * Stand-in for the RongCloud IM kit (a chat server's UI kit): the kit's caches and the app's
 * providers and listeners, which the kit's screens consult.
 */
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    private final LruCache<String, UserInfo> userInfoCache = new LruCache<String, UserInfo>(256);
    private final LruCache<String, PublicServiceProfile> publicServiceInfoCache = new LruCache<String, PublicServiceProfile>(64);
    RongIM.UserInfoProvider userInfoProvider;
    boolean cacheUserInfo;
    /**
     * Stored but never read in this stub, while the RongCloud kit asks this provider for the names
     * and portraits of groups.
     */
    RongIM.GroupInfoProvider groupInfoProvider;
    RongIM.ConversationBehaviorListener conversationBehaviorListener;
    RongIM.ConversationListBehaviorListener conversationListBehaviorListener;
    RongIM.LocationProvider locationProvider;
    boolean messageAttachedUserInfo;

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public LruCache<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    public LruCache<String, PublicServiceProfile> getPublicServiceInfoCache() {
        return publicServiceInfoCache;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public RongIM.LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public boolean isMessageAttachedUserInfo() {
        return messageAttachedUserInfo;
    }

    /**
     * Asks the app's user info provider off the main thread (the provider may wait for the
     * network), keeps the answer when the app asked for caching, then runs done on the main thread.
     */
    public void loadUserInfo(final String userId, final Runnable done) {
        final RongIM.UserInfoProvider provider = userInfoProvider;
        if (provider == null || userId == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UserInfo info = provider.getUserInfo(userId);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info != null && cacheUserInfo) {
                            userInfoCache.put(userId, info);
                        }
                        done.run();
                    }
                });
            }
        }, "rong-userinfo").start();
    }

    /** One line that tells what a message holds. */
    public String summarize(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof ContactNotificationMessage) {
            return ((ContactNotificationMessage) content).getMessage();
        }
        return "[消息]";
    }
}
