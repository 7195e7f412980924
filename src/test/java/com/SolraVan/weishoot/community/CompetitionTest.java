/*
 * Tests the contest list screen and the screens it opens: past contests, contest pages and search.
 * Each test gets its screen through open(), which returns only after the list holds as many rows
 * as the store has camps and the winners pager has its adapter. The private row helper lays a list
 * out before reading a position, so every row a test reads has a view holder. The pin test changes
 * a camp's isTop in the store and sets it back in finally; the other tests end through
 * Community.done.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CompetitionActivity;
import com.SolraVan.weishoot.view.CompetitionAgoActivity;
import com.SolraVan.weishoot.view.CompetitionInfoActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contest list with today's winners, which the anchor centre opens (itself unreached): tested from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

    static {
        // Runs once when the class loads, so the server is up before any screen sends a request.
        ServerStandIn.start();
    }

    /** The contest list once both its lists are in. */
    private static CompetitionActivity open() {
        // Built with no extras, so the full list loads; the search test builds the same activity
        // with a "key" extra and gets only the matches.
        CompetitionActivity contests = Robolectric.buildActivity(CompetitionActivity.class).setup().get();
        RecyclerView list = contests.findViewById(R.id.cmp_rv2);
        // The expected row count is read from the store at run time, so adding seeded camps does
        // not break the wait.
        int all = Mine.read(store -> store.list("camps").size());
        // Both conditions are needed, because the rows can arrive before the winners pager is
        // filled, and the first test reads that pager next.
        Mine.waitFor(() -> list.getAdapter().getItemCount() == all
                && ((ViewPager) contests.findViewById(R.id.comp_vp)).getAdapter() != null);
        return contests;
    }

    /** The laid-out row at the position. */
    private static View row(RecyclerView list, int position) {
        // The list is laid out first, because findViewHolderForAdapterPosition gives null for a
        // position with no holder, and the next call would then throw.
        Mine.shown(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void contestsListPinnedFirstWithTodaysWinnersAndOpenTheirPages() {
        Community.login("u-1001");
        CompetitionActivity contests = open();
        RecyclerView list = contests.findViewById(R.id.cmp_rv2);
        // Row 0 carries the pin marker and row 1 does not, so the pinned contest 光影人像赛 sorts ahead
        // of 四季风光大赛.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_competition_top).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_competition_top).getVisibility());
        assertEquals("光影人像赛", Community.text(row(list, 0), R.id.item_competition_name));
        assertEquals("四季风光大赛", Community.text(row(list, 1), R.id.item_competition_name));

        ViewPager winners = contests.findViewById(R.id.comp_vp);
        // The seeded data gives one page of winners.
        assertEquals(1, winners.getAdapter().getCount());
        Mine.shown(winners);
        RecyclerView heads = (RecyclerView) winners.getChildAt(0);
        // Editor Wang is one of the names the winners strip shows.
        assertTrue(Mine.shown(heads).contains("Editor Wang|"));

        row(list, 1).performClick();
        Intent page = shadowOf(contests).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL ends in "cid=" with no value after it, and the contest id travels on its
        // own as the "ID" extra: 801 for the second row.
        assertTrue(page.getStringExtra("mUrl").endsWith("matchNewH5details.html?cid="));
        assertEquals("801", page.getStringExtra("ID"));
        Community.done();
    }

    @Test
    public void anAdminPinsAContestToTheTop() {
        Community.login("u-1003");
        CompetitionActivity contests = open();
        RecyclerView list = contests.findViewById(R.id.cmp_rv2);
        // A long press brings up the pin menu for the admin u-1003, while
        // onlyAnAdminGetsThePinMenu shows that u-1001 gets no menu.
        row(list, 1).performLongClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView pin = menu.findViewById(R.id.competition_set_recommend);
        assertEquals("设为置顶", pin.getText().toString());
        pin.performClick();
        // The test waits for the success toast before it reads the store, so the pin has been
        // written by then.
        Mine.waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        try {
            // isTop is stored as the string "1"; the finally block puts back "0", so later tests
            // see one pinned contest again.
            assertEquals("1", Mine.read(store -> store.find("camps", "CId", "801").get("isTop")));
            // The marker has to appear on both rows, so the wait covers the list reloading after
            // the toast.
            Mine.waitFor(() -> row(list, 0).findViewById(R.id.item_competition_top).getVisibility() == View.VISIBLE
                    && row(list, 1).findViewById(R.id.item_competition_top).getVisibility() == View.VISIBLE);
            Community.done();
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().find("camps", "CId", "801").put("isTop", "0");
            }
        }
    }

    @Test
    public void onlyAnAdminGetsThePinMenu() {
        Community.login("u-1001");
        CompetitionActivity contests = open();
        row(contests.findViewById(R.id.cmp_rv2), 1).performLongClick();
        // For a user who is not an admin, no popup window is recorded at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        Community.done();
    }

    @Test
    public void pastContestsListOnlyTheOnesThatAreOver() {
        Community.login("u-1001");
        CompetitionActivity contests = open();
        contests.findViewById(R.id.cmp_ago).performClick();
        Intent opened = shadowOf(contests).getNextStartedActivity();
        assertEquals(CompetitionAgoActivity.class.getName(), opened.getComponent().getClassName());
        CompetitionAgoActivity past = Robolectric.buildActivity(CompetitionAgoActivity.class, opened).setup().get();
        RecyclerView list = past.findViewById(R.id.comment_rv);
        // Only contest 802 is over in the seeded data. The second condition waits until that row
        // has the contest layout, not just until the count is right.
        Mine.waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.item_competition_top) != null);
        assertEquals("光影人像赛", Community.text(row(list, 0), R.id.item_competition_name));
        row(list, 0).performClick();
        // A past contest opens its page the same way, with 802 as its "ID".
        assertEquals("802", shadowOf(past).getNextStartedActivity().getStringExtra("ID"));
        Community.done();
    }

    @Test
    public void searchContestsByName() {
        Community.login("u-1001");
        CompetitionActivity contests = open();
        contests.findViewById(R.id.search_competition).performClick();
        CompetitionInfoActivity search = Robolectric.buildActivity(CompetitionInfoActivity.class,
                shadowOf(contests).getNextStartedActivity()).setup().get();
        EditText key = search.findViewById(R.id.competition_search_et);
        // An empty search shows a toast and starts nothing. The search with text below passes that
        // text on as the "key" extra.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        key.setText("风光");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("风光", opened.getStringExtra("key"));
        CompetitionActivity found = Robolectric.buildActivity(CompetitionActivity.class, opened).setup().get();
        RecyclerView list = found.findViewById(R.id.cmp_rv2);
        // The search for "风光" matches one contest, 801, which the row's tap confirms.
        Mine.waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.item_competition_top) != null);
        assertEquals(View.VISIBLE, found.findViewById(R.id.ll_title_saishi).getVisibility());
        row(list, 0).performClick();
        assertEquals("801", shadowOf(found).getNextStartedActivity().getStringExtra("ID"));
        Community.done();
    }
}
