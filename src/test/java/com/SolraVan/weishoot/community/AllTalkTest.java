package com.SolraVan.weishoot.community;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AllTalkActivity;
import com.SolraVan.weishoot.view.SquareNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllTalkTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void theSquareSearchIconOpensTheTopicClassesAndTheirTopics() {
        Community.login("u-1003");
        SquareNewActivity square = Robolectric.buildActivity(SquareNewActivity.class).setup().get();
        Community.waitFor(() -> Community.row(square.findViewById(R.id.recycler_hot_talk), "#城市夜色") != null);
        Community.click(Community.titleLayout(square).getRightImg());
        AllTalkActivity topics = Robolectric.buildActivity(AllTalkActivity.class,
                shadowOf(square).getNextStartedActivity()).setup().get();
        RecyclerView classes = topics.findViewById(R.id.recycle_type);
        Community.waitFor(() -> Community.row(classes, "人文") != null && Community.row(classes, "推荐") != null);
        Community.waitFor(() -> Community.row(topics.findViewById(R.id.recycler_type_detail), "#城市夜色") != null);
    }
}
