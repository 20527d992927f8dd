/*
 * Renders RongIM contact notification messages as centred text with no portrait or progress, and
 * supplies their conversation-list summary. newView inflates the item layout and stores a
 * ContactViewHolder as the view's tag, which bindMessageView reads back to set the text. A long
 * press opens a one-item dialog titled with the sender's or public service's name. Its only choice
 * deletes the message through DeleteMessageListener. A plain click does nothing.
 */
package com.belvivo.RongIM;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almeren.user.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;

@ProviderTag(messageContent = ContactNotificationMessage.class, showProgress = false, showPortrait = false, centerInHorizontal = true)
public class ContactNotificationProvider extends IContainerItemProvider.MessageProvider<ContactNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);

        ContactViewHolder holder = new ContactViewHolder(this);
        holder.textView = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod makes any link spans in the message text respond to taps.
        holder.textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Storing the holder as the tag lets bindMessageView reach the TextView without another
        // lookup.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, ContactNotificationMessage content, UIMessage message) {
        bindMessageView(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(ContactNotificationMessage data) {
        return buildContentSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, ContactNotificationMessage content, UIMessage message) {
        onContentClick(view, position, content, message);
    }

    public void bindMessageView(View v, int position, ContactNotificationMessage content, UIMessage data) {
        ContactViewHolder holder = (ContactViewHolder) v.getTag();
        // When the message is null or empty, the TextView is not touched and keeps whatever text
        // it already had.
        if (null != content && !TextUtils.isEmpty(content.getMessage())){
            holder.textView.setText(content.getMessage());

        }
    }

    public Spannable buildContentSummary(ContactNotificationMessage data) {
        // Returns null rather than an empty summary when there is no message text.
        if (null == data || TextUtils.isEmpty(data.getMessage())) {
            return null;
        }
        return new SpannableString(data.getMessage());
    }

    @Override
    public void onItemLongClick(View view, int position, ContactNotificationMessage content, UIMessage message) {
        showDeleteDialog(view, position, content, message);
    }

    public void onContentClick(View view, int position, ContactNotificationMessage content, UIMessage message) {
    }

    public void showDeleteDialog(View view, int position, ContactNotificationMessage content, final UIMessage message) {

        String name = null;
        // Public service conversations take the title from the public service profile cache, keyed
        // by target id plus conversation type. All other conversations use the sender's cached
        // user info. A cache miss leaves the title null.
        if (message.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName()) || message.getConversationType().getName().equals(Conversation.ConversationType.PUBLIC_SERVICE.getName())) {

            ConversationKey key = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
            PublicServiceProfile info = RongContext.getInstance().getPublicServiceInfoCache().get(key.getKey());
            if (info != null) name = info.getName();
        } else {
            UserInfo user = RongContext.getInstance().getUserInfoCache().get(message.getSenderUserId());
            if (user != null) name = user.getName();
        }
        // The dialog has exactly one item, the delete label, so index 0 in DeleteMessageListener
        // means delete. The cast requires the view's context to be a FragmentActivity.
        ArraysDialogFragment.newInstance(name, new String[]{view.getContext().getResources().getString(R.string
                .rc_dialog_item_message_delete)})
                .setArraysDialogItemListener(new DeleteMessageListener(this,message))
                .show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

}
