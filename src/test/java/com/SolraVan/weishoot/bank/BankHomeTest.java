/*
 * Tests the bank's home, the user's bank account, the collected-photos list, the income detail and
 * the split of sold photos by price kind, all against seeded records. Each test logs a user in,
 * builds the first screen, and builds every following screen from the intent that the previous
 * screen started. Since replies come on other threads, checks wait on the shown texts. After each
 * test the requests are settled and u-1002's collects are removed, because two tests add collects
 * to the shared store. The joined list texts come from Mine.shown, and the checks look for each
 * item's text followed by "|".
 */
package com.SolraVan.weishoot.bank;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentMyBankDetail;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AccountDetailActivity;
import com.SolraVan.weishoot.view.BankActivity;
import com.SolraVan.weishoot.view.BankDaKaActivity;
import com.SolraVan.weishoot.view.BankGoodActivity;
import com.SolraVan.weishoot.view.BankMyManageActivity;
import com.SolraVan.weishoot.view.MyBankDetailActivity;
import com.SolraVan.weishoot.view.NewMyBankActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture bank's home (BankActivity), my bank account (NewMyBankActivity) and my collected photos (BankGoodActivity). */
@RunWith(RobolectricTestRunner.class)
public class BankHomeTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Throws ClassCastException if the id is not a TextView on that screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @After
    public void forgetCollects() {
        // Requests are settled before the removal, so a collect reply that comes in late cannot
        // add a record back afterwards.
        NeedDetailTest.settleRequests();
        Mine.read(store -> store.list("photoCollects").removeIf(collect -> "u-1002".equals(collect.get("UCode"))));
    }

    @Test
    public void photoCollectedOnTheBankHomeIsListedFromMyBankAccount() {
        Mine.login("u-1002");
        BankActivity home = Robolectric.buildActivity(BankActivity.class).setup().get();
        RecyclerView today = home.findViewById(R.id.recycle_today);
        Mine.waitFor(() -> Mine.shown(today).contains("风光|"));
        // The home shows a space after ¥, unlike "¥5.00" on the other screens.
        assertTrue(Mine.shown(today), Mine.shown(today).contains("300|¥ 5.00|"));
        Mine.waitFor(() -> "New to the picture bank? Start here".equals(text(home, R.id.text_bank_info)));
        today.getChildAt(0).findViewById(R.id.bank_item_state).performClick();
        Mine.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https", ServerStandIn.schemeOf("/api/photoCollection"));

        home.findViewById(R.id.bank_my).performClick();
        NewMyBankActivity account = Robolectric.buildActivity(NewMyBankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Mine.waitFor(() -> "图片银行账户:u-1002".equals(text(account, R.id.text_bank_account)));
        // Read right after the account text is shown, without a wait of its own.
        assertEquals("您的图片总价值:20.00元", text(account, R.id.text_bank_property));
        Mine.waitFor(() -> Mine.shown(account.findViewById(R.id.recycle_other)).contains("¥5.00|"));
        assertTrue(Mine.shown(account.findViewById(R.id.recycle_other)).contains("300|"));

        account.findViewById(R.id.lin_collect).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        BankGoodActivity collected = Robolectric.buildActivity(BankGoodActivity.class, next).setup().get();
        Mine.waitFor(() -> Mine.shown(collected.findViewById(R.id.recycler_my_pictorial)).contains("5.00元|"));
    }

    @Test
    public void famousPhotographersPhotosOpenFromTheBankHome() {
        Mine.login("u-1002");
        BankActivity home = Robolectric.buildActivity(BankActivity.class).setup().get();
        home.findViewById(R.id.lin_bank_daka).performClick();
        BankDaKaActivity famous = Robolectric.buildActivity(BankDaKaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView photos = famous.findViewById(R.id.recycler_bank_item);
        Mine.waitFor(() -> Mine.shown(photos).contains("300图贝|") && Mine.shown(photos).contains("¥5.00|"));
        assertTrue(Mine.shown(photos).contains("Lin Photo|"));
        // Lin Photo's photos are listed on this page and Chen Lens's are not.
        assertFalse(Mine.shown(photos).contains("Chen Lens|"));
    }

    @Test
    public void bankAccountManagementShowsTheIncomeOfSoldPhotos() {
        Mine.login("u-1002");
        NewMyBankActivity account = Robolectric.buildActivity(NewMyBankActivity.class).setup().get();
        account.findViewById(R.id.lin_account_manager).performClick();
        BankMyManageActivity manage = Robolectric.buildActivity(BankMyManageActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        manage.findViewById(R.id.lin_account_detail).performClick();
        AccountDetailActivity income = Robolectric.buildActivity(AccountDetailActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        View trades = income.findViewById(R.id.guide_list_recycler);
        // The income row pairs the +20.00 of the sold photo with its trade time.
        Mine.waitFor(() -> Mine.shown(trades).contains("+20.00|") && Mine.shown(trades).contains("2024-06-02 09:00:00|"));
    }

    @Test
    public void collectedPhotosAreRemovedOnlyWhenChosen() {
        // Seeds two collects straight into the store; the lambda returns null only because
        // Mine.read expects a value.
        Mine.read(store -> {
            for (String pcode : new String[]{"p-3001", "p-3004"}) {
                Map<String, Object> collect = new LinkedHashMap<>();
                collect.put("UCode", "u-1002");
                collect.put("PCode", pcode);
                store.list("photoCollects").add(collect);
            }
            return null;
        });
        Mine.login("u-1002");
        BankGoodActivity collected = Robolectric.buildActivity(BankGoodActivity.class).setup().get();
        RecyclerView photos = collected.findViewById(R.id.recycler_my_pictorial);
        Mine.waitFor(() -> Mine.shown(photos).contains("300图贝|") && Mine.shown(photos).contains("5.00元|"));

        // The title click enters choose mode, and deleting with nothing checked is refused with a
        // toast while the store is left alone.
        collected.findViewById(R.id.text_pictorial_right_title).performClick();
        collected.findViewById(R.id.text_bottom_del).performClick();
        assertEquals("请选择需要删除的图片", ShadowToast.getTextOfLatestToast());

        for (CheckBox check : Mine.all(photos, CheckBox.class)) {
            check.setChecked(true);
        }
        // The title counts the checked boxes, 2 for the two seeded collects.
        assertEquals("已选2张", text(collected, R.id.text_pictorial_right_title));
        collected.findViewById(R.id.text_bottom_del).performClick();
        Mine.waitFor(() -> collected.findViewById(R.id.text_empty_shoucang).getVisibility() == View.VISIBLE);
        // The empty text and the empty store together show that both records were deleted on the
        // server.
        assertTrue(Mine.records("photoCollects", "UCode", "u-1002").isEmpty());
    }

    /** The texts of the bank detail's tabs that have been shown. */
    private static String tabs(MyBankDetailActivity detail) {
        StringBuilder all = new StringBuilder();
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentMyBankDetail && fragment.getView() != null) {
                all.append(Mine.shown(fragment.getView()));
            }
        }
        return all.toString();
    }

    @Test
    public void myBankSeparatesPhotosSoldForPointsFromThoseSoldForCash() {
        Mine.login("u-1002");
        NewMyBankActivity seller = Robolectric.buildActivity(NewMyBankActivity.class).setup().get();
        Mine.waitFor(() -> "您的图片总价值:20.00元".equals(text(seller, R.id.text_bank_property)));
        // u-1002 has photos worth 20.00元 but still sees the empty text, while u-1001 below does
        // not.
        assertEquals(View.VISIBLE, seller.findViewById(R.id.text_empty).getVisibility());

        // The login is switched within the test, and each account screen is built after its own
        // login.
        Mine.login("u-1001");
        NewMyBankActivity account = Robolectric.buildActivity(NewMyBankActivity.class).setup().get();
        Mine.waitFor(() -> Mine.shown(account.findViewById(R.id.recycle_hot)).contains("300|"));
        assertEquals(View.GONE, account.findViewById(R.id.text_empty).getVisibility());
        account.findViewById(R.id.rel_my_bank).performClick();
        MyBankDetailActivity detail = Robolectric.buildActivity(MyBankDetailActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        Mine.waitFor(() -> tabs(detail).contains("当前您有:1张售卖为图贝的图片|") && tabs(detail).contains("当前图片总价值:300图贝|"));
        assertEquals("https", ServerStandIn.schemeOf("/api/getMyPhotoBankList"));
        ((ViewPager) detail.findViewById(R.id.vp_my_bank)).setCurrentItem(1);
        Mine.waitFor(() -> tabs(detail).contains("当前您有:1张售卖为现金的图片|") && tabs(detail).contains("当前图片总价值:5.00元|"));
    }
}
