/* Stand-in for the RongCloud IM kit (a chat server's UI kit): names one conversation in the kit's caches. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class ConversationKey {
    private final String key;

    private ConversationKey(String key) {
        this.key = key;
    }

    public static ConversationKey obtain(String targetId, Conversation.ConversationType type) {
        return new ConversationKey(type.getName() + ":" + targetId);
    }

    public String getKey() {
        return key;
    }
}
