/*
 * Runs the anchor u-1001 through the vote screens VoteActivity, CreateVoteActivity,
 * VoteDetailActivity and LiveVoteDetailActivity. Each activity is built from the intent the
 * previous one started, and the results are checked against the liveVotes and livingVotes records
 * in the shared store. Tests that need an existing vote add a map built by vote to the store first
 * and remove it at the end. One test binds VoteAddAdapter to a bare RecyclerView to check how
 * option rows shift after a delete. The max-picks count starts at 1, and each text_max click
 * raises it, unless that would exceed the option count.
 */
package com.SolraVan.weishoot.live;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.VoteAddAdapter;
import com.SolraVan.weishoot.bean.NewVoteBean;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CreateVoteActivity;
import com.SolraVan.weishoot.view.LiveCenterActivity;
import com.SolraVan.weishoot.view.LiveVoteDetailActivity;
import com.SolraVan.weishoot.view.VoteActivity;
import com.SolraVan.weishoot.view.VoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's live votes: the list by status, a new vote with its options, editing them. */
@RunWith(RobolectricTestRunner.class)
public class LiveVotesTest {

    static {
        ServerStandIn.start();
    }

    private static void type(CreateVoteActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    private static void save(CreateVoteActivity form) {
        // Clicks publish; either a validation toast or the save request follows from this one
        // click.
        form.findViewById(R.id.text_btn_pub_vote).performClick();
    }

    @Test
    public void anAnchorCreatesAVoteAndSeesItInTheList() {
        Mine.login("u-1001");
        LiveCenterActivity centre = Robolectric.buildActivity(LiveCenterActivity.class).setup().get();
        centre.findViewById(R.id.live_center_vote).performClick();
        // The centre's vote entry starts VoteActivity, and the test builds that activity from the
        // intent.
        Intent toVotes = shadowOf(centre).getNextStartedActivity();
        assertEquals(VoteActivity.class.getName(), toVotes.getComponent().getClassName());
        ActivityController<VoteActivity> votes = Robolectric.buildActivity(VoteActivity.class, toVotes).setup();

        Live.title(votes.get()).getRightTitle().performClick();
        Intent toForm = shadowOf(votes.get()).getNextStartedActivity();
        assertEquals(CreateVoteActivity.class.getName(), toForm.getComponent().getClassName());
        // Pausing the list while the form is in front, and resuming it after the save, follows the
        // real order; the list is expected to show the new vote once resumed.
        votes.pause();
        CreateVoteActivity form = Robolectric.buildActivity(CreateVoteActivity.class, toForm).setup().get();
        type(form, R.id.edit_vote_title, "Best street lens");
        type(form, R.id.edit_item_add1, "35mm");
        // Each lin_add_vote click adds the next option field, first edit_item_add2 and then
        // edit_item_add3.
        form.findViewById(R.id.lin_add_vote).performClick();
        type(form, R.id.edit_item_add2, "50mm");
        form.findViewById(R.id.lin_add_vote).performClick();
        type(form, R.id.edit_item_add3, "Golden hour");
        // One click raises the max picks from 1 to 2, which is stored as VoteChoseNum "2" and
        // shown as (多选2).
        form.findViewById(R.id.text_max).performClick();
        save(form);
        // The form finishes only after the save, so the toast is read after that.
        Mine.waitFor(form::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> saved = Mine.records("liveVotes", "VoteTitle", "Best street lens");
        assertEquals("https", ServerStandIn.schemeOf("/api/addLiveVote"));
        assertEquals(1, saved.size());
        // Options are stored as a list, in field order.
        assertEquals(Arrays.asList("35mm", "50mm", "Golden hour"), saved.get(0).get("options"));
        assertEquals("2", String.valueOf(saved.get(0).get("VoteChoseNum")));

        votes.resume();
        RecyclerView list = votes.get().findViewById(R.id.recycler_vote);
        Mine.waitFor(() -> Mine.shown(list).contains("Best street lens|共有3条选项|(多选2)"));
        list.getChildAt(0).performClick();
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                shadowOf(votes.get()).getNextStartedActivity()).setup().get();
        TextView date = detail.findViewById(R.id.detail_vote_date);
        Mine.waitFor(() -> "Best street lens".equals(((TextView) detail.findViewById(R.id.detail_vote_title)).getText().toString()));
        // The detail date must have the form yyyy-MM-dd HH:mm:ss.
        assertTrue(date.getText().toString(), date.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Removes the test's own vote, so a rerun still finds exactly one.
        Mine.read(store -> store.list("liveVotes").removeAll(saved));
    }

    @Test
    public void theFormRefusesAMissingTitleTooFewOptionsAndTooManyPicks() {
        Mine.login("u-1001");
        CreateVoteActivity form = Robolectric.buildActivity(CreateVoteActivity.class).setup().get();
        // An empty form fails on the title first.
        save(form);
        assertEquals("请输入投票标题", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edit_vote_title, "Lonely vote");
        type(form, R.id.edit_item_add1, "Yes");
        save(form);
        // A single option is refused, because at least 2 are needed.
        assertEquals("投票选项不能少于2条", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.lin_add_vote).performClick();
        type(form, R.id.edit_item_add2, "No");
        form.findViewById(R.id.text_max).performClick();
        // The first click sets max picks to 2. The second would make 3 with only 2 options, so it
        // is refused.
        form.findViewById(R.id.text_max).performClick();
        assertEquals("可选项不能超过选项数", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.image_del_vote2).performClick();
        // Deleting the second row leaves 1 option, so the max drops back to 1.
        assertEquals("1", ((TextView) form.findViewById(R.id.text_max_vote)).getText().toString());
        save(form);
        assertEquals("投票选项不能少于2条", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the form open and stores nothing.
        assertFalse(form.isFinishing());
        assertTrue(Mine.records("liveVotes", "VoteTitle", "Lonely vote").isEmpty());
    }

    @Test
    public void anAnchorOpensAVoteEditsItsOptionsAndDeletesIt() {
        Mine.login("u-1001");
        Map<String, Object> vote = vote(9701, 0, "Tripod or not", "Yes", "No");
        // The map is added by reference, so the store and the test share it.
        Mine.read(store -> store.list("liveVotes").add(vote));

        VoteActivity votes = Robolectric.buildActivity(VoteActivity.class).setup().get();
        RecyclerView list = votes.findViewById(R.id.recycler_vote);
        // VoteChoseNum 1 shows as (单选), and two options show as 共有2条选项.
        Mine.waitFor(() -> Mine.shown(list).contains("Tripod or not|共有2条选项|(单选)"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Mine.shown(list.getChildAt(i)).contains("Tripod or not")) {
                list.getChildAt(i).performClick();
            }
        }
        Intent toDetail = shadowOf(votes).getNextStartedActivity();
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, toDetail).setup().get();
        TextView status = detail.findViewById(R.id.detail_vote_status);
        // VoteStatus 0 shows as 未开始.
        Mine.waitFor(() -> "未开始".equals(status.getText().toString()));
        assertEquals("Tripod or not", ((TextView) detail.findViewById(R.id.detail_vote_title)).getText().toString());

        // Clicking text_del_vote on the detail starts the edit form, which the next intent
        // carries.
        detail.findViewById(R.id.text_del_vote).performClick();
        Intent toForm = shadowOf(detail).getNextStartedActivity();
        CreateVoteActivity form = Robolectric.buildActivity(CreateVoteActivity.class, toForm).setup().get();
        assertEquals("编辑投票", Live.title(form).getTitle());
        assertEquals("No", ((EditText) form.findViewById(R.id.edit_item_add2)).getText().toString());
        type(form, R.id.edit_item_add2, "Sometimes");
        save(form);
        Mine.waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Read from the test's own map, so the store must have changed it in place.
        assertEquals(Arrays.asList("Yes", "Sometimes"), vote.get("options"));
        assertEquals("https", ServerStandIn.schemeOf("/api/modifyVoteOptions"));

        // The right title action asks for confirmation; go_on confirms, and the detail finishes
        // once the vote is deleted.
        Live.title(detail).getRightTitle().performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.go_on)).performClick();
        Mine.waitFor(detail::isFinishing);
        assertTrue(Mine.records("liveVotes", "VoteId", 9701).isEmpty());
    }

