/*
 * Drives the circle screens under Robolectric against the server's seeded store. Each test logs in
 * a seeded user through Community.login, builds an activity, waits for the server's answers to
 * fill its labels and lists, then checks both the screen and the store. The hot list and the feed
 * card both lead into the circle detail screen, which is built from the intent they recorded.
 * Tests that add or remove store records put them back under a lock on the store's data, so the
 * next test sees the seeded state.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.HotActivity;
import com.SolraVan.weishoot.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    static {
        // Runs once when the class loads, before any test builds an activity, so every request the
        // screens send has a server to reach.
        ServerStandIn.start();
    }

    /**
     * Builds the circle screen through its full create, start and resume cycle, with the circle
     * code under the "ccode" extra, the same key the feed card's intent carries.
     */
    private static CircleParticularsActivity open(String ccode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleParticularsActivity.class);
        intent.putExtra("ccode", ccode);
        return Robolectric.buildActivity(CircleParticularsActivity.class, intent).setup().get();
    }

    @Test
    public void hotCirclesOpenACircleToJoinItAndChat() {
        // u-1003 is not yet a member of circle c-601, so the detail screen's button shows the join
        // label "加入" until the join below goes through.
        Community.login("u-1003");
        HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().get();
        RecyclerView list = hot.findViewById(R.id.hot_rv);
        // Community.row scrolls to each position and lays the list out, so a row that would sit
        // off screen is still found.
        Mine.waitFor(() -> Community.row(list, "胶片俱乐部") != null);
        View first = Community.row(list, "风光摄影圈");
        // The hot counts 1 and 2 come from the seeded store, and each row shows its own.
        assertEquals("1", Community.text(first, R.id.item_hot_count));
        assertEquals("2", Community.text(Community.row(list, "胶片俱乐部"), R.id.item_hot_count));

        first.performClick();
        // The tap only records the intent, and the detail screen is then built from it, so it
        // opens with whatever circle code the row put there.
        Intent opened = shadowOf(hot).getNextStartedActivity();
        assertEquals(CircleParticularsActivity.class.getName(), opened.getComponent().getClassName());
        CircleParticularsActivity circle = Robolectric.buildActivity(CircleParticularsActivity.class, opened).setup().get();
        Mine.waitFor(() -> "加入".equals(Community.text(circle, R.id.circle_par_join)));
        assertEquals("风光摄影圈", Community.text(circle, R.id.circle_par_name));
        assertEquals("山海与四季", Community.text(circle, R.id.circle_par_mark));
        // The member count is 2 before joining and 3 afterwards, because one join adds one member.
        assertEquals("2", Community.text(circle, R.id.circle_par_peoplecount));
        RecyclerView posts = circle.findViewById(R.id.circlehot_rv);
        Mine.waitFor(() -> Community.row(posts, "Lanterns and steam") != null);
        // Liking the post writes a "zans" record with the user's code and the post's code t-2003,
        // and the next line waits for that record.
        Community.row(posts, "Lanterns and steam").findViewById(R.id.lv_icon).performClick();
        Mine.waitFor(() -> ServerStandIn.store().has("zans", "UCode", "u-1003", "FCode", "t-2003"));

        // The same button first joins the circle and, once its label has turned to "聊天", opens the
        // chat when tapped a second time.
        circle.findViewById(R.id.circle_par_join).performClick();
        Mine.waitFor(() -> "聊天".equals(Community.text(circle, R.id.circle_par_join)));
        assertTrue(ServerStandIn.store().has("circleMembers", "UCode", "u-1003", "CCode", "c-601"));
        assertEquals("3", Community.text(circle, R.id.circle_par_peoplecount));

        circle.findViewById(R.id.circle_par_join).performClick();
        Intent chat = shadowOf(circle).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // Mine.quiet comes before the cleanup, the same order Community.done keeps before a test
        // ends.
        Mine.quiet();
        // Every store edit in these tests takes this same lock on the store's data.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("circleMembers").removeIf(m -> "u-1003".equals(m.get("UCode")) && "c-601".equals(m.get("CCode")));
            ServerStandIn.store().list("zans").removeIf(z -> "u-1003".equals(z.get("UCode")) && "t-2003".equals(z.get("FCode")));
            Map<String, Object> post = ServerStandIn.store().find("topics", "TCode", "t-2003");
            // The like raised GoodCount on t-2003 by one, so it is lowered again here; reading it
            // through Number accepts any numeric type the store holds.
            post.put("GoodCount", ((Number) post.get("GoodCount")).longValue() - 1);
        }
    }

    @Test
    public void aFeedPostOpensTheCircleItWasPushedTo() {
        Community.login("u-1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Mine.waitFor(() -> Community.row(main.findViewById(R.id.rv_tab), "Lanterns and steam") != null);
        View card = Community.row(main.findViewById(R.id.rv_tab), "Lanterns and steam");
        assertEquals("风光摄影圈", Community.text(card, R.id.circle_sign));
        card.findViewById(R.id.circle_sign).performClick();
        // The card starts the screen through the application, so the intent is read from the
        // application's shadow rather than MainActivity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CircleParticularsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c-601", opened.getStringExtra("ccode"));
    }

    @Test
    public void aCircleThatAsksForApprovalLeavesTheRequestWaiting() {
        Community.login("u-1003");
        // Circle c-603 needs approval, so joining leaves a pending request with Status "0" instead
        // of adding a member.
        CircleParticularsActivity circle = open("c-603");
        Mine.waitFor(() -> "加入".equals(Community.text(circle, R.id.circle_par_join)));
        circle.findViewById(R.id.circle_par_join).performClick();
        Mine.waitFor(() -> "待通过".equals(Community.text(circle, R.id.circle_par_join)));
        // The request is found by its Status alone, so this relies on the seeded store holding no
        // other pending request.
        Map<String, Object> request = ServerStandIn.store().find("circleMembers", "Status", "0");
        assertNotNull(request);
        Mine.quiet();
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("circleMembers").remove(request);
        }
    }

    @Test
    public void aMemberLeavesACircleFromItsMenu() {
        Community.login("u-1002");
        CircleParticularsActivity circle = open("c-601");
        Mine.waitFor(() -> "聊天".equals(Community.text(circle, R.id.circle_par_join)));
        // The membership map is kept so the finally block can put the same record back;
        // findFirst().get() fails the test at once if u-1002 is not a member.
        Map<String, Object> membership = Mine.records("circleMembers", "UCode", "u-1002").stream()
                .filter(m -> "c-601".equals(m.get("CCode"))).findFirst().get();
        try {
            // Community.click idles the main looper after the tap, so the popup menu exists before
            // it is read.
            Community.click(circle.findViewById(R.id.circle_par_more));
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            Community.click((View) Community.viewWithText(menu, "退出圈子").getParent());
            Mine.waitFor(circle::isFinishing);
            assertFalse(ServerStandIn.store().has("circleMembers", "UCode", "u-1002", "CCode", "c-601"));
            Community.done();
        } finally {
            synchronized (ServerStandIn.store().data) {
                // The record is added back only when it is absent, so a test that fails before the
                // leave goes through does not leave a duplicate.
                if (!ServerStandIn.store().has("circleMembers", "UCode", "u-1002", "CCode", "c-601")) {
                    ServerStandIn.store().list("circleMembers").add(membership);
                }
            }
        }
    }

    @Test
    public void aCircleThatIsGoneClosesItsScreen() {
        Community.login("u-1001");
        // No seeded circle has the code c-999, so the screen shows a toast and finishes itself.
        CircleParticularsActivity circle = open("c-999");
        Mine.waitFor(circle::isFinishing);
        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast());
    }
}
