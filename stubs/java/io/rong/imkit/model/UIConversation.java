/* Stand-in for the RongCloud IM kit (a chat server's UI kit): a row of the conversation list. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }
}
