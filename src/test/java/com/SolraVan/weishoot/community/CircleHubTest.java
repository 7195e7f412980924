package com.SolraVan.weishoot.community;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The circle hub, which nothing in the app opens: tested from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleHubTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void theHubShowsMyCirclesAndTheHotAndFineOnes() {
        Community.login("u-1002");
        CircleActivity hub = Robolectric.buildActivity(CircleActivity.class).setup().get();
        RecyclerView mine = hub.findViewById(R.id.circle_mine_rv);
        Community.waitFor(() -> Community.row(mine, "胶片俱乐部") != null);
        assertEquals("创建圈子", Community.text(Community.row(mine, "创建圈子"), R.id.item_circle_name));
        RecyclerView kinds = hub.findViewById(R.id.circle_jp_rv);
        Community.waitFor(() -> Community.row(kinds, "热聊圈子") != null && Community.row(kinds, "精品圈子") != null);
    }
}
