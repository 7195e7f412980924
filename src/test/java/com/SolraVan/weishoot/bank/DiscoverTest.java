/*
 * Checks the discover screen as u-1002. It builds NewFindActivity, waits for the first page's
 * fine-photo list to show an author, moves the ViewPager to its second page, and then inspects the
 * photographer rows there. The list helper looks inside whichever attached fragment of a given
 * class already has a view, so each wait re-runs it until that page exists. The test ends by
 * rebinding one row's view holder at another row's position. This checks that binding makes the
 * thumbnail visible again, and does not only hide it.
 */
package com.SolraVan.weishoot.bank;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FindDaKaAdapter;
import com.SolraVan.weishoot.fragment.FragmentFindDaka;
import com.SolraVan.weishoot.fragment.FragmentFindGoodPic;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.NewFindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Discover (NewFindActivity): fine photos with their authors, and famous photographers with whether I follow them. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    static {
        // Runs once when the class is loaded, so ServerStandIn.start() happens before any test
        // method or activity of this class.
        ServerStandIn.start();
    }

    /**
     * Returns the view with the given id from the first attached fragment that is an instance of
     * type and has a view. It returns null while no such fragment exists, which is why callers
     * call it inside their wait conditions.
     */
    private static View list(NewFindActivity find, Class<?> type, int id) {
        for (Fragment fragment : find.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void discoverShowsFinePhotosAndFamousPhotographers() {
        Mine.login("u-1002");
        NewFindActivity find = Robolectric.buildActivity(NewFindActivity.class).setup().get();
        Mine.waitFor(() -> list(find, FragmentFindGoodPic.class, R.id.rv_tab_headline) != null
                && Mine.shown(list(find, FragmentFindGoodPic.class, R.id.rv_tab_headline)).contains("Editor Wang|"));

        ((ViewPager) find.findViewById(R.id.vp_find)).setCurrentItem(1);
        Mine.waitFor(() -> list(find, FragmentFindDaka.class, R.id.recycler_bank_item) != null
                && Mine.shown(list(find, FragmentFindDaka.class, R.id.recycler_bank_item)).contains("Lin Photo|"));
        String famous = Mine.shown(list(find, FragmentFindDaka.class, R.id.recycler_bank_item));
        assertTrue(famous, famous.contains("已关注|"));
        // Fang Light has no photos: her row shows no thumbnail that a tap would open
        assertTrue(famous, famous.contains("Fang Light|"));
        // Scans only the rows currently laid out. fang keeps the view of the Fang Light row and
        // lin keeps the adapter position of the Lin Photo row; each keeps its start value if that
        // name is not among the children.
        RecyclerView rows = (RecyclerView) list(find, FragmentFindDaka.class, R.id.recycler_bank_item);
        View fang = null;
        int lin = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            String name = ((TextView) rows.getChildAt(i).findViewById(R.id.item_daka_name)).getText().toString();
            fang = "Fang Light".equals(name) ? rows.getChildAt(i) : fang;
            lin = "Lin Photo".equals(name) ? rows.getChildAdapterPosition(rows.getChildAt(i)) : lin;
        }
        // fang is null here if the Fang Light row was not laid out, and this call would then throw
        // instead of failing the assertion.
        assertEquals(View.GONE, fang.findViewById(R.id.daka_image1).getVisibility());
        // her row, reused for Lin Photo, shows his first photo again
        ((FindDaKaAdapter) rows.getAdapter()).bindViewHolder((FindDaKaAdapter.ViewHolder) rows.getChildViewHolder(fang), lin);
        // Passes only if binding sets the thumbnail visible again, so a view reused from an author
        // without photos does not keep it hidden.
        assertEquals(View.VISIBLE, fang.findViewById(R.id.daka_image1).getVisibility());
    }
}
