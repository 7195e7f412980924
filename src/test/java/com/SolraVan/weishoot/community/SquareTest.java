package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.SquareNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void theSquareShowsHotJoinedManagedTopicsAndNewWorks() {
        Community.login("u-1001");
        SquareNewActivity square = Robolectric.buildActivity(SquareNewActivity.class).setup().get();
        RecyclerView hot = square.findViewById(R.id.recycler_hot_talk);
        Community.waitFor(() -> Community.row(hot, "#城市夜色") != null);
        assertEquals("热度230", Community.text(Community.row(hot, "#城市夜色"), R.id.hot_hot));
        Community.waitFor(() -> Community.row(square.findViewById(R.id.recycler_join), "#城市夜色") != null);
        Community.waitFor(() -> Community.row(square.findViewById(R.id.recycler_manage), "#城市夜色") != null);
        Community.waitFor(() -> square.findViewById(R.id.lin_no_subscribe).getVisibility() == View.VISIBLE);
        Community.waitFor(() -> Community.row(square.findViewById(R.id.recycler_talk_new), "#城市夜色") != null);

        Community.row(hot, "#城市夜色").performClick();
        Intent detail = shadowOf(square).getNextStartedActivity();
        assertEquals(SquareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tk-501", detail.getStringExtra("talkCode"));
    }
}
