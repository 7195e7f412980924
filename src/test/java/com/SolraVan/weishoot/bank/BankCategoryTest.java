/*
 * Tests the bank's category screens against the seeded store: the market that lists categories
 * with the first one's photos, and a single category's filters and sorting. home() logs u-1002 in
 * and waits until the bank home shows its categories, so that later clicks land on items that
 * exist. choose() opens a sort row's popup and clicks one of its entries. After each test the
 * requests that are still running are settled, so their replies cannot reach the next test.
 */
package com.SolraVan.weishoot.bank;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.BankActivity;
import com.SolraVan.weishoot.view.BankSingleTypeActivity;
import com.SolraVan.weishoot.view.BankTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture bank's categories: the market (BankTypeActivity) and one category's photos (BankSingleTypeActivity). */
@RunWith(RobolectricTestRunner.class)
public class BankCategoryTest {

    static {
        ServerStandIn.start();
    }

    @After
    public void settle() {
        // Uses NeedDetailTest's helper so every bank test class settles requests the same way.
        NeedDetailTest.settleRequests();
    }

    private static BankActivity home() {
        Mine.login("u-1002");
        BankActivity home = Robolectric.buildActivity(BankActivity.class).setup().get();
        // The today list is filled from a server reply, so its first category text is the sign
        // that the home is ready.
        Mine.waitFor(() -> Mine.shown(home.findViewById(R.id.recycle_today)).contains("风光|"));
        return home;
    }

    /** Picks the entry of the popup that the sort row opened. */
    private static void choose(BankSingleTypeActivity category, int row, int entry) {
        category.findViewById(row).performClick();
        // The latest popup is the one that the row click has just opened, so the entry has to be
        // clicked before any other popup appears.
        PopupWindow pop = shadowOf(category.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void marketShowsTheCategoriesAndTheFirstOnesPhotos() {
        BankActivity home = home();
        home.findViewById(R.id.lin_bank_pic_market).performClick();
        BankTypeActivity market = Robolectric.buildActivity(BankTypeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The count text arrives with the first category's photos, so once it shows, the title and
        // the list below can be read without a further wait.
        Mine.waitFor(() -> "约2张图片".equals(((TextView) market.findViewById(R.id.type_pic_count)).getText().toString()));
        assertEquals("#风光", ((TextView) market.findViewById(R.id.type_title)).getText().toString());
        String categories = Mine.shown(market.findViewById(R.id.recycle_type));
        assertTrue(categories, categories.contains("风光|") && categories.contains("人像|") && categories.contains("街拍|"));
        // Two rows, which matches the "约2张图片" count above.
        assertEquals(2, ((RecyclerView) market.findViewById(R.id.recycler_type_detail)).getAdapter().getItemCount());
    }

    @Test
    public void categoryFromTheHomeFiltersAndSortsItsPhotos() {
        BankActivity home = home();
        ((RecyclerView) home.findViewById(R.id.recycle_today)).getChildAt(0).findViewById(R.id.item_bank_top).performClick();
        BankSingleTypeActivity category = Robolectric.buildActivity(BankSingleTypeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView photos = category.findViewById(R.id.recycler_single_typ);
        // The category starts with one photo priced in cash and one priced in points.
        Mine.waitFor(() -> Mine.shown(photos).contains("¥5.00|") && Mine.shown(photos).contains("300图贝|"));

        choose(category, R.id.lin_sort_choose, R.id.bank_sort5);
        // Both positions are checked to be non-negative first, because an indexOf of -1 would pass
        // the less-than on its own.
        Mine.waitFor(() -> Mine.shown(photos).indexOf("300图贝|") >= 0
                && Mine.shown(photos).indexOf("300图贝|") < Mine.shown(photos).indexOf("¥5.00|"));

        // The second entry of the picture filter keeps only the points photo and the third keeps
        // only the cash photo, as the checks that follow each choice show.
        choose(category, R.id.lin_sort_pic, R.id.bank_sort2);
        Mine.waitFor(() -> !Mine.shown(photos).contains("¥5.00|"));
        assertTrue(Mine.shown(photos).contains("300图贝|"));

        choose(category, R.id.lin_sort_pic, R.id.bank_sort3);
        Mine.waitFor(() -> !Mine.shown(photos).contains("300图贝|"));
        assertTrue(Mine.shown(photos).contains("¥5.00|"));
    }
}
