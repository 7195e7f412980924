/*
 * Drives the live room's vote screens under Robolectric against the records that Mine.read
 * reaches. Each test seeds votes with vote() and, for a vote that is already running, with
 * running(). It then enters the room through enterRoom, as anchor u-1001 or viewer u-1003, and
 * clicks through the panels, asserting toasts and the records the screens leave behind. Every vote
 * id a test adds goes into voteIds, and removeVotes deletes those votes and their publishes after
 * each test. openVotes, clickRow and openBallot hold the click paths that several tests share.
 */
package com.SolraVan.weishoot.live;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.utils.VoteDialog;
import com.SolraVan.weishoot.view.PushActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Votes inside a live room: the anchor publishes one of their votes, viewers vote, the anchor sees and ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTXLivePlayer.class)
public class RoomVoteTest {

    static {
        // Runs once, when the class is loaded, so it comes before every test in this class.
        ServerStandIn.start();
    }

    /**
     * Ids whose votes and publishes removeVotes deletes. It holds the int ids boxed by vote() and
     * whatever VoteId object a vote created through the screens carries.
     */
    private final List<Object> voteIds = new ArrayList<>();

    /** A vote of the anchor u-1001 with its options, removed with its publishes after the test. */
    private Map<String, Object> vote(int id, String title, int picks, String... options) {
        // The same map object is appended to liveVotes below. Later puts on it, such as running()
        // setting VoteStatus, therefore change the stored vote, and a test may edit the returned
        // map directly.
        Map<String, Object> vote = new LinkedHashMap<>();
        vote.put("VoteId", id);
        vote.put("uCode", "u-1001");
        vote.put("VoteStatus", 0);
        vote.put("CreateDate", "2026-12-01");
        vote.put("VoteTitle", title);
        vote.put("VoteChoseNum", picks);
        // Arrays.asList is fixed-size, so the options are copied into an ArrayList that can still
        // grow or shrink.
        vote.put("options", new ArrayList<>(Arrays.asList(options)));
        Mine.read(store -> store.list("liveVotes").add(vote));
        voteIds.add(id);
        return vote;
    }

    @After
    public void removeVotes() {
        // Called before the records go, just as WatchLiveTest's @After calls it to keep the room's
        // side requests out of the next test.
        Mine.quiet();
        // The single | evaluates both removeIf calls; || would skip the livingVotes cleanup
        // whenever a liveVotes entry was removed. Publish ids are unboxed with intValue because
        // contains compares with equals, so a stored Long 9711 would not match the Integer 9711 in
        // voteIds.
        Mine.read(store -> store.list("liveVotes").removeIf(v -> voteIds.contains(v.get("VoteId")))
                | store.list("livingVotes").removeIf(r -> voteIds.contains(((Number) r.get("VoteId")).intValue())));
    }

    /**
     * Login comes before APP.connect, and both come before entering, so the room opens as the
     * given user. WatchLiveTest.enter only returns the intent that the home list started;
     * Mine.open builds the room from it.
     */
    private static PushActivity enterRoom(String ucode) {
        Mine.login(ucode);
        APP.connect();
        return Mine.open(PushActivity.class, WatchLiveTest.enter("夜景人像实拍"));
    }

    /** The anchor opens the room's vote panel: the settings of the room, then 投票. */
    private static VoteDialog openVotes(PushActivity room) {
        // The settings button may still be hidden when the room opens, so the click waits until it
        // is visible.
        View settings = room.findViewById(R.id.shezhi);
        Mine.waitFor(() -> settings.getVisibility() == View.VISIBLE);
        settings.performClick();
        // The vote entry sits in the bottom_bar fragment's view, not in the activity's own layout,
        // so it is found through the fragment manager.
        room.getSupportFragmentManager().findFragmentById(R.id.bottom_bar).getView().findViewById(R.id.live_vote).performClick();
        // The panel is recognised as the dialog that holds recycler_vote_first, the list of the
        // anchor's votes.
        return (VoteDialog) Mine.dialogWith(R.id.recycler_vote_first);
    }

