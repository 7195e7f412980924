/*
 * Runs viewer and anchor paths through the live room titled 夜景人像实拍 under Robolectric. Each test
 * logs a user in through Mine, connects APP and builds PushActivity from the intent that enter
 * gets by clicking the room in the home list. It then clicks through the room and asserts shown
 * text, toasts and store records. Tests that change seeded bans, viewers, rewards, follows or
 * mission progress put them back at their end through Mine.read, and letTheRoomsRequestsEnd calls
 * Mine.quiet after each test. RoomVoteTest enters the room through enter as well.
 */
package com.SolraVan.weishoot.live;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.panel.InputPanel;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ChatRoomUserActivity;
import com.SolraVan.weishoot.view.LiveRecommendActivity;
import com.SolraVan.weishoot.view.PushActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer in a live room: the viewer count, chatting, following the anchor, the audience list and the room's missions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTXLivePlayer.class)
public class WatchLiveTest {

    static {
        // Runs once, when the class is loaded, before every test in this class.
        ServerStandIn.start();
    }

    /** The room's side requests (missions, votes, mission checks) must not land in the next test. */
    @After
    public void letTheRoomsRequestsEnd() {
        Mine.quiet();
    }

    /** The room as a viewer opens it from the home's list of all lives. */
    static Intent enter(String title) {
        // Opens the home list, waits for the title to load, clicks its row and returns the intent
        // that was started without building the room. Callers build the room themselves, so they
        // can log in and connect first.
        RecyclerView lives = Mine.open(LiveRecommendActivity.class).findViewById(R.id.live_join_recycler);
        Mine.waitFor(() -> Mine.shown(lives).contains(title));
        LiveReplayTest.row(lives, title).performClick();
        return Mine.started(PushActivity.class);
    }

