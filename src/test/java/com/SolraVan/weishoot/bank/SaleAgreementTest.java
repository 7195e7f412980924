/*
 * Covers the sale-agreement dialog that BankActivity2 shows to u-1001 when that user's
 * isApprovePhotoSale is false. @Before sets the flag to false and @After removes the key, so each
 * test starts unsigned and leaves the record without it. The signing test ticks the box, confirms
 * through two dialogs, and expects the success title plus approval in both the login info and the
 * store. The other test confirms without ticking and expects a toast, with the flag still false.
 */
package com.SolraVan.weishoot.bank;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;
import com.SolraVan.weishoot.view.BankActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Signing the photo sale agreement, offered by my picture bank (BankActivity2) to a user who has not signed it. */
@RunWith(RobolectricTestRunner.class)
public class SaleAgreementTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Edits the user record while holding store.data's monitor, the same lock the assertions take.
     * A null argument removes the key instead of storing null.
     */
    private static void setApproved(Object approved) {
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            if (approved == null) {
                store.find("users", "UCode", "u-1001").remove("isApprovePhotoSale");
            } else {
                store.find("users", "UCode", "u-1001").put("isApprovePhotoSale", approved);
            }
        }
    }

    private static Dialog agreementOffered() {
        Mine.login("u-1001");
        // The activity itself is not kept; only the dialog it shows is used.
        Robolectric.buildActivity(BankActivity2.class).setup();
        // Waits for a dialog that has text_pic_num, so a different dialog shown earlier does not
        // match.
        Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_pic_num) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("您当前共有2张售卖中未升级的作品", ((TextView) offer.findViewById(R.id.text_pic_num)).getText().toString());
        return offer;
    }

    @Before
    public void notSigned() {
        setApproved(false);
    }

    @After
    public void restore() {
        setApproved(null);
    }

    @Test
    public void signingTheAgreementUpgradesMyPhotosForSale() {
        Dialog offer = agreementOffered();
        ((CheckBox) offer.findViewById(R.id.check_agree_http)).setChecked(true);
        offer.findViewById(R.id.dialog_tag_btn_add).performClick();
        // Confirming opens a second dialog, whose cunzheng_next button carries on.
        ShadowDialog.getLatestDialog().findViewById(R.id.cunzheng_next).performClick();

        Mine.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cunzheng_next_title) != null
                && "升级成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cunzheng_next_title)).getText().toString()));
        // Both the app's cached login info and the store record must show approval.
        assertTrue(APP.mApp.getLoginIfo().isApprovePhotoSale());
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            // assertEquals(true, ...) boxes to Boolean.TRUE, so the stored value must be a
            // Boolean, not a string.
            assertEquals(true, store.find("users", "UCode", "u-1001").get("isApprovePhotoSale"));
        }
    }

    @Test
    public void agreementIsNotSignedUnlessTicked() {
        Dialog offer = agreementOffered();
        offer.findViewById(R.id.dialog_tag_btn_add).performClick();
        // Confirming with the box unticked only shows this toast; the stored flag stays false.
        assertEquals("请您同意服务条款和售卖协议", ShadowToast.getTextOfLatestToast());
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            assertEquals(false, store.find("users", "UCode", "u-1001").get("isApprovePhotoSale"));
        }
    }
}
