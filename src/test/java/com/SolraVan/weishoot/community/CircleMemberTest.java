package com.SolraVan.weishoot.community;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCirclepar;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CircleMemberActivity1;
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
            circle = new LinkedHashMap<>(ServerStandIn.store().find("circles", "CCode", ccode));
        }
        circle.put("Exists", exists);
        circle.put("cType", circle.get("CType"));
        BeanCirclepar.DataBean details = new Gson().fromJson(new Gson().toJson(circle), BeanCirclepar.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMemberActivity1.class);
        intent.putExtra("databean", details);
        return Robolectric.buildActivity(CircleMemberActivity1.class, intent).setup().get();
    }

    @Test
    public void theOwnerSeesMembersAndInvitesAFriend() {
        Community.login("u-1001");
        CircleMemberActivity1 screen = members("c-602", "1");
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.user_center_tab)).getTabCount());
        RecyclerView joined = screen.findViewById(R.id.common_recycle);
        Community.waitFor(() -> Community.row(joined, "u-1001") != null);

        Community.click(Community.viewWithText(screen.getWindow().getDecorView(), "邀请"));
        Intent invite = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), invite.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, invite).setup().get();
        share.findViewById(R.id.share_push).performClick();
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        RecyclerView friends = share.findViewById(R.id.share_rv);
        Community.waitFor(() -> Community.row(friends, "Editor Wang") != null);
        Community.row(friends, "Editor Wang").performClick();
        share.findViewById(R.id.share_push).performClick();
        Community.waitFor(share::isFinishing);
        assertTrue(ServerStandIn.store().has("circleMembers", "UCode", "u-1003", "CCode", "c-602"));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerSeesOnlyTheJoinedTab() {
        Community.login("u-1002");
        CircleMemberActivity1 screen = members("c-601", "1");
        assertEquals(1, ((TabLayout) screen.findViewById(R.id.user_center_tab)).getTabCount());
    }
}
