/*
 * Robolectric tests that drive the app's search screens and their result tabs against the
 * ServerStandIn server, checking what each screen shows and which screen it opens next. The setup
 * seeds one topic whose title and three photos match WORD, and the teardown removes it again, so
 * each test finds the same matching post; tests that add other rows to the store remove them in a
 * finally block. Most tests open NewSearchActivity through the home tab's search button, type a
 * keyword, press search, pick a tab of the TabLayout and wait for its RecyclerView to fill. Others
 * host a single search fragment in a bare FragmentActivity and feed it a sticky EventSearch, and
 * the offline helper swaps the https proxy port for one step so its requests fail.
 */
package com.SolraVan.weishoot.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.fragment.FragmentSeachHeadLine;
import com.SolraVan.weishoot.fragment.FragmentSearchArt;
import com.SolraVan.weishoot.fragment.FragmentSearchCircle;
import com.SolraVan.weishoot.fragment.FragmentSearchSquare;
import com.SolraVan.weishoot.fragment.FragmentSearchTab;
import com.SolraVan.weishoot.fragment.FragmentShoot;
import com.SolraVan.weishoot.fragment.FragmentUser;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.NewSearchActivity;
import com.SolraVan.weishoot.view.SearchActivity;
import com.SolraVan.weishoot.view.SearchHotActivity;
import com.google.android.material.tabs.TabLayout;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.shinichi.library.bean.BeanTopicList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.SolraVan.weishoot.mine.Mine.shown;
import static com.SolraVan.weishoot.mine.Mine.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs in the Robolectric sandbox, so activities, dialogs, toasts and popup windows are inspected
 * through shadowOf rather than on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static {
        // Starts the server once per class load, before any test or setup method of this class
        // runs.
        ServerStandIn.start();
    }

    /**
     * The keyword that the seeded topic's Title and TitleMore contain; a search for it is expected
     * to find that one topic and its three photos.
     */
    private static final String WORD = "Zebrawalk";

    @Before
    public void begin() {
        // Drops sticky EventSearch events left by an earlier test, which fragments created in this
        // test would otherwise receive when they register.
        EventBus.getDefault().removeAllStickyEvents();
        List<Object> photos = new ArrayList<>();
        // Three photos: the first is the only one for sale and the only one at 1200 by 800, while
        // the other two are 640 by 480; the sale and size filter tests depend on exactly these
        // values.
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("PCode", "p-search-" + i);
            photo.put("ImgName", "http://img1.photoapp.example/photo/p-search-" + i + ".jpg");
            photo.put("IsSale", i == 1 ? "1" : "0");
            photo.put("PicWidth", i == 1 ? 1200 : 640);
            photo.put("PicHeight", i == 1 ? 800 : 480);
            photos.add(photo);
        }
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("TCode", "t-search");
        topic.put("UCode", "u-1001");
        topic.put("TType", "1");
        topic.put("Tid", "11");
        topic.put("Title", WORD + " at noon");
        topic.put("TitleMore", "[{\"type\":\"text\",\"text\":\"" + WORD + " at noon\"}]");
        topic.put("CreateDate", "1717200000");
        topic.put("IsDel", "0");
        topic.put("photolist", photos);
        // Every read or write of the store's lists in these tests holds the lock on store().data.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topics").add(topic);
        }
    }

    @After
    public void end() {
        Mine.settle();
        Mine.quiet();
        synchronized (ServerStandIn.store().data) {
            // Removes only the topic seeded in begin, matched by its TCode, so later tests see the
            // store without it.
            ServerStandIn.store().list("topics").removeIf(t -> "t-search".equals(t.get("TCode")));
        }
        // Clears the sticky events this test posted, for the same reason as in begin.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The search screen as the home tab's search button opens it, for a logged-in user. */
    private static NewSearchActivity openSearch() {
        // Logs in before the main screen is built, so the search screen starts with a logged-in
        // user.
        Mine.login("u-1001");
        return openSearchAsIs();
    }

    /** The search screen as the home tab's search button opens it, whoever is logged in. */
    private static NewSearchActivity openSearchAsIs() {
        APP.mApp.initSDK();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.home_search);
        assertNotNull(button);
        button.performClick();
        // The click only records the Intent; the search screen is then built from that same
        // Intent, so it receives whatever extras the button put in it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(NewSearchActivity.class, opened).setup().get();
    }

    /**
     * Types the word and presses search_cancel, which starts the search on this screen; passing an
     * empty word is how emptyKeywordAsksForOne reaches the empty-keyword toast.
     */
    private static void search(NewSearchActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(word);
        screen.findViewById(R.id.search_cancel).performClick();
    }

    @Test
    public void searchShowsMatchingPictures() {
        NewSearchActivity screen = openSearch();
        // Searches in lower case, so finding the mixed-case WORD shows that matching ignores case.
        search(screen, WORD.toLowerCase());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_search_tab).getVisibility());
        RecyclerView pictures = screen.findViewById(R.id.recycler_fragment_pic);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3);
        shown(pictures);
        pictures.getChildAt(0).performClick();
        // The first picture opens the detail screen, and the topic it carries as the "topiclist"
        // extra is the seeded one.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t-search", ((BeanTopicList.DataBean) detail.getSerializableExtra("topiclist")).getTCode());
    }

    @Test
    public void aHistoryRowSearchesAgainUntilTheHistoryIsCleared() {
        // The first screen only records "Harbour" in the search history; the second screen, opened
        // afresh, has to show that history.
        search(openSearch(), "Harbour");
        NewSearchActivity screen = openSearch();
        EditText box = screen.findViewById(R.id.search_et);
        // A prefix of the stored word is enough for the history row to be listed first.
        box.setText("Harb");
        RecyclerView history = screen.findViewById(R.id.search_records_lv);
        assertTrue(shown(history).startsWith("Harbour|"));
        // Tapping the row puts the word back in the box and searches it again, which the picture
        // list filling up confirms.
        history.getChildAt(0).performClick();
        assertEquals("Harbour", box.getText().toString());
        RecyclerView pictures = screen.findViewById(R.id.recycler_fragment_pic);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() > 0);

        // After clearing, a prefix that would have matched lists no history rows and hides the
        // history area.
        screen.findViewById(R.id.clear_all_records_tv).performClick();
        box.setText("Har");
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_search_content).getVisibility());
    }

    @Test
    public void topicsTabShowsTheMatchingPost() {
        NewSearchActivity screen = openSearch();
        search(screen, WORD);
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(1).select();
        View topics = tab(screen, FragmentSearchTab.class);
        RecyclerView list = topics.findViewById(R.id.search_recycler);
        // Exactly one row, the seeded topic, and the empty text must stay hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, topics.findViewById(R.id.text_shoot_empty).getVisibility());
    }

    @Test
    public void aGuestsSearchButtonShowsTheMatchingPost() {
        // Clears the login so the search runs as a guest; openSearchAsIs does not log in.
        APP.mApp.clearLoginInfo();
        NewSearchActivity screen = openSearchAsIs();
        search(screen, WORD);
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(1).select();
        RecyclerView list = tab(screen, FragmentSearchTab.class).findViewById(R.id.search_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void circlesTabShowsTheMatchingCircle() {
        NewSearchActivity screen = openSearch();
        // The name of a circle already in the store; exactly one circle matches it.
        search(screen, "胶片俱乐部");
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(4).select();
        RecyclerView list = tab(screen, FragmentSearchCircle.class).findViewById(R.id.recycler_search);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The view of the search screen's tab of the given kind. */
    private static View tab(FragmentActivity screen, Class<? extends Fragment> kind) {
        // Returns the view of the first attached fragment of the class; the AssertionError fires
        // when that tab's fragment has not been added to the manager.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + kind.getSimpleName());
    }

    @Test
    public void usersTabShowsTheMatchingUser() {
        String name;
        synchronized (ServerStandIn.store().data) {
            // Reads the nickname from the store, so the test follows whatever the store holds for
            // u-1002.
            name = String.valueOf(ServerStandIn.store().find("users", "UCode", "u-1002").get("NickName"));
        }
        NewSearchActivity screen = openSearch();
        search(screen, name);
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(3).select();
        RecyclerView list = tab(screen, FragmentUser.class).findViewById(R.id.recycler_search);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The users request must have gone out over https, as recorded by ServerStandIn.
        assertEquals("https", ServerStandIn.schemeOf("/api/getSearchUser"));
        // An explicit 1080 by 1920 measure and layout gives the list child views, so the first
        // row's name can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.text_account_name);
        assertEquals(name, first.getText().toString());
    }

    @Test
    public void anotherKeywordAfterLoadingMoreListsItsOwnFirstPage() {
        NewSearchActivity screen = openSearch();
        TabLayout tabs = screen.findViewById(R.id.search_tab);
        // Row 0 pairs two user nicknames for the users tab, row 1 two circle names for the circles
        // tab; each pair's first word is searched first and the second after loading more.
        String[][] keywords = {{"Editor Wang", "Chen Lens"}, {"风光摄影圈", "胶片俱乐部"}};
        Class<?>[] kinds = {FragmentUser.class, FragmentSearchCircle.class};
        for (int i = 0; i < 2; i++) {
            String[] words = keywords[i];
            search(screen, words[0]);
            // i = 0 selects tab 3 (users), i = 1 selects tab 4 (circles).
            tabs.getTabAt(3 + i).select();
            View page = tab(screen, kinds[i].asSubclass(Fragment.class));
            waitFor(() -> shown(page.findViewById(R.id.recycler_search)).contains(words[0]));
            // An upward drag of 400 on the refresh layout asks for the next page of the first
            // keyword's results.
            Mine.drag(page.findViewById(R.id.smart_search), -400);
            Mine.quiet();
            search(screen, words[1]);
            // The list must start with the second keyword's row, so it holds that keyword's first
            // page rather than rows appended after the first keyword's pages.
            waitFor(() -> shown(page.findViewById(R.id.recycler_search)).startsWith(words[1] + "|"));
        }
    }

    @Test
    public void loadingMoreAfterAFailedSearchListsTheFirstPage() {
        Mine.login("u-1001");
        String name = Mine.read(store -> String.valueOf(store.find("users", "UCode", "u-1002").get("NickName")));
        // One keyword per fragment, in the same order as the array below: a user nickname, a
        // circle name and an art museum name.
        String[] words = {name, "胶片俱乐部", "光影美术馆"};
        Fragment[] tabs = {new FragmentUser(), new FragmentSearchCircle(), new FragmentSearchArt()};
        for (int i = 0; i < tabs.length; i++) {
            String word = words[i];
            EventBus.getDefault().removeAllStickyEvents();
            // Each fragment gets its own bare host activity, destroyed at the end of its pass.
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs[i]).commitNow();
            View page = tabs[i].getView();
            // The sticky search is posted while requests cannot connect, so the first page fails;
            // the wait lasts until the loading dialog has closed.
            offline(() -> {
                EventBus.getDefault().postSticky(new EventSearch(word, "0"));
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            });
            // Back online, a load-more drag must list the keyword's first page, not a page after
            // the failed one.
            Mine.drag(page.findViewById(R.id.smart_search), -400);
            waitFor(() -> shown(page.findViewById(R.id.recycler_search)).contains(word + "|"));
            host.destroy();
        }
    }

    @Test
    public void aLoadMoreThatFailsIsAskedAgainForTheSamePage() {
        List<Map<String, Object>> users = new ArrayList<>();
        List<Map<String, Object>> circles = new ArrayList<>();
        // Eleven users and eleven circles that all match their keyword, one more than a first page
        // of ten, so the second page holds exactly one row.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("UCode", "u-ramble-" + i);
            user.put("NickName", "Rambler " + i);
            users.add(user);
            Map<String, Object> circle = new LinkedHashMap<>();
            circle.put("CCode", "c-ramble-" + i);
            circle.put("CName", "漫游圈" + i);
            circles.add(circle);
        }
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("users").addAll(users);
            ServerStandIn.store().list("circles").addAll(circles);
        }
        try {
            Mine.login("u-1001");
            String[] words = {"Rambler", "漫游圈"};
            Fragment[] tabs = {new FragmentUser(), new FragmentSearchCircle()};
            for (int i = 0; i < tabs.length; i++) {
                EventBus.getDefault().removeAllStickyEvents();
                ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
                host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs[i]).commitNow();
                View page = tabs[i].getView();
                RecyclerView list = page.findViewById(R.id.recycler_search);
                // This drag comes before any keyword is posted; the first page after the search
                // must still hold exactly 10 rows.
                Mine.drag(page.findViewById(R.id.smart_search), -400);
                EventBus.getDefault().postSticky(new EventSearch(words[i], "0"));
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
                // Two load-more attempts from row 9: the first offline, which fails, then one
                // online. Ending with 11 rows, the 10 of page one plus the single row of page two,
                // shows that the failed page was asked for again rather than skipped.
                for (boolean lost : new boolean[] {true, false}) {
                    list.scrollToPosition(9);
                    Mine.idle();
                    if (lost) {
                        offline(() -> {
                            Mine.drag(page.findViewById(R.id.smart_search), -400);
                            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                        });
                    } else {
                        Mine.drag(page.findViewById(R.id.smart_search), -400);
                    }
                }
                waitFor(() -> list.getAdapter().getItemCount() == 11);
                host.destroy();
            }
        } finally {
            // The seeded rows are removed even when an assertion fails, so other tests keep the
            // store's own users and circles.
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("users").removeAll(users);
                ServerStandIn.store().list("circles").removeAll(circles);
            }
        }
    }

    @Test
    public void aSortTabBeforeAnyKeywordAsksNothing() {
        Mine.login("u-1001");
        // The older SearchActivity, where tab 3 also holds FragmentUser.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(3).select();
        View users = tab(screen, FragmentUser.class);
        // Pressing the sort control before any keyword is entered only recolors it to the expected
        // color; the same must hold for a circles tab hosted on its own.
        users.findViewById(R.id.text_right).performClick();
        assertEquals(0xFFC9AA79, ((TextView) users.findViewById(R.id.text_right)).getCurrentTextColor());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentSearchCircle circles = new FragmentSearchCircle();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circles).commitNow();
        circles.getView().findViewById(R.id.text_right).performClick();
        assertEquals(0xFFC9AA79, ((TextView) circles.getView().findViewById(R.id.text_right)).getCurrentTextColor());
    }

    /** Runs the step as on a lost network for the app's https requests: their proxy port takes no connection. */
    private static void offline(Runnable step) {
        // Saved so the finally block can put the same port back after the step.
        String port = System.getProperty("https.proxyPort");
        // Port 1 takes no connection, so each https request through the proxy fails while the step
        // runs.
        System.setProperty("https.proxyPort", "1");
        try {
            step.run();
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    @Test
    public void followFromTheUsersTabTogglesTheFollow() {
        String name = Mine.read(store -> String.valueOf(store.find("users", "UCode", "u-1002").get("NickName")));
        // Whether u-1001 already follows u-1002 decides what the two taps below must produce.
        boolean before = Mine.read(store -> store.has("follows", "PCode", "u-1001", "FCode", "u-1002"));
        NewSearchActivity screen = openSearch();
        search(screen, name);
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(3).select();
        RecyclerView list = tab(screen, FragmentUser.class).findViewById(R.id.recycler_search);
        waitFor(() -> list.getAdapter() != null && shown(list).startsWith(name + "|"));
        // The first tap must turn the follow to the opposite of its start and the second back
        // again, so the store ends as it began; after each tap the row's label and the store must
        // agree.
        for (boolean following : new boolean[] {!before, before}) {
            list.getChildAt(0).findViewById(R.id.text_account_gz).performClick();
            waitFor(() -> shown(list).contains(following ? "|已关注|" : "|关注|"));
            assertEquals(following, Mine.read(store -> store.has("follows", "PCode", "u-1001", "FCode", "u-1002")));
        }
    }

    @Test
    public void applyingFromTheCirclesTabAsksToJoin() {
        NewSearchActivity screen = openSearch();
        search(screen, "胶片俱乐部");
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(4).select();
        RecyclerView list = tab(screen, FragmentSearchCircle.class).findViewById(R.id.recycler_search);
        // Waits for the join button on the matched circle's row.
        waitFor(() -> list.getAdapter() != null && shown(list).contains("|申请|"));
        try {
            list.getChildAt(0).findViewById(R.id.text_account_gz).performClick();
            waitFor(() -> shown(list).contains("|已申请|"));
            // Joining records u-1001 as a member of c-603, the matched circle.
            assertTrue(Mine.read(store -> store.has("circleMembers", "CCode", "c-603", "UCode", "u-1001")));
        } finally {
            // Removes that membership even if an assertion failed, so later tests see the join
            // button again.
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("circleMembers").removeIf(m -> "c-603".equals(m.get("CCode")) && "u-1001".equals(m.get("UCode")));
            }
        }
    }

    @Test
    public void emptyKeywordAsksForOne() {
        NewSearchActivity screen = openSearch();
        // An empty word shows the keyword toast and leaves the result tabs hidden.
        search(screen, "");
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_search_tab).getVisibility());
    }

    @Test
    public void enterWithoutLoginOpensTheLoginScreen() {
        APP.mApp.clearLoginInfo();
        NewSearchActivity screen = openSearchAsIs();
        EditText box = screen.findViewById(R.id.search_et);
        box.setText(WORD);
        // Pressing Enter in the box as a guest opens the login screen instead of searching, so the
        // tabs stay hidden.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_search_tab).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyText() {
        NewSearchActivity screen = openSearch();
        View empty = screen.findViewById(R.id.text_pic_empty);
        search(screen, WORD);
        // The first search hides the empty text, so the second wait sees it come back rather than
        // its initial state.
        waitFor(() -> empty.getVisibility() == View.GONE);
        search(screen, "nothing-matches-this");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With no match, the picture list's refresh layout is hidden as well.
        assertEquals(View.GONE, screen.findViewById(R.id.smart_fragment_pic).getVisibility());
    }

    @Test
    public void openingOffersHotKeywordsUsersAndCirclesAndAKeywordSearches() {
        NewSearchActivity screen = openSearch();
        RecyclerView hot = screen.findViewById(R.id.search_hot_recycler);
        RecyclerView people = screen.findViewById(R.id.search_hot_renqi_recycler);
        RecyclerView circles = screen.findViewById(R.id.search_hot_circle_recycler);
        RecyclerView posts = screen.findViewById(R.id.search_hot_topic_recycler);
        // Waits until all four lists have adapters and the posts list has rows.
        waitFor(() -> hot.getAdapter() != null && people.getAdapter() != null && circles.getAdapter() != null
                && posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        // Finds the circle with the highest HotPoint; because the comparison is strict, a tie
        // keeps the earlier circle in store order.
        Map<String, Object> hottest = Mine.read(store -> {
            Map<String, Object> top = null;
            for (Map<String, Object> circle : store.list("circles")) {
                if (top == null || hotPoints(circle) > hotPoints(top)) {
                    top = circle;
                }
            }
            return top;
        });
        // That circle is listed first, and tapping it opens a screen that carries its CCode as
        // "ccode".
        assertTrue(shown(circles).startsWith(hottest.get("CName") + "|"));
        circles.getChildAt(0).performClick();
        assertEquals(hottest.get("CCode"), shadowOf(screen).getNextStartedActivity().getStringExtra("ccode"));
        shown(people);
        assertEquals(4, people.getAdapter().getItemCount());
        assertEquals("Fang Light", ((TextView) people.getChildAt(0).findViewById(R.id.tapiclname)).getText().toString());
        assertTrue(shown(hot).startsWith("1|Harbour|980|"));

        // Tapping the first hot keyword fills the box with "Harbour" and shows the result tabs,
        // and the topics tab then lists the store's post about the harbour.
        hot.getChildAt(0).performClick();
        assertEquals("Harbour", ((EditText) screen.findViewById(R.id.search_et)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_search_tab).getVisibility());
        RecyclerView topics = tab(screen, FragmentSearchTab.class).findViewById(R.id.search_recycler);
        waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0);
        assertTrue(shown(topics).contains("Fog over the harbour at six"));
    }

    @Test
    public void hotSearchListPicksTheKeywordToSearch() {
        NewSearchActivity screen = openSearch();
        // Opens the full hot-keyword list, a SearchHotActivity built from the recorded Intent.
        screen.findViewById(R.id.lin_search_hot).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchHotActivity.class.getName(), opened.getComponent().getClassName());
        SearchHotActivity hot = Robolectric.buildActivity(SearchHotActivity.class, opened).setup().get();
        RecyclerView list = hot.findViewById(R.id.rv_tab_headline);
        int keywords = Mine.read(store -> store.list("hotKeywords").size());
        // One row per keyword in the store.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == keywords);
        assertTrue(shown(list).startsWith("1|Harbour|980|2|雪山|"));

        // Picking the second keyword closes the list and runs the search on the search screen; the
        // shoot tab then holds one story.
        list.getChildAt(1).performClick();
        assertTrue(hot.isFinishing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_search_tab).getVisibility());
        RecyclerView shoots = tab(screen, FragmentShoot.class).findViewById(R.id.search_recycler);
        waitFor(() -> shoots.getAdapter() != null && shoots.getAdapter().getItemCount() == 1);
    }

    @Test
    public void popularUsersListOpensAUsersPage() {
        NewSearchActivity screen = openSearch();
        screen.findViewById(R.id.lin_search_renqi).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The popular-users list is the same activity, opened with "RenQi" as the searchType
        // extra.
        assertEquals("RenQi", opened.getStringExtra("searchType"));
        SearchHotActivity hot = Robolectric.buildActivity(SearchHotActivity.class, opened).setup().get();
        RecyclerView list = hot.findViewById(R.id.rv_tab_headline);
        // Every user except the logged-in one, whose nickname must not appear.
        int others = Mine.read(store -> store.list("users").size()) - 1;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == others);
        assertTrue(!shown(list).contains(APP.mApp.getLoginIfo().getNickName() + "|"));

        // Tapping a row opens MasterHpageActivity for a user whose UCode, passed as "TUcode",
        // exists in the store.
        list.getChildAt(0).findViewById(R.id.lin_recommend).performClick();
        Intent page = shadowOf(hot).getNextStartedActivity();
        assertEquals(MasterHpageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(Mine.read(store -> store.find("users", "UCode", page.getStringExtra("TUcode"))) != null);
    }

    @Test
    public void shootTabShowsTheMatchingStory() {
        String author = Mine.read(store -> String.valueOf(store.find("users", "UCode", "u-1002").get("NickName")));
        NewSearchActivity screen = openSearch();
        search(screen, "雪山");
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(2).select();
        View shoots = tab(screen, FragmentShoot.class);
        RecyclerView list = shoots.findViewById(R.id.search_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The row starts with the story's title, followed by its author's nickname.
        assertTrue(shown(list).startsWith("雪山徒步|" + author + "|"));
        assertEquals("https", ServerStandIn.schemeOf("/api/getSearchPhotograph"));

        // A keyword with no match then shows the shoot tab's empty text.
        search(screen, "nothing-matches-this");
        waitFor(() -> shoots.findViewById(R.id.text_shoot_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void artTabShowsOnlyArtMuseums() {
        NewSearchActivity screen = openSearch();
        // Both names checked below contain this keyword; only the art museum may be listed.
        search(screen, "馆");
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(5).select();
        RecyclerView list = tab(screen, FragmentSearchArt.class).findViewById(R.id.recycler_search);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(shown(list).contains("光影美术馆|"));
        assertTrue(!shown(list).contains("城市艺术馆|"));
    }

    @Test
    public void saleFilterKeepsOnlyPicturesForSale() {
        NewSearchActivity screen = openSearch();
        search(screen, WORD);
        RecyclerView pictures = screen.findViewById(R.id.recycler_fragment_pic);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3);
        // The sale filter is the third entry of the popup opened from lin_pic_all; only the first
        // seeded photo is for sale, so 3 rows become 1.
        screen.findViewById(R.id.lin_pic_all).performClick();
        popup().findViewById(R.id.bank_sort3).performClick();
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
        assertEquals("收费图片", ((TextView) screen.findViewById(R.id.text_pic_sale)).getText().toString());
    }

    @Test
    public void sizeFilterKeepsOnlyLargeEnoughPictures() {
        NewSearchActivity screen = openSearch();
        search(screen, WORD);
        RecyclerView pictures = screen.findViewById(R.id.recycler_fragment_pic);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.lin_pic_choose).performClick();
        View panel = popup();
        RecyclerView sizes = panel.findViewById(R.id.recycle_pic_size);
        // Scrolls the size list so that the 720*720 entry is its first child on screen, then picks
        // it; of the seeded photos only the 1200 by 800 one is that large, so 3 rows become 1.
        sizes.scrollToPosition(2);
        assertTrue(shown(sizes).startsWith("720*720|"));
        sizes.getChildAt(0).performClick();
        panel.findViewById(R.id.text_pop_sure).performClick();
        waitFor(() -> pictures.getAdapter().getItemCount() == 1);
    }

    @Test
    public void categoryFilterWithoutMatchShowsTheEmptyText() {
        NewSearchActivity screen = openSearch();
        search(screen, WORD);
        RecyclerView pictures = screen.findViewById(R.id.recycler_fragment_pic);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.lin_pic_type).performClick();
        RecyclerView types = popup().findViewById(R.id.pop_listView);
        assertTrue(shown(types).startsWith("全部分类|风光|人像|"));
        // Child 2 is the third category; no seeded photo falls in it, so the empty text appears
        // and the label shows the chosen category.
        types.getChildAt(2).performClick();
        waitFor(() -> screen.findViewById(R.id.text_pic_empty).getVisibility() == View.VISIBLE);
        assertEquals("人像", ((TextView) screen.findViewById(R.id.text_pic_type)).getText().toString());
    }

    /**
     * HotPoint as a number; anything else counts as 0, including a missing value, which
     * String.valueOf turns into "null". For example, "12.5" gives 12.5 and "12a" gives 0.
     */
    private static double hotPoints(Map<String, Object> circle) {
        String points = String.valueOf(circle.get("HotPoint"));
        return points.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(points) : 0;
    }

    private static View popup() {
        // The content view of the popup window most recently shown in the application, which holds
        // the choices of the filter just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void olderSearchScreenFindsHeadlinePosts() {
        Mine.login("u-1001");
        // The older search screen: tab 1 holds FragmentSeachHeadLine, and the keyword is typed
        // after the tab is chosen.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(1).select();
        ((EditText) screen.findViewById(R.id.search_et)).setText(WORD);
        screen.findViewById(R.id.search_cancel).performClick();
        RecyclerView list = tab(screen, FragmentSeachHeadLine.class).findViewById(R.id.search_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shown(list).contains(WORD + " at noon"));
    }

    @Test
    public void olderSearchScreenAsksToLogInOrForAWord() {
        Mine.login("u-1001");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With an empty box the older screen shows its own toast; after logging out, a keyword
        // opens the login screen instead.
        screen.findViewById(R.id.search_cancel).performClick();
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());

        APP.mApp.clearLoginInfo();
        ((EditText) screen.findViewById(R.id.search_et)).setText(WORD);
        screen.findViewById(R.id.search_cancel).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void squareListShowsTheSearchedPostsOrTheEmptyText() {
        Mine.login("u-1001");
        // FragmentSearchSquare is hosted alone and driven only by sticky EventSearch posts; a
        // second post with no match must show its empty text.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentSearchSquare square = new FragmentSearchSquare();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        RecyclerView list = square.getView().findViewById(R.id.search_recycler);
        EventBus.getDefault().postSticky(new EventSearch(WORD, "0"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shown(list).contains(WORD + " at noon"));

        EventBus.getDefault().postSticky(new EventSearch("nothing-matches-this", "0"));
        waitFor(() -> square.getView().findViewById(R.id.text_shoot_empty).getVisibility() == View.VISIBLE);
    }
}
