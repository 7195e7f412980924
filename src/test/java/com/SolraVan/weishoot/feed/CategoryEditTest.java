/*
 * Opens MainActivity as u-1002, drops one category through the category editor dialog and checks
 * both the saved picks and the home tabs afterwards. Because the editor leaves a notice on
 * MyLiveData's shared channels, the @After step also removes it after restoring the store.
 */
package com.SolraVan.weishoot.feed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import cc.shinichi.library.utils.MyLiveData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryEditTest {

    static {
        ServerStandIn.start();
    }

    @Before
    public void begin() {
        Feed.begin();
    }

    /** Puts the server's data back, and drops the change notice that the editor leaves for every later home. */
    @After
    public void end() throws ReflectiveOperationException {
        Feed.end();
        Mine.idle();
        // channels is a private map, read by reflection from the instance MyLiveData.get()
        // returns; only its fragmentMainHome entry is removed, after Mine.idle.
        Field channels = MyLiveData.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(MyLiveData.get())).remove("fragmentMainHome");
    }

    @Test
    public void dropACategoryFromTheHomeTabs() {
        Feed.login("u-1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.home_tab);
        Mine.waitFor(() -> Mine.shown(tabs).contains("人像|"));

        main.findViewById(R.id.home_fenlei).performClick();
        Dialog editor = Mine.dialogWith(R.id.tagview);
        ViewGroup mine = editor.findViewById(R.id.tagview);
        ViewGroup others = editor.findViewById(R.id.tagview1);
        Mine.waitFor(() -> Mine.shown(mine).contains("人像|街拍|图说|"));
        assertFalse(Mine.shown(mine).contains("风光"));

        // Tapping the first chip of tagview moves that category to tagview1 and saves the picks
        // left, stored as the ordered, comma-separated TId "11,13,41".
        mine.getChildAt(0).performClick();
        Mine.waitFor(() -> Mine.shown(others).contains("人像|") && mine.isEnabled());
        assertEquals("11,13,41", Mine.records("topicTagPicks", "UCode", "u-1002").get(0).get("TId"));
        assertTrue(Mine.shown(mine).startsWith("街拍|图说|"));
        assertFalse(Mine.shown(others).contains("视频"));

        // Closing with dialog_dz_del carries the change to the home tabs: the dropped category
        // leaves the tab row.
        editor.findViewById(R.id.dialog_dz_del).performClick();
        Mine.waitFor(() -> !Mine.shown(tabs).contains("人像") && Mine.shown(tabs).contains("风光|街拍|"));
    }
}
