/*
 * Static hub for a live room's chat over the RongCloud IM SDK. A static initializer maps content
 * classes to view classes, registers the room's own message types, and installs one receive
 * listener. That listener forwards chat-room messages whose target equals currentRoomId to every
 * registered Handler. joinChatRoom sets currentRoomId only on success, and quitChatRoom clears it
 * on either outcome, so sending and forwarding follow the joined room. The server calls share one
 * path: build a form POST with a ucode header, add only the non-null parameters, and let execute
 * turn the JSON answer into one OnChatRoomBanListener call.
 */
package com.SolraVan.weishoot.rongcloud;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.messageview.AdminAddView;
import com.SolraVan.weishoot.rongcloud.messageview.AdminRemoveView;
import com.SolraVan.weishoot.rongcloud.messageview.BaseMsgView;
import com.SolraVan.weishoot.rongcloud.messageview.EndView;
import com.SolraVan.weishoot.rongcloud.messageview.StartMsgView;
import com.SolraVan.weishoot.rongcloud.messageview.TextMsgView;
import com.SolraVan.weishoot.rongcloud.messageview.UserBanView;
import com.SolraVan.weishoot.rongcloud.messageview.UserBlockView;
import com.SolraVan.weishoot.rongcloud.messageview.UserUnBanView;
import com.SolraVan.weishoot.rongcloud.messageview.UserUnBlockView;
import com.SolraVan.weishoot.rongcloud.modle.BanWarnMessage;
import com.SolraVan.weishoot.rongcloud.modle.BanWarnView;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomAdminAdd;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomAdminRemove;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomBarrage;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomEnd;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomFollow;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomGift;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomLike;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomStart;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserBan;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserBlock;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserQuit;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserUnBan;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserUnBlock;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomWelcome;
import com.SolraVan.weishoot.rongcloud.rcmessage.PushPicMessage;
import com.SolraVan.weishoot.rongcloud.rcmessage.ShopMessage;
import com.SolraVan.weishoot.rongcloud.rcmessage.VoteMessage;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamAppend;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamApply;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamCancel;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamReply;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamTimeout;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.MixStreamUrl;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.RequestDataBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live room's chat: joins and quits the RongCloud chat room, sends the room's messages with
 * the sender's ExtraBean as their extra, hands each message of the room to the registered
 * handlers (what 0, obj the Message), and runs the room's server operations.
 */
public class ChatroomKit {
    private static final String TAG = "ChatroomKit";
    /**
     * Base for every server call below; each method appends its own endpoint name.
     */
    private static final String API = "http://api.livecast.example/api/";

    /**
     * Set by a successful join, cleared by quit, and null while no room is joined. It is static,
     * so it is shared by every caller in the process.
     */
    private static String currentRoomId;
    /**
     * Handlers that receive room messages. addEventHandler keeps them in insertion order without
     * duplicates.
     */
    private static final List<Handler> eventHandlers = new ArrayList<>();
    /**
     * Maps a content class to its view class; a class not in the map looks up as null.
     */
    private static final Map<Class<? extends MessageContent>, Class<? extends BaseMsgView>> messageViews = new HashMap<>();

