package com.SolraVan.weishoot.mine;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.fragment.FragmentMinePictorialTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.MyColectActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.PhotoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collections (MyColectActivity): the collected posts, and removing the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void checkedPostsAreRemovedFromMyCollection() {
        Mine.login("u-1001");
        // Works out the expected row count from the store. A collect counts when it is u-1001's,
        // its Type is missing, empty or "1", and its topic exists without IsDel "1". For example,
        // three such collects, one of whose topics has IsDel "1", give 2.
        int collected = Mine.read(store -> {
            int count = 0;
            for (Map<String, Object> collect : store.list("collects")) {
                Map<String, Object> topic = store.find("topics", "TCode", collect.get("Code"));
                Object type = collect.get("Type");
                if ("u-1001".equals(collect.get("UCode")) && (type == null || "".equals(type) || "1".equals(type))
                        && topic != null && !"1".equals(topic.get("IsDel"))) {
                    count++;
                }
            }
            return count;
        });
        // With at least two rows, the removal below covers several checked posts at once.
        assertTrue(collected >= 2);
        MyColectActivity collects = Robolectric.buildActivity(MyColectActivity.class).setup().get();
        RecyclerView posts = Mine.all(collects.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Each row holds one CheckBox, so the box count equals the row count once shown has laid
        // the list out.
        Mine.waitFor(() -> {
            Mine.shown(posts);
            return Mine.all(posts, CheckBox.class).size() == collected;
        });

        TitleLayout title = Mine.all(collects.getWindow().getDecorView(), TitleLayout.class).get(0);
        // The title's right text toggles edit mode and changes its label, which the next line
        // checks.
        title.right_title.performClick();
        assertEquals("取消", title.right_title.getText().toString());
        // Lays the list out again, so the rows pick up their now-visible check boxes.
        Mine.shown(posts);
        List<CheckBox> boxes = Mine.all(posts, CheckBox.class);
        assertTrue(boxes.get(0).isShown());
        for (CheckBox box : boxes) {
            box.setChecked(true);
        }
        collects.findViewById(R.id.cancle).performClick();

        Mine.waitFor(() -> {
            Mine.shown(posts);
            return Mine.all(posts, CheckBox.class).isEmpty();
        });
        // Both removed collects must be gone from the store, read under its lock.
        assertFalse(Mine.read(store -> store.has("collects", "UCode", "u-1001", "Code", "t-2002")
                || store.has("collects", "UCode", "u-1001", "Code", "t-2004")));
        // After the removal, the title returns to its first label.
        assertEquals("取消收藏", title.right_title.getText().toString());
        assertEquals("https", ServerStandIn.schemeOf("/api/removeCollect"));
    }
    /** The list of the collections screen's tab, once the tab is selected. */
    private static RecyclerView tab(MyColectActivity collects, int position, String type) {
        ((TabLayout) collects.findViewById(R.id.tablayout)).getTabAt(position).select();
        // Idling lets the selected tab attach its fragment before the fragments are searched.
        Mine.idle();
        for (Fragment page : collects.getSupportFragmentManager().getFragments()) {
            // The "type" argument tells the pages apart; the first RecyclerView in the matching
            // page is its list.
            if (type.equals(page.getArguments().getString("type"))) {
                return Mine.all(page.getView(), RecyclerView.class).get(0);
            }
        }
        // No page with that type means the tab never attached, which fails the test.
        throw new AssertionError("no tab of type " + type);
    }

    @Test
    public void aShootStoryAndAPictorialCollectedOnTheirScreensShowInTheirOwnTabs() {
        Mine.login("u-1002");
        // The finally block deletes the two collects even when an assertion fails.
        try {
            PhotoActivity stories = Mine.open(PhotoActivity.class);
            ViewPager categories = stories.findViewById(R.id.photo_vp);
            // The one-element array lets the lambda hand the found list out of waitFor.
            RecyclerView[] shootList = new RecyclerView[1];
            // Waits for a page in the pager, then its list, then the story's title as the first
            // shown text.
            Mine.waitFor(() -> categories.getChildCount() > 0
                    && (shootList[0] = categories.getChildAt(0).findViewById(R.id.photo_rv)) != null
                    && Mine.shown(shootList[0]).startsWith("海边三日|"));
            shootList[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_more).performClick();
            // The row's more button opens a popup window, and its collect entry is clicked through
            // the window's content view.
            shadowOf(APP.mApp).getLatestPopupWindow().getContentView().findViewById(R.id.shoot_set_shoucang).performClick();
            // Type "3" marks a shoot-story collect.
            Mine.waitFor(() -> Mine.records("collects", "UCode", "u-1002").stream()
                    .anyMatch(c -> "sh-4001".equals(c.get("Code")) && "3".equals(c.get("Type"))));
            // quiet waits until no app request is in flight, then idles, so this answer cannot
            // land on the next screen.
            Mine.quiet();

            Intent homepage = new Intent(APP.mApp, MasterHpageActivity.class).putExtra("TUcode", "u-1004");
            MasterHpageActivity author = Mine.open(MasterHpageActivity.class, homepage);
            ((TabLayout) author.findViewById(R.id.main_mine_tab)).getTabAt(5).select();
            Mine.idle();
            RecyclerView made = Mine.fragment(author.getSupportFragmentManager(), FragmentMinePictorialTab.class)
                    .getView().findViewById(R.id.rv_mine_tab);
            // Both the single adapter item and its laid-out image must exist before the row can be
            // tapped.
            Mine.waitFor(() -> made.getAdapter().getItemCount() == 1 && Mine.all(made, ImageView.class).size() == 1);
            made.getChildAt(0).performClick();
            // started asserts that the tap launched NewPicDetailActivity and returns its intent.
            NewPicDetailActivity pictorial = Mine.open(NewPicDetailActivity.class, Mine.started(NewPicDetailActivity.class));
            ViewPager pictures = pictorial.findViewById(R.id.viewpager);
            Mine.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1);
            // An earlier debounced click could still block this one, so clicks are rearmed first.
            Mine.rearmClicks();
            pictorial.findViewById(R.id.sc_tv).performClick();
            // Type "2" marks a pictorial collect.
            Mine.waitFor(() -> Mine.records("collects", "UCode", "u-1002").stream()
                    .anyMatch(c -> "t-pictorial-1".equals(c.get("Code")) && "2".equals(c.get("Type"))));
            Mine.quiet();

            MyColectActivity collects = Robolectric.buildActivity(MyColectActivity.class).setup().get();
            // Tab 1 holds type "3", the shoot stories; tab 2 holds type "2", the pictorials.
            RecyclerView shoots = tab(collects, 1, "3");
            Mine.waitFor(() -> Mine.shown(shoots).contains("海边三日|"));
            assertTrue(Mine.shown(shoots).contains("Lin Photo|"));
            RecyclerView pictorials = tab(collects, 2, "2");
            Mine.waitFor(() -> Mine.shown(pictorials).contains("Fang Light|"));
        } finally {
            Mine.quiet();
            // Removes only the two collects this test adds, keeping the seeded ones.
            Mine.read(store -> store.list("collects").removeIf(c -> "u-1002".equals(c.get("UCode"))
                    && ("sh-4001".equals(c.get("Code")) || "t-pictorial-1".equals(c.get("Code")))));
        }
    }
}
