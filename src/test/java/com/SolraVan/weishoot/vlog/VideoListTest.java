/*
 * Checks the video category screen and the home screen's video tab. The first test logs in u-1001,
 * opens VideoActivity with an empty ucode and waits for its two category pages. It then checks the
 * first page's list against the stored Type 101 rows and opens the first video. The second test
 * selects the home video tab, waits for its list, and checks that its more button opens the
 * category screen.
 */
package com.SolraVan.weishoot.vlog;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentVideo;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.VideoActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    static {
        ServerStandIn.start();
    }

    /** Lets the answers of the requests that the screens sent come in before the next test. */
    @After
    public void settle() {
        Vlog.quiet();
    }

    /** The titles of the videos of one category that the list is to show, newest first. */
    private static long count(String type) {
        // Counts the records of the type whose IsDel is not "1"; a record without IsDel is
        // counted.
        return Mine.records("vlogVideos", "Type", type).stream().filter(video -> !"1".equals(video.get("IsDel"))).count();
    }

    @Test
    public void browseCategoriesAndOpenAVideo() {
        Mine.login("u-1001");
        Application app = RuntimeEnvironment.getApplication();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("ucode", "")).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The category pages arrive after loading, so the titles are read once the adapter holds
        // two pages.
        Mine.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("旅拍", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("教程", pager.getAdapter().getPageTitle(1).toString());

        RecyclerView[] list = new RecyclerView[1];
        Mine.waitFor(() -> {
            // The list is looked up again on each poll, because the pager has no child until its
            // first page is built.
            list[0] = pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.comment_rv);
            return list[0] != null && Mine.shown(list[0]).contains("Harbour at dawn|")
                    && list[0].getAdapter().getItemCount() == count("101");
        });
        View first = list[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbour at dawn", ((TextView) first.findViewById(R.id.video_title)).getText().toString());
        assertEquals("Lin Photo", ((TextView) first.findViewById(R.id.video_nickname)).getText().toString());
        // The first item shows the recommend badge.
        assertEquals(View.VISIBLE, first.findViewById(R.id.video_is_recommend).getVisibility());

        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Clicking the first item opens the detail screen for vid 501.
        assertEquals("501", opened.getStringExtra("vid"));
    }

    /** The fragment of the type among the screen's fragments and theirs, or null. */
    @Test
    public void theHomeVideoTabShowsRecommendedVideosAndOpensTheCategories() {
        Mine.login("u-1001");
        MainActivity main = Mine.open(MainActivity.class);
        Mine.selectHomeTab(main, "视频");
        FragmentVideo[] videos = new FragmentVideo[1];
        // The fragment and its view are looked up on each poll until the list shows the author
        // name.
        Mine.waitFor(() -> (videos[0] = Mine.fragment(main.getSupportFragmentManager(), FragmentVideo.class)) != null
                && videos[0].getView() != null
                && Mine.shown(videos[0].getView().findViewById(R.id.comment_rv)).contains("Lin Photo|"));

        videos[0].getView().findViewById(R.id.more).performClick();
        // The more button opens VideoActivity with an empty ucode, the same extra the first test
        // opens it with.
        assertEquals("", Mine.started(VideoActivity.class).getStringExtra("ucode"));
    }
}
