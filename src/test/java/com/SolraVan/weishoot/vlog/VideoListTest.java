package com.SolraVan.weishoot.vlog;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.VideoActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;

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

    /** The titles of the videos of one category that the list is to show, newest first. */
    private static int count(String type) {
        int count = 0;
        synchronized (ServerStandIn.store().data) {
            for (Map<String, Object> video : ServerStandIn.store().list("vlogVideos")) {
                if (type.equals(video.get("Type")) && !"1".equals(video.get("IsDel"))) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void browseCategoriesAndOpenAVideo() {
        Vlog.login("u-1001");
        Application app = RuntimeEnvironment.getApplication();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("ucode", "")).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Vlog.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("旅拍", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("教程", pager.getAdapter().getPageTitle(1).toString());

        RecyclerView[] list = new RecyclerView[1];
        Vlog.waitFor(() -> {
            list[0] = pager.getChildAt(0).findViewById(R.id.comment_rv);
            return list[0].getAdapter().getItemCount() == count("101")
                    && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        View first = list[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbour at dawn", ((TextView) first.findViewById(R.id.video_title)).getText().toString());
        assertEquals("Lin Photo", ((TextView) first.findViewById(R.id.video_nickname)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.video_is_recommend).getVisibility());

        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("vid"));
    }
}
