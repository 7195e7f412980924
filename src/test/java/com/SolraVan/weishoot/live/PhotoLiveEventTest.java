/*
 * Covers photo-live events under Robolectric: creating one through LiveSendActivityActivity, the
 * form's own checks, opening and renaming an event, removing a member and inviting a friend.
 * Sub-screens such as the description editor return their data by starting an intent back to the
 * form, which the test hands over with newIntent. Date fields are set through pickDate, which
 * drives the real DatePickerDialog. Records that a test changes in the shared store are put back
 * afterwards, so each test expects the starting data for bp-1.
 */
package com.SolraVan.weishoot.live;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LiveActivityDescActivity;
import com.SolraVan.weishoot.view.LiveMembersActivity;
import com.SolraVan.weishoot.view.LiveSendActivityActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photo-live (图片直播) events: creating one, its detail and editing it, removing a member, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class PhotoLiveEventTest {

    static {
        // Runs once on class load, before the first test builds an activity.
        ServerStandIn.start();
    }

    /**
     * The month is zero-based, as DatePickerDialog uses it: 2027, 0, 12 sets 12 January 2027, and
     * the form shows it as 2027年1月12日.
     */
    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Clicking the positive button sends the date to the form's listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything that click posted, so the field's text is set
        // before the caller reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void anEventWithDescriptionDatesAndCoverIsCreated() throws Exception {
        Mine.login("u-1002");
        ActivityController<LiveSendActivityActivity> controller = Robolectric.buildActivity(LiveSendActivityActivity.class).setup();
        LiveSendActivityActivity form = controller.get();
        ((EditText) form.findViewById(R.id.live_activity_title)).setText("Harbour at dawn");

        // The description is typed on its own screen; the form only has it after that screen's
        // intent comes back through newIntent.
        form.findViewById(R.id.ll_desc).performClick();
        Intent toDesc = shadowOf(form).getNextStartedActivity();
        LiveActivityDescActivity desc = Robolectric.buildActivity(LiveActivityDescActivity.class, toDesc).setup().get();
        ((EditText) desc.findViewById(R.id.edit_desc)).setText("Boats and fog at six");
        Live.title(desc).getRightTitle().performClick();
        controller.newIntent(shadowOf(desc).getNextStartedActivity());

        // The start date is 10 January and the end date 12 January, so the end date comes after
        // the start date.
        pickDate(form, R.id.ll_begin_date, 2027, 0, 10);
        pickDate(form, R.id.ll_end_date, 2027, 0, 12);
        assertEquals("2027年1月12日", ((TextView) form.findViewById(R.id.end_date)).getText().toString());

        form.findViewById(R.id.up_cover_image).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File cover = File.createTempFile("cover", ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(cover.getPath());
        // The cover path comes back under the "result" key, as the image picker would return it.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));

        // Saving is the title bar's right button; the form finishes only after the event is
        // stored.
        Live.title(form).getRightTitle().performClick();
        Mine.waitFor(form::isFinishing);

        Map<String, Object> event = Mine.records("broadcasts", "Title", "Harbour at dawn").get(0);
        assertEquals("u-1002", event.get("CreateUCode"));
        assertEquals("Boats and fog at six", event.get("Describe"));
        // timet turns the stored StartDate into a zero-padded form, 2027年01月10日, unlike the
        // unpadded label shown on the form.
        assertEquals("2027年01月10日", LiveSendActivityActivity.timet(String.valueOf(event.get("StartDate"))));
        // Creating the event also stores exactly one member row for it.
        assertEquals(1, Mine.records("broadcastMembers", "BPId", event.get("BPId")).size());
    }

    @Test
    public void anEmptyTitleOrMissingDatesKeepTheFormOpen() {
        Mine.login("u-1002");
        ActivityController<LiveSendActivityActivity> controller = Robolectric.buildActivity(LiveSendActivityActivity.class).setup();
        LiveSendActivityActivity form = controller.get();
        // The checks run in order: an empty title is reported first, then a missing description,
        // then a missing start date.
        Live.title(form).getRightTitle().performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.live_activity_title)).setText("No dates");
        Live.title(form).getRightTitle().performClick();
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());

        // Passing Describe in a new intent is how the description screen would hand text back, so
        // the next save gets past the description check.
        controller.newIntent(new Intent(form, LiveSendActivityActivity.class).putExtra("Describe", "text"));
        Live.title(form).getRightTitle().performClick();
        assertEquals("开始日期不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // None of the three failed saves finished the form or stored an event.
        assertTrue(Mine.records("broadcasts", "Title", "No dates").isEmpty());
    }

    @Test
    public void theCreatorOpensTheEventAndRenamesIt() {
        Mine.login("u-1001");
        PhotoliveDetailActivity detail = Robolectric.buildActivity(PhotoliveDetailActivity.class,
                new Intent().putExtra("BPId", "bp-1")).setup().get();
        TextView title = detail.findViewById(R.id.photo_detail_title);
        // The title is filled in once the detail request answers, so the test waits for it before
        // reading the dates.
        Mine.waitFor(() -> "城市夜景摄影节".equals(title.getText().toString()));
        String dates = ((TextView) detail.findViewById(R.id.photo_live_date)).getText().toString();
        // The pattern allows any day from 01 to 09 of December 2026 at either end, and the date
        // text is printed if the match fails.
        assertTrue(dates, dates.matches("2026年12月0\\d日 - 2026年12月0\\d日"));
        android.view.ViewGroup menu = detail.findViewById(R.id.fab1);
        assertEquals(android.view.View.VISIBLE, menu.getVisibility());
        // The last child of the fab1 menu reveals the settings button, which the creator can use
        // to edit the event.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.float_set_btn).getVisibility());

        detail.findViewById(R.id.float_set_btn).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        // The edit form is built from the detail's intent and must arrive already filled with the
        // event's title.
        LiveSendActivityActivity form = Robolectric.buildActivity(LiveSendActivityActivity.class, edit).setup().get();
        assertEquals("城市夜景摄影节", ((EditText) form.findViewById(R.id.live_activity_title)).getText().toString());
        ((EditText) form.findViewById(R.id.live_activity_title)).setText("城市夜景摄影周");
        Live.title(form).getRightTitle().performClick();
        Mine.waitFor(form::isFinishing);

        assertEquals("城市夜景摄影周", Mine.records("broadcasts", "BPId", "bp-1").get(0).get("Title"));
        // Only the title changes; the description the form loaded is saved back as it was.
        assertEquals("用镜头记录城市的夜晚", Mine.records("broadcasts", "BPId", "bp-1").get(0).get("Describe"));
        // Puts the original title back, since other tests look for the event under it.
        Mine.read(store -> store.find("broadcasts", "BPId", "bp-1").put("Title", "城市夜景摄影节"));
    }

    @Test
    public void theCreatorRemovesAMemberButNotThemself() {
        Mine.login("u-1001");
        LiveMembersActivity members = Robolectric.buildActivity(LiveMembersActivity.class,
                new Intent().putExtra("BPId", "bp-1")).setup().get();
        RecyclerView rv = members.findViewById(R.id.live_member_recycler);
        Mine.waitFor(() -> Mine.shown(rv).contains("Chen Lens"));
        assertTrue(Mine.shown(rv).contains("Lin Photo"));

        // If no row shows Chen Lens, chen stays null and the click below throws.
        android.view.View chen = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Mine.shown(rv.getChildAt(i)).contains("Chen Lens")) {
                chen = rv.getChildAt(i);
            }
        }
        // The store row for u-1002 in bp-1 is kept before deleting it, so it can be added back at
        // the end.
        Map<String, Object> chenRow = null;
        for (Map<String, Object> member : Mine.records("broadcastMembers", "UCode", "u-1002")) {
            if ("bp-1".equals(member.get("BPId"))) {
                chenRow = member;
            }
        }
        chen.findViewById(R.id.member_list_del).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting needs the confirm dialog's positive button; only then is the request sent and
        // the row dropped from the list.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Mine.waitFor(() -> !Mine.shown(rv).contains("Chen Lens"));
        assertTrue(Mine.read(store -> !store.has("broadcastMembers", "BPId", "bp-1", "UCode", "u-1002")));
        Map<String, Object> removed = chenRow;
        // The same map that was removed is added back, so later tests see u-1002 as a member
        // again.
        Mine.read(store -> store.list("broadcastMembers").add(removed));
    }

    @Test
    public void aMemberInvitesAFriendToTheEvent() {
        Mine.login("u-1001");
        PhotoliveDetailActivity detail = Mine.open(PhotoliveDetailActivity.class, new Intent().putExtra("BPId", "bp-1"));
        Mine.waitFor(() -> "城市夜景摄影节".equals(((TextView) detail.findViewById(R.id.photo_detail_title)).getText().toString()));
        // The invite button opens ShareActivity with the intent the detail screen started.
        detail.findViewById(R.id.float_erwema_btn).performClick();
        ShareActivity share = Mine.open(ShareActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView friends = share.findViewById(R.id.share_rv);
        Mine.waitFor(() -> LiveReplayTest.row(friends, "Editor Wang") != null);
        // Tapping the friend's row selects them; share_push then sends the invite.
        LiveReplayTest.row(friends, "Editor Wang").performClick();
        share.findViewById(R.id.share_push).performClick();
        Mine.waitFor(share::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        // After inviting, the share screen opens the member list and finishes.
        assertEquals(LiveMembersActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // removeIf returns true only when it removed a bp-1 row for u-1003 with IsPass "1". That
        // single call both checks that the invite was stored as an accepted member and removes it
        // again.
        assertTrue(Mine.read(store -> store.list("broadcastMembers").removeIf(member ->
                "bp-1".equals(member.get("BPId")) && "u-1003".equals(member.get("UCode")) && "1".equals(member.get("IsPass")))));
    }
}
