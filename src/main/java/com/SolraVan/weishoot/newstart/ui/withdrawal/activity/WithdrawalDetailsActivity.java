/*
 * Shows one withdrawal record. The screen starts from a caller-supplied order id, posts it
 * together with the stored user code to the transfer-detail endpoint, and fills the bound text
 * views from the parsed reply. The status code decides both the label and which optional row is
 * revealed: the arrival-date row appears only for credited withdrawals and the cause row only for
 * failed ones. A title-bar action opens the customer service dialog from the same screen.
 */
package com.SolraVan.weishoot.newstart.ui.withdrawal.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.newstart.entity.withdrawal.WithdrawalDetailsBean;
import com.SolraVan.weishoot.newstart.utils.dialog.ServiceDialogUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class WithdrawalDetailsActivity extends BaseActivity {

    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.llayout_state)
    LinearLayout llayoutState;
    @BindView(R.id.text_channel)
    TextView textChannel;
    @BindView(R.id.llayout_channel)
    LinearLayout llayoutChannel;
    @BindView(R.id.text_order)
    TextView textOrder;
    @BindView(R.id.llayout_order)
    LinearLayout llayoutOrder;
    @BindView(R.id.text_tx_date)
    TextView textTxDate;
    @BindView(R.id.llayout_tx_date)
    LinearLayout llayoutTxDate;
    @BindView(R.id.text_cause)
    TextView textCause;
    @BindView(R.id.llayout_cause)
    LinearLayout llayoutCause;
    @BindView(R.id.text_dz_date)
    TextView textDzDate;
    @BindView(R.id.text_withdrawal_amount)
    TextView textWithdrawalAmount;
    @BindView(R.id.llayout_dz_date)
    LinearLayout llayoutDzDate;

    /**
     * Holds the display label derived from the status code; it starts empty and is overwritten on
     * every parsed reply.
     */
    String transferStatus="";

    @Override
    protected View setBodyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_withdrawal_details, null);
    }

    @Override
    protected void init() {

        // The title reads "withdrawal details" and the right-hand text reads "contact customer
        // service"; that text's background is cleared so it shows as plain gray text.
        titlelayout.setTitle("提现详情");
        titlelayout.setRightTitleDesc("联系客服");
        titlelayout.right_title.setBackground(null);
        titlelayout.setRightTitleTextColor(getResources().getColor(R.color.gray_999));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                ServiceDialogUtils.showService(WithdrawalDetailsActivity.this);
            }
        });

        // The request is sent once per init call; the views keep their layout defaults until the
        // reply arrives.
        getDetailsData();

    }

    private void getDetailsData() {
        // Tagged with the activity so OkGo can cancel it by tag. It is sent multipart, with the
        // user code read from shared preferences (an empty string if none is stored) and the order
        // id taken from the launching intent.
        OkGo.<String>post("https://api.example/api/getCashTransferDetail")
                .tag(this)
                .isMultipart(true)
                .params("UCode", (String) SharedPreferencesUtils.getParam(this, "Ucode", ""))
                .params("order_id", getIntent().getStringExtra("orderId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Only a transport-level success with a body is parsed; failures and
                        // replies whose code is not 200 leave the screen unchanged and show no
                        // message.
                        if (response.isSuccessful() && body != null) {
                            //解析
                            WithdrawalDetailsBean withdrawalDetailsBean = GsonUtils.fromJson(body, WithdrawalDetailsBean.class);
                            if (withdrawalDetailsBean.getCode()==200){
                                WithdrawalDetailsBean.DataBean data=withdrawalDetailsBean.getData();
                                if (data!=null){
                                    // Status mapping: "0" means under review, and "1" means
                                    // credited and reveals the arrival-date row. Any other value,
                                    // including null, which TextUtils.equals treats as unequal,
                                    // counts as failed and reveals the cause row.
                                    if(TextUtils.equals(data.getTransferStatus(),"0")){
                                        transferStatus="审核中";
                                    }else if (TextUtils.equals(data.getTransferStatus(),"1")){
                                        transferStatus="已到账";
                                        llayoutDzDate.setVisibility(View.VISIBLE);
                                    }else {
                                        transferStatus="已失败";
                                        llayoutCause.setVisibility(View.VISIBLE);
                                    }

                                    // Each value is concatenated with an empty string, so a
                                    // missing field shows as the literal text null instead of
                                    // throwing.
                                    textWithdrawalAmount.setText(data.getNum()+"");
                                    textState.setText(transferStatus);
                                    textChannel.setText(""+data.getMethod());
                                    textOrder.setText(""+data.getOrder_id());
                                    textTxDate.setText(""+data.getCreateDate());
                                    textDzDate.setText(""+data.getUpdateDate());
                                    textCause.setText(""+data.getReason());

                                }
                            }

                        }
                    }
                });
    }

    /**
     * Entry point for other screens; the order id travels as the "orderId" extra that
     * getDetailsData reads back.
     */
    public static void start(Context context, String orderid) {
        Intent intent = new Intent(context, WithdrawalDetailsActivity.class);
        intent.putExtra("orderId", orderid);
        context.startActivity(intent);
    }

}
