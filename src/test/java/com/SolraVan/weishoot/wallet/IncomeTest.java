/*
 * Tests the anchor's income screens: the month's live income and one live's gifts, adding a bank
 * card with an SMS code, transferring income to the card, refused amounts, and a failed transfer's
 * reason. Fixtures go straight into the server's store through Mine.read before an activity is
 * built, so the screen's first request already sees them. Screens are chained by taking each
 * started Intent from the previous activity's shadow and building the next activity from it, so
 * the extras the app puts in reach the next screen unchanged.
 */
package com.SolraVan.weishoot.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AddBankCardActivity;
import com.SolraVan.weishoot.view.CardTransferActivity;
import com.SolraVan.weishoot.view.InComeDetailActivity;
import com.SolraVan.weishoot.view.LiveInComeActivity;
import com.SolraVan.weishoot.view.TransRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Anchor centre → 收益: this month's lives and one live's gifts; transfer of the income to the bank card and its record. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    static {
        // Started once per class load, before the first test builds an activity.
        ServerStandIn.start();
    }

    /** A live of this month with 300 yuan of cash gifts, for the anchor, and a bank card of theirs. */
    private static void liveThisMonth(String ucode, String recordId) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("type", 1);
        gift.put("PreName", "火箭");
        gift.put("costNum", "3");
        gift.put("TotalPrice", "300.00");
        gift.put("CostDate", now);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("recordId", recordId);
        live.put("uCode", ucode);
        live.put("Title", "Night market live");
        live.put("StartDate", now);
        live.put("Duration", "00:45:00");
        live.put("CashIncome", "300.00");
        live.put("TuBeiIncome", "0");
        live.put("details", new ArrayList<>(Arrays.asList(gift)));
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("LCId", "lc-" + recordId);
        card.put("UCode", ucode);
        card.put("BankName", "中国银行");
        card.put("CardNumber", "6216610000001234");
        // The two adds are joined with && only so the lambda yields a value; List.add returns true
        // for a list that accepts the element, so both run.
        Mine.read(store -> store.list("liveIncomes").add(live) && store.list("bankCards").add(card));
    }

    @Test
    public void incomeOfTheMonthOpensALivesGifts() {
        Wallet.login("u-1002");
        liveThisMonth("u-1002", "lr-test-1");
        LiveInComeActivity income = Robolectric.buildActivity(LiveInComeActivity.class).setup().get();
        RecyclerView lives = income.findViewById(R.id.recycler_income);
        Mine.waitFor(() -> Wallet.shown(lives).contains("Night market live"));
        // The row shows the live's CashIncome with a ¥ prefix, and the header's transferable
        // amount shows the same 300.00 without it.
        assertTrue(Wallet.shown(lives).contains("¥300.00"));
        assertEquals("300.00", ((TextView) income.findViewById(R.id.text_vote_income_trans_money)).getText().toString());

        // The first child is the only live of this user this month; its click should start
        // InComeDetailActivity, whose Intent is read from the shadow instead of being launched.
        lives.getChildAt(0).performClick();
        Intent detail = shadowOf(income).getNextStartedActivity();
        assertEquals(InComeDetailActivity.class.getName(), detail.getComponent().getClassName());
        InComeDetailActivity gifts = Robolectric.buildActivity(InComeDetailActivity.class, detail).setup().get();
        RecyclerView rows = gifts.findViewById(R.id.recycler_income);
        Mine.waitFor(() -> Wallet.shown(rows).contains("火箭"));
        // "*3" is the gift's costNum shown with a multiplier prefix.
        assertTrue(Wallet.shown(rows).contains("*3"));
    }

    /** Taps the confirm button of the picker dialog on screen (the last plain text of its bar). */
    private static void confirmPicker() {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView confirm = null;
        for (TextView text : Mine.all(decor, TextView.class)) {
            if (!(text instanceof EditText)) {
                confirm = text;
            }
        }
        confirm.performClick();
    }

    @Test
    public void aVerifiedAnchorAddsABankCardWithTheSmsCode() {
        Wallet.login("u-1001");
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // The holder name is filled in from the user's record once the screen's request answers;
        // waiting for it means the screen has loaded before the pickers are used.
        Mine.waitFor(() -> "林小影".equals(((TextView) add.findViewById(R.id.card_name)).getText().toString()));
        Mine.settle();
        add.findViewById(R.id.lin_bank_type).performClick();
        // Confirming without scrolling keeps the picker's first entry, which the next line expects
        // to be 中国银行.
        confirmPicker();
        assertEquals("中国银行", ((TextView) add.findViewById(R.id.card_bank)).getText().toString());
        add.findViewById(R.id.lin_addressChoose).performClick();
        confirmPicker();
        ((EditText) add.findViewById(R.id.edit_card_number)).setText("6222020000005678");
        ((EditText) add.findViewById(R.id.edit_card_bank_phone)).setText("13800000001");
        add.findViewById(R.id.card_yzm).performClick();
        // The code is read from the store's smsCodes record keyed by the phone number, so the test
        // types the code the server issued for this request rather than a fixed one.
        Mine.waitFor(() -> Mine.read(store -> store.record("smsCodes").get("13800000001")) != null);
        ((EditText) add.findViewById(R.id.edit_card_yzm)).setText(
                Mine.read(store -> String.valueOf(store.record("smsCodes").get("13800000001"))));
        add.findViewById(R.id.text_add_card).performClick();
        Mine.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // schemeOf reports the scheme the card request was sent with.
        assertEquals("https", ServerStandIn.schemeOf("/api/addUserLiveBankCard"));
        Map<String, Object> card = Mine.read(store -> store.find("bankCards", "UCode", "u-1001"));
        assertEquals("6222020000005678", card.get("CardNumber"));
    }

    @Test
    public void transferToTheCardShowsInTheTransferRecords() {
        Wallet.login("u-1003");
        liveThisMonth("u-1003", "lr-test-2");
        LiveInComeActivity income = Robolectric.buildActivity(LiveInComeActivity.class).setup().get();
        TextView canTrans = income.findViewById(R.id.text_vote_income_trans_money);
        Mine.waitFor(() -> "300.00".equals(canTrans.getText().toString()));
        income.findViewById(R.id.text_vote_income_cash).performClick();
        Intent transfer = shadowOf(income).getNextStartedActivity();
        CardTransferActivity card = Robolectric.buildActivity(CardTransferActivity.class, transfer).setup().get();
        TextView number = card.findViewById(R.id.text_card_num);
        Mine.waitFor(() -> number.getText().toString().endsWith("1234"));

        ((EditText) card.findViewById(R.id.edit_trans_money)).setText("50");
        card.findViewById(R.id.text_card_trans).performClick();
        assertEquals("提现金额需要大于100元", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.edit_trans_money)).setText("150");
        card.findViewById(R.id.text_card_trans).performClick();
        Mine.waitFor(card::isFinishing);
        // A successful transfer finishes the screen and starts the transfer records, read here
        // from the shadow.
        Intent records = shadowOf(card).getNextStartedActivity();
        assertEquals(TransRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("https", ServerStandIn.schemeOf("/api/addUserLiveTransfer"));

        TransRecordActivity list = Robolectric.buildActivity(TransRecordActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_trans);
        Mine.waitFor(() -> Wallet.shown(rows).contains("提现中"));
        // The amount is listed as a decimal number, so 150 appears as "150.0".
        assertTrue(Wallet.shown(rows).contains("150.0"));
        LiveInComeActivity again = Robolectric.buildActivity(LiveInComeActivity.class).setup().get();
        TextView after = again.findViewById(R.id.text_vote_income_trans_money);
        // A fresh income screen recomputes the transferable amount: 300.00 from the live minus the
        // 150 transferred gives 150.00.
        Mine.waitFor(() -> "150.00".equals(after.getText().toString()));
    }

    @Test
    public void anAmountThatIsNoNumberIsRefusedOnTransfer() {
        Wallet.login("u-1003");
        // canTrans is given directly in the Intent, so no income screen is needed; "." below
        // passes as text but is not a number.
        Intent transfer = new Intent().putExtra("canTrans", "300.00");
        CardTransferActivity card = Robolectric.buildActivity(CardTransferActivity.class, transfer).setup().get();
        // Lets the screen's start-up requests finish before the amount is typed, so the toast read
        // below comes from the button.
        Mine.quiet();
        ((EditText) card.findViewById(R.id.edit_trans_money)).setText(".");
        card.findViewById(R.id.text_card_trans).performClick();
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // The refused amount keeps the screen open.
        assertFalse(card.isFinishing());
    }

    @Test
    public void aFailedTransferShowsItsReason() {
        Wallet.login("u-1002");
        Map<String, Object> failed = new LinkedHashMap<>();
        failed.put("LTId", "lt-test-failed");
        failed.put("UCode", "u-1002");
        // Num is a double here, which the list shows as "120.0".
        failed.put("Num", 120.0);
        failed.put("Status", "提现失败");
        failed.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        failed.put("Reason", "银行卡信息有误");
        Mine.read(store -> store.list("liveTransfers").add(failed));
        try {
            TransRecordActivity list = Robolectric.buildActivity(TransRecordActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycler_trans);
            Mine.waitFor(() -> Wallet.shown(rows).contains("120.0"));
            assertTrue(Wallet.shown(rows).contains("银行卡信息有误"));
        } finally {
            // Removed in finally so the shared store is as before for the other tests, even when
            // an assert fails.
            Mine.read(store -> store.list("liveTransfers").remove(failed));
        }
    }
}
