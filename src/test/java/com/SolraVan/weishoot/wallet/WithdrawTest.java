/*
 * Robolectric tests that walk the withdrawal flow across several screens: the wallet
 * (PropertyActivity), the WithdrawActivity form, the PhoneCheckActivity SMS check, a confirmation
 * dialog and a result dialog, then the history (WithdrawalListActivity) and a
 * WithdrawalDetailsActivity. Robolectric only records a started Intent, so each test builds the
 * next screen itself from the Intent the previous screen started. All screens share the server's
 * store, which the tests read and change through Mine.read. The tests depend on seeded users whose
 * balances, phone numbers and withdrawals the assertions name.
 */
package com.SolraVan.weishoot.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.PhoneCheckActivity;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.WithdrawalDetailsActivity;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.WithdrawalListActivity;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PropertyActivity;
import com.SolraVan.weishoot.view.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet → 提现: amount, name and account, the SMS check, the confirmation; then the withdrawal history. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    static {
        // Runs in the static initializer, so the server is started once, before the first test
        // builds any activity.
        ServerStandIn.start();
    }

    /** Opens the wallet and taps 提现; returns the next started screen's intent (or null). */
    private static Intent tapWithdraw(PropertyActivity wallet) {
        Mine.waitFor(() -> wallet.findViewById(R.id.property_btn) != null);
        Mine.settle();
        wallet.findViewById(R.id.property_btn).performClick();
        Mine.settle();
        // A tap on 提现 ends in one of two ways: a started screen, or a dialog when withdrawing is
        // closed. The wait accepts either. getNextStartedActivity then returns null when only the
        // dialog appeared.
        Mine.waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null || Mine.dialogWith(R.id.text_give_up) != null);
        return shadowOf(wallet).getNextStartedActivity();
    }

    private static WithdrawActivity form(Intent intent, String amount, String name, String account) {
        // The fields are filled after setup() because the views exist only then. The click submits
        // right away, so callers check the latest toast or the next started activity.
        WithdrawActivity form = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.withdraw_edt_money)).setText(amount);
        ((EditText) form.findViewById(R.id.withdraw_edt_name)).setText(name);
        ((EditText) form.findViewById(R.id.withdraw_alipay)).setText(account);
        form.findViewById(R.id.withdraw_btn).performClick();
        return form;
    }

    @Test
    public void withdrawalToAlipayLeavesTheBalanceAndWaitsForReview() {
        Wallet.login("u-1003");
        PropertyActivity wallet = Robolectric.buildActivity(PropertyActivity.class).setup().get();
        Intent withdraw = tapWithdraw(wallet);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // u-1003 starts with 100.00. That value is passed to the form as the "money" extra.
        assertEquals("100.00", withdraw.getStringExtra("money"));
        assertEquals("https", ServerStandIn.schemeOf("/api/checkTransferTodayTime"));

        // Withdrawing 20 of 100.00 should leave 80.00, which is checked below.
        WithdrawActivity form = form(withdraw, "20", "王编辑", "wang@example.com");
        Intent check = shadowOf(form).getNextStartedActivity();
        assertEquals(PhoneCheckActivity.class.getName(), check.getComponent().getClassName());
        PhoneCheckActivity phone = Robolectric.buildActivity(PhoneCheckActivity.class, check).setup().get();
        // The code is not read from an SMS. The test waits until the store holds a code for this
        // user's phone, 13800000003, and then reads it.
        Mine.waitFor(() -> Mine.read(store -> store.record("smsCodes").get("13800000003")) != null);
        String code = Mine.read(store -> String.valueOf(store.record("smsCodes").get("13800000003")));
        Wallet.typeCode(phone.findViewById(R.id.et_code), code);
        phone.findViewById(R.id.img_btn_login).performClick();

        Mine.waitFor(() -> Mine.dialogWith(R.id.text_give_up) != null);
        Dialog confirm = Mine.dialogWith(R.id.text_give_up);
        assertEquals("温馨提示", text(confirm, R.id.text_give_up));
        assertEquals("您确定要将余额提现到支付宝账号：wang@example.com？", text(confirm, R.id.text_content));
        confirm.findViewById(R.id.go_on).performClick();
        // The result dialog uses the same title id as the confirmation. The wait therefore also
        // requires a dialog object other than confirm; otherwise it would return the confirmation
        // at once.
        Mine.waitFor(() -> Mine.dialogWith(R.id.text_give_up) != null && Mine.dialogWith(R.id.text_give_up) != confirm);
        Dialog result = Mine.dialogWith(R.id.text_give_up);
        assertEquals("提现申请成功", text(result, R.id.text_give_up));
        assertEquals("80.00", Wallet.cash("u-1003"));
        assertEquals("wang@example.com", Mine.records("withdrawals", "UCode", "u-1003").get(0).get("Code"));

        result.findViewById(R.id.go_on).performClick();
        // The result dialog's button starts the history from the phone-check screen, so the
        // started Intent is read from phone, not from form.
        Intent history = shadowOf(phone).getNextStartedActivity();
        assertEquals(WithdrawalListActivity.class.getName(), history.getComponent().getClassName());
        WithdrawalListActivity list = Robolectric.buildActivity(WithdrawalListActivity.class, history).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_withdrawal);
        // Wallet.shown lays the RecyclerView out itself so that its rows exist. The wait covers
        // the list loading its data after setup.
        Mine.waitFor(() -> Wallet.shown(rows).contains("申请提现20.00元"));
        assertTrue(Wallet.shown(rows).contains("审核中"));
    }

    @Test
    public void historyOpensOneWithdrawalsDetails() {
        Wallet.login("u-1001");
        WithdrawalListActivity list = Robolectric.buildActivity(WithdrawalListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_withdrawal);
        Mine.waitFor(() -> Wallet.shown(rows).contains("申请提现50.00元"));
        assertTrue(Wallet.shown(rows).contains("已到账"));
        // Wallet.shown has already laid out the rows, so child 0 is the first row. Its click
        // starts the details screen with orderId tx-1.
        rows.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("tx-1", details.getStringExtra("orderId"));
        WithdrawalDetailsActivity detail = Robolectric.buildActivity(WithdrawalDetailsActivity.class, details).setup().get();
        Mine.waitFor(() -> "已到账".equals(text(detail, R.id.text_state)));
        assertEquals("支付宝", text(detail, R.id.text_channel));
        assertEquals("2024-04-02 10:00:00", text(detail, R.id.text_dz_date));
    }

    @Test
    public void aPaidWithdrawalShowsNoArrivalTime() {
        Wallet.login("u-1001");
        WithdrawalListActivity list = Robolectric.buildActivity(WithdrawalListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_withdrawal);
        Mine.waitFor(() -> Wallet.shown(rows).contains("申请提现50.00元"));
        assertTrue(Wallet.shown(rows).contains("已到账"));
        // The seeded 50.00 withdrawal is already paid, so its row must not show the 预计到账时间 text.
        assertTrue(!Wallet.shown(rows).contains("预计到账时间"));
    }

    @Test
    public void anAmountOutsideTenToAThousandStaysOnTheForm() {
        Wallet.login("u-1001");
        // The Intent is built by hand with a 128.50 balance, so the wallet screen is skipped. An
        // amount of 5 is below 10 and gives the range toast, and no screen starts.
        Intent withdraw = new Intent().putExtra("money", "128.50");
        WithdrawActivity form = form(withdraw, "5", "林小影", "lin@example.com");
        assertEquals("提现金额必须在10到1000之间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.withdraw_edt_name)).setText("");
        ((EditText) form.findViewById(R.id.withdraw_edt_money)).setText("20");
        // With a valid amount of 20 and an empty name, the next submit must stop at the name check
        // instead.
        Mine.settle();
        form.findViewById(R.id.withdraw_btn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Mine.settle();
    }

    @Test
    public void outsideTheTransferHoursTheServersMessageShowsAndNoFormOpens() {
        Wallet.login("u-1001");
        // hours is the store's own record, changed in place. Setting "to" to 0 makes the server
        // answer that the transfer hours are over. The finally block puts back 24 so later tests
        // that share the store are not blocked.
        Map<String, Object> hours = Mine.read(store -> store.record("transferHours"));
        Mine.read(store -> hours.put("to", 0));
        try {
            PropertyActivity wallet = Robolectric.buildActivity(PropertyActivity.class).setup().get();
            // Only the dialog appears, so no Intent was started and tapWithdraw returns null.
            assertNull(tapWithdraw(wallet));
            assertTrue(text(Mine.dialogWith(R.id.text_give_up), R.id.text_give_up).startsWith("提现时间为每天"));
        } finally {
            Mine.read(store -> hours.put("to", 24));
        }
    }

    @Test
    public void aWrongSmsCodeMakesNoWithdrawal() {
        Wallet.login("u-1002");
        // These extras are filled in by hand, as the form would fill them: name, amount 10, and
        // the Alipay channel. This opens the SMS check for u-1002 directly.
        Intent check = new Intent().putExtra("userName", "陈").putExtra("moneyNum", "10").putExtra("isAliPay", true);
        PhoneCheckActivity phone = Robolectric.buildActivity(PhoneCheckActivity.class, check).setup().get();
        Mine.waitFor(() -> Mine.read(store -> store.record("smsCodes").get("13800000002")) != null);
        Mine.settle();
        String sent = Mine.read(store -> String.valueOf(store.record("smsCodes").get("13800000002")));
        // The typed code always differs from the sent one: it is 000000, unless 000000 was the
        // code sent, in which case it is 111111.
        Wallet.typeCode(phone.findViewById(R.id.et_code), sent.equals("000000") ? "111111" : "000000");
        phone.findViewById(R.id.img_btn_login).performClick();
        Mine.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The check passes when no withdrawal record belongs to u-1002, including when the list is
        // empty.
        List<Map<String, Object>> withdrawals = Mine.read(store -> store.list("withdrawals"));
        for (Map<String, Object> withdrawal : withdrawals) {
            assertTrue(!"u-1002".equals(withdrawal.get("UCode")));
        }
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if the
     * dialog has no view with that id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
