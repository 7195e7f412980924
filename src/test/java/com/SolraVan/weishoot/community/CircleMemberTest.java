/*
 * Robolectric tests cover the circle members screen, CircleMemberActivity1, against the
 * ServerStandIn store. They check how many tabs each user gets, an invite sent through
 * ShareActivity that adds a membership, and a museum owner's waiting tab, whose row opens the
 * applicant's page. The members helper builds the screen from a BeanCirclepar.DataBean extra, made
 * from a copy of the circle's store record. The third test opens the screen through the circle's
 * menu instead, and removes the request it adds in finally.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCirclepar;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ArtActivity;
import com.SolraVan.weishoot.view.CircleMemberActivity1;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.ShareActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleMemberTest {

    static {
        ServerStandIn.start();
    }

    /** The members screen as the circle's menu opens it, with the circle's details as the app has them. */
    private static CircleMemberActivity1 members(String ccode, String exists) {
        Map<String, Object> circle;
        synchronized (ServerStandIn.store().data) {
            // The record is copied under the lock, so the keys put below stay out of the store.
            circle = new LinkedHashMap<>(ServerStandIn.store().find("circles", "CCode", ccode));
        }
        circle.put("Exists", exists);
        // The same type is also given under the lower-case key, so both spellings are present when
        // the JSON is mapped onto the bean.
        circle.put("cType", circle.get("CType"));
        // A Gson round trip turns the map into the bean, matching JSON keys to field names. Keys
        // the bean has no field for are ignored.
        BeanCirclepar.DataBean details = new Gson().fromJson(new Gson().toJson(circle), BeanCirclepar.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMemberActivity1.class);
        intent.putExtra("databean", details);
        return Robolectric.buildActivity(CircleMemberActivity1.class, intent).setup().get();
    }

    @Test
    public void theOwnerSeesMembersAndInvitesAFriend() {
        Community.login("u-1001");
        CircleMemberActivity1 screen = members("c-602", "1");
        // u-1001 gets two tabs for c-602.
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.user_center_tab)).getTabCount());
        RecyclerView joined = screen.findViewById(R.id.common_recycle);
        // Rows are found by the user code they show.
        Mine.waitFor(() -> Community.row(joined, "u-1001") != null);

        Community.click(Community.viewWithText(screen.getWindow().getDecorView(), "邀请"));
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), invite.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, invite).setup().get();
        share.findViewById(R.id.share_push).performClick();
        // Pushing with no friend chosen is refused with a toast.
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        RecyclerView friends = share.findViewById(R.id.share_rv);
        Mine.waitFor(() -> Community.row(friends, "Editor Wang") != null);
        Community.row(friends, "Editor Wang").performClick();
        share.findViewById(R.id.share_push).performClick();
        Mine.waitFor(share::isFinishing);
        // After a friend is picked and pushed, the screen finishes and u-1003 has a membership in
        // c-602.
        assertTrue(ServerStandIn.store().has("circleMembers", "UCode", "u-1003", "CCode", "c-602"));
        assertEquals("https", ServerStandIn.schemeOf("/api/joinCircle"));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerSeesOnlyTheJoinedTab() {
        Community.login("u-1002");
        CircleMemberActivity1 screen = members("c-601", "1");
        // u-1002 gets a single tab for c-601.
        assertEquals(1, ((TabLayout) screen.findViewById(R.id.user_center_tab)).getTabCount());
    }

    @Test
    public void theOwnerOfAMuseumSeesWhoAsksToJoinAndOpensTheirPage() {
        // A waiting request, Status "0", from u-1003 for c-604. It is removed in finally.
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("CCode", "c-604");
        request.put("UCode", "u-1003");
        request.put("Status", "0");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("circleMembers").add(request);
        }
        try {
            Community.login("u-1002");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleParticularsActivity.class);
            intent.putExtra("ccode", "c-604");
            // The details screen gets the circle code and the museum type as extras.
            intent.putExtra("CType", ArtActivity.type);
            CircleParticularsActivity circle = Robolectric.buildActivity(CircleParticularsActivity.class, intent).setup().get();
            Mine.waitFor(() -> "光影美术馆".equals(Community.text(circle, R.id.circle_par_name)));
            Community.click(circle.findViewById(R.id.circle_par_more));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The menu row is the text's parent, and that parent takes the click.
            Community.click((View) Community.viewWithText(menu, "成员管理").getParent());
            CircleMemberActivity1 members = Robolectric.buildActivity(CircleMemberActivity1.class,
                    shadowOf(circle).getNextStartedActivity()).setup().get();

            TabLayout tabs = members.findViewById(R.id.user_center_tab);
            assertEquals("待审核", tabs.getTabAt(1).getText().toString());
            // The tab is selected before the fragments are read. Index 0 is taken as the joined
            // list and index 1 as the waiting list, in tab order.
            tabs.getTabAt(1).select();
            RecyclerView joined = members.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.common_recycle);
            RecyclerView waiting = members.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.common_recycle);
            Mine.waitFor(() -> Community.row(waiting, "u-1003") != null && Community.row(joined, "u-1002") != null);
            assertNull(Community.row(joined, "u-1003"));
            // The waiting tab holds only this one request, and u-1003 is absent from the joined
            // list.
            assertEquals(1, waiting.getAdapter().getItemCount());

            Community.row(waiting, "u-1003").performClick();
            Intent page = shadowOf(members).getNextStartedActivity();
            assertEquals(MasterHpageActivity.class.getName(), page.getComponent().getClassName());
            // The applicant's page opens with their user code in the TUcode extra.
            assertEquals("u-1003", page.getStringExtra("TUcode"));
            Mine.quiet();
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("circleMembers").remove(request);
            }
        }
    }
}