    private static void clickRow(RecyclerView list, String text, int id) {
        // Waiting first lets the list load. The loop then clicks only the first laid-out row whose
        // shown text contains the text, so a text shared by two rows hits the upper one. If no row
        // matches, nothing is clicked and no error is raised.
        Mine.waitFor(() -> Mine.shown(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An id of 0 clicks the whole row; any other id clicks that child inside the row, such
            // as item_text_vote in the viewer's list.
            if (Mine.shown(row).contains(text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                return;
            }
        }
    }

    /**
     * Casts without a check, so the id must name a TextView inside the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anAnchorPublishesAVoteAViewerVotesAndTheAnchorSeesTheCount() {
        // A picks value of 1 makes the vote single-choice; that is why the summary at the end
        // expects 单选 with two options.
        vote(9711, "Sunrise or sunset", 1, "Sunrise", "Sunset");
        PushActivity room = enterRoom("u-1001");
        VoteDialog panel = openVotes(room);
        clickRow(panel.findViewById(R.id.recycler_vote_first), "Sunrise or sunset", 0);
        // The button reads 下一步 for a vote that is not running; anAnchorEndsARunningVote waits for
        // 结束投票 on the same button once a vote runs.
        Mine.waitFor(() -> "下一步".equals(text(panel, R.id.dialog_vote_next)));
        panel.findViewById(R.id.dialog_vote_next).performClick();
        // Picking time_60 and rb_50 sets the duration and reward that the publish is then checked
        // for. The second next click publishes the vote and closes the panel.
        panel.findViewById(R.id.lin_choose_time).performClick();
        panel.findViewById(R.id.time_60).performClick();
        panel.findViewById(R.id.rb_50).performClick();
        panel.findViewById(R.id.dialog_vote_next).performClick();
        Mine.waitFor(() -> !panel.isShowing());
        assertEquals("投票已发起", ShadowToast.getTextOfLatestToast());
        // The publish is looked up by VoteId. VoteDuration goes through String.valueOf so that
        // either a number or a string 60 passes, while RewardNum must be the string 50.
        Map<String, Object> published = Mine.records("livingVotes", "VoteId", 9711).get(0);
        assertEquals("live-1", published.get("liveId"));
        assertEquals("60", String.valueOf(published.get("VoteDuration")));
        assertEquals("50", published.get("RewardNum"));

        // The viewer enters the same room as a second activity; the anchor's room object is kept
        // and reused further down.
        PushActivity viewerRoom = enterRoom("u-1003");
        Mine.waitFor(() -> viewerRoom.liveVote.getVisibility() == View.VISIBLE);
        viewerRoom.liveVote.performClick();
        Mine.waitFor(() -> Mine.dialogWith(R.id.recycler_living_vote) != null);
        clickRow(Mine.dialogWith(R.id.recycler_living_vote).findViewById(R.id.recycler_living_vote), "Sunrise or sunset", R.id.item_text_vote);
        Dialog ballot = Mine.dialogWith(R.id.text_yonghu_vote_title);
        // Only Sunrise is picked, which a single-choice vote allows.
        clickRow(ballot.findViewById(R.id.recycler_dialog_vote_detail), "Sunrise", 0);
        ballot.findViewById(R.id.dialog_vote).performClick();
        Mine.waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // This reads the map fetched before the viewer voted, so it shows the voter only because
        // the store hands back that same map.
        assertEquals(Arrays.asList("u-1003"), published.get("voters"));

        // Switches back to the anchor, and the first room object is reused rather than entered
        // again.
        Mine.login("u-1001");
        try {
            Thread.sleep(2100); // the room's vote button takes one click in 2 s
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        VoteDialog again = openVotes(room);
        // The row is found by 进行中 rather than by its title, which shows the vote is now listed as
        // running.
        clickRow(again.findViewById(R.id.recycler_vote_first), "进行中", 0);
        Mine.waitFor(() -> "共有2条选项(单选)".equals(text(again, R.id.text_tongji_left)));
        // One vote for Sunrise and none for Sunset, in option order, within the row texts that
        // Mine.shown returns.
        assertTrue(Mine.shown(again.findViewById(R.id.recycler_dialog_vote_detail)).contains("Sunrise|1|Sunset|0|"));
    }

    @Test
    public void anAnchorCreatesAVoteWhoseOptionHoldsAComma() {
        PushActivity room = enterRoom("u-1001");
        VoteDialog panel = openVotes(room);
        // lin_add_vote adds the second option field, which has to exist before edit_item_add2 is
        // filled.
        panel.findViewById(R.id.vote_first_create).performClick();
        ((EditText) panel.findViewById(R.id.edit_vote_title)).setText("Best light");
        ((EditText) panel.findViewById(R.id.edit_item_add1)).setText("Dawn, mist");
        panel.findViewById(R.id.lin_add_vote).performClick();
        ((EditText) panel.findViewById(R.id.edit_item_add2)).setText("Noon");
        panel.findViewById(R.id.dialog_vote_next).performClick();
        Mine.waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new vote's id is made by the server, so the vote is found by its title and its id is
        // handed to voteIds for removal.
        Map<String, Object> made = Mine.records("liveVotes", "VoteTitle", "Best light").get(0);
        voteIds.add(made.get("VoteId"));
        // Two entries show that the comma stayed inside the first option instead of splitting it
        // into three.
        assertEquals(Arrays.asList("Dawn, mist", "Noon"), made.get("options"));
        // Also checks that the add request went out over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/addLiveVote"));
    }

    /** A publish of the vote that runs in live-1 with no end time, as putLiveVote makes it. */
    private static Map<String, Object> running(Map<String, Object> vote, int recordId) {
        // Options get 1-based string positions in list order and zero counts. For 24mm, 50mm and
        // 85mm that gives positions 1, 2 and 3 and a VoteOptionCount of 3.
        List<Map<String, Object>> options = new ArrayList<>();
        for (Object text : (List<?>) vote.get("options")) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("Option", text);
            option.put("Position", String.valueOf(options.size() + 1));
            option.put("ChoseCount", 0);
            options.add(option);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("voteRecordId", recordId);
        record.put("VoteId", vote.get("VoteId"));
        record.put("liveId", "live-1");
        record.put("Title", vote.get("VoteTitle"));
        record.put("CreateDate", "2026-12-15 20:00:00");
        // Tests that need an end time put their own EndDate and VoteDuration on the returned map.
        // Because that map is the stored one, the change reaches the store.
        record.put("EndDate", "");
        record.put("VoteDuration", 0);
        record.put("Status", 1);
        record.put("VoteChoseNum", vote.get("VoteChoseNum"));
        record.put("VoteOptionCount", String.valueOf(options.size()));
        record.put("VoteOption", options);
        record.put("RewardType", 0);
        record.put("RewardNum", "0");
        record.put("voters", new ArrayList<>());
        // VoteStatus 1 on the vote goes with Status 1 on its publish; anAnchorEndsARunningVote
        // expects both to become 2.
        vote.put("VoteStatus", 1);
        Mine.read(store -> store.list("livingVotes").add(record));
        return record;
    }

    /**
     * The viewer's path to a ballot: enter as u-1003, wait for the vote button, open the list of
     * running votes and click the titled vote's button.
     */
    private static Dialog openBallot(String title) {
        PushActivity room = enterRoom("u-1003");
        Mine.waitFor(() -> room.liveVote.getVisibility() == View.VISIBLE);
        room.liveVote.performClick();
        Mine.waitFor(() -> Mine.dialogWith(R.id.recycler_living_vote) != null);
        clickRow(Mine.dialogWith(R.id.recycler_living_vote).findViewById(R.id.recycler_living_vote), title, R.id.item_text_vote);
        return Mine.dialogWith(R.id.text_yonghu_vote_title);
    }

    @Test
    public void aViewerPicksAtLeastOneAndAtMostTheAllowedOptionsAndVotesOnce() {
        Map<String, Object> record = running(vote(9712, "Best three lenses", 2, "24mm", "50mm", "85mm"), 9812);
        Dialog ballot = openBallot("Best three lenses");
        // Voting with nothing picked is refused with a toast, which is read at once without
        // waiting.
        ballot.findViewById(R.id.dialog_vote).performClick();
        assertEquals("请选择选项后在进行投票", ShadowToast.getTextOfLatestToast());

        RecyclerView options = ballot.findViewById(R.id.recycler_dialog_vote_detail);
        clickRow(options, "24mm", 0);
        clickRow(options, "50mm", 0);
        // With two picks allowed, the third pick is refused with a toast. Clicking 50mm again
        // unpicks it, so 85mm can then be picked, leaving 24mm and 85mm: counts 1, 0 and 1 by
        // position.
        clickRow(options, "85mm", 0);
        assertEquals("已达最多可选项", ShadowToast.getTextOfLatestToast());
        clickRow(options, "50mm", 0);
        clickRow(options, "85mm", 0);
        ballot.findViewById(R.id.dialog_vote).performClick();
        Mine.waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[1, 0, 1]", Mine.read(store -> {
            List<Object> counts = new ArrayList<>();
            for (Object option : (List<?>) record.get("VoteOption")) {
                counts.add(((Map<?, ?>) option).get("ChoseCount"));
            }
            return counts.toString();
        }));

