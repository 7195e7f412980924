/*
 * Covers the photo-live home and the 'my photo lives' screens under Robolectric: the event list
 * and search, the events a user started, approving join requests, income, and uploading photos.
 * mine() walks from the home screen into LiveMineActivity, and the tests open each sub-screen from
 * the intent it started. pickPhoto opens the upload screen for bp-1 and feeds back one picked
 * photo; three tests start from it. Event titles are read from the store through title rather than
 * written into the tests. Member rows that a test adds are removed in finally blocks, so a failing
 * assertion still leaves the store as it found it.
 */
package com.SolraVan.weishoot.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LiveCheckListActivity;
import com.SolraVan.weishoot.view.LiveMineActivity;
import com.SolraVan.weishoot.view.LiveMyIncomeActivity;
import com.SolraVan.weishoot.view.LiveMyJoinActivity;
import com.SolraVan.weishoot.view.LiveSendPictureActivity;
import com.SolraVan.weishoot.view.PhotoLiveActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 'My photo lives' of the photo-live home: the events I started, approving who asks to join, the income, and uploading photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoLiveMineTest {

    static {
        // Runs once on class load, before the first test builds an activity.
        ServerStandIn.start();
    }

    /** The photo-live home's lists load on the side: their answers must not land in the next test. */
    @After
    public void letTheListsLoad() {
        // After each test, quiet and then idle let work still running from the home screen's lists
        // finish here, not in the next test.
        Mine.quiet();
        Mine.idle();
    }

    /**
     * Reads the current title from the first broadcasts row with this BPId; get(0) throws if there
     * is none.
     */
    private static String title(String bpid) {
        return String.valueOf(Mine.records("broadcasts", "BPId", bpid).get(0).get("Title"));
    }

    /**
     * The home screen's mine button starts LiveMineActivity, which is then opened with that same
     * intent.
     */
    private static LiveMineActivity mine() {
        PhotoLiveActivity home = Mine.open(PhotoLiveActivity.class);
        home.findViewById(R.id.photo_live_mine).performClick();
        return Mine.open(LiveMineActivity.class, Mine.started(LiveMineActivity.class));
    }

    @Test
    public void thePhotoLiveHomeListsTheEventsAndOpensOne() {
        Mine.login("u-1002");
        PhotoLiveActivity home = Mine.open(PhotoLiveActivity.class);
        RecyclerView events = home.findViewById(R.id.photolive_recycle);
        // The list loads after the screen opens, so the test waits for bp-1's title before looking
        // for its row.
        Mine.waitFor(() -> Mine.shown(events).contains(title("bp-1")));
        for (int i = 0; i < events.getChildCount(); i++) {
            // The first row showing the title is clicked, and the detail screen must be started
            // with that event's BPId.
            if (Mine.shown(events.getChildAt(i)).contains(title("bp-1"))) {
                events.getChildAt(i).performClick();
                break;
            }
        }
        assertEquals("bp-1", Mine.started(PhotoliveDetailActivity.class).getStringExtra("BPId"));
    }

    @Test
    public void aSearchFindsEventsByTitleAndNeedsAWord() {
        Mine.login("u-1002");
        PhotoLiveActivity home = Mine.open(PhotoLiveActivity.class);
        home.findViewById(R.id.photo_live_et).performClick();
        LiveMyJoinActivity search = Mine.open(LiveMyJoinActivity.class, Mine.started(LiveMyJoinActivity.class));
        // Searching with an empty keyword only shows a toast.
        search.findViewById(R.id.search_live_put).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        ((TextView) search.findViewById(R.id.search_live_list)).setText(title("bp-1").substring(0, 2));
        search.findViewById(R.id.search_live_put).performClick();
        RecyclerView found = search.findViewById(R.id.live_join_recycler);
        Mine.waitFor(() -> Mine.shown(found).contains(title("bp-1")));
    }

    @Test
    public void aSearchAfterLoadingMoreShowsTheFirstPageAgain() {
        Mine.login("u-1002");
        PhotoLiveActivity home = Mine.open(PhotoLiveActivity.class);
        home.findViewById(R.id.photo_live_et).performClick();
        LiveMyJoinActivity search = Mine.open(LiveMyJoinActivity.class, Mine.started(LiveMyJoinActivity.class));
        ((TextView) search.findViewById(R.id.search_live_list)).setText(title("bp-1").substring(0, 2));
        search.findViewById(R.id.search_live_put).performClick();
        RecyclerView found = search.findViewById(R.id.live_join_recycler);
        Mine.waitFor(() -> Mine.shown(found).contains(title("bp-1")));

        // Dragging the refresh layout up by 400 loads the next page; quiet lets that load finish
        // before the new search.
        Mine.drag(search.findViewById(R.id.live_join_smart), -400);
        Mine.quiet();

        ((TextView) search.findViewById(R.id.search_live_list)).setText(title("bp-2").substring(0, 2));
        search.findViewById(R.id.search_live_put).performClick();
        Mine.waitFor(() -> Mine.shown(found).contains(title("bp-2")));
    }

    @Test
    public void theCreatorSeesTheEventsTheyStarted() {
        Mine.login("u-1001");
        mine().findViewById(R.id.live_mine_ll_send).performClick();
        LiveMyJoinActivity started = Mine.open(LiveMyJoinActivity.class, Mine.started(LiveMyJoinActivity.class));
        RecyclerView events = started.findViewById(R.id.live_join_recycler);
        Mine.waitFor(() -> Mine.shown(events).contains(title("bp-1")));
        // The list screen is reused for the events a user started, and the title bar tells this
        // case apart.
        assertEquals("我发起的图直播", ((TextView) started.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void theCreatorLetsAWaitingPhotographerIn() {
        // A join request waiting for approval (IsPass "0") from u-1003 to bp-1 is added, and the
        // finally block removes it.
        Map<String, Object> asking = new LinkedHashMap<>();
        asking.put("BPMId", "bpm-test");
        asking.put("BPId", "bp-1");
        asking.put("UCode", "u-1003");
        asking.put("IsPass", "0");
        Mine.read(store -> store.list("broadcastMembers").add(asking));
        try {
            Mine.login("u-1001");
            LiveMineActivity mine = mine();
            TextView count = mine.findViewById(R.id.txt_live_mine_check_count);
            // The count label starts with "新增" once at least one request is waiting.
            Mine.waitFor(() -> count.getText().toString().startsWith("新增"));
            mine.findViewById(R.id.live_mine_ll_check).performClick();
            LiveCheckListActivity check = Mine.open(LiveCheckListActivity.class, Mine.started(LiveCheckListActivity.class));
            RecyclerView waiting = check.findViewById(R.id.live_check_recycler);
            Mine.waitFor(() -> Mine.shown(waiting).contains("Editor Wang"));
            assertTrue(Mine.shown(waiting).contains(title("bp-1")));

            for (int i = 0; i < waiting.getChildCount(); i++) {
                if (Mine.shown(waiting.getChildAt(i)).contains("Editor Wang")) {
                    // The approve button sits in the request's own row, so the click goes to the
                    // row showing Editor Wang.
                    waiting.getChildAt(i).findViewById(R.id.check_list_btn).performClick();
                    break;
                }
            }
            Mine.waitFor(() -> "审核通过".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(Mine.shown(waiting).contains("Editor Wang"));
            // The test reads IsPass from its own map, so the assertion relies on approval changing
            // that same stored object to "1".
            assertEquals("1", asking.get("IsPass"));
        } finally {
            Mine.read(store -> store.list("broadcastMembers").remove(asking));
        }
    }

    @Test
    public void theCreatorSeesTheEventsIncome() {
        Mine.login("u-1001");
        mine().findViewById(R.id.live_mine_ll_income).performClick();
        LiveMyIncomeActivity income = Mine.open(LiveMyIncomeActivity.class, Mine.started(LiveMyIncomeActivity.class));
        TextView total = income.findViewById(R.id.income_txt_doll);
        // The total is filled in after loading, so the test waits for 5.00 before checking that
        // the rows show +5.00 and bp-1's title.
        Mine.waitFor(() -> "5.00".equals(total.getText().toString()));
        RecyclerView rows = income.findViewById(R.id.income_recycler);
        assertTrue(Mine.shown(rows).contains("+5.00"));
        assertTrue(Mine.shown(rows).contains(title("bp-1")));
    }

    /**
     * Logs in as ucode and opens the upload screen for bp-1. Clicking the first cell starts the
     * album for a result, and one three-byte photo comes back under "keyOfEasyPhotosResult" as a
     * list of Photo.
     */
    private static LiveSendPictureActivity pickPhoto(String ucode) throws Exception {
        Mine.login(ucode);
        LiveSendPictureActivity send = Mine.open(LiveSendPictureActivity.class,
                new Intent().putExtra("BPId", "bp-1"));
        RecyclerView photos = send.findViewById(R.id.recycler_live_send);
        // The result is not used here; the call comes before the list's first child is read.
        Mine.shown(photos);
        photos.getChildAt(0).performClick();
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("night", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(file.getPath()));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        return send;
    }

    @Test
    public void aMemberUploadsPhotosToTheEvent() throws Exception {
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("BPMId", "bpm-test");
        member.put("BPId", "bp-1");
        member.put("UCode", "u-1003");
        member.put("IsPass", "1");
        // u-1003 becomes an accepted member (IsPass "1") of bp-1 only for this test; finally
        // removes the row and any photos that user uploaded.
        Mine.read(store -> store.list("broadcastMembers").add(member));
        try {
            LiveSendPictureActivity send = pickPhoto("u-1003");
            assertTrue(send.findViewById(R.id.live_pic_up).isEnabled());
            send.findViewById(R.id.live_pic_up).performClick();
            Mine.waitFor(send::isFinishing);
            // Uploading finishes the screen and opens the event's detail; started is called here
            // only for that, and its return is not used.
            Mine.started(PhotoliveDetailActivity.class);
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, Mine.records("broadcastPhotos", "UCode", "u-1003").size());
        } finally {
            // The single | makes both removals run even when the first one returns false.
            Mine.read(store -> store.list("broadcastMembers").remove(member)
                    | store.list("broadcastPhotos").removeIf(photo -> "u-1003".equals(photo.get("UCode"))));
        }
    }

    @Test
    public void someoneOutsideTheEventCannotUpload() throws Exception {
        // No member row for u-1003 exists here, so the upload is refused with a toast and the
        // screen stays open.
        LiveSendPictureActivity send = pickPhoto("u-1003");
        send.findViewById(R.id.live_pic_up).performClick();
        Mine.waitFor(() -> "您还不是活动成员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        assertTrue(Mine.records("broadcastPhotos", "UCode", "u-1003").isEmpty());
    }

    @Test
    public void aPhotoDeletedInThePreviewIsNotUploaded() throws Exception {
        LiveSendPictureActivity send = pickPhoto("u-1003");
        RecyclerView photos = send.findViewById(R.id.recycler_live_send);
        Mine.shown(photos);
        // With one photo picked, the first cell is that photo, and clicking it opens a preview for
        // a result instead of the album.
        photos.getChildAt(0).performClick();
        Intent asked = shadowOf(send).getNextStartedActivityForResult().intent;
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, asked).setup().get();
        // The first Button in the preview deletes the shown photo and finishes the preview, and
        // its result is then passed back to the upload screen.
        Mine.all(preview.getWindow().getDecorView(), Button.class).get(0).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(send).receiveResult(asked, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        Mine.idle();
        // With the only photo gone, the list is back to a single item and upload is disabled.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertFalse(send.findViewById(R.id.live_pic_up).isEnabled());
    }

    @Test
    public void theAlbumOpenedAgainOffersThePhotosStillAllowed() throws Exception {
        LiveSendPictureActivity send = pickPhoto("u-1003");
        RecyclerView photos = send.findViewById(R.id.recycler_live_send);
        Mine.shown(photos);
        // After one photo is picked, the second cell opens the album again, and the test expects
        // it to be started with EXTRA_COUNT 99.
        photos.getChildAt(1).performClick();
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(99, picker.getIntExtra(EasyPhotosActivity.EXTRA_COUNT, 0));
    }
}
