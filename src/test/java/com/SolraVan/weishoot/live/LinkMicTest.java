package com.SolraVan.weishoot.live;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PushActivity;
import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Anchors linking their mics: asking another anchor live now, the answer, and ending the link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTXLivePlayer.class, ShadowTXLivePusher.class})
public class LinkMicTest {

    static {
        ServerStandIn.start();
    }

    private static final String PLAY = "rtmp://play.livecast.example/live/";

    /** u-1002 is live too, in a room of their own. */
    @Before
    public void secondAnchorIsLive() {
        goLive("u-1002", "live-lm");
    }

    private static void goLive(String ucode, String liveId) {
        Mine.read(store -> {
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("liveId", liveId);
            live.put("uCode", ucode);
            live.put("type", 1);
            live.put("status", 1);
            live.put("Title", "街头抓拍");
            live.put("chatRoom", "chatroom-" + liveId);
            live.put("liveDisable", 0);
            store.list("liveRooms").add(live);
            return null;
        });
    }

    @After
    public void endLives() {
        for (ActivityController<PushActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        Mine.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Mine.idle();
        Mine.read(store -> {
            store.list("liveRooms").removeIf(live -> String.valueOf(live.get("liveId")).matches("live-lm|live-l3"));
            store.record("anchorLives").remove("u-1002");
            store.record("anchorLives").remove("u-1003");
            store.list("liveMixes").clear();
            store.list("liveMixMessages").clear();
            return null;
        });
        ShadowTXLivePusher.pushing.clear();
    }

    /** The anchor (who agreed to the privacy terms, so the app's HTTP clients are set up) starts their live. */
    private static final List<ActivityController<PushActivity>> opened = new ArrayList<>();

    private static PushActivity startLive(String ucode, String live) {
        APP.mApp.initSDK();
        Mine.login(ucode);
        APP.connect();
        ActivityController<PushActivity> controller = Robolectric.buildActivity(PushActivity.class, new Intent()
                .putExtra("flag", false).putExtra("title", "连麦").putExtra("desc", "")).setup();
        opened.add(controller);
        Mine.idle();
        PushActivity room = controller.get();
        Mine.waitFor(() -> ShadowTXLivePusher.pushing.contains("rtmp://push.livecast.example/live/" + live));
        return room;
    }

    /** Back to the anchor's side: their login and their room's chat. */
    private static void backTo(String ucode, String chatRoom) {
        Mine.login(ucode);
        APP.connect();
        ChatroomKit.joinChatRoom(chatRoom, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        Mine.idle();
    }

    /** RongCloud brings the room the messages that the backend sent to it. */
    private static void deliver(String chatRoom) throws Exception {
        List<Map<String, Object>> sent = Mine.read(store -> {
            List<Map<String, Object>> mine = new ArrayList<>(Mine.records("liveMixMessages", "chatRoom", chatRoom));
            store.list("liveMixMessages").removeAll(mine);
            return mine;
        });
        for (Map<String, Object> message : sent) {
            MessageContent content = (MessageContent) Class.forName("com.SolraVan.weishoot.rongcloud.rcmessage.mix." + message.get("type"))
                    .getConstructor(byte[].class).newInstance((Object) String.valueOf(message.get("content")).getBytes("UTF-8"));
            RongIMClient.getInstance().sendMessage(Message.obtain(chatRoom, Conversation.ConversationType.CHATROOM, content),
                    null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            throw new AssertionError(errorCode);
                        }
                    });
        }
        Mine.idle();
    }

