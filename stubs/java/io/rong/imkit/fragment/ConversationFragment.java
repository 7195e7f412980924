// Stand-in for RongCloud IM's io.rong.imkit.fragment.ConversationFragment (a service not rebuilt
// here): the stored messages of one conversation, an input bar and the plugin board.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment implements TextWatcher {

    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RongExtension extension;

    private final RongIMClient.OnReceiveMessageListener receiveListener = (message, left) -> {
        if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
            reload();
        }
        return false;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the conversation type and target from the fragment arguments, or else from the
        // activity intent's extras under ConversationActivity's keys. The RongCloud fragment
        // instead takes them from the conversation URI in the activity intent's data.
        Bundle args = getArguments() != null ? getArguments() : getActivity().getIntent().getExtras();
        if (args != null) {
            if (args.getString(ConversationActivity.EXTRA_TYPE) != null) {
                conversationType = Conversation.ConversationType.valueOf(args.getString(ConversationActivity.EXTRA_TYPE));
            }
            targetId = args.getString(ConversationActivity.EXTRA_TARGET_ID);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(getContext());
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> click(view, position, false));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            click(view, position, true);
            return true;
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getContext());
        EditText editText = new EditText(getContext());
        editText.addTextChangedListener(this);
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button plus = new Button(getContext());
        plus.setText("+");
        Button send = new Button(getContext());
        send.setText("发送");
        inputBar.addView(plus);
        inputBar.addView(send);
        root.addView(inputBar);

        extension = new RongExtension(getContext());
        extension.setConversation(this, conversationType, targetId);
        extension.setVisibility(View.GONE);
        root.addView(extension);

        plus.setOnClickListener(v -> onPluginToggleClick(v, extension));
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            editText.setText("");
            Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    reload();
                }

                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    editText.setError(errorCode.name());
                }
            });
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(receiveListener);
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeOnReceiveMessageListener(receiveListener);
    }

    private void reload() {
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getHistoryMessages(conversationType, targetId));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void click(View row, int position, boolean longClick) {
        Message message = messages.get(position);
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(message.getContent().getClass());
        if (provider == null) {
            return;
        }
        View view = ((ViewGroup) row).getChildAt(1);
        if (longClick) {
            provider.onItemLongClick(view, position, message.getContent(), new UIMessage(message));
        } else {
            provider.onItemClick(view, position, message.getContent(), new UIMessage(message));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Shows or hides the plugin board. */
    public void onPluginToggleClick(View v, ViewGroup extensionView) {
        extensionView.setVisibility(extensionView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** A row is the sender's name over the view of the content's provider (or the text of a TextMessage). */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            row.setGravity(sent ? Gravity.END : Gravity.START);
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(message.getContent().getClass());
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            TextView name = new TextView(parent.getContext());
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            name.setText(sender != null ? sender.getName() : message.getSenderUserId());
            row.addView(name);
            if (tag != null && !tag.showPortrait()) {
                name.setVisibility(View.GONE);
            }
            if (tag != null && tag.centerInHorizontal()) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            View content;
            if (provider != null) {
                content = provider.newView(parent.getContext(), row);
                provider.bindView(content, position, message.getContent(), new UIMessage(message));
            } else {
                TextView text = new TextView(parent.getContext());
                text.setText(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "");
                content = text;
            }
            row.addView(content);
            return row;
        }
    }
}
