/*
 * Drives the anchor's goods screens: GoodsManageActivity lists the anchor's goods, its title's
 * right button opens AddGoodsActivity with shop goods not yet added, and a row there adds one;
 * back in a fresh list, a row is swiped open and its delete button tapped and confirmed. After
 * each step the test checks the toast, the list and the anchorGoods table in ServerStandIn's
 * store. row finds a list row by its text and touch feeds raw touch events to the list.
 */
package com.SolraVan.weishoot.live;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AddGoodsActivity;
import com.SolraVan.weishoot.view.GoodsManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The anchor's goods: the shop's goods added to the anchor's own, and removed from them. */
@RunWith(RobolectricTestRunner.class)
public class AnchorGoodsTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Searches only the list's current child views and throws an AssertionError with the list's
     * text when none contains the given text.
     */
    private static View row(RecyclerView rv, String text) {
        Mine.shown(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Mine.shown(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + Mine.shown(rv));
    }

    private static void touch(RecyclerView rv, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment and no meta state is set; the event is
        // recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        rv.dispatchTouchEvent(event);
        event.recycle();
    }
    @Test
    public void anAnchorAddsAGoodAndRemovesIt() {
        Mine.login("u-1001");
        GoodsManageActivity manage = Mine.open(GoodsManageActivity.class);
        RecyclerView mine = manage.findViewById(R.id.recycler_goods_manage);
        Mine.waitFor(() -> Mine.shown(mine).contains("偏振镜"));
        assertFalse(Mine.shown(mine).contains("三脚架"));

        Live.title(manage).right_title.performClick();
        AddGoodsActivity add = Mine.open(AddGoodsActivity.class, Mine.started(AddGoodsActivity.class));
        RecyclerView shop = add.findViewById(R.id.recycler_goods_manage);
        Mine.waitFor(() -> Mine.shown(shop).contains("三脚架"));
        assertEquals("https", ServerStandIn.schemeOf("/api/getLiveWaresList"));
        // The offer list leaves out goods the anchor already has.
        assertFalse("a good already added is not offered", Mine.shown(shop).contains("偏振镜"));
        row(shop, "三脚架").findViewById(R.id.goods_add).performClick();
        Mine.waitFor(() -> "添加成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && !Mine.shown(shop).contains("三脚架"));
        // Good 801 is the one the tripod row added.
        assertTrue(Mine.read(store -> store.has("anchorGoods", "uCode", "u-1001", "goodId", 801)));

        // A new list screen, so it loads the anchor's goods again, now with the one just added.
        manage = Mine.open(GoodsManageActivity.class);
        RecyclerView mine2 = manage.findViewById(R.id.recycler_goods_manage);
        Mine.waitFor(() -> Mine.shown(mine2).contains("三脚架"));
        // the screen asks for the list in onCreate and again in onResume: both answers land before the delete
        Mine.quiet();
        // swipe the row left to show its delete button, then tap it
        View tripod = row(mine2, "三脚架");
        // Five pixels below the row's top, to stay inside the row.
        float y = tripod.getTop() + 5;
        int w = tripod.getWidth();
        // Down near the right edge, moves through the middle to near the left edge, then up: a
        // left swipe that leaves the delete button open on the right.
        touch(mine2, MotionEvent.ACTION_DOWN, w - 5, y);
        touch(mine2, MotionEvent.ACTION_MOVE, w / 2, y);
        touch(mine2, MotionEvent.ACTION_MOVE, 5, y);
        touch(mine2, MotionEvent.ACTION_UP, 5, y);
        // A tap near the right edge then hits that button, which asks for confirmation.
        touch(mine2, MotionEvent.ACTION_DOWN, w - 5, y);
        touch(mine2, MotionEvent.ACTION_UP, w - 5, y);
        // go_on is the dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on).performClick();
        Mine.waitFor(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && !Mine.shown(mine2).contains("三脚架"));
        assertFalse(Mine.read(store -> store.has("anchorGoods", "uCode", "u-1001", "goodId", 801)));
        Mine.quiet();
    }

    @Test
    public void anAnchorWithoutGoodsSeesTheEmptyHint() {
        Mine.login("u-1002");
        GoodsManageActivity manage = Mine.open(GoodsManageActivity.class);
        View empty = manage.findViewById(R.id.goods_manage_empty);
        // Once the empty answer arrives the list area is gone and the hint is shown in its place.
        Mine.waitFor(() -> manage.findViewById(R.id.smart_goods_mamage).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        Mine.quiet();
    }
}
