/*
 * Stand-in for the RongCloud IM kit (a chat server's UI kit): this run's conversations of the
 * types that its rong://.../conversationlist?<type>=<aggregate> URI asks for. A type asked with
 * "true" is shown as one row. A click goes to the app's ConversationListBehaviorListener and,
 * unless it takes the click, opens the conversation.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.ChatStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ArrayAdapter<String> adapter;
    private final List<Conversation> rows = new ArrayList<Conversation>();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setPadding(16, 16, 16, 16);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        // Only plain clicks are handled in this stub; onConversationLongClick of the app's
        // listener is never called, unlike the RongCloud kit.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = rows.get(position);
                // A click on an aggregated row does nothing in this stub and does not reach the
                // app's listener, while the RongCloud kit opens the list of that type's
                // conversations.
                if (c == null) {
                    return;
                }
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getActivity(), view, new UIConversation(c))) {
                    RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(), c.getConversationTitle());
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        rows.clear();
        adapter.clear();
        List<Conversation.ConversationType> aggregated = new ArrayList<Conversation.ConversationType>();
        for (Conversation c : ChatStore.conversations()) {
            String asked = uri == null ? null : uri.getQueryParameter(c.getConversationType().getName());
            if (asked == null) {
                continue;
            }
            List<Message> messages = ChatStore.messages(c);
            String last = RongContext.getInstance().summarize(messages.get(messages.size() - 1).getContent());
            if ("true".equals(asked)) {
                if (!aggregated.contains(c.getConversationType())) {
                    aggregated.add(c.getConversationType());
                    rows.add(null);
                    adapter.add(c.getConversationType().getName() + "\n" + last);
                }
            } else {
                rows.add(c);
                adapter.add(c.getConversationTitle() + "\n" + last);
            }
        }
    }
}
