/*
 * Runs up to three anchors' lives at once in one Robolectric process, with ShadowTXLivePusher and
 * ShadowTXLivePlayer in place of TXLivePusher and TXLivePlayer, so a test reads which streams are
 * pushed and which one is played. moreAnchors snapshots the lives, the running lives and the cover
 * map, and makes u-1002 and u-1003 anchors. endLives destroys every PushActivity that startLive
 * recorded in opened, then restores the snapshot and clears the link records and pushed streams.
 * Tests start each anchor's live, ask from one room, and switch devices with backTo. They find
 * each room's dialogs with dialogOf and check the liveMixes records and the played address.
 */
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
import com.SolraVan.weishoot.view.OpenLiveActivity;
import com.SolraVan.weishoot.view.PushActivity;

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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.utils.MyLiveData;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Anchors linking their mics: asking another anchor live now, the answer, and ending the link. Each anchor opens
 * their live from the form; the backend's messages reach the rooms through RongCloud, whose one client in this
 * process is each anchor's device in turn (backTo).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTXLivePlayer.class, ShadowTXLivePusher.class})
public class LinkMicTest {

    static {
        // Runs once when the class loads, so ServerStandIn is started before any test here.
        ServerStandIn.start();
    }

    // A played stream's address is this prefix followed by a liveId. Tests compare that address
    // with ShadowTXLivePlayer.playing to learn whose stream a room plays.
    private static final String PLAY = "rtmp://play.livecast.example/live/";

    // A copy of the store's lives list as it was before the test. It holds the same map objects as
    // the store.
    private List<Map<String, Object>> lives;
    // The running lives before the test. These are the store's own maps, so endLives can reset
    // their status in place.
    private List<Map<String, Object>> running;
    // A copy of the cover map's entries, put back after the test.
    private Map<String, Object> covers;

    /** u-1002 and u-1003 are anchors too; what the lives, covers and flags were is put back after. */
    @Before
    public void moreAnchors() {
        // The lists are copied because tests add lives and end them. Copying an ArrayList copies
        // references, so running still points at the store's maps.
        Mine.read(store -> {
            lives = new ArrayList<>(store.list("lives"));
            running = new ArrayList<>(Mine.records("lives", "status", 1));
            covers = new LinkedHashMap<>(store.record("liveCovers"));
            store.find("users", "UCode", "u-1002").put("isAnchor", 1);
            return store.find("users", "UCode", "u-1003").put("isAnchor", 1);
        });
    }

