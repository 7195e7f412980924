// Stand-in for RongCloud IM's conversation list screen (a service not rebuilt here).
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/** One row per stored conversation: its name and the summary of its latest message. */
public class ConversationListActivity extends Activity {
    public static final String EXTRA_TYPES = "conversationTypes";

    private final List<Message> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Message message = conversations.get(position);
            // Any type other than GROUP opens a private chat here, while the SDK opens the
            // conversation of the row's own type.
            if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                RongIM.getInstance().startGroupChat(this, message.getTargetId(), title(message));
            } else {
                RongIM.getInstance().startPrivateChat(this, message.getTargetId(), title(message));
            }
        });
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Types arrive as a string-list extra of ConversationType names, where the SDK reads them
        // from query parameters of the intent's Uri; a missing extra lists every type.
        List<String> types = getIntent().getStringArrayListExtra(EXTRA_TYPES);
        conversations.clear();
        adapter.clear();
        for (Message message : RongIMClient.getInstance().getConversationList()) {
            if (types == null || types.contains(message.getConversationType().getName())) {
                conversations.add(message);
                adapter.add(title(message) + "\n" + summary(message.getContent()));
            }
        }
    }

    private String title(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(message.getTargetId());
            return group != null ? group.getName() : message.getTargetId();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(message.getTargetId());
        return user != null ? user.getName() : message.getTargetId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static CharSequence summary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        return content instanceof TextMessage ? ((TextMessage) content).getContent() : "";
    }
}
