package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CampNewActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoContestTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void myContestsShowTheirStateAndOpenTheirPages() {
        Community.login("u-1003");
        CampNewActivity camp = Robolectric.buildActivity(CampNewActivity.class).setup().get();
        RecyclerView entries = camp.findViewById(R.id.rv_tab_headline);
        Community.waitFor(() -> Community.row(entries, "光影人像赛") != null);
        assertEquals(2, entries.getAdapter().getItemCount());
        View judging = Community.row(entries, "四季风光大赛");
        assertEquals("风光组>大赛评审中", Community.text(judging, R.id.item_camp_desc));
        View awarded = Community.row(entries, "光影人像赛");
        assertEquals("获奖等级·一等奖", Community.text(awarded, R.id.item_camp_prize));
        assertEquals("立即领奖", Community.text(awarded, R.id.item_camp_zhengshu));

        awarded.findViewById(R.id.item_camp_zhengshu).performClick();
        Intent prize = shadowOf(camp).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), prize.getComponent().getClassName());
        assertTrue(prize.getStringExtra("mUrl").contains("rewardInfoConfirmH5.html?cid=802&tCode=t-2002"));

        judging.findViewById(R.id.lin_camp_detail).performClick();
        Intent page = shadowOf(camp).getNextStartedActivity();
        assertTrue(page.getStringExtra("mUrl").endsWith("matchNewH5details.html?cid=801"));
    }

    @Test
    public void aUserWithNoContestsSeesTheEmptyView() {
        Community.login("u-1002");
        CampNewActivity camp = Robolectric.buildActivity(CampNewActivity.class).setup().get();
        View empty = camp.findViewById(R.id.rel_empty);
        Community.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertNotEquals(View.VISIBLE, camp.findViewById(R.id.smart_fragment_headline).getVisibility());
    }
}