    @After
    public void endLives() {
        // Each room is taken down through pause, stop and destroy before the store is reset, so no
        // closing room acts on restored data.
        for (ActivityController<PushActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        Mine.quiet();
        Mine.idle();
        Mine.read(store -> {
            // Drops the lives made during the test. The snapshot holds the same map objects, and a
            // map always equals itself, so lives that were changed in place still stay.
            store.list("lives").retainAll(lives);
            // Lives that a test ended are marked running again.
            running.forEach(live -> live.put("status", 1));
            store.record("liveCovers").clear();
            store.record("liveCovers").putAll(covers);
            store.find("users", "UCode", "u-1002").put("isAnchor", 0);
            store.find("users", "UCode", "u-1003").put("isAnchor", 0);
            // Removes the three anchors' entries from anchorLives.
            store.record("anchorLives").keySet().removeAll(Arrays.asList("u-1001", "u-1002", "u-1003"));
            store.list("liveMixes").clear();
            return null;
        });
        // Clears the pushed streams, so the next startLive cannot match an address from an earlier
        // test.
        ShadowTXLivePusher.pushing.clear();
    }

    // Static and shared by all tests. startLive adds to it; endLives and the first test destroy
    // its rooms and clear it.
    private static final List<ActivityController<PushActivity>> opened = new ArrayList<>();

    /** The anchor's running live in the store. */
    private static Map<String, Object> liveOf(String ucode) {
        // Returns the first of the anchor's lives whose status is 1. String.valueOf matches both
        // the number and the text "1".
        for (Map<String, Object> live : Mine.records("lives", "uCode", ucode)) {
            if ("1".equals(String.valueOf(live.get("status")))) {
                return live;
            }
        }
        // With no running live the lookup fails the test rather than returning null.
        throw new AssertionError(ucode + " is not live");
    }

    /** The anchor (who agreed to the privacy terms, so the app's HTTP clients are set up) opens a live from the form. */
    private static PushActivity startLive(String ucode) throws Exception {
        APP.mApp.initSDK();
        Mine.login(ucode);
        APP.connect();
        // The form is filled by OpenLiveTest.fillForm. Tapping the open button finishes the form
        // and starts PushActivity.
        OpenLiveActivity form = OpenLiveTest.fillForm(new Intent()).get();
        form.findViewById(R.id.text_open_live).performClick();
        Mine.waitFor(form::isFinishing);
        // The room is built from the intent the form started and set up, then recorded so endLives
        // can destroy it.
        ActivityController<PushActivity> controller = Robolectric.buildActivity(PushActivity.class,
                shadowOf(form).getNextStartedActivity()).setup();
        opened.add(controller);
        Mine.idle();
        // The live counts as started only once the pusher pushes the address ending in this
        // anchor's liveId.
        Mine.waitFor(() -> ShadowTXLivePusher.pushing.contains("rtmp://push.livecast.example/live/" + liveOf(ucode).get("liveId")));
        return controller.get();
    }

    /** Back to the anchor's device: their login and their room's chat, where RongCloud brings what was sent to it. */
    private static void backTo(String ucode) {
        Mine.login(ucode);
        APP.connect();
        // Rejoins the anchor's chat room by its chatRoom id. The callbacks are empty, so tests
        // learn of arrivals only through the waits that follow.
        ChatroomKit.joinChatRoom(String.valueOf(liveOf(ucode).get("chatRoom")), -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Idles after the switch, so what arrived for the room is handled before the test checks
        // it.
        Mine.idle();
    }

    /** The showing dialog of the room that holds the view. */
    private static Dialog dialogOf(PushActivity room, int id) {
        // Two rooms can each show a dialog with the same view ids, so a dialog counts only if its
        // wrapped base context is this room.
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
        // The interaction button opens the menu that holds the link-mic button, which opens the
        // dialog listing anchors.
        room.findViewById(R.id.hudong).performClick();
        room.findViewById(R.id.lianmai).performClick();
        RecyclerView anchors = Mine.dialogWith(R.id.total_recycle).findViewById(R.id.total_recycle);
        // Waits for the row with the name and that button label. A free anchor shows "发起连麦" and a
        // linked one shows "连麦中".
        Mine.waitFor(() -> Mine.shown(anchors).contains(name + "|" + button + "|"));
        for (int i = 0; i < anchors.getChildCount(); i++) {
            if (Mine.shown(anchors.getChildAt(i)).contains(name)) {
                // Returns the ask button of the first row that holds the name. The caller clicks
                // it or checks whether it is enabled.
                return anchors.getChildAt(i).findViewById(R.id.faqi);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void anAnchorLinksMicWithAnotherAnchorAndEndsIt() throws Exception {
        // startLive logs in, so the anchor started last, u-1001, is the current device afterwards.
        PushActivity other = startLive("u-1002");
        PushActivity room = startLive("u-1001");
        Object otherLive = liveOf("u-1002").get("liveId");
        Object roomLive = liveOf("u-1001").get("liveId");
        View lianMai = room.findViewById(R.id.lianmai);
        ask(room, "Chen Lens", "发起连麦").performClick();
        // The asker's waiting dialog is the one holding photo_icon.
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        Dialog waiting = dialogOf(room, R.id.photo_icon);
        // The link-mic button stays disabled while an ask is pending.
        assertFalse(lianMai.isEnabled());
        // Asking adds a liveMixes record from the asking live to the asked live.
        Map<String, Object> mix = Mine.records("liveMixes", "applyLiveId", roomLive).get(0);
        assertEquals(otherLive, mix.get("acceptLiveId"));

        // Switches to u-1002's device, so the ask sent through RongCloud reaches the other room.
        backTo("u-1002");
        Mine.waitFor(() -> dialogOf(other, R.id.accept) != null);
        Dialog asked = dialogOf(other, R.id.accept);
        // The invitation names the asker, u-1001, "Lin Photo".
        assertEquals("Lin Photo邀请你连麦", ((TextView) asked.findViewById(R.id.text)).getText().toString());
        asked.findViewById(R.id.accept).performClick();
        // Once u-1002 accepts, its room plays the asking room's stream, and the record read
        // earlier now has status "linked".
        Mine.waitFor(() -> (PLAY + roomLive).equals(ShadowTXLivePlayer.playing));
        assertEquals("linked", mix.get("status"));

        backTo("u-1001");
        // Back on u-1001, the asking room plays the other's stream and its waiting dialog closes.
        Mine.waitFor(() -> (PLAY + otherLive).equals(ShadowTXLivePlayer.playing));
        assertFalse(waiting.isShowing());

        // Ending the link asks for confirmation; set2 confirms it. The link record is then removed
        // and the link-mic button enabled again.
        room.findViewById(R.id.dis_lianmai).performClick();
        Mine.dialogWith(R.id.set2).findViewById(R.id.set2).performClick();
        Mine.waitFor(() -> "连麦已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mine.records("liveMixes", "applyLiveId", roomLive).isEmpty());
        Mine.waitFor(() -> room.findViewById(R.id.dis_lianmai).getVisibility() == View.GONE);
        assertTrue(lianMai.isEnabled());

        // once the rooms close, no list of anchors that they opened is held by the refuse channel
        for (ActivityController<PushActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        // Destroying the rooms must also remove the anchor list's observer of this channel.
        assertFalse(MyLiveData.get().getChannel("DialogLiveTotaAchor_refuse").hasObservers());
    }

    @Test
    public void theAskingAnchorMayWithdrawAndTheAskedOneMayRefuse() throws Exception {
        // playing is static and kept from earlier tests, so it is reset for the null check at the
        // end.
        ShadowTXLivePlayer.playing = null;
        PushActivity other = startLive("u-1002");
        PushActivity room = startLive("u-1001");
        Object roomLive = liveOf("u-1001").get("liveId");
        View lianMai = room.findViewById(R.id.lianmai);
        ask(room, "Chen Lens", "发起连麦").performClick();
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        backTo("u-1002");
        Mine.waitFor(() -> dialogOf(other, R.id.accept) != null);
        Dialog asked = dialogOf(other, R.id.accept);

        backTo("u-1001");
        Dialog waiting = dialogOf(room, R.id.photo_icon);
        // The refuse button in the asker's own waiting dialog withdraws the ask. It removes the
        // link record and closes the asked anchor's dialog too.
        waiting.findViewById(R.id.refuse).performClick();
        Mine.waitFor(() -> !waiting.isShowing());
        assertTrue(lianMai.isEnabled());
        assertTrue(Mine.records("liveMixes", "applyLiveId", roomLive).isEmpty());
        backTo("u-1002");
        Mine.waitFor(() -> !asked.isShowing());

        backTo("u-1001");
        // A second ask is made after the withdrawal, and this time the asked anchor refuses it.
        ask(room, "Chen Lens", "发起连麦").performClick();
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        backTo("u-1002");
        Mine.waitFor(() -> dialogOf(other, R.id.accept) != null);
        dialogOf(other, R.id.accept).findViewById(R.id.refuse).performClick();
        Mine.waitFor(() -> "已拒绝连麦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mine.records("liveMixes", "applyLiveId", roomLive).isEmpty());

        backTo("u-1001");
        // The refusal closes the asker's waiting dialog, re-enables its button and starts no
        // stream.
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) == null);
        assertTrue(lianMai.isEnabled());
        assertEquals(null, ShadowTXLivePlayer.playing);
    }

    @Test
    public void linkedAnchorsAreShownBusyAndAThirdCanBeAppended() throws Exception {
        // Lives are started third, second, then first, so u-1001 is the device when asking begins.
        PushActivity third = startLive("u-1003");
        PushActivity other = startLive("u-1002");
        PushActivity room = startLive("u-1001");
        ask(room, "Chen Lens", "发起连麦").performClick();
        Mine.waitFor(() -> dialogOf(room, R.id.photo_icon) != null);
        backTo("u-1002");
        Mine.waitFor(() -> dialogOf(other, R.id.accept) != null);
        dialogOf(other, R.id.accept).findViewById(R.id.accept).performClick();
        Mine.waitFor(() -> (PLAY + liveOf("u-1001").get("liveId")).equals(ShadowTXLivePlayer.playing));

        backTo("u-1003");
        // Seen from a third anchor, both linked anchors show "连麦中", and their ask button is
        // disabled.
        View busy = ask(third, "Chen Lens", "连麦中");
        assertFalse(busy.isEnabled());
        assertTrue(Mine.shown(Mine.dialogWith(R.id.total_recycle).findViewById(R.id.total_recycle)).contains("Lin Photo|连麦中|"));
        // The list is dismissed, so the next dialogWith finds the room's own list and not this
        // one.
        Mine.dialogWith(R.id.total_recycle).dismiss();

        backTo("u-1001");
        Mine.waitFor(() -> (PLAY + liveOf("u-1002").get("liveId")).equals(ShadowTXLivePlayer.playing));
        // Asking "Editor Wang", u-1003, while linked to u-1002 appends a third anchor, whose
        // stream the room then plays.
        ask(room, "Editor Wang", "发起连麦").performClick();
        Mine.waitFor(() -> (PLAY + liveOf("u-1003").get("liveId")).equals(ShadowTXLivePlayer.playing));
    }
}