        // Entering again as the same viewer shows the vote as 已投票, so a second vote is not
        // offered.
        PushActivity again = enterRoom("u-1003");
        Mine.waitFor(() -> again.liveVote.getVisibility() == View.VISIBLE);
        again.liveVote.performClick();
        Mine.waitFor(() -> Mine.dialogWith(R.id.recycler_living_vote) != null);
        View voted = Mine.dialogWith(R.id.recycler_living_vote).findViewById(R.id.recycler_living_vote);
        Mine.waitFor(() -> Mine.shown(voted).contains("已投票"));
    }

    @Test
    public void aVoteWhoseTimeIsOverIsNoLongerOfferedToViewers() {
        Map<String, Object> record = running(vote(9714, "Old question", 1, "Yes", "No"), 9814);
        // The end time is one minute in the past, in the same yyyy-MM-dd HH:mm:ss form that
        // CreateDate uses.
        record.put("EndDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60_000)));
        PushActivity room = enterRoom("u-1003");
        // There is no wait for the button here. With this vote expired, the list dialog must not
        // open, and quiet lets any pending request finish before the check.
        room.liveVote.performClick();
        Mine.quiet();
        assertNull(Mine.dialogWith(R.id.recycler_living_vote));
    }

    @Test
    public void aViewerSeesTheWholeTimeLeftOfATimedVote() {
        Map<String, Object> record = running(vote(9715, "Two hour question", 1, "Yes", "No"), 9815);
        record.put("VoteDuration", 7200);
        // Two hours ahead: 7_200_000 ms is 7200 s.
        record.put("EndDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7_200_000)));
        PushActivity room = enterRoom("u-1003");
        Mine.waitFor(() -> room.liveVote.getVisibility() == View.VISIBLE);
        room.liveVote.performClick();
        Mine.waitFor(() -> Mine.dialogWith(R.id.recycler_living_vote) != null);
        View list = Mine.dialogWith(R.id.recycler_living_vote).findViewById(R.id.recycler_living_vote);
        Mine.waitFor(() -> Mine.shown(list).contains("剩余时间"));
        Matcher left = Pattern.compile("剩余时间(\\d+)秒").matcher(Mine.shown(list));
        // A limit of 7000 allows up to 200 s of run time. It rejects a display that shows only
        // part of the time, such as the seconds under a full hour, which could be at most 3599.
        // The shown text is the failure message.
        assertTrue(Mine.shown(list), left.find() && Integer.parseInt(left.group(1)) > 7000);
    }

    @Test
    public void anAnchorEndsARunningVote() {
        Map<String, Object> vote = vote(9713, "Rain or shine", 1, "Rain", "Shine");
        Map<String, Object> record = running(vote, 9813);
        PushActivity room = enterRoom("u-1001");
        VoteDialog panel = openVotes(room);
        // A running vote's row makes the panel offer 结束投票 instead of the publish steps.
        clickRow(panel.findViewById(R.id.recycler_vote_first), "Rain or shine", 0);
        Mine.waitFor(() -> "结束投票".equals(text(panel, R.id.dialog_vote_next)));
        panel.findViewById(R.id.dialog_vote_next).performClick();
        // Ending the vote needs a confirming click on go_on, which sits in a second dialog.
        Mine.dialogWith(R.id.go_on).findViewById(R.id.go_on).performClick();
        Mine.waitFor(() -> "投票已结束".equals(ShadowToast.getTextOfLatestToast()));
        // The publish's Status and the vote's VoteStatus both move from 1 to 2.
        assertEquals("2", Mine.read(store -> String.valueOf(record.get("Status"))));
        assertEquals("2", Mine.read(store -> String.valueOf(vote.get("VoteStatus"))));
    }
}
