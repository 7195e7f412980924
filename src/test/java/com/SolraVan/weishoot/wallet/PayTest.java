package com.SolraVan.weishoot.wallet;

import android.content.Intent;
import android.widget.EditText;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.OrderSureBean;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.OrderSureActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.SolraVan.weishoot.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 确认订单 for a paid video: pay from the balance, with WeChat, with Alipay; and what stops a payment. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    static {
        ServerStandIn.start();
    }

    /** The order screen as the video screen opens it (OrderSureActivity.toOrder) for a 12-yuan video. */
    private static OrderSureActivity order(String ucode, String code) {
        Wallet.login(ucode);
        OrderSureBean bean = new OrderSureBean();
        bean.setIsOnlyMoney("1");
        bean.setNickName("Lin Photo");
        bean.setTime("03:20");
        bean.setPrice("1200");
        bean.setCode(code);
        bean.setType("22");
        bean.setTotalTuBei(Wallet.points(ucode));
        bean.setTotalMoney(Wallet.cash(ucode));
        Intent intent = new Intent().putExtra("orderBean", bean);
        OrderSureActivity order = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        ((EditText) order.findViewById(R.id.order_edit_name)).setText("Lin");
        VideoDetailsActivity.isPay = false;
        return order;
    }

    private static List<Map<String, Object>> orders(String code) {
        return Mine.read(store -> {
            List<Map<String, Object>> found = new java.util.ArrayList<>();
            for (Map<String, Object> order : store.list("payOrders")) {
                if (code.equals(order.get("Code"))) {
                    found.add(order);
                }
            }
            return found;
        });
    }

    @Test
    public void payingFromTheBalanceTakesThePriceFromIt() {
        OrderSureActivity order = order("u-1001", "v-pay-balance");
        double before = Double.parseDouble(Wallet.cash("u-1001"));
        order.findViewById(R.id.order_lin_yue).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        Mine.waitFor(() -> VideoDetailsActivity.isPay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 12, Double.parseDouble(Wallet.cash("u-1001")), 0.001);
        assertEquals("paid", orders("v-pay-balance").get(0).get("status"));
    }

    @Test
    public void aWeChatPaymentReportedPaidCompletesTheOrder() {
        OrderSureActivity order = order("u-1001", "v-pay-wechat");
        WXAPIFactory.setNextResult(0);
        order.findViewById(R.id.order_lin_wx).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        Mine.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, result).setup();
        assertTrue(VideoDetailsActivity.isPay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlipayPaymentLeftUnpaidDoesNotCompleteTheOrder() {
        OrderSureActivity order = order("u-1001", "v-pay-alipay");
        String before = Wallet.cash("u-1001");
        order.findViewById(R.id.order_lin_zfb).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        Mine.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(VideoDetailsActivity.isPay);
        assertEquals("unpaid", orders("v-pay-alipay").get(0).get("status"));
        assertEquals(before, Wallet.cash("u-1001"));
    }

    @Test
    public void aBalanceBelowThePriceCannotBeChosenAndTheServerRefusesIt() {
        OrderSureActivity order = order("u-1002", "v-pay-short");
        assertTrue(order.findViewById(R.id.order_yue_not_enough).isShown() || !order.findViewById(R.id.order_lin_yue).isEnabled());
        assertFalse(order.findViewById(R.id.order_lin_yue).isEnabled());
        order.findViewById(R.id.order_lin_yue).performClick();
        order.findViewById(R.id.order_text_pay).performClick();
        Mine.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6.00", Wallet.cash("u-1002"));
        assertFalse(VideoDetailsActivity.isPay);
    }

    @Test
    public void anEmptyAuthorisedNameIsAskedFor() {
        OrderSureActivity order = order("u-1001", "v-pay-noname");
        ((EditText) order.findViewById(R.id.order_edit_name)).setText("");
        order.findViewById(R.id.order_text_pay).performClick();
        assertEquals("请输入授权人信息", ShadowToast.getTextOfLatestToast());
        assertNotEquals(true, VideoDetailsActivity.isPay);
    }
}
