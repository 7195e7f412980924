/*
 * Drives the wallet screen for a logged-in user against the server started in the static block.
 * The first test checks the cash tab's list and total against the store, then turns the ViewPager
 * to its second page and checks the 图贝 list and total. The second test swaps the shared
 * OkHttpUtils client for one whose every request fails, expects the network-error toast, and puts
 * the old client back in the finally block so later tests in the process get working requests.
 */
package com.SolraVan.weishoot.wallet;


import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PropertyActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;

/** Mine → wallet: the cash balance with its records, then the 图贝 tab with its own. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    static {
        // Runs once, when the class loads and before any test, so every activity built here talks
        // to the same server.
        ServerStandIn.start();
    }

    @Test
    public void walletShowsCashAndTubeiWithTheirRecords() {
        Wallet.login("u-1001");
        PropertyActivity wallet = Robolectric.buildActivity(PropertyActivity.class).setup().get();
        // The list fills asynchronously; waiting for the sold-work row means the asserts below see
        // loaded rows, not an empty list.
        Mine.waitFor(() -> wallet.findViewById(R.id.money_rv) != null
                && Wallet.shown(wallet.findViewById(R.id.money_rv)).contains("作品售出"));
        String cash = Wallet.shown(wallet.findViewById(R.id.money_rv));
        assertTrue(cash, cash.contains("收到打赏"));
        // Sign-in rewards belong to the 图贝 tab, so their absence here shows the cash list keeps
        // only cash records.
        assertTrue(cash, !cash.contains("签到奖励"));
        assertTrue(Wallet.shown(wallet.findViewById(R.id.money_count)).contains(Wallet.cash("u-1001")));

        ((ViewPager) wallet.findViewById(R.id.property_vp)).setCurrentItem(1);
        // Page 1 is the 图贝 tab, and its list may not exist until the pager creates that page,
        // hence the null check inside the wait.
        Mine.waitFor(() -> wallet.findViewById(R.id.tubei_rv) != null
                && Wallet.shown(wallet.findViewById(R.id.tubei_rv)).contains("签到奖励"));
        assertTrue(Wallet.shown(wallet.findViewById(R.id.tubei_count)).contains(Wallet.points("u-1001")));
    }

    @Test
    public void aWalletWhoseBalanceRequestFailsSaysSo() {
        Wallet.login("u-1001");
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // The interceptor throws before any network call, so each request through this client
        // fails with IOException("offline").
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            Robolectric.buildActivity(PropertyActivity.class).setup();
            Mine.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            OkHttpUtils.initClient(client);
        }
    }
}
