package com.SolraVan.weishoot.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.fragment.FragmentSearchCircle;
import com.SolraVan.weishoot.fragment.FragmentSearchTab;
import com.SolraVan.weishoot.fragment.FragmentUser;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.NewSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static {
        ServerStandIn.start();
    }

    private static final String WORD = "Zebrawalk";

    @Before
    public void begin() {
        EventBus.getDefault().removeAllStickyEvents();
        List<Object> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("PCode", "p-search-" + i);
            photo.put("ImgName", "http://img1.photoapp.example/photo/p-search-" + i + ".jpg");
            photos.add(photo);
        }
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("TCode", "t-search");
        topic.put("UCode", "u-1001");
        topic.put("TType", "1");
        topic.put("Title", WORD + " at noon");
        topic.put("TitleMore", "[{\"type\":\"text\",\"text\":\"" + WORD + " at noon\"}]");
        topic.put("CreateDate", "1717200000");
        topic.put("IsDel", "0");
        topic.put("photolist", photos);
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topics").add(topic);
        }
    }

    @After
    public void end() {
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topics").removeIf(t -> "t-search".equals(t.get("TCode")));
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The search screen as the home tab's search button opens it, for a logged-in user. */
    private static NewSearchActivity openSearch() {
        APP.mApp.initSDK();
        Map<String, Object> user;
        synchronized (ServerStandIn.store().data) {
            user = ServerStandIn.store().find("users", "UCode", "u-1001");
        }
        APP.mApp.setmLoginInof(GsonTools.getObj(new Gson().toJson(user), BeanLogin.DataBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.home_search);
        assertNotNull(button);
        button.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(NewSearchActivity.class, opened).setup().get();
    }

    private static void search(NewSearchActivity screen, String word) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(word);
        screen.findViewById(R.id.search_cancel).performClick();
    }

    @Test
    public void searchShowsMatchingPicturesAndKeepsTheKeyword() {
        NewSearchActivity screen = openSearch();
        search(screen, WORD.toLowerCase());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_search_tab).getVisibility());
        RecyclerView pictures = screen.findViewById(R.id.recycler_fragment_pic);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 3);

        NewSearchActivity again = openSearch();
        ((EditText) again.findViewById(R.id.search_et)).setText("zebra");
        RecyclerView history = again.findViewById(R.id.search_records_lv);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rel_search_content).getVisibility());
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void topicsTabShowsTheMatchingPost() {
        NewSearchActivity screen = openSearch();
        search(screen, WORD);
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(1).select();
        View topics = tab(screen, FragmentSearchTab.class);
        RecyclerView list = topics.findViewById(R.id.search_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, topics.findViewById(R.id.text_shoot_empty).getVisibility());
    }

    @Test
    public void circlesTabShowsTheMatchingCircle() {
        NewSearchActivity screen = openSearch();
        search(screen, "胶片俱乐部");
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(4).select();
        RecyclerView list = tab(screen, FragmentSearchCircle.class).findViewById(R.id.recycler_search);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** The view of the search screen's tab of the given kind. */
    private static View tab(NewSearchActivity screen, Class<? extends Fragment> kind) {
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
            name = String.valueOf(ServerStandIn.store().find("users", "UCode", "u-1002").get("NickName"));
        }
        NewSearchActivity screen = openSearch();
        search(screen, name);
        ((TabLayout) screen.findViewById(R.id.search_tab)).getTabAt(3).select();
        RecyclerView list = tab(screen, FragmentUser.class).findViewById(R.id.recycler_search);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.text_account_name);
        assertEquals(name, first.getText().toString());
    }

    @Test
    public void emptyKeywordAsksForOne() {
        NewSearchActivity screen = openSearch();
        search(screen, "");
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_search_tab).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyText() {
        NewSearchActivity screen = openSearch();
        View empty = screen.findViewById(R.id.text_pic_empty);
        search(screen, WORD);
        waitFor(() -> empty.getVisibility() == View.GONE);
        search(screen, "nothing-matches-this");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.smart_fragment_pic).getVisibility());
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the server's answer", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
