/*
 * Checks the creator centre and the ranking screens reached from it. The first test recomputes
 * u-1001's figures from the store's topics and compares them with the centre's text views. It then
 * follows the rankings into the popularity list, and a tap on the top nickname into that user's
 * homepage. The second test taps the list's header after create only and expects nothing to start.
 * The third opens the earnings list from the ranking kinds.
 */
package com.SolraVan.weishoot.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CreateCenterActivity;
import com.SolraVan.weishoot.view.EarnsActivity;
import com.SolraVan.weishoot.view.ListOfPopularActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The creator centre: my views, likes and posts with my place, and the rankings and earnings lists it leads to. */
@RunWith(RobolectricTestRunner.class)
public class CreatorCentreTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Reads the text view's current text as a String.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A null counts as 0; any other value's text is parsed as a double and rounded, so "12", 12
     * and "12.0" all give 12.
     */
    private static long count(Object value) {
        return value == null ? 0 : Math.round(Double.parseDouble(String.valueOf(value)));
    }

    @Test
    public void creatorCentreShowsMyFiguresAndOpensTheRankings() {
        Mine.login("u-1001");
        CreateCenterActivity centre = Robolectric.buildActivity(CreateCenterActivity.class).setup().get();
        Mine.waitFor(() -> "Lin Photo".equals(text(centre, R.id.text_center_name)));
        long clicks = 0;
        long zan = 0;
        int posts = 0;
        // Topics marked IsDel "1" are left out of all three sums.
        for (Map<String, Object> topic : Mine.records("topics", "UCode", "u-1001")) {
            if (!"1".equals(topic.get("IsDel"))) {
                clicks += count(topic.get("Clicks"));
                zan += count(topic.get("GoodCount"));
                posts++;
            }
        }
        assertEquals(String.valueOf(clicks), text(centre, R.id.text_center_click));
        assertEquals(String.valueOf(zan), text(centre, R.id.text_center_zan));
        assertEquals(String.valueOf(posts), text(centre, R.id.text_center_pub));
        // Heat is clicks plus likes: 30 clicks and 5 likes give "35".
        assertEquals(String.valueOf(clicks + zan), text(centre, R.id.text_center_redu));

        centre.findViewById(R.id.rel_create_paihang).performClick();
        Intent rankIntent = shadowOf(centre).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), rankIntent.getComponent().getClassName());
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, rankIntent).setup().get();
        RecyclerView kinds = rank.findViewById(R.id.recycle);
        // Rows are matched by their visible labels, each ending in "|".
        Mine.waitFor(() -> Mine.shown(kinds).contains("人气榜|"));
        assertTrue(Mine.shown(kinds).contains("前100强|"));

        kinds.getChildAt(0).performClick();
        Intent listIntent = shadowOf(rank).getNextStartedActivity();
        // The first kind row passes type "1" to the list screen.
        assertEquals("1", listIntent.getStringExtra("type"));
        ListOfPopularActivity popular = Robolectric.buildActivity(ListOfPopularActivity.class, listIntent).setup().get();
        // The top three nicknames are checked in order, once the ranking's answer has filled the
        // first.
        Mine.waitFor(() -> "Editor Wang".equals(text(popular, R.id.onestnickname)));
        assertEquals("Lin Photo", text(popular, R.id.twostnickname));
        assertEquals("Chen Lens", text(popular, R.id.threestnickname));

        popular.findViewById(R.id.onestnickname).performClick();
        // settle lets the debounced click through and runs the start it posts.
        Mine.settle();
        Intent homepage = shadowOf(popular).getNextStartedActivity();
        assertEquals(MasterHpageActivity.class.getName(), homepage.getComponent().getClassName());
        // TUcode carries the tapped user's code to the homepage.
        assertEquals("u-1003", homepage.getStringExtra("TUcode"));
    }

    @Test
    public void aTapOnTheRankingHeaderBeforeItLoadsOpensNothing() {
        Mine.login("u-1001");
        // Only create() runs, so the header is tapped before the screen has started or shown its
        // ranking.
        ActivityController<ListOfPopularActivity> controller = Robolectric.buildActivity(ListOfPopularActivity.class,
                new Intent().putExtra("type", "1").putExtra("name", "人气榜")).create();
        ListOfPopularActivity popular = controller.get();
        popular.findViewById(R.id.onesthead).performClick();
        // A null intent means the early tap started no screen.
        assertNull(shadowOf(popular).getNextStartedActivity());
        // Finishing the lifecycle shows that the ranking still loads after the early tap.
        controller.start().resume().visible();
        Mine.waitFor(() -> "Editor Wang".equals(text(popular, R.id.onestnickname)));
    }

    @Test
    public void theEarningsRankingListsWhatPostsEarned() {
        Mine.login("u-1002");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView kinds = rank.findViewById(R.id.recycle);
        Mine.waitFor(() -> Mine.shown(kinds).contains("收益榜|"));
        // The earnings kind is the third row, index 2.
        kinds.getChildAt(2).performClick();
        Intent earnsIntent = shadowOf(rank).getNextStartedActivity();
        assertEquals(EarnsActivity.class.getName(), earnsIntent.getComponent().getClassName());

        EarnsActivity earns = Robolectric.buildActivity(EarnsActivity.class, earnsIntent).setup().get();
        RecyclerView total = Mine.all(earns.getWindow().getDecorView(), RecyclerView.class).get(0);
        // A row shows the nickname, then the earning as a decimal.
        Mine.waitFor(() -> Mine.shown(total).contains("Lin Photo|5.0|"));
        assertTrue(Mine.shown(total).contains("Chen Lens|0.0|"));
    }
}
