/*
 * Opens live-1's PushActivity as a given user, opens its shop dialog and checks shelf changes
 * against the liveWaresOnSale records of the shared store. openShop returns the goods list of the
 * newest dialog. The anchor test puts 柔光罩 on sale, and the manager test tries a shelf change that
 * must be refused.
 */
package com.SolraVan.weishoot.live;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live room's shop: the anchor puts goods on sale; a room manager cannot change the anchor's shelf. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTXLivePlayer.class)
public class LiveGoodsTest {

    static {
        ServerStandIn.start();
    }

    private static RecyclerView openShop(String ucode) {
        Mine.login(ucode);
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                WatchLiveTest.enter("夜景人像实拍")).setup().get();
        room.findViewById(R.id.dianpu).performClick();
        // Takes the latest dialog, so the shop must be the last dialog the dianpu click opened.
        Dialog shop = ShadowDialog.getLatestDialog();
        return shop.findViewById(R.id.total_recycle);
    }

    @Test
    public void theAnchorPutsAGoodOnSale() {
        RecyclerView goods = openShop("u-1001");
        Mine.waitFor(() -> Mine.shown(goods).contains("柔光罩"));
        // The goods list request must have reached the server over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/getLiveWaresList"));
        assertTrue(Mine.shown(goods).contains("夜景人像预设包"));

        View row = null;
        // Keeps the last row that mentions 柔光罩.
        for (int i = 0; i < goods.getChildCount(); i++) {
            if (Mine.shown(goods.getChildAt(i)).contains("柔光罩")) {
                row = goods.getChildAt(i);
            }
        }
        // The row must offer 上架 before the click, meaning the good is not yet on sale.
        assertTrue(Mine.shown(row), Mine.shown(row).contains("上架"));
        row.findViewById(R.id.goods_to_shelf).performClick();
        Mine.waitFor(() -> Mine.read(store -> store.has("liveWaresOnSale", "liveId", "live-1", "goodId", "w-2")));
        // After the store changes, the list is expected to redraw with 下架 for the good.
        Mine.waitFor(() -> Mine.shown(goods).contains("下架|"));
    }

    @Test
    public void aRoomManagerCannotChangeTheAnchorsShelf() {
        RecyclerView goods = openShop("u-1003");
        Mine.waitFor(() -> Mine.shown(goods).contains("夜景人像预设包"));
        goods.getChildAt(0).findViewById(R.id.goods_to_shelf).performClick();
        Mine.waitFor(() -> "只有主播可以上下架自己的商品".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // w-1 is still on sale after the refusal, so the manager's click changed nothing.
        assertTrue(Mine.read(store -> store.has("liveWaresOnSale", "liveId", "live-1", "goodId", "w-1")));
    }
}
