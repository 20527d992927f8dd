/* Stand-in for the RongCloud IM SDK (a chat server): this run's conversations and messages, in memory. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatStore {
    private static final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private static final List<Message> messages = new ArrayList<Message>();
    private static int lastId;

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    public static synchronized Conversation open(Conversation.ConversationType type, String targetId, String title) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId, title);
            conversations.put(key(type, targetId), conversation);
        } else if (title != null && !title.isEmpty()) {
            conversation.setConversationTitle(title);
        }
        return conversation;
    }

    /** The conversations that hold messages, latest first. */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<Conversation>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Conversation c = conversations.get(key(messages.get(i).getConversationType(), messages.get(i).getTargetId()));
            if (!list.contains(c)) {
                list.add(c);
            }
        }
        return list;
    }

    public static synchronized Message send(Conversation conversation, String senderId, MessageContent content) {
        Message message = new Message(++lastId, conversation.getConversationType(), conversation.getTargetId(), senderId, content);
        messages.add(message);
        return message;
    }

    public static synchronized List<Message> messages(Conversation conversation) {
        List<Message> list = new ArrayList<Message>();
        for (Message m : messages) {
            if (m.getConversationType() == conversation.getConversationType() && m.getTargetId().equals(conversation.getTargetId())) {
                list.add(m);
            }
        }
        return list;
    }

    static synchronized boolean delete(int[] ids) {
        boolean any = false;
        for (int id : ids) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getMessageId() == id) {
                    messages.remove(i);
                    any = true;
                }
            }
        }
        return any;
    }
}
