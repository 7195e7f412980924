/*
 * Robolectric tests of the photo-contest screens, run against ServerStandIn, which the static
 * block starts when the class is initialized. Each test logs in a user through Community.login and
 * builds CampNewActivity or PhotoCompetitionActivity. It then waits through Mine.waitFor until the
 * rows loaded in the background appear, and checks shown texts, started intents and entries in
 * ServerStandIn.store(). The shortlisting test writes IsRuWei into match t-2001 of the shared
 * store and removes it in a finally block, so later tests see the match as seeded.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CampNewActivity;
import com.SolraVan.weishoot.view.PhotoCompetitionActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
        // Waits for the last expected row; the count of 2 then confirms that u-1003 has exactly
        // these two contests, one still being judged and one already awarded.
        Mine.waitFor(() -> Community.row(entries, "光影人像赛") != null);
        assertEquals(2, entries.getAdapter().getItemCount());
        View judging = Community.row(entries, "四季风光大赛");
        assertEquals("风光组>大赛评审中", Community.text(judging, R.id.item_camp_desc));
        View awarded = Community.row(entries, "光影人像赛");
        assertEquals("获奖等级·一等奖", Community.text(awarded, R.id.item_camp_prize));
        assertEquals("立即领奖", Community.text(awarded, R.id.item_camp_zhengshu));

        // The claim-prize button opens the reward confirmation page in WebViewActivity, and its
        // URL carries contest id 802 and work code t-2002 of the awarded entry.
        awarded.findViewById(R.id.item_camp_zhengshu).performClick();
        Intent prize = shadowOf(camp).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), prize.getComponent().getClassName());
        assertTrue(prize.getStringExtra("mUrl").contains("rewardInfoConfirmH5.html?cid=802&tCode=t-2002"));

        // Tapping the detail area of the contest under judging opens its contest page, whose URL
        // ends in cid=801.
        judging.findViewById(R.id.lin_camp_detail).performClick();
        Intent page = shadowOf(camp).getNextStartedActivity();
        assertTrue(page.getStringExtra("mUrl").endsWith("matchNewH5details.html?cid=801"));
    }

    @Test
    public void aUserWithNoContestsSeesTheEmptyView() {
        Community.login("u-1002");
        CampNewActivity camp = Robolectric.buildActivity(CampNewActivity.class).setup().get();
        View empty = camp.findViewById(R.id.rel_empty);
        Mine.quiet();
        Mine.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // User u-1002 has no contests, so the empty view shows while the refresh list container
        // stays not visible.
        assertNotEquals(View.VISIBLE, camp.findViewById(R.id.smart_fragment_headline).getVisibility());
    }

    /** The contest area as the contest's page opens it, with the list of its tab (0 newest, 1 hottest, 2 shortlisted). */
    private static RecyclerView area(PhotoCompetitionActivity area, int tab) {
        // The tab number is used directly as the fragment's index in the manager's list: 0 newest,
        // 1 hottest, 2 shortlisted.
        return area.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.common_recycle);
    }

    private static PhotoCompetitionActivity openArea(String campId) {
        // The contest id travels under the extra key ID, the same key the contest page uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCompetitionActivity.class);
        intent.putExtra("ID", campId);
        return Robolectric.buildActivity(PhotoCompetitionActivity.class, intent).setup().get();
    }

    @Test
    public void theContestAreaShowsTheEntriesAndAnAdminShortlistsOne() {
        Community.login("u-1003");
        PhotoCompetitionActivity contest = openArea("801");
        Mine.waitFor(() -> Community.row(area(contest, 0), "Lin Photo") != null);
        // Before shortlisting, Lin Photo's card shows no shortlisted badge, and Chen Lens has no
        // entry in the newest tab of contest 801.
        assertEquals(View.GONE, Community.row(area(contest, 0), "Lin Photo").findViewById(R.id.photo_already_ruwei).getVisibility());
        assertNull(Community.row(area(contest, 0), "Chen Lens"));

        // A long press on the card opens a popup menu, and the test reads the shortlist item from
        // the application's latest popup window.
        Community.row(area(contest, 0), "Lin Photo").findViewById(R.id.rel_com).performLongClick();
        TextView shortlist = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.competition_set_recommend);
        assertEquals("设置入围", shortlist.getText().toString());
        shortlist.performClick();
        try {
            // IsRuWei "1" on match t-2001 shows that the shortlist request reached the store.
            Mine.waitFor(() -> "1".equals(ServerStandIn.store().find("matches", "tCode", "t-2001").get("IsRuWei")));
            // The shortlist tab loads when it is first shown, after the work was shortlisted.
            ((ViewPager) contest.findViewById(R.id.competition_vp)).setCurrentItem(2);
            Mine.waitFor(() -> Community.row(area(contest, 2), "Lin Photo") != null);
            assertEquals("已设置入围", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, Community.row(area(contest, 2), "Lin Photo").findViewById(R.id.photo_already_ruwei).getVisibility());
            Community.done();
        } finally {
            // Takes the lock that guards the store's data and removes IsRuWei, restoring match
            // t-2001 even when an assertion above failed.
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().find("matches", "tCode", "t-2001").remove("IsRuWei");
            }
        }
    }

    @Test
    public void onlyAnAdminGetsTheShortlistMenu() {
        Community.login("u-1001");
        PhotoCompetitionActivity contest = openArea("801");
        Mine.waitFor(() -> Community.row(area(contest, 0), "Lin Photo") != null);
        Community.row(area(contest, 0), "Lin Photo").findViewById(R.id.rel_com).performLongClick();
        // u-1001 is not an admin of contest 801, so the long press opens no popup window at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        Community.done();
    }
}
