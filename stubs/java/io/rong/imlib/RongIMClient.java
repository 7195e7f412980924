// Stand-in for RongCloud IM's io.rong.imlib.RongIMClient (a service not rebuilt here): an in-process
// message store; a sent message is encoded, decoded again and handed to the receive listeners, and the
// receiver of a private message finds it in their conversation with the sender.
// A backend in the same process publishes into a chat room with publishToChatRoom, as a server does over
// RongCloud: the one client of the process stands for each user's device in turn, so what is published into
// a chat room reaches the receive listeners at once when the client is in that room, else when it next joins it.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED, NOT_IN_CHATROOM, PARAMETER_ERROR, UNKNOWN
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /**
     * Where the client that connected or joined last takes what a backend publishes: a JVM-wide property, since
     * each Robolectric sandbox (and the backend's) loads its own copy of this class.
     */
    private static final String PUBLISHED = "io.rong.standin.published";

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    static {
        registerMessageType(TextMessage.class);
    }

    private String currentUserId;
    private String chatRoomId;
    private int lastMessageId;
    private final List<Message> messages = new ArrayList<>();
    private final List<OnReceiveMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Messages published into chat rooms while the client was elsewhere, by chat room. */
    private final Map<String, List<Message>> published = new HashMap<>();
    private ConnectionStatusListener connectionStatusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    /** The token names the user: the part before the first ':' (or the whole token) is the user id. */
    public void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
            return;
        }
        int colon = token.indexOf(':');
        currentUserId = colon > 0 ? token.substring(0, colon) : token;
        System.getProperties().put(PUBLISHED, (Consumer<Map<String, String>>) this::received);
        String userId = currentUserId;
        post(() -> {
            notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
        });
    }

    public void logout() {
        currentUserId = null;
        chatRoomId = null;
        post(() -> notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED));
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    private void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.remove(listener);
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        if (currentUserId == null) {
            post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
        } else if (roomId == null || roomId.isEmpty()) {
            post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
        } else {
            chatRoomId = roomId;
            System.getProperties().put(PUBLISHED, (Consumer<Map<String, String>>) this::received);
            List<Message> waiting = published.remove(roomId);
            post(() -> {
                callback.onSuccess();
                if (waiting != null) {
                    waiting.forEach(this::deliver);
                }
            });
        }
    }

    /**
     * A backend's message into a chat room (fromUserId, toChatroomId, objectName: the content's message tag,
     * content: its encoded form), handed to the client that connected or joined last.
     */
    @SuppressWarnings("unchecked")
    public static void publishToChatRoom(Map<String, String> message) {
        Object client = System.getProperties().get(PUBLISHED);
        if (client != null) {
            ((Consumer<Map<String, String>>) client).accept(message);
        }
    }

    private void received(Map<String, String> wire) {
        Map<String, String> copy = new HashMap<>(wire);
        post(() -> {
            Class<? extends MessageContent> type = TYPES.get(copy.get("objectName"));
            if (type == null) {
                return;
            }
            MessageContent content;
            try {
                content = type.getConstructor(byte[].class).newInstance((Object) copy.get("content").getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                return;
            }
            String roomId = copy.get("toChatroomId");
            Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
            message.setSenderUserId(copy.get("fromUserId"));
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentTime(System.currentTimeMillis());
            message.setMessageId(++lastMessageId);
            if (roomId.equals(chatRoomId)) {
                deliver(message);
            } else {
                published.computeIfAbsent(roomId, key -> new ArrayList<>()).add(message);
            }
        });
    }

    private void deliver(Message message) {
        for (OnReceiveMessageListener listener : listeners) {
            listener.onReceived(message, 0);
        }
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        if (chatRoomId != null && chatRoomId.equals(roomId)) {
            chatRoomId = null;
            post(callback::onSuccess);
        } else {
            post(() -> callback.onError(ErrorCode.NOT_IN_CHATROOM));
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (currentUserId == null) {
            post(() -> callback.onError(message, ErrorCode.NOT_CONNECTED));
            return;
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                && (chatRoomId == null || !chatRoomId.equals(message.getTargetId()))) {
            post(() -> callback.onError(message, ErrorCode.NOT_IN_CHATROOM));
            return;
        }
        MessageContent received;
        try {
            received = decode(message.getContent());
        } catch (Exception e) {
            post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(++lastMessageId);
        if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            messages.add(message);
        }
        callback.onAttached(message);
        Message copy = Message.obtain(message.getTargetId(), message.getConversationType(), received);
        copy.setSenderUserId(currentUserId);
        copy.setMessageDirection(Message.MessageDirection.RECEIVE);
        copy.setSentTime(message.getSentTime());
        copy.setMessageId(message.getMessageId());
        post(() -> {
            callback.onSuccess(message);
            deliver(copy);
        });
    }

    /** Passes the content through its wire form, as a receiver would get it. */
    private MessageContent decode(MessageContent content) throws Exception {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : TYPES.get(tag.value());
        if (type == null) {
            return content;
        }
        return type.getConstructor(byte[].class).newInstance((Object) content.encode());
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        for (Message message : messages) {
            if (message.getMessageId() == messageId) {
                message.setExtra(extra);
                post(() -> callback.onSuccess(true));
                return;
            }
        }
        post(() -> callback.onSuccess(false));
    }

    /**
     * The stored messages of the conversation as the current user has them: a private one holds what they sent to
     * the target and, as received, what the target sent to them.
     */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        boolean single = type == Conversation.ConversationType.PRIVATE;
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() != type) {
                continue;
            }
            if (message.getTargetId().equals(targetId) && (!single || message.getSenderUserId().equals(currentUserId))) {
                result.add(message);
            } else if (single && targetId.equals(message.getSenderUserId()) && message.getTargetId().equals(currentUserId)) {
                Message received = Message.obtain(targetId, type, message.getContent());
                received.setSenderUserId(targetId);
                received.setMessageDirection(Message.MessageDirection.RECEIVE);
                received.setSentTime(message.getSentTime());
                received.setMessageId(message.getMessageId());
                received.setExtra(message.getExtra());
                result.add(received);
            }
        }
        return result;
    }

    /** The latest message of each stored conversation, newest conversation first. */
    public List<Message> getConversationList() {
        Map<String, Message> latest = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            String key = message.getConversationType().getName() + "/" + message.getTargetId();
            if (!latest.containsKey(key)) {
                latest.put(key, message);
            }
        }
        return new ArrayList<>(latest.values());
    }

    /** Answers arrive on the main thread, as the SDK's callbacks do. */
    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