    /**
     * Asks the adapter for a fresh view at every position, with a null convertView. Messages
     * scrolled out of the ListView are therefore read as well.
     */
    static String chat(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.append(Mine.shown(list.getAdapter().getView(i, null, list)));
        }
        return all.toString();
    }

    @Test
    public void aViewerSeesTheCountAndChatsInTheRoom() {
        Mine.login("u-1003");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                enter("夜景人像实拍")).setup().get();
        TextView counts = room.findViewById(R.id.anchor_tv_member_counts);
        // The count label fills in after the room's data arrives, so the test waits for its prefix
        // rather than a number.
        Mine.waitFor(() -> counts.getText().toString().startsWith("观看人数："));

        // The chat button must show the input panel straight after the click, with no wait.
        room.findViewById(R.id.chatroom).performClick();
        InputPanel input = room.findViewById(R.id.input_panel);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.textEditor.setText("Lovely light");
        // The send button is found among the panel's direct children by its class and its 发送
        // label.
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof Button && "发送".equals(((Button) input.getChildAt(i)).getText().toString())) {
                input.getChildAt(i).performClick();
            }
        }
        ListView chat = room.findViewById(R.id.chat_listview);
        Mine.waitFor(() -> chat(chat).contains("Lovely light"));
    }

    @Test
    public void theAudienceListShowsTheRoomsViewers() {
        Mine.login("u-1002");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                enter("夜景人像实拍")).setup().get();
        // sousuo starts the audience screen, which Robolectric does not build by itself. The
        // started intent is therefore taken and built here.
        room.findViewById(R.id.sousuo).performClick();
        Intent toUsers = shadowOf(room).getNextStartedActivity();
        assertEquals(ChatRoomUserActivity.class.getName(), toUsers.getComponent().getClassName());

        ChatRoomUserActivity users = Robolectric.buildActivity(ChatRoomUserActivity.class, toUsers).setup().get();
        // The list is looked up by type in the screen's decor view.
        RecyclerView rv = Live.find(users.getWindow().getDecorView(), RecyclerView.class);
        Mine.waitFor(() -> Mine.shown(rv).contains("Editor Wang"));
        assertTrue(Mine.shown(rv).contains("Chen Lens"));
        // The audience request must have used https.
        assertEquals("https", ServerStandIn.schemeOf("/api/getLiveChatRoomUsers"));
    }

    /**
     * Opens the audience screen from the room and waits until the list shows a seeded viewer, so
     * callers can look up rows at once.
     */
    private static ChatRoomUserActivity audience(PushActivity room) {
        room.findViewById(R.id.sousuo).performClick();
        ChatRoomUserActivity users = Robolectric.buildActivity(ChatRoomUserActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        Mine.waitFor(() -> Mine.shown(Live.find(users.getWindow().getDecorView(), RecyclerView.class)).contains("Chen Lens"));
        return users;
    }

    /**
     * Returns the first laid-out row whose text contains the name, or null when none does; the
     * kick assertion relies on that null. The first Mine.shown result is discarded.
     */
    private static View viewer(ChatRoomUserActivity users, String name) {
        RecyclerView rv = Live.find(users.getWindow().getDecorView(), RecyclerView.class);
        Mine.shown(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Mine.shown(rv.getChildAt(i)).contains(name)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theAnchorMutesAViewerAndPutsAnotherOutOfTheRoom() {
        Mine.login("u-1001");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                enter("夜景人像实拍")).setup().get();
        ChatRoomUserActivity users = audience(room);
        // The first click mutes u-1003 and the row's button reads 恢复. The second click lifts the
        // mute, leaving no ban record for u-1003.
        viewer(users, "Editor Wang").findViewById(R.id.jinyan).performClick();
        Mine.waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mine.shown(viewer(users, "Editor Wang")).contains("恢复"));
        viewer(users, "Editor Wang").findViewById(R.id.jinyan).performClick();
        Mine.waitFor(() -> "已解除禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mine.records("liveBans", "uCode", "u-1003").isEmpty());

        // Kicking u-1002's row removes it from the list. When the same user enters again, the room
        // finishes with a toast.
        viewer(users, "Chen Lens").findViewById(R.id.tichu).performClick();
        Mine.waitFor(() -> "已移出直播间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, viewer(users, "Chen Lens"));
        Mine.login("u-1002");
        PushActivity again = Robolectric.buildActivity(PushActivity.class,
                enter("夜景人像实拍")).setup().get();
        Mine.waitFor(again::isFinishing);
        assertEquals("您已被移出直播间", ShadowToast.getTextOfLatestToast());
        // Puts u-1002 back among the room's viewers and drops every ban with BanType 2, whoever it
        // is for. The single | runs both edits even when the first one returns true.
        Map<String, Object> back = new LinkedHashMap<>();
        back.put("liveId", "live-1");
        back.put("UCode", "u-1002");
        Mine.read(store -> store.list("liveBans").removeIf(ban -> "2".equals(String.valueOf(ban.get("BanType"))))
                | store.list("liveViewers").add(back));
    }

    @Test
    public void aViewerWhoIsNoRoomManagerCannotMuteOthers() {
        Mine.login("u-1002");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                enter("夜景人像实拍")).setup().get();
        ChatRoomUserActivity users = audience(room);
        viewer(users, "Editor Wang").findViewById(R.id.jinyan).performClick();
        // u-1002 is neither the anchor nor a room manager, so the click is refused with a toast.
        // The row keeps 禁言 and no ban is stored.
        Mine.waitFor(() -> "只有主播和房管可以管理直播间".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Mine.shown(viewer(users, "Editor Wang")).contains("禁言"));
        assertTrue(Mine.records("liveBans", "uCode", "u-1003").isEmpty());
    }

    @Test
    public void aViewerTakesTheRewardOfAFinishedMission() {
        Mine.login("u-1002");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                enter("夜景人像实拍")).setup().get();
        View task = room.findViewById(R.id.live_task);
        // The mission button appears only after the room has loaded, so the test waits for it.
        Mine.waitFor(() -> task.getVisibility() == View.VISIBLE);
        task.performClick();
        // Both checks are needed, because the latest dialog may be null or may be one without the
        // mission list.
        Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_task) != null);
        RecyclerView missions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_task);
        Mine.waitFor(() -> Mine.shown(missions).contains("关注主播"));

        View follow = null;
        // There is no break, so the last row naming the follow mission is the one kept.
        for (int i = 0; i < missions.getChildCount(); i++) {
            if (Mine.shown(missions.getChildAt(i)).contains("关注主播")) {
                follow = missions.getChildAt(i);
            }
        }
        // u-1002's follow mission is already complete but unclaimed, so its row offers 领奖励.
        assertTrue(Mine.shown(follow).contains("领奖励"));
        Map<String, Object> purse = Mine.records("integrations", "UCode", "u-1002").get(0);
        String before = String.valueOf(purse.get("Integration"));
        follow.findViewById(R.id.go).performClick();
        Mine.waitFor(() -> Mine.shown(missions).contains("已领取"));
        Map<String, Object> progress = Mine.records("liveMissionProgress", "uCode", "u-1002").get(0);
        assertEquals("1", String.valueOf(progress.get("isGetReward")));
        // Claiming adds 5 to Integration; for example, 120 before gives 125 after. Both sides are
        // parsed as long, so a stored number or string compares the same.
        assertEquals(Long.parseLong(before) + 5, Long.parseLong(String.valueOf(purse.get("Integration"))));
        // Restores the claim flag and the balance and drops the reward's wallet records. Each put
        // is compared with null only to turn it into a boolean, and | then runs all three edits.
        Mine.read(store -> progress.put("isGetReward", 0) != null | purse.put("Integration", before) != null
                | store.list("walletRecords").removeIf(record -> "直播任务奖励".equals(record.get("OptionDesc"))));
    }

    @Test
    public void aViewerFollowsTheAnchorAndSoFinishesTheFollowMission() {
        Mine.login("u-1003");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                enter("夜景人像实拍")).setup().get();
        View task = room.findViewById(R.id.live_task);
        Mine.waitFor(() -> task.getVisibility() == View.VISIBLE);
        TextView follow = room.findViewById(R.id.push);
        // Following turns the button into 已关注 and stores a follow from u-1003 to u-1001.
        follow.performClick();
        Mine.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(Mine.read(store -> store.has("follows", "PCode", "u-1003", "FCode", "u-1001")));
        // the follow reports the room's follow mission on the side
        Mine.quiet();
        // After quiet, u-1003's first progress record counts one completed follow.
        assertEquals("1", String.valueOf(Mine.records("liveMissionProgress", "uCode", "u-1003").get(0).get("completeCount")));

        task.performClick();
        Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_task) != null);
        RecyclerView missions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_task);
        Mine.waitFor(() -> Mine.shown(missions).contains("关注主播"));
        // The follow mission's row now offers the reward to claim.
        for (int i = 0; i < missions.getChildCount(); i++) {
            if (Mine.shown(missions.getChildAt(i)).contains("关注主播")) {
                assertTrue(Mine.shown(missions.getChildAt(i)).contains("领奖励"));
            }
        }
        // Undoes the follow and drops all of u-1003's mission progress, so the mission starts
        // unfinished on the next run.
        Mine.read(store -> store.list("follows").removeIf(f -> "u-1003".equals(f.get("PCode")) && "u-1001".equals(f.get("FCode")))
                | store.list("liveMissionProgress").removeIf(p -> "u-1003".equals(p.get("uCode"))));
    }
}
