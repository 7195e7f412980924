/*
 * Logs in as u-1001, opens MyBankActivity and waits until its photo list shows both a yuan-priced
 * photo and a 图贝-priced one.
 */
package com.SolraVan.weishoot.bank;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MyBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My picture bank (MyBankActivity): the photos I sell, priced in yuan or in 图贝. */
@RunWith(RobolectricTestRunner.class)
public class MyBankTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void myBankListsMyPhotosForSaleWithTheirPrices() {
        Mine.login("u-1001");
        MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        RecyclerView photos = bank.findViewById(R.id.banklist_rv);
        // The first pattern ties the name to the yuan price in one run of text. The second only
        // needs a 图贝 price somewhere in the list, so row order does not matter.
        Mine.waitFor(() -> Mine.shown(photos).contains("Lin Photo|5元|"));
        Mine.waitFor(() -> Mine.shown(photos).contains("300图贝|"));
    }
}
