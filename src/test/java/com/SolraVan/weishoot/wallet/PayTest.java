/*
 * Tests the order confirmation screen reached from a picture detail's 购买 button: paying from the
 * balance, through the WX SDK and through the 支付宝 option, and the checks that stop a payment.
 * keep() copies the buyer's integrations record and counts the payOrders, purchases and
 * walletRecords lists before each test. putBack() waits for in-flight requests, restores that
 * record and cuts each list back to its counted size, so every test starts from the same balance.
 * added(...) relies on those counts to return only the rows the current test appended.
 */
package com.SolraVan.weishoot.wallet;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.dialog.DialogPayResult;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.OrderSureActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 确认订单 for a photo on sale (t-2002's p-3003, 20 yuan, cash only), opened from the picture detail's 购买 by u-1003:
 * pay from the balance, with WeChat, with Alipay; and what stops a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    static {
        ServerStandIn.start();
    }

    /**
     * A copy, not the stored map, because tests change the stored map in place and putBack
     * restores it with putAll.
     */
    private Map<String, Object> purse;
    private int orders;
    private int purchases;
    private int records;

    @Before
    public void keep() {
        Mine.read(store -> {
            purse = new LinkedHashMap<>(store.find("integrations", "UCode", "u-1003"));
            orders = store.list("payOrders").size();
            purchases = store.list("purchases").size();
            // The assignment is returned only so the lambda has a value to give back.
            return records = store.list("walletRecords").size();
        });
    }

    @After
    public void putBack() {
        // Waiting first stops a late response from appending rows after the lists have been cut
        // back.
        Mine.quiet();
        Mine.read(store -> {
            store.find("integrations", "UCode", "u-1003").putAll(purse);
            // subList(...).clear() removes only rows past the saved count, so rows that existed
            // before the test stay.
            store.list("payOrders").subList(orders, store.list("payOrders").size()).clear();
            store.list("purchases").subList(purchases, store.list("purchases").size()).clear();
            store.list("walletRecords").subList(records, store.list("walletRecords").size()).clear();
            return null;
        });
    }

    /** The order screen as the picture detail's 购买 opens it, with the authorised name given and the agreement ticked. */
    private static OrderSureActivity order() {
        Wallet.login("u-1003");
        BeanTopicList.DataBean post = Mine.read(store ->
                GsonTools.getObj(new Gson().toJson(store.find("topics", "TCode", "t-2002")), BeanTopicList.DataBean.class));
        PicDetailActivity.toThis(RuntimeEnvironment.getApplication(), post);
        NewPicDetailActivity detail = Mine.open(NewPicDetailActivity.class, Mine.started(NewPicDetailActivity.class));
        // The pager's adapter is set once the detail's data has loaded, after which the buy view
        // exists.
        Mine.waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
        ViewGroup screen = (ViewGroup) detail.findViewById(R.id.viewpager).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            // Children that are the ViewPager are skipped, so only the overlay beside the pages is
            // searched for the buy id.
            View buy = screen.getChildAt(i) instanceof ViewPager ? null : screen.getChildAt(i).findViewById(R.id.buy);
            if (buy != null) {
                buy.performClick();
            }
        }
        Mine.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderSureActivity order = Mine.open(OrderSureActivity.class, Mine.started(OrderSureActivity.class));
        ((EditText) order.findViewById(R.id.order_edit_name)).setText("Wang");
        ((CheckBox) order.findViewById(R.id.check_box)).setChecked(true);
        return order;
    }

    /** The orders and purchases made since the test began. */
    private List<Map<String, Object>> added(String list, int before) {
        // The rows are copied inside the read, so the result stays fixed once later requests
        // change the list.
        return Mine.read(store -> new java.util.ArrayList<>(store.list(list).subList(before, store.list(list).size())));
    }

    private static boolean paidResultShown() {
        return ShadowDialog.getLatestDialog() instanceof DialogPayResult && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void payingFromTheBalanceTakesThePhotosPriceFromIt() {
        OrderSureActivity order = order();
        assertEquals("售价：¥ 20.00", ((TextView) order.findViewById(R.id.order_text_price)).getText().toString());
        // The stored balance 100.00 is shown on this screen as "100.0".
        assertEquals("100.0", ((TextView) order.findViewById(R.id.order_text_yue)).getText().toString());
        order.findViewById(R.id.order_lin_yue).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        Mine.waitFor(PayTest::paidResultShown);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The stored balance drops from 100.00 by the 20.00 price to 80.00.
        assertEquals("80.00", Wallet.cash("u-1003"));
        assertEquals("paid", added("payOrders", orders).get(0).get("status"));
        assertEquals("20.00", added("payOrders", orders).get(0).get("num"));
        assertEquals("p-3003", added("purchases", purchases).get(0).get("PCode"));
    }

    @Test
    public void aWeChatPaymentReportedPaidCompletesTheOrder() {
        OrderSureActivity order = order();
        // Sets the result code the WX SDK reports for the next payment; the test expects 0 to end
        // as paid.
        WXAPIFactory.setNextResult(0);
        order.findViewById(R.id.order_lin_wx).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        Mine.waitFor(() -> org.robolectric.Shadows.shadowOf(order).peekNextStartedActivity() != null);
        Intent result = org.robolectric.Shadows.shadowOf(order).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        // Building the entry activity from the started Intent makes it handle the reported result,
        // which should show the result dialog and toast.
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        assertTrue(paidResultShown());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTubeiPhotoWithTooFewTubeiIsOrderedWithWeChatAtOnce() {
        // isOnlyMoney "0" lets the photo be paid in 图贝 as well; the finally puts back "1" for the
        // other tests.
        Mine.read(store -> store.find("topics", "TCode", "t-2002").put("isOnlyMoney", "0"));
        try {
            OrderSureActivity order = order();
            // Pay is pressed with no method chosen; with 0 图贝 the screen places one order with
            // pay_type "20" straight away.
            order.findViewById(R.id.order_text_pay).performClick();
            Mine.quiet();
            assertEquals(1, added("payOrders", orders).size());
            assertEquals("20", added("payOrders", orders).get(0).get("pay_type"));
            assertEquals("0", Wallet.points("u-1003"));
            order.findViewById(R.id.order_lin_wx).performClick();
            // With too few 图贝 the 图贝 row stays disabled.
            assertFalse(order.findViewById(R.id.order_lin_tubei).isEnabled());
        } finally {
            Mine.read(store -> store.find("topics", "TCode", "t-2002").put("isOnlyMoney", "1"));
        }
    }

    @Test
    public void anAlipayPaymentLeftUnpaidDoesNotCompleteTheOrder() {
        OrderSureActivity order = order();
        order.findViewById(R.id.order_lin_zfb).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        // The 支付宝 path ends with the cancelled toast here; the asserts then show no order
        // completed and the balance unchanged.
        Mine.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(paidResultShown());
        assertEquals("unpaid", added("payOrders", orders).get(0).get("status"));
        assertEquals("100.00", Wallet.cash("u-1003"));
        assertTrue(added("purchases", purchases).isEmpty());
    }

    @Test
    public void aBalanceBelowThePriceCannotBeChosenAndTheServerRefusesIt() {
        // 6.00 is below the 20.00 price; putBack restores the original balance after the test.
        Mine.read(store -> store.find("integrations", "UCode", "u-1003").put("AvailableCash", "6.00"));
        OrderSureActivity order = order();
        assertTrue(order.findViewById(R.id.order_yue_not_enough).isShown());
        assertFalse(order.findViewById(R.id.order_lin_yue).isEnabled());
        // Clicking the disabled row and paying anyway sends the payment, so this checks that the
        // server answers 余额不足 and leaves the balance at 6.00.
        order.findViewById(R.id.order_lin_yue).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        Mine.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6.00", Wallet.cash("u-1003"));
        assertFalse(paidResultShown());
    }

    @Test
    public void anEmptyAuthorisedNameIsAskedFor() {
        OrderSureActivity order = order();
        ((EditText) order.findViewById(R.id.order_edit_name)).setText("");
        // An empty authorised name stops the payment before any request, so no order is appended.
        order.findViewById(R.id.order_text_pay).performClick();
        assertEquals("请输入授权人信息", ShadowToast.getTextOfLatestToast());
        assertTrue(added("payOrders", orders).isEmpty());
    }
}
