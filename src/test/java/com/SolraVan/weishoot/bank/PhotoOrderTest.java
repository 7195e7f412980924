/*
 * Checks the photo order screens. tab tells the sold and bought pages apart by the url argument of
 * each FragmentGoodsOrder, not by pager position. The first test sees a Lin Photo order in
 * u-1002's sold list. It then sees an empty sold list for u-1001 and, on the second page, an order
 * bought from Chen Lens. That order's certificate button opens AuthorizationActivity with a
 * picture. The second test opens the certificate for order po-0 and checks that no picture
 * appears.
 */
package com.SolraVan.weishoot.bank;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentGoodsOrder;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AuthorizationActivity;
import com.SolraVan.weishoot.view.GoodsOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My photo orders (GoodsOrderActivity, opened from the Mine tab): sold and bought photos, and a bought photo's certificate. */
@RunWith(RobolectricTestRunner.class)
public class PhotoOrderTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Returns the matching fragment's view, or null when no fragment has that url yet; the view
     * itself can also still be null.
     */
    private static View tab(GoodsOrderActivity orders, String url) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentGoodsOrder && url.equals(fragment.getArguments().getString("url"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void boughtPhotoOpensItsAuthorisationCertificate() {
        Mine.login("u-1002");
        GoodsOrderActivity seller = Robolectric.buildActivity(GoodsOrderActivity.class).setup().get();
        Mine.waitFor(() -> tab(seller, "/api/getMySalePhotoOrder") != null
                && Mine.shown(tab(seller, "/api/getMySalePhotoOrder").findViewById(R.id.rv_tab_headline)).contains("Lin Photo|"));

        Mine.login("u-1001");
        GoodsOrderActivity orders = Robolectric.buildActivity(GoodsOrderActivity.class).setup().get();
        GoodsOrderActivity mine = orders;
        Mine.waitFor(() -> tab(mine, "/api/getMySalePhotoOrder") != null
                && tab(mine, "/api/getMySalePhotoOrder").findViewById(R.id.rel_empty).getVisibility() == View.VISIBLE);

        ((ViewPager) orders.findViewById(R.id.vp_goods_order)).setCurrentItem(1);
        Mine.waitFor(() -> tab(mine, "/api/getMyBuyPhotoOrder") != null
                && Mine.shown(tab(mine, "/api/getMyBuyPhotoOrder").findViewById(R.id.rv_tab_headline)).contains("Chen Lens|"));
        RecyclerView bought = tab(orders, "/api/getMyBuyPhotoOrder").findViewById(R.id.rv_tab_headline);
        assertTrue(Mine.shown(bought).contains("售价 ¥20.00|"));
        // findViewById on the list returns the first certificate button it finds among the rows.
        bought.findViewById(R.id.order_shouquan).performClick();

        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());
        AuthorizationActivity certificate = Robolectric.buildActivity(AuthorizationActivity.class, next).setup().get();
        ImageView picture = certificate.findViewById(R.id.image_authorization);
        // The certificate counts as shown once the image view holds a drawable.
        Mine.waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void unknownOrderShowsNoCertificate() throws InterruptedException {
        Mine.login("u-1001");
        AuthorizationActivity certificate = Robolectric.buildActivity(AuthorizationActivity.class,
                new Intent().putExtra("order_id", "po-0")).setup().get();
        // No event signals that nothing will load, so the main looper is idled 20 times with 50 ms
        // sleeps, about one second, before the image is checked for no drawable.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(((ImageView) certificate.findViewById(R.id.image_authorization)).getDrawable());
    }
}
