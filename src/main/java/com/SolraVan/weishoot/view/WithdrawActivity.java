/*
 * Withdrawal form that asks for an amount, a name and, when its field is visible, an Alipay
 * account. start passes the balance as the "money" extra, and init uses it both as the amount hint
 * and as the upper cap that the text watcher enforces. On submit the fields are checked in order
 * and the amount must lie between 10 and 1000. A valid form is then handed on to phone binding or
 * to phone verification, depending on whether the logged-in user already has a telephone. The
 * title's right text opens the withdrawal record list.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.BindPhoneNewActivity;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.PhoneCheckActivity;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.WithdrawalListActivity;
import com.SolraVan.weishoot.newstart.utils.EditText.MoneyEditText;

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.withdraw_edt_money)
    EditText withdrawEdtMoney;
    @BindView(R.id.withdraw_edt_name)
    EditText withdrawEdtNamee;
    @BindView(R.id.withdraw_alipay)
    EditText withdrawAlipay;
    @BindView(R.id.withdraw_btn)
    Button withdrawBtn;
    /**
     * The balance cap; init replaces this default with the Intent extra.
     */
    private String money = "0.00";
    private String inputMoney;

    @Override
    protected View setBodyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_withdraw, null);
    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected void init() {
        titlelayout.setTitle("提现");
        titlelayout.setRightTitleDesc("提现记录");
        titlelayout.right_title.setBackground(null);
        titlelayout.setRightTitleTextColor(getResources().getColor(R.color.black));

        // The right title text opens the list of past withdrawals.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawalListActivity.start(WithdrawActivity.this);
            }
        });
        money = getIntent().getStringExtra("money");
        SpannableString ss = new SpannableString("最多可提现" + money + "元");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ssp = new SpannedString(ss);
        withdrawEdtMoney.setHint(ssp);
        MoneyEditText.setPricePoint(withdrawEdtMoney);
        withdrawEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text uses 15 sp to match the hint, and any typed amount is shown at 49 sp.
                if (s.length() == 0) {
                    withdrawEdtMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    withdrawEdtMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 49);
                }

                // The leading "0" lets partial input parse: empty gives "0", "." gives "0." (0.0),
                // ".5" gives "0.5".
                inputMoney = "0" + s.toString();
                // With money "100.00", typing 150 shows the toast and replaces the text with
                // "100.00". That setText fires this method again, and since 100.00 is not greater
                // than the cap, no further clamp happens.
                if (Double.parseDouble(inputMoney) > Double.parseDouble(money)) {
                    ToastUtils.showToast(WithdrawActivity.this, "最多可提现" + money + "元", false);
                    withdrawEdtMoney.setText(money);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Records whether the Alipay field was visible at submit. It is passed on to the next screen.
     */
    boolean isAliPay = false;

    /**
     * balance becomes the "money" extra that init reads as the cap.
     */
    public static void start(Context context, String balance) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("money", balance);
        context.startActivity(intent);
    }

    /**
     * 提现
     */
    @OnClick(R.id.withdraw_btn)
    public void onViewClicked() {
        // Checks run in order and only the first failure is reported. The Alipay account is
        // required only while its field is visible.
        if (TextUtils.isEmpty(withdrawEdtMoney.getText().toString().trim())) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
        } else if (withdrawEdtNamee.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (withdrawAlipay.getVisibility() == View.VISIBLE && withdrawAlipay.getText().toString().equals("")) {
            Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
        } else {
            if (withdrawAlipay.getVisibility() == View.VISIBLE) {
                isAliPay = true;
            }
            // The bounds are inclusive: 10 and 1000 pass, while 9.99 and 1000.01 show the range
            // toast.
            double num = Double.parseDouble(withdrawEdtMoney.getText().toString());
            if (num >= 10 && num <= 1000) {
                // With no bound phone, the user goes to phone binding first. Otherwise the user
                // goes to phone verification. Both get the trimmed name, amount and Alipay account
                // plus isAliPay.
                if (TextUtils.isEmpty(APP.getInstance().getLoginIfo().getTelephone())) {
                    BindPhoneNewActivity.start(mContext, withdrawEdtNamee.getText().toString().trim(), withdrawEdtMoney.getText().toString().trim(), isAliPay, withdrawAlipay.getText().toString().trim());
                } else {
                    PhoneCheckActivity.start(mContext, withdrawEdtNamee.getText().toString().trim(), withdrawEdtMoney.getText().toString().trim(), isAliPay, withdrawAlipay.getText().toString().trim());
                }
            } else {
                ToastUtils.showToast(this, "提现金额必须在10到1000之间", false);
            }
        }
    }
}
