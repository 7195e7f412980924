// Stand-in for RongCloud IM's io.rong.imkit.RongIM (a service not rebuilt here): connects the
// in-process client, keeps the app's providers and opens the stand-in conversation screens.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> PROVIDERS = new HashMap<>();
    private UserInfo currentUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps everything in this process, so there is nothing to set up. */
    public static void init(Context context) {
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        PROVIDERS.put(tag.messageContent(), provider);
    }

    public static IContainerItemProvider.MessageProvider<?> getMessageProvider(Class<?> contentType) {
        return PROVIDERS.get(contentType);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored here; in the SDK it decides whether what the provider returns
        // is cached.
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        // isCacheGroupInfo is likewise ignored.
        groupInfoProvider = provider;
    }

    public static GroupInfoProvider getGroupInfoProvider() {
        return groupInfoProvider;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
        currentUserInfo = null;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(ConversationActivity.EXTRA_TYPE, type.name());
        intent.putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(ConversationActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /** Opens the list of stored conversations whose type names are keys of supportedConversation. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Intent intent = new Intent(context, ConversationListActivity.class);
        // Only the keys are used; in the SDK each Boolean tells whether that type's conversations
        // are folded into one row.
        intent.putStringArrayListExtra(ConversationListActivity.EXTRA_TYPES, new ArrayList<>(supportedConversation.keySet()));
        context.startActivity(intent);
    }

    public void setMessageExtra(int messageId, String extra, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setMessageExtra(messageId, extra, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /** Every member shares this process, so the chosen users get it as any other message. */
    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                       String[] userIds, String pushContent, String pushData,
                                       IRongCallback.ISendMessageCallback callback) {
        // userIds is ignored, so all members receive it, where the SDK delivers it to the listed
        // users only.
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }
}
