/*
 * Drives the discover tab's fragment inside a bare host activity and checks what its list shows
 * against the data ServerStandIn serves. Each test logs in, opens the tab at a page position
 * through open, waits for rows to appear, and then acts on a row or on the photo live home. The
 * recommend test changes the shared store, so it puts the flag back before it ends.
 */
package com.SolraVan.weishoot.live;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentFindBootom;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PhotoLiveActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live/video discover tab: recommended photo lives on its first page, replays on the second. */
@RunWith(RobolectricTestRunner.class)
public class LiveDiscoverTest {

    static {
        // Runs once, when the class loads, so the server is up before any test opens the tab.
        ServerStandIn.start();
    }

    /** The tab, as the app shows it once the user agreed to the privacy terms (the app's SDKs started). */
    private static RecyclerView open(int position) {
        APP.mApp.initSDK();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentFindBootom tab = FragmentFindBootom.start(position);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line;
        // a plain commit would leave the transaction pending.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView().findViewById(R.id.comment_rv);
    }

    @Test
    public void thePhotoLivePageListsOnlyRecommendedEventsAndOpensOne() {
        Mine.login("u-1002");
        RecyclerView list = open(0);
        Mine.waitFor(() -> Mine.shown(list).contains("海港日出图片直播"));
        // The unrecommended event must be absent even after the recommended one has loaded, which
        // is why the check first waits for the other title.
        assertFalse(Mine.shown(list).contains("城市夜景摄影节"));

        list.getChildAt(0).performClick();
        Intent detail = Mine.started(PhotoliveDetailActivity.class);
        // The first row is expected to be the recommended event, so the detail screen it opens
        // gets BPId bp-2.
        assertEquals("bp-2", detail.getStringExtra("BPId"));
        Mine.quiet();
    }

    @Test
    public void anAdminRecommendsAnEventOnThePhotoLiveHome() {
        Mine.login("u-1003");
        RecyclerView events = Mine.open(PhotoLiveActivity.class).findViewById(R.id.photolive_recycle);
        Mine.waitFor(() -> LiveReplayTest.row(events, "城市夜景摄影节") != null);
        LiveReplayTest.row(events, "城市夜景摄影节").performLongClick();
        // The long click opens a popup window, and the latest one the application shadow recorded
        // holds the set_recommend action.
        TextView set = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.set_recommend);
        assertEquals("设为推荐", set.getText().toString());
        set.performClick();
        Mine.waitFor(() -> "推荐成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Mine.quiet();

        RecyclerView list = open(0);
        Mine.waitFor(() -> Mine.shown(list).contains("城市夜景摄影节"));
        Mine.quiet();
        // Undoes the recommendation in the shared store by setting bp-1's IsRecommend back to "0",
        // so later tests find the event unrecommended, as the first test expects.
        Mine.read(store -> store.find("broadcasts", "BPId", "bp-1").put("IsRecommend", "0"));
    }

    @Test
    public void theVideoPageListsReplaysWithTheirAnchorsAndLength() {
        Mine.login("u-1002");
        RecyclerView list = open(1);
        Mine.waitFor(() -> Mine.shown(list).contains("Harbour at dawn, replay"));
        String shown = Mine.shown(list);
        // Mine.shown joins the row texts, each followed by |, so this checks that the anchor name
        // and the 45:10 length sit side by side in one row.
        assertTrue(shown, shown.contains("Lin Photo|45:10|"));
        assertFalse("a running live is no replay", shown.contains("Evening street walk"));
        Mine.quiet();
    }
}