    /** The showing dialog of the room that holds the view. */
    private static Dialog dialogOf(PushActivity room, int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null
                    && ((ContextWrapper) dialog.getContext()).getBaseContext() == room) {
                return dialog;
            }
        }
        return null;
    }

    /** The anchor opens the list of anchors to link with and asks the one of that name. */
    private static View ask(PushActivity room, String name, String button) {
        room.findViewById(R.id.hudong).performClick();
        room.findViewById(R.id.lianmai).performClick();
        RecyclerView anchors = Mine.dialogWith(R.id.total_recycle).findViewById(R.id.total_recycle);
        Mine.waitFor(() -> Mine.shown(anchors).contains(name + "|" + button + "|"));
        for (int i = 0; i < anchors.getChildCount(); i++) {
            if (Mine.shown(anchors.getChildAt(i)).contains(name)) {
                return anchors.getChildAt(i).findViewById(R.id.faqi);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void anAnchorLinksMicWithAnotherAnchorAndEndsIt() throws Exception {
        PushActivity other = startLive("u-1002", "live-lm");
        PushActivity room = startLive("u-1001", "live-1");
        View lianMai = room.findViewById(R.id.lianmai);
        ask(room, "Chen Lens", "发起连麦").performClick();
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        Dialog waiting = dialogOf(room, R.id.photo_icon);
        assertFalse(lianMai.isEnabled());
        Map<String, Object> mix = Mine.records("liveMixes", "applyLiveId", "live-1").get(0);
        assertEquals("live-lm", mix.get("acceptLiveId"));

        backTo("u-1002", "chatroom-live-lm");
        deliver("chatroom-live-lm");
        Dialog asked = dialogOf(other, R.id.accept);
        assertEquals("Lin Photo邀请你连麦", ((TextView) asked.findViewById(R.id.text)).getText().toString());
        asked.findViewById(R.id.accept).performClick();
        Mine.waitFor(() -> (PLAY + "live-1").equals(ShadowTXLivePlayer.playing));
        assertEquals("linked", mix.get("status"));

        backTo("u-1001", "chatroom-live-1");
        deliver("chatroom-live-1");
        Mine.waitFor(() -> (PLAY + "live-lm").equals(ShadowTXLivePlayer.playing));
        assertFalse(waiting.isShowing());

        room.findViewById(R.id.dis_lianmai).performClick();
        Mine.dialogWith(R.id.set2).findViewById(R.id.set2).performClick();
        Mine.waitFor(() -> "连麦已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mine.records("liveMixes", "applyLiveId", "live-1").isEmpty());
        deliver("chatroom-live-1");
        assertEquals(View.GONE, room.findViewById(R.id.dis_lianmai).getVisibility());
        assertTrue(lianMai.isEnabled());
    }

    @Test
    public void theAskingAnchorMayWithdrawAndTheAskedOneMayRefuse() throws Exception {
        ShadowTXLivePlayer.playing = null;
        PushActivity other = startLive("u-1002", "live-lm");
        PushActivity room = startLive("u-1001", "live-1");
        View lianMai = room.findViewById(R.id.lianmai);
        ask(room, "Chen Lens", "发起连麦").performClick();
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        backTo("u-1002", "chatroom-live-lm");
        deliver("chatroom-live-lm");
        Dialog asked = dialogOf(other, R.id.accept);

        backTo("u-1001", "chatroom-live-1");
        Dialog waiting = dialogOf(room, R.id.photo_icon);
        waiting.findViewById(R.id.refuse).performClick();
        Mine.waitFor(() -> !waiting.isShowing());
        assertTrue(lianMai.isEnabled());
        assertTrue(Mine.records("liveMixes", "applyLiveId", "live-1").isEmpty());
        backTo("u-1002", "chatroom-live-lm");
        deliver("chatroom-live-lm");
        assertFalse(asked.isShowing());

        backTo("u-1001", "chatroom-live-1");
        ask(room, "Chen Lens", "发起连麦").performClick();
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        backTo("u-1002", "chatroom-live-lm");
        deliver("chatroom-live-lm");
        dialogOf(other, R.id.accept).findViewById(R.id.refuse).performClick();
        Mine.waitFor(() -> "已拒绝连麦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mine.records("liveMixes", "applyLiveId", "live-1").isEmpty());

        backTo("u-1001", "chatroom-live-1");
        deliver("chatroom-live-1");
        assertFalse(dialogOf(room, R.id.photo_icon) != null);
        assertTrue(lianMai.isEnabled());
        assertEquals(null, ShadowTXLivePlayer.playing);
    }

    @Test
    public void linkedAnchorsAreShownBusyAndAThirdCanBeAppended() throws Exception {
        goLive("u-1003", "live-l3");
        PushActivity third = startLive("u-1003", "live-l3");
        PushActivity other = startLive("u-1002", "live-lm");
        PushActivity room = startLive("u-1001", "live-1");
        ask(room, "Chen Lens", "发起连麦").performClick();
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        backTo("u-1002", "chatroom-live-lm");
        deliver("chatroom-live-lm");
        dialogOf(other, R.id.accept).findViewById(R.id.accept).performClick();
        Mine.waitFor(() -> (PLAY + "live-1").equals(ShadowTXLivePlayer.playing));

        backTo("u-1003", "chatroom-live-l3");
        View busy = ask(third, "Chen Lens", "连麦中");
        assertFalse(busy.isEnabled());
        assertTrue(Mine.shown(Mine.dialogWith(R.id.total_recycle).findViewById(R.id.total_recycle)).contains("Lin Photo|连麦中|"));
        Mine.dialogWith(R.id.total_recycle).dismiss();

        backTo("u-1001", "chatroom-live-1");
        deliver("chatroom-live-1");
        Mine.waitFor(() -> (PLAY + "live-lm").equals(ShadowTXLivePlayer.playing));
        ask(room, "Editor Wang", "发起连麦").performClick();
        Mine.waitFor(() -> Mine.records("liveMixMessages", "type", "MixStreamAppend").size() == 1);
        deliver("chatroom-live-1");
        assertEquals(PLAY + "live-l3", ShadowTXLivePlayer.playing);
    }
}
