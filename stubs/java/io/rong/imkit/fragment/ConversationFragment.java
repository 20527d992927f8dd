/*
 * Stand-in for the RongCloud IM kit (a chat server's UI kit): one conversation, named by the
 * rong://.../conversation/<type>?targetId=&title= data of its activity's intent. It lists this
 * run's messages with their senders' names (from the app's UserInfoProvider), and has a text box,
 * a send button and a location button that asks the app's LocationProvider. Clicks on messages go
 * to the app's ConversationBehaviorListener. Messages reach no other device.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.ChatStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationFragment extends Fragment {
    private Conversation conversation;
    private ArrayAdapter<String> adapter;
    private List<Message> messages;
    private EditText input;
    private final Set<String> askedFor = new HashSet<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Uri data = getActivity().getIntent().getData();
        Conversation.ConversationType type = Conversation.ConversationType.fromName(data.getLastPathSegment());
        conversation = ChatStore.open(type, data.getQueryParameter("targetId"), data.getQueryParameter("title"));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(conversation.getConversationTitle());
        title.setPadding(16, 8, 16, 8);
        root.addView(title);

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Only message clicks and long clicks reach the behavior listener in this stub;
        // onUserPortraitClick, onUserPortraitLongClick and onMessageLinkClick are never called,
        // unlike the RongCloud kit, which calls them when a portrait or link is tapped.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    listener.onMessageClick(getActivity(), view, messages.get(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                return listener != null && listener.onMessageLongClick(getActivity(), view, messages.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    send(TextMessage.obtain(text));
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        Button location = new Button(context);
        location.setText("位置");
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.LocationProvider provider = RongContext.getInstance().getLocationProvider();
                if (provider == null) {
                    return;
                }
                provider.onStartLocation(getActivity(), new RongIM.LocationProvider.LocationCallback() {
                    @Override
                    public void onSuccess(LocationMessage message) {
                        send(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        bar.addView(location);
        root.addView(bar);
        refresh();
        return root;
    }

    private void send(MessageContent content) {
        String me = RongIMClient.getCurrentUserId();
        if (RongContext.getInstance().isMessageAttachedUserInfo() && me != null) {
            content.setUserInfo(RongContext.getInstance().getUserInfoCache().get(me));
        }
        ChatStore.send(conversation, me, content);
        refresh();
    }

    private void refresh() {
        messages = ChatStore.messages(conversation);
        adapter.clear();
        for (Message message : messages) {
            UserInfo sender = RongContext.getInstance().getUserInfoCache().get(String.valueOf(message.getSenderUserId()));
            if (sender == null && askedFor.add(String.valueOf(message.getSenderUserId()))) {
                RongContext.getInstance().loadUserInfo(message.getSenderUserId(), new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            refresh();
                        }
                    }
                });
            }
            String name = sender != null ? sender.getName() : message.getSenderUserId();
            adapter.add(name + ": " + RongContext.getInstance().summarize(message.getContent()));
        }
    }
}