    static {
        // Ten content types have a view. Other registered types, such as ChatroomGift and
        // ChatroomLike, get null from getRegisterMessageView.
        messageViews.put(TextMessage.class, TextMsgView.class);
        messageViews.put(ChatroomStart.class, StartMsgView.class);
        messageViews.put(ChatroomEnd.class, EndView.class);
        messageViews.put(ChatroomUserBan.class, UserBanView.class);
        messageViews.put(ChatroomUserUnBan.class, UserUnBanView.class);
        messageViews.put(ChatroomUserBlock.class, UserBlockView.class);
        messageViews.put(ChatroomUserUnBlock.class, UserUnBlockView.class);
        messageViews.put(ChatroomAdminAdd.class, AdminAddView.class);
        messageViews.put(ChatroomAdminRemove.class, AdminRemoveView.class);
        messageViews.put(BanWarnMessage.class, BanWarnView.class);

        // The room's own message types, so that received ones are decoded into their classes.
        Class<?>[] roomMessages = {ChatroomAdminAdd.class, ChatroomAdminRemove.class, ChatroomBarrage.class,
                ChatroomEnd.class, ChatroomFollow.class, ChatroomGift.class, ChatroomLike.class, ChatroomStart.class,
                ChatroomUserBan.class, ChatroomUserBlock.class, ChatroomUserQuit.class, ChatroomUserUnBan.class,
                ChatroomUserUnBlock.class, ChatroomWelcome.class, PushPicMessage.class, ShopMessage.class,
                VoteMessage.class, MixStreamAppend.class, MixStreamApply.class, MixStreamCancel.class,
                MixStreamReply.class, MixStreamTimeout.class, MixStreamUrl.class};
        // Every entry must extend MessageContent, because asSubclass throws otherwise. An
        // exception here fails the initialization of the whole class.
        for (Class<?> type : roomMessages) {
            RongIM.registerMessageType(type.asSubclass(MessageContent.class));
        }

        // Only messages of the joined room reach the handlers.
        RongIMClient.getInstance().addOnReceiveMessageListener((message, left) -> {
            // Both the type and the id must match. Example: after joining room A, neither a
            // message from chat room B nor a private conversation whose id is A is forwarded.
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                    && TextUtils.equals(message.getTargetId(), currentRoomId)) {
                // Iterates over a copy, so the list can change during delivery without disturbing
                // this loop. Each handler gets its own android.os.Message, with what 0 and obj set
                // to the IM Message.
                for (Handler handler : new ArrayList<>(eventHandlers)) {
                    handler.obtainMessage(0, message).sendToTarget();
                }
            }
            return false;
        });
    }

    public interface OnChatRoomBanListener {
        void onChatRoomBanListener(boolean success, String msg);
    }

    /**
     * A handler already present is ignored, so no handler gets a message twice. Pair every add
     * with removeEventHandler: the static list keeps the handler alive, along with everything it
     * references.
     */
    public static void addEventHandler(Handler handler) {
        if (!eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlers.remove(handler);
    }

    /**
     * Exact-class lookup: a subclass of a mapped content type does not match its parent's entry.
     */
    public static Class<? extends BaseMsgView> getRegisterMessageView(Class<? extends MessageContent> contentClass) {
        return messageViews.get(contentClass);
    }

    /**
     * The logged-in user; without a login every field is empty, so id comparisons simply fail.
     */
    public static UserInfo getCurrentUser() {
        BeanLogin.DataBean login = APP.getInstance().getLoginIfo();
        if (login == null) {
            return new UserInfo("", "", Uri.EMPTY);
        }
        // A missing head URL becomes Uri.EMPTY, so sendMessage's getPortraitUri().toString()
        // yields an empty string instead of failing on null.
        return new UserInfo(login.getUCode(), login.getNickName(),
                login.getUserHead() == null ? Uri.EMPTY : Uri.parse(login.getUserHead()));
    }

    /**
     * currentRoomId changes only in the success callback. Until the SDK confirms the join,
     * messages for the new room are not forwarded, and sends still go to the previous value.
     */
    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                currentRoomId = roomId;
                // callback must be non-null. It runs after currentRoomId is set, so it can send
                // straight away.
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /**
     * Quits whatever room is current; there is no way to name a different room.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // On success the caller's callback runs before the id is cleared, so it still sees
                // the room being quit. On error the id is cleared first.
                callback.onSuccess();
                currentRoomId = null;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The id is cleared on failure too, so forwarding and sending for that room stop
                // whatever the SDK answered.
                currentRoomId = null;
                callback.onError(errorCode);
            }
        });
    }

    public static void sendMessage(MessageContent content) {
        sendMessage(content, null);
    }

    /**
     * Sends to the joined room. The content's extra (for types that have one) becomes the
     * sender's ExtraBean: {"userInfo":{"id","name","portraitUrl"},"extra":extra}.
     */
    public static void sendMessage(MessageContent content, String extra) {
        // The user is read on every send, so a login change takes effect from the next message.
        UserInfo user = getCurrentUser();
        JSONObject extraJson = new JSONObject();
        try {
            JSONObject userJson = new JSONObject();
            userJson.put("id", user.getUserId());
            userJson.put("name", user.getName());
            userJson.put("portraitUrl", user.getPortraitUri().toString());
            extraJson.put("userInfo", userJson);
            // A null extra removes the key, so the JSON then holds only userInfo.
            extraJson.put("extra", extra);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            // Reflection finds any public setExtra(String) on the content's class, so every such
            // type gets the ExtraBean without needing a shared interface. A missing method or a
            // failing invocation lands in the catch below.
            content.getClass().getMethod("setExtra", String.class).invoke(content, extraJson.toString());
        } catch (Exception e) {
            // Content types without an extra (such as RedpacketsMessage) are sent as they are.
        }
        Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, content);
        // The two nulls are the push content and push data. Delivery results are only logged on
        // error, so callers get no feedback from a send.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.e(TAG, "send failed: " + errorCode);
            }
        });
    }

    /**
     * Room moderation by the current user in the show liveId of anchor zUcode. type: 0 kicks
     * uCode out, 2 bans and 4 unbans uCode, 1 bans and 3 unbans the whole room (uCode null).
     */
    public static void chatRoomBan(Context context, String zUcode, int type, String uCode, String liveId, OnChatRoomBanListener listener) {
        // The ucode header carries the logged-in user's code, while zUcode names the anchor.
        PostFormBuilder builder = OkHttpUtils.post().url(API + "chatRoomUserOperate")
                .addHeader("ucode", APP.getUcode(context))
                .addParams("zUcode", zUcode)
                .addParams("liveId", liveId)
                .addParams("type", type + "");
        // Room-wide bans pass a null uCode, so the parameter is left out rather than sent empty.
        if (uCode != null) {
            builder.addParams("uCode", uCode);
        }
        execute(builder, listener);
    }

    /**
     * A mix-stream step for the anchor bean.getCurrentArchorUcode(); every field set on the bean
     * is sent. On success the listener gets the answer's accessToken, or its msg if there is none.
     */
    public static void liveMixStream(String mixStreamType, RequestDataBean bean, OnChatRoomBanListener listener) {
        // Unlike chatRoomBan, the header names the anchor from the bean, not the logged-in user.
        PostFormBuilder builder = OkHttpUtils.post().url(API + "liveMixStream")
                .addHeader("ucode", bean.getCurrentArchorUcode())
                .addParams("mixStreamType", mixStreamType);
        // Unset bean fields are omitted. Example: a bean with only applyLiveId set sends just
        // mixStreamType and applyLiveId.
        addIfSet(builder, "opType", bean.getOpType());
        addIfSet(builder, "accessToken", bean.getAccessToken());
        addIfSet(builder, "applyLiveId", bean.getApplyLiveId());
        addIfSet(builder, "acceptLiveId", bean.getAcceptLiveId());
        addIfSet(builder, "appendLiveId", bean.getAppendLiveId());
        addIfSet(builder, "isAgree", bean.getIsAgree());
        execute(builder, listener);
    }

    /**
     * Ends a mix: breakOffType "0" leaves it, "1" removes the anchor of breakOffLiveId.
     */
    public static void breakOffLiveMixStream(Context context, String zUcode, String accessToken, String breakOffType,
                                             String breakOffLiveId, OnChatRoomBanListener listener) {
        // The header is the given zUcode. breakOffType is always sent, and the other two values
        // only when non-null.
        PostFormBuilder builder = OkHttpUtils.post().url(API + "breakOffLiveMixStream")
                .addHeader("ucode", zUcode)
                .addParams("breakOffType", breakOffType);
        addIfSet(builder, "accessToken", accessToken);
        addIfSet(builder, "breakOffLiveId", breakOffLiveId);
        execute(builder, listener);
    }

    /**
     * Pushes a picture over the stream of anchor zUcode; pushType "2" while mixing, else "1".
     */
    public static void pushPic(Context context, String zUcode, String pushType, String imagePath, String accessToken,
                               OnChatRoomBanListener listener) {
        File file = new File(imagePath);
        // The multipart part is named image and carries the file's own name; for example,
        // /sdcard/a/pic.png is sent as pic.png.
        PostFormBuilder builder = OkHttpUtils.post().url(API + "livePushImage")
                .addHeader("ucode", zUcode)
                .addParams("pushType", pushType)
                .addFile("image", file.getName(), file);
        addIfSet(builder, "accessToken", accessToken);
        execute(builder, listener);
    }

    /**
     * Only null counts as unset, so an empty string is still sent as a parameter.
     */
    private static void addIfSet(PostFormBuilder builder, String key, String value) {
        if (value != null) {
            builder.addParams(key, value);
        }
    }

    /** Code 200 is success; otherwise the server's msg, or the failure's message, is passed on. */
    private static void execute(PostFormBuilder builder, OnChatRoomBanListener listener) {
        // listener must be non-null, because exactly one of its calls is made for each request.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure passes the exception's message, which may be null.
                listener.onChatRoomBanListener(false, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i(response);
                    JSONObject json = new JSONObject(response);
                    // optString returns "" when msg is absent, so this path never hands null to
                    // the listener.
                    String msg = json.optString("msg");
                    // A missing code reads as 0 and counts as failure. A code sent as the string
                    // "200" is coerced and counts as success.
                    if (json.optInt("code") == 200) {
                        JSONObject data = json.optJSONObject("data");
                        // Example: {"code":200,"msg":"ok","data":{"accessToken":"t1"}} reports
                        // true with t1, while {"code":200,"msg":"ok"} reports true with ok. This
                        // is how liveMixStream hands back its token.
                        if (data != null && data.has("accessToken")) {
                            msg = data.optString("accessToken");
                        }
                        listener.onChatRoomBanListener(true, msg);
                    } else {
                        listener.onChatRoomBanListener(false, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is reported as a failure with the parser's message.
                    listener.onChatRoomBanListener(false, e.getMessage());
                }
            }
        });
    }
}