    @Test
    public void anOptionWithACommaIsSavedAsOneOption() {
        Mine.login("u-1001");
        CreateVoteActivity form = Robolectric.buildActivity(CreateVoteActivity.class).setup().get();
        type(form, R.id.edit_vote_title, "Which system");
        type(form, R.id.edit_item_add1, "Fuji, Sony");
        form.findViewById(R.id.lin_add_vote).performClick();
        type(form, R.id.edit_item_add2, "Canon");
        save(form);
        Mine.waitFor(form::isFinishing);
        List<Map<String, Object>> saved = Mine.records("liveVotes", "VoteTitle", "Which system");
        // Cleanup runs before the assert, so a failed check still leaves no record behind.
        Mine.read(store -> store.list("liveVotes").removeAll(saved));
        // The comma stays inside one option instead of splitting it in two.
        assertEquals(Arrays.asList("Fuji, Sony", "Canon"), saved.get(0).get("options"));
    }

    @Test
    public void anOptionDeletedWhileEditingLeavesOnePickAndTheVoteSaves() {
        Mine.login("u-1001");
        Map<String, Object> vote = vote(9703, 0, "Which lens", "24mm", "35mm", "50mm");
        Mine.read(store -> store.list("liveVotes").add(vote));
        // The finally removes the stored vote even when a wait or an assert fails.
        try {
            VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                    new Intent().putExtra("voteId", "9703")).setup().get();
            TextView status = detail.findViewById(R.id.detail_vote_status);
            Mine.waitFor(() -> "未开始".equals(status.getText().toString()));
            detail.findViewById(R.id.text_del_vote).performClick();
            CreateVoteActivity form = Robolectric.buildActivity(CreateVoteActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            assertEquals("50mm", ((EditText) form.findViewById(R.id.edit_item_add3)).getText().toString());
            form.findViewById(R.id.image_del_vote3).performClick();
            // Three options with one pick: deleting the third leaves the max at 1.
            assertEquals("1", ((TextView) form.findViewById(R.id.text_max_vote)).getText().toString());
            save(form);
            Mine.waitFor(form::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // The edit keeps the two remaining options, in order.
            assertEquals(Arrays.asList("24mm", "35mm"), vote.get("options"));
        } finally {
            Mine.read(store -> store.list("liveVotes").remove(vote));
        }
    }

    @Test
    public void aDeletedOptionRowGoesAndTheRowsAfterItShowAndTakeTheirOwnText() {
        Mine.login("u-1001");
        CreateVoteActivity form = Robolectric.buildActivity(CreateVoteActivity.class).setup().get();
        List<NewVoteBean> options = new ArrayList<>();
        for (String text : new String[]{"24mm", "35mm", "50mm"}) {
            options.add(new NewVoteBean());
            options.get(options.size() - 1).setEditContent(text);
        }
        VoteAddAdapter adapter = new VoteAddAdapter(options, form);
        RecyclerView rows = new RecyclerView(form);
        rows.setLayoutManager(new LinearLayoutManager(form));
        // With no item animator, a removed row leaves the list at once instead of staying on
        // during an animation.
        rows.setItemAnimator(null);
        rows.setAdapter(adapter);
        // Mine.shown joins each row's text, each followed by |.
        assertEquals("24mm|35mm|50mm|", Mine.shown(rows));
        adapter.delVote(0);
        // delVote(0) drops the first row, and the rest move up.
        assertEquals("35mm|50mm|", Mine.shown(rows));
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_item_add)).setText("28mm");
        // The row now at position 0 writes to the bean that held 35mm, and the bean after it keeps
        // 50mm, so rows stay bound to their own beans after the shift.
        assertEquals("28mm", options.get(0).getEditContent());
        assertEquals("50mm", options.get(1).getEditContent());
    }

    /** A single-pick vote of the anchor u-1001 in the given status, with its options; the test stores it. */
    private static Map<String, Object> vote(int id, int status, String title, String... options) {
        // VoteChoseNum is always 1 here, a single pick, and the options go into a new ArrayList
        // that the edit tests can see changed.
        Map<String, Object> vote = new LinkedHashMap<>();
        vote.put("VoteId", id);
        vote.put("uCode", "u-1001");
        vote.put("VoteStatus", status);
        vote.put("CreateDate", "2026-12-01");
        vote.put("VoteTitle", title);
        vote.put("VoteChoseNum", 1);
        vote.put("options", new ArrayList<>(Arrays.asList(options)));
        return vote;
    }

    /**
     * One result row of a finished vote: the option text and its number of votes.
     */
    private static Map<String, Object> option(String text, int count) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("Option", text);
        option.put("ChoseCount", count);
        return option;
    }

    @Test
    public void anAnchorSeesAPublishedVotesResultAndDeletesIt() {
        Mine.login("u-1001");
        Map<String, Object> vote = vote(9702, 2, "Colour or mono", "Colour", "Mono");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("voteRecordId", 9802);
        record.put("VoteId", 9702);
        record.put("liveId", "live-votes");
        record.put("LiveTitle", "Night walk");
        record.put("PushDate", "2026-12-10 20:00");
        record.put("Title", "Colour or mono");
        record.put("CreateDate", "2026-12-10");
        record.put("Status", 2);
        record.put("VoteChoseNum", 1);
        // The 3 and 1 votes add up to the 4票 total that the result screen must show.
        record.put("VoteOption", new ArrayList<>(Arrays.asList(option("Colour", 3), option("Mono", 1))));
        record.put("voters", new ArrayList<>());
        // Stores the vote and its published record; the record's VoteId 9702 links the two.
        Mine.read(store -> store.list("liveVotes").add(vote) && store.list("livingVotes").add(record));

        Intent toDetail = new Intent().putExtra("voteId", "9702");
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, toDetail).setup().get();
        RecyclerView records = detail.findViewById(R.id.recycler_vote_detail);
        Mine.waitFor(() -> Mine.shown(records).contains("Night walk"));
        // VoteStatus 2 shows as 已结束.
        assertEquals("已结束", ((TextView) detail.findViewById(R.id.detail_vote_status)).getText().toString());
        records.getChildAt(0).performClick();
        Intent toResult = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveVoteDetailActivity.class.getName(), toResult.getComponent().getClassName());
        LiveVoteDetailActivity result = Robolectric.buildActivity(LiveVoteDetailActivity.class, toResult).setup().get();
        TextView total = result.findViewById(R.id.text_all_count);
        Mine.waitFor(() -> "4票".equals(total.getText().toString()));
        // VoteChoseNum 1 makes the header read 投票选项(单选).
        assertEquals("投票选项(单选)", ((TextView) result.findViewById(R.id.text_vote_record)).getText().toString());
        assertTrue(Mine.shown(result.findViewById(R.id.recycler_vote_detail)).contains("Colour"));

        result.findViewById(R.id.text_del_vote).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.go_on)).performClick();
        Mine.waitFor(result::isFinishing);
        assertTrue(Mine.records("livingVotes", "voteRecordId", 9802).isEmpty());
        // Deleting the record must set VoteDetailActivity's static fresh flag.
        assertTrue(VoteDetailActivity.fresh);
        // Only the vote map is left to remove, because the delete already removed the livingVotes
        // record.
        Mine.read(store -> store.list("liveVotes").remove(vote));
    }
}
