/* Stand-in for the RongCloud IM kit (a chat server's UI kit): a message as the kit's screens show it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage extends Message {
    public UIMessage(Message message) {
        super(message.getMessageId(), message.getConversationType(), message.getTargetId(),
                message.getSenderUserId(), message.getContent());
    }
}
