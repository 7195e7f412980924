/*
 * Robolectric tests open the circle hub, CircleActivity, directly against the ServerStandIn store.
 * They cover the hub's my-circles list with its create entry, the two circle kinds, the link to
 * the full list of my circles and on to one circle, and a circle type's CircleTopicActivity with
 * its join button. The join test removes the membership row its tap created before checking that
 * row's Status, so later tests see the store as before.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CircleActivity;
import com.SolraVan.weishoot.view.CircleMineListActivity;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.CircleTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
        Mine.waitFor(() -> Community.row(mine, "胶片俱乐部") != null);
        // Besides the circles, the mine list holds a create entry whose name text is fixed.
        assertEquals("创建圈子", Community.text(Community.row(mine, "创建圈子"), R.id.item_circle_name));
        RecyclerView kinds = hub.findViewById(R.id.circle_jp_rv);
        // Both circle kinds must be listed.
        Mine.waitFor(() -> Community.row(kinds, "热聊圈子") != null && Community.row(kinds, "精品圈子") != null);
    }

    @Test
    public void allMyCirclesOpenFromTheHub() {
        Community.login("u-1002");
        CircleActivity hub = Robolectric.buildActivity(CircleActivity.class).setup().get();
        Mine.waitFor(() -> Community.row(hub.findViewById(R.id.circle_mine_rv), "胶片俱乐部") != null);
        // lin_more_mine opens CircleMineListActivity. The intent it started is used to build that
        // screen.
        hub.findViewById(R.id.lin_more_mine).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(CircleMineListActivity.class.getName(), opened.getComponent().getClassName());
        CircleMineListActivity mine = Robolectric.buildActivity(CircleMineListActivity.class, opened).setup().get();
        RecyclerView circles = mine.findViewById(R.id.circle_mine_rv);
        Mine.waitFor(() -> Community.row(circles, "胶片俱乐部") != null && Community.row(circles, "光影美术馆") != null);
        Community.row(circles, "胶片俱乐部").performClick();
        Intent circle = shadowOf(mine).getNextStartedActivity();
        assertEquals(CircleParticularsActivity.class.getName(), circle.getComponent().getClassName());
        // Tapping a circle opens its details with the circle's code in the ccode extra.
        assertEquals("c-603", circle.getStringExtra("ccode"));
    }

    @Test
    public void aCircleTypeOfTheHubListsItsCirclesToJoin() {
        Community.login("u-1001");
        CircleActivity hub = Robolectric.buildActivity(CircleActivity.class).setup().get();
        RecyclerView kinds = hub.findViewById(R.id.circle_jp_rv);
        Mine.waitFor(() -> Community.row(kinds, "风光圈子") != null);
        // The click goes to the row's rel_circle_head. The started activity is then read from the
        // application's shadow rather than the hub's.
        Community.row(kinds, "风光圈子").findViewById(R.id.rel_circle_head).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CircleTopicActivity.class.getName(), opened.getComponent().getClassName());
        CircleTopicActivity type = Robolectric.buildActivity(CircleTopicActivity.class, opened).setup().get();
        // The type screen shows the type name in cir_topic_name.
        assertEquals("风光", Community.text(type, R.id.cir_topic_name));
        RecyclerView circles = type.findViewById(R.id.cir_topic_rv);
        Mine.waitFor(() -> Community.row(circles, "胶片俱乐部") != null);
        // Only circles of this type are listed, so the museum is missing.
        assertNull(Community.row(circles, "光影美术馆"));
        // The expected member count is taken from the store's records for c-601. With three
        // members, for example, the row would read "圈子3人".
        long members = Mine.records("circleMembers", "CCode", "c-601").size();
        assertEquals("圈子" + members + "人", Community.text(Community.row(circles, "风光摄影圈"), R.id.item_topic_pcount));

        Community.row(circles, "胶片俱乐部").findViewById(R.id.item_topic_join).performClick();
        // A join from this screen reports success with a toast.
        Mine.waitFor(() -> "加入圈子成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https", ServerStandIn.schemeOf("/api/joinCircle"));
        Mine.quiet();
        Map<String, Object> request = null;
        synchronized (ServerStandIn.store().data) {
            // Finds u-1001's record for c-603. If several match, the last one found is kept.
            for (Map<String, Object> member : ServerStandIn.store().list("circleMembers")) {
                if ("c-603".equals(member.get("CCode")) && "u-1001".equals(member.get("UCode"))) {
                    request = member;
                }
            }
            // The record is removed inside the same locked block, before the check below can fail.
            ServerStandIn.store().list("circleMembers").remove(request);
        }
        // The join from this screen is stored with Status "0".
        assertEquals("0", request.get("Status"));
    }
}
