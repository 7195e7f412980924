/*
 * Tests another user's homepage, MasterHpageActivity. Before each test, notFollowingYet removes
 * any follow of u-1002 by u-1003 and remembers whether one existed. After each test,
 * restoreFollows removes it again and re-adds it only when it had existed. The follow test inserts
 * a newest copy of a seeded topic for the page to list and removes it in finally. The bank-tab
 * test posts an EventBus deletion and expects the tab's list to shrink by one.
 */
package com.SolraVan.weishoot.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.fragment.FragmentMineBankTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.FansListActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's homepage (MasterHpageActivity): their header and posts, following them, their fans list. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Set before each test and read after it, to tell whether the follow has to be put back.
     */
    private boolean followedBefore;

    private static boolean unfollow() {
        // removeIf returns true when at least one matching follow was removed, which records
        // whether one existed.
        return Mine.read(store -> store.list("follows").removeIf(f -> "u-1003".equals(f.get("PCode")) && "u-1002".equals(f.get("FCode"))));
    }

    /** Starts from u-1003 not following u-1002, and leaves the follows as the other tests had them. */
    @Before
    public void notFollowingYet() {
        followedBefore = unfollow();
    }

    @After
    public void restoreFollows() {
        unfollow();
        if (followedBefore) {
            // The re-added follow carries only PCode and FCode; any other fields of the removed
            // record are not restored.
            Map<String, Object> follow = new HashMap<>();
            follow.put("PCode", "u-1003");
            follow.put("FCode", "u-1002");
            Mine.read(store -> store.list("follows").add(follow));
        }
    }

    @Test
    public void followingFromTheHomepageIsStoredAndShown() {
        Mine.login("u-1003");
        // a copy of their seeded post as their newest: other tests may have published more of theirs than a page holds
        Map<String, Object> newest = new LinkedHashMap<>(Mine.records("topics", "TCode", "t-2002").get(0));
        newest.put("TCode", "t-homepage");
        // CreateDate is in seconds and 60 ahead of now, so the copy is newer than the seeded
        // topics.
        newest.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000 + 60));
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topics").add(newest);
        }
        try {
            follow();
        } finally {
            synchronized (ServerStandIn.store().data) {
                // Removes exactly the inserted map, even when follow() fails.
                ServerStandIn.store().list("topics").remove(newest);
            }
        }
    }

    private void follow() {
        Intent intent = new Intent(APP.mApp, MasterHpageActivity.class);
        intent.putExtra("TUcode", "u-1002");
        MasterHpageActivity page = Robolectric.buildActivity(MasterHpageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.text_page_name);
        TextView follow = page.findViewById(R.id.text_guanzhu);
        // Before the follow, the button's text must still be the not-following label.
        Mine.waitFor(() -> "Chen Lens".equals(name.getText().toString()));
        assertEquals("关注", follow.getText().toString());
        // The posts may sit in any of the page's lists, so all their shown texts are joined before
        // the search.
        Mine.waitFor(() -> {
            StringBuilder tabs = new StringBuilder();
            for (RecyclerView list : Mine.all(page.getWindow().getDecorView(), RecyclerView.class)) {
                tabs.append(Mine.shown(list));
            }
            return tabs.toString().contains("A portrait by the window");
        });

        // Tapping the follow image sends the follow request; the label changes once the answer
        // arrives.
        page.findViewById(R.id.hpage_gzimg).performClick();
        Mine.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(Mine.read(store -> store.has("follows", "PCode", "u-1003", "FCode", "u-1002")));

        page.findViewById(R.id.lin_page_fans).performClick();
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertEquals(FansListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("u-1002", fans.getStringExtra("ucode"));
        // The fans link opens type "1", the fans list, for the page's user.
        assertEquals("1", fans.getStringExtra("type"));
    }

    @Test
    public void aPictureDeletedElsewhereLeavesTheBankTab() {
        Mine.login("u-1003");
        MasterHpageActivity page = Mine.open(MasterHpageActivity.class,
                new Intent(APP.mApp, MasterHpageActivity.class).putExtra("TUcode", "u-1001"));
        ((TabLayout) page.findViewById(R.id.main_mine_tab)).getTabAt(3).select();
        Mine.idle();
        RecyclerView bank = Mine.fragment(page.getSupportFragmentManager(), FragmentMineBankTab.class)
                .getView().findViewById(R.id.banklist_rv);
        // The bank list starts with two pictures.
        Mine.waitFor(() -> bank.getAdapter().getItemCount() == 2);
        TcodeBean deleted = new TcodeBean("t-2003");
        deleted.setPcode("p-3004");
        EventBus.getDefault().post(deleted);
        // No idle comes between post and check, so the tab must drop the picture during post
        // itself.
        assertEquals(1, bank.getAdapter().getItemCount());
    }
}
