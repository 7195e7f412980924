/*
 * Robolectric tests drive the topic screen, AllTalkActivity, through its real views against the
 * ServerStandIn store. They cover opening it from the square's title icon, switching topic
 * classes, keyword search with its empty-input toast and result list, paging of both the class
 * list and the search list, and the login redirect for a guest. The static block starts
 * ServerStandIn once for the class, and every test shares its store. Community.login picks the
 * user before an activity is built, and Mine.waitFor holds each step until the loaded rows appear.
 * The paging test adds eleven talks and removes them in finally, so the other tests see the store
 * as before.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AllTalkActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.SquareNewActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllTalkTest {

    static {
        // A static initializer runs once, when the class is first initialized and before any test
        // builds an activity that sends requests.
        ServerStandIn.start();
    }

    @Test
    public void theSquareSearchIconOpensTheTopicClassesAndTheirTopics() {
        Community.login("u-1003");
        SquareNewActivity square = Robolectric.buildActivity(SquareNewActivity.class).setup().get();
        // Waiting for a hot-topic row means the square has loaded before its title icon is tapped.
        Mine.waitFor(() -> Community.row(square.findViewById(R.id.recycler_hot_talk), "#城市夜色") != null);
        Community.click(Community.titleLayout(square).getRightImg());
        // The topics screen is built from the intent the square actually started, so it gets the
        // same extras a user's tap would give it.
        AllTalkActivity topics = Robolectric.buildActivity(AllTalkActivity.class,
                shadowOf(square).getNextStartedActivity()).setup().get();
        RecyclerView classes = topics.findViewById(R.id.recycle_type);
        // Both classes must be listed before one of them is clicked below.
        Mine.waitFor(() -> Community.row(classes, "人文") != null && Community.row(classes, "推荐") != null);
        // Before any class is tapped, the detail list already shows a topic, so the first class
        // loads without a click.
        Mine.waitFor(() -> Community.row(topics.findViewById(R.id.recycler_type_detail), "#城市夜色") != null);
        Community.row(classes, "人文").performClick();
        // The same recycler_type_detail is refilled for the clicked class. The wait below is for a
        // topic of that class to replace the earlier rows.
        RecyclerView hometown = topics.findViewById(R.id.recycler_type_detail);
        Mine.waitFor(() -> Community.row(hometown, "#我的家乡") != null);
        assertEquals("热度45", Community.text(Community.row(hometown, "#我的家乡"), R.id.talk_type_hot));
    }

    /** Types the keyword into the search box, as a user who tapped it (Robolectric keeps the focus apart), and presses Enter. */
    private static void search(AllTalkActivity topics, String keyword) {
        EditText box = topics.findViewById(R.id.talk_search);
        box.requestFocus();
        shadowOf(topics).setCurrentFocus(box);
        box.setText(keyword);
        // A full press needs both a down and an up event, as a hardware Enter would send them.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchTopicsByKeywordAndOpenOne() {
        Community.login("u-1003");
        AllTalkActivity topics = Robolectric.buildActivity(AllTalkActivity.class).setup().get();
        Mine.waitFor(() -> Community.row(topics.findViewById(R.id.recycler_type_detail), "#城市夜色") != null);
        // An empty keyword is rejected with a toast instead of producing a result list.
        search(topics, "");
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

        search(topics, "夜色");
        RecyclerView found = topics.findViewById(R.id.recycler_talk_search);
        Mine.waitFor(() -> Community.row(found, "#城市夜色") != null);
        // While results are shown, the class panel lin_all_talk is hidden.
        assertEquals(View.GONE, topics.findViewById(R.id.lin_all_talk).getVisibility());
        // The box of the generated layout is not single-line, so the Enter also lands in it as a line break.
        assertEquals("没有找到与“夜色”相关的话题", Community.text(topics, R.id.talk_search_empty_title));
        Community.row(found, "#城市夜色").performClick();
        // The result row starts SquareDetailActivity, and its talkCode extra identifies the topic
        // that was tapped.
        Intent detail = shadowOf(topics).getNextStartedActivity();
        assertEquals(SquareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tk-501", detail.getStringExtra("talkCode"));

        search(topics, "城市夜色");
        // Searching the full title hides lin_search_no.
        Mine.waitFor(() -> topics.findViewById(R.id.lin_search_no).getVisibility() == View.GONE);
        // schemeOf reports the scheme of the requests ServerStandIn received on each path, so
        // these checks show the screen's three calls went over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/topicTalkClass"));
        assertEquals("https", ServerStandIn.schemeOf("/api/topicTalkClassData"));
        assertEquals("https", ServerStandIn.schemeOf("/api/getSearchTopicTalkTag"));
    }

    @Test
    public void loadingMoreSearchResultsKeepsTheFirstPage() {
        List<Map<String, Object>> added = new ArrayList<>();
        // Eleven matching topics are one more than the ten rows of a first search page, so the
        // second page holds exactly one row: 10 before loading more, 11 after.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> talk = new LinkedHashMap<>();
            talk.put("talkCode", "tk-62" + i);
            talk.put("talkTitle", "雨巷" + i);
            talk.put("TalkClout", "1");
            added.add(talk);
        }
        // Every change to a store list in these tests is made under the lock on store().data.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("talks").addAll(added);
        }
        try {
            Community.login("u-1003");
            AllTalkActivity topics = Robolectric.buildActivity(AllTalkActivity.class).setup().get();
            Mine.waitFor(() -> Community.row(topics.findViewById(R.id.recycler_type_detail), "#城市夜色") != null);
            // The first class lists every topic; loading more brings its second page.
            int all = Mine.read(store -> store.list("talks").size());
            loadMore(topics);
            // A load-more on the class list leaves the class panel visible.
            assertEquals(View.VISIBLE, topics.findViewById(R.id.lin_all_talk).getVisibility());
            search(topics, "雨巷");
            RecyclerView found = topics.findViewById(R.id.recycler_talk_search);
            Mine.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 10);
            // loadMore pulls smart_type_list, and here that grows the search results from 10 to
            // 11. The same pull-up pages whichever list is showing.
            loadMore(topics);
            assertEquals(11, found.getAdapter().getItemCount());

            // Back leaves the search. One more load then makes the class list hold every talk in
            // the store, which shows the class list's rows and paging survived the search in
            // between.
            topics.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            loadMore(topics);
            assertEquals(all, ((RecyclerView) topics.findViewById(R.id.recycler_type_detail)).getAdapter().getItemCount());
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("talks").removeAll(added);
            }
        }
    }

    /** Scrolls the topics of the class to their end and pulls up there, as a user who wants the next page. */
    private static void loadMore(AllTalkActivity topics) {
        RecyclerView list = topics.findViewById(R.id.recycler_type_detail);
        // Scrolling to the last row puts the list at its end, so the pull that follows reads as a
        // load-more rather than a refresh.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Mine.idle();
        // The negative offset pulls the refresh layout upward. Mine.quiet follows so the page has
        // arrived before the caller counts rows.
        Mine.drag(topics.findViewById(R.id.smart_type_list), -400);
        Mine.quiet();
    }

    @Test
    public void aGuestWhoSearchesIsAskedToLogIn() {
        // Clearing the login makes the screen run as a guest.
        APP.mApp.clearLoginInfo();
        AllTalkActivity topics = Robolectric.buildActivity(AllTalkActivity.class).setup().get();
        // The first loads settle before the search, so the started activity checked below comes
        // from the search.
        Mine.quiet();
        search(topics, "夜色");
        assertEquals(LoginActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
    }
}
