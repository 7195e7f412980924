/*
 * Drives the author's own video list and the menu on a user's homepage, checking both the screens
 * and the rows in the shared store. addVideo puts one video row into the store, and removeVideo
 * takes it out again after each test. menuOnHomepage logs a viewer in, opens the homepage of
 * u-1002, switches to its video tab and opens the menu of the first row. The menu tests then check
 * which items each viewer sees. The list tests log in as the author and open MyVideoActivity
 * instead.
 */
package com.SolraVan.weishoot.vlog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.MyJzvdStd;
import com.SolraVan.weishoot.fragment.FragmentVideo;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.MyVideoActivity;
import com.SolraVan.weishoot.view.PubVideoActivity;
import com.SolraVan.weishoot.view.ReportActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {

    static {
        // The static block runs once when the class loads, so ServerStandIn is started before any
        // test or helper sends a request.
        ServerStandIn.start();
    }

    /**
     * Holds only the map from the latest addVideo call, and removeVideo drops only that map, so a
     * test that adds several videos must remove the others itself, as the load-more test does.
     */
    private Map<String, Object> video;

    /** Adds the author's newest video, which the test removes again. */
    private Map<String, Object> addVideo(String vid, String title, String author) {
        video = new LinkedHashMap<>();
        video.put("VId", vid);
        video.put("Title", title);
        video.put("CreateUCode", author);
        video.put("VideoId", "vod-" + vid);
        video.put("Duration", "00:30");
        video.put("CoverURL", "http://img1.photoapp.example/vlog/" + vid + ".jpg");
        video.put("CoverURLOriginal", "vlog/" + vid + ".jpg");
        video.put("DurationOriginal", "30");
        video.put("Type", "101");
        video.put("Status", "1");
        video.put("IsRecommend", "0");
        video.put("IsDel", "0");
        // The map object itself goes into the store, and the tests later read its fields, such as
        // IsDel and Title, to see what the app's requests changed.
        Mine.read(store -> store.list("vlogVideos").add(video));
        return video;
    }

    @After
    public void removeVideo() {
        // JUnit builds a new instance for each test, so video is null here when a test added
        // nothing.
        Mine.read(store -> store.list("vlogVideos").remove(video));
    }

    private static boolean shows(RecyclerView list, String title) {
        // The trailing "|" keeps a title from matching the start of a longer one, so "Clip 1|"
        // does not match inside "Clip 10|".
        return Mine.shown(list).contains(title + "|");
    }

    /** Opens the menu of the newest video on the author u-1002's homepage, seen by the viewer. */
    private static View menuOnHomepage(String viewer, String title) {
        Mine.login(viewer);
        MasterHpageActivity page = Mine.open(MasterHpageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MasterHpageActivity.class).putExtra("TUcode", "u-1002"));
        TabLayout tabs = page.findViewById(R.id.main_mine_tab);
        // The tabs arrive only after the homepage loads, so tab index 2 is read once there are
        // more than two.
        Mine.waitFor(() -> tabs.getTabCount() > 2);
        assertEquals("微视频", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // The one-element array lets the polling lambda hand the first row out to the code after
        // the wait.
        View[] first = new View[1];
        Mine.waitFor(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FragmentVideo && fragment.getView() != null) {
                    RecyclerView list = fragment.getView().findViewById(R.id.comment_rv);
                    Mine.shown(list);
                    first[0] = list.getChildAt(0);
                }
            }
            // The first row holds the author's newest video, so the wait ends only when its player
            // shows the added title and not an older video.
            return first[0] != null && first[0].findViewById(R.id.videoplayer) != null
                    && title.contentEquals(((MyJzvdStd) first[0].findViewById(R.id.videoplayer)).titleTextView.getText());
        });
        first[0].findViewById(R.id.more_admin).performClick();
        // The menu opens as a popup window, and its content view is returned so the tests can
        // check visibilities and click items.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listAndDeleteMyVideo() {
        addVideo("599", "My first vlog", "u-1003");
        // Counts the author's rows not marked deleted, so the wait below passes only when the list
        // holds exactly those rows; a row without IsDel is counted.
        long count = Mine.records("vlogVideos", "CreateUCode", "u-1003").stream()
                .filter(row -> !"1".equals(row.get("IsDel"))).count();
        Mine.login("u-1003");
        MyVideoActivity activity = Mine.open(MyVideoActivity.class);
        RecyclerView list = activity.findViewById(R.id.recy_my_video);
        Mine.waitFor(() -> list.getAdapter().getItemCount() == count && shows(list, "My first vlog"));
        Vlog.quiet();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("My first vlog", ((TextView) first.itemView.findViewById(R.id.text_video_desc)).getText().toString());

        first.itemView.findViewById(R.id.text_del).performClick();
        // The delete button opens a confirm dialog, and go_on confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on).performClick();
        // Waits both for the stored row to be marked deleted and for its title to leave the list.
        Mine.waitFor(() -> "1".equals(video.get("IsDel")) && !shows(list, "My first vlog"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackAfterLoadingMoreShowsEachVideoOnce() {
        // The ten clips are kept here and removed in finally. Clip 10 is added apart from them, so
        // it stays in the field and removeVideo removes it.
        List<Map<String, Object>> clips = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            clips.add(addVideo("57" + i, "Clip " + i, "u-1003"));
        }
        addVideo("580", "Clip 10", "u-1003");
        try {
            Mine.login("u-1003");
            ActivityController<MyVideoActivity> mine = Robolectric.buildActivity(MyVideoActivity.class).setup();
            RecyclerView list = mine.get().findViewById(R.id.recy_my_video);
            // With eleven videos the first load shows ten, and scrolling far down loads the last
            // one: 10 + 1 = 11.
            Mine.waitFor(() -> list.getAdapter().getItemCount() == 10);
            Vlog.quiet();
            list.scrollBy(0, 100000);
            Mine.waitFor(() -> list.getAdapter().getItemCount() == 11);

            // Stopping and restarting the screen makes it load again, and a count other than 11
            // shows that the reload took place.
            mine.pause().stop().restart().start().resume();
            Mine.waitFor(() -> list.getAdapter().getItemCount() != 11);
            Vlog.quiet();
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000);
            // Loading more after the reload must again give 11; a page loaded twice would give a
            // higher count.
            Mine.waitFor(() -> list.getAdapter().getItemCount() == 11);
        } finally {
            Mine.read(store -> store.list("vlogVideos").removeAll(clips));
        }
    }

    @Test
    public void anAuthorRetitlesAVideo() {
        addVideo("596", "Old title", "u-1003");
        Mine.login("u-1003");
        MyVideoActivity mine = Mine.open(MyVideoActivity.class);
        RecyclerView list = mine.findViewById(R.id.recy_my_video);
        Mine.waitFor(() -> shows(list, "Old title"));
        // text_edit starts PubVideoActivity with the video's data, and the test opens that screen
        // with the started intent.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_edit).performClick();
        PubVideoActivity edit = Mine.open(PubVideoActivity.class, Mine.started(PubVideoActivity.class));
        Vlog.quiet();
        EditText title = edit.findViewById(R.id.tushuo_title);
        assertEquals("Old title", title.getText().toString());
        // Type "101" is shown with the same label that VideoListTest finds on the page listing
        // Type 101 videos.
        assertEquals("旅拍", ((TextView) edit.findViewById(R.id.text_pic_type)).getText().toString());

        title.setText("New title");
        Vlog.find(edit.getWindow().getDecorView(), "发布").performClick();
        Mine.waitFor(edit::isFinishing);
        // The space is removed from the stored title, so "New title" is saved as "Newtitle";
        // PubVideoTest shows the same with "Harbour walk".
        assertEquals("Newtitle", video.get("Title"));
        assertEquals("vod-596", video.get("VideoId"));
        assertEquals("http://img1.photoapp.example/vlog/596.jpg", video.get("CoverURL"));
        // VideoId and CoverURL keep their values and a single record remains, so editing changes
        // the existing row and adds none.
        assertEquals(1, Mine.records("vlogVideos", "VId", "596").size());
    }

    @Test
    public void anAdminRecommendsAVideoOnItsAuthorsHomepage() {
        addVideo("598", "Admin pick", "u-1002");
        // Viewer u-1003 sees the delete and recommend items on another user's video, and the test
        // names this viewer as an admin.
        View menu = menuOnHomepage("u-1003", "Admin pick");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.video_del).getVisibility());
        TextView recommend = menu.findViewById(R.id.video_recomend);
        assertEquals("设为推荐", recommend.getText().toString());
        recommend.performClick();
        Mine.waitFor(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", video.get("IsRecommend"));
        // The recommend request must have gone out over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/setVlogVideoRecommand"));
        Vlog.quiet();
    }

    @Test
    public void anAuthorDeletesAVideoOnTheirHomepage() {
        addVideo("595", "Outtake", "u-1002");
        View menu = menuOnHomepage("u-1002", "Outtake");
        // On their own homepage the author sees edit and delete but not recommend.
        assertEquals(View.GONE, menu.findViewById(R.id.video_recomend).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.video_edit).getVisibility());
        menu.findViewById(R.id.video_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on).performClick();
        Mine.waitFor(() -> "1".equals(video.get("IsDel")) && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https", ServerStandIn.schemeOf("/api/deleteVlogVideo"));
        Vlog.quiet();
    }

    @Test
    public void anotherUserCanOnlyShareOrReportAVideo() {
        addVideo("597", "Not yours", "u-1002");
        View menu = menuOnHomepage("u-1001", "Not yours");
        // A viewer who is neither the author nor u-1003 sees only share and report.
        assertEquals(View.GONE, menu.findViewById(R.id.video_del).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.video_recomend).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.video_edit).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.video_share).getVisibility());
        menu.findViewById(R.id.video_jubao).performClick();
        Intent report = Mine.started(ReportActivity.class);
        assertEquals("597", report.getStringExtra("code"));
        // Reporting opens ReportActivity with the video's VId as code and codeType "1".
        assertEquals("1", report.getStringExtra("codeType"));
        Vlog.quiet();
    }
}
