/*
 * Tests UserCenterActivity and MyTouTiaoActivity, building them directly because no other screen
 * starts them. The user centre loads two ranking tabs and their lists from the server. Its
 * photo-master and guide rows start their screens, which are then built to check that they load.
 * The headlines test adds a new topic to ServerStandIn's store while holding the store's data
 * lock, waits for it to show, and removes it in a finally block.
 */
package com.SolraVan.weishoot.mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.GuideListActivity;
import com.SolraVan.weishoot.view.MyTouTiaoActivity;
import com.SolraVan.weishoot.view.PhotoMasterActivity;
import com.SolraVan.weishoot.view.UserCenterActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing opens: the user centre (ranking tabs, guides, photo masters) and my headlines. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    static {
        // Starts ServerStandIn once, when the class loads, before any test method runs.
        ServerStandIn.start();
    }

    @Test
    public void userCentreShowsRankingsAndOpensTheGuides() {
        Mine.login("u-1001");
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TabLayout tabs = centre.findViewById(R.id.user_center_tab);
        // The tabs appear only after the server has answered, so the test waits for their count.
        Mine.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("人气榜", String.valueOf(tabs.getTabAt(0).getText()));
        Mine.waitFor(() -> {
            StringBuilder shown = new StringBuilder();
            // The rankings are spread over several RecyclerViews, so the text of all of them is
            // joined before the search.
            for (RecyclerView list : Mine.all(centre.getWindow().getDecorView(), RecyclerView.class)) {
                shown.append(Mine.shown(list));
            }
            return shown.toString().contains("Editor Wang|");
        });

        centre.findViewById(R.id.photo_master).performClick();
        Mine.settle();
        assertEquals(PhotoMasterActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // PhotoMasterActivity is built with no extras, which checks only that it starts.
        Robolectric.buildActivity(PhotoMasterActivity.class).setup();

        centre.findViewById(R.id.user_guide).performClick();
        Mine.settle();
        Intent guidesIntent = shadowOf(centre).getNextStartedActivity();
        assertEquals(GuideListActivity.class.getName(), guidesIntent.getComponent().getClassName());
        GuideListActivity guides = Robolectric.buildActivity(GuideListActivity.class, guidesIntent).setup().get();
        // Only the first RecyclerView in the guide screen is searched; it is expected to hold the
        // numbered guide titles.
        RecyclerView list = Mine.all(guides.getWindow().getDecorView(), RecyclerView.class).get(0);
        Mine.waitFor(() -> Mine.shown(list).contains("1.How to publish a photo work|"));
        assertTrue(Mine.shown(list).contains("2.How to change your homepage background|"));
    }

    @Test
    public void myHeadlinesListMyPosts() {
        Mine.login("u-1001");
        // a copy of my seeded post as my newest: other tests may have published more posts of mine than a page holds
        Map<String, Object> newest = new LinkedHashMap<>(Mine.records("topics", "TCode", "t-2001").get(0));
        // A different TCode makes the copy unequal to the seeded map, so the remove in the finally
        // block cannot take away t-2001 itself.
        newest.put("TCode", "t-headline");
        // CreateDate is counted in seconds; putting it 60 seconds ahead of now makes the copy
        // newer than any post already stored.
        newest.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000 + 60));
        List<Map<String, Object>> topics = ServerStandIn.store().list("topics");
        // The add happens while holding the store's data lock, so the list does not change in the
        // middle of a server read.
        synchronized (ServerStandIn.store().data) {
            topics.add(newest);
        }
        try {
            MyTouTiaoActivity headlines = Robolectric.buildActivity(MyTouTiaoActivity.class).setup().get();
            RecyclerView list = headlines.findViewById(R.id.rv_tab_headline);
            // The copy's title must show up, and the two other titles checked next must be missing
            // from the list.
            Mine.waitFor(() -> Mine.shown(list).contains("Fog over the harbour at six"));
            assertFalse(Mine.shown(list).contains("A portrait by the window"));
            assertFalse(Mine.shown(list).contains("Three cities at dusk"));
        } finally {
            synchronized (ServerStandIn.store().data) {
                // remove matches by equals. Because the TCode differs, only the added copy is
                // taken out.
                topics.remove(newest);
            }
        }
    }
}
