/*
 * Stand-in for the RongCloud IM SDK (a chat server). connect() succeeds for a non-empty token and
 * reports the user it names (the stand-in server's tokens are "<userId>|<secret>"), and fails for
 * an empty one; the answer comes on the main thread. Messages stay on this device, for this run.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;
import io.rong.notification.PushNotificationMessage;

public class RongIMClient {
    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * Only two states in this stub; the RongCloud SDK also reports states such as
             * connecting, network unavailable and being signed in on another device.
             */
            CONNECTED, DISCONNECTED
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(String reason);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Unlike the RongCloud SDK, which checks the token with its servers, this stub contacts no
     * server: any non-empty token is accepted, and the user id is the text before the first '|'.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    currentUserId = null;
                    callback.onTokenIncorrect();
                    return;
                }
                int bar = token.indexOf('|');
                currentUserId = bar < 0 ? token : token.substring(0, bar);
                callback.onSuccess(currentUserId);
            }
        });
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean deleted = ChatStore.delete(messageIds);
        if (callback != null) {
            callback.onSuccess(deleted);
        }
    }
}
