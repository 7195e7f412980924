/*
 * Shows the user's bound bank card and lets them withdraw commission to it, unbind it, or open the
 * withdrawal record. init reads the withdrawable amount from the "canTrans" intent extra, wires
 * the views and calls getBankInfo. That request fills LCId and switches between the empty layout
 * and the withdrawal layout. trans and delCard both send LCId, so they only carry a card id after
 * getBankInfo has returned at least one card. The static FRESH flag lets other code request a
 * reload on the next onResume, and adding a card goes through getRealInfo's real-name check first.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CardInfoBean;
import com.SolraVan.weishoot.bean.CardTransBean;
import com.SolraVan.weishoot.bean.RealIdINfoBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Handles clicks for the add-card, withdraw-all and withdraw views, which init registers with this
 * listener; onClick routes them by view id.
 */
public class CardTransferActivity extends BaseActivity implements View.OnClickListener {

    private TextView textViewCardNum,textViewTrans,addCard; //银行账号
    private TextView textViewAllTrans,textViewCanTrans; //全部提现 可提现
    private RoundedImageView imageViewBank;
    private TextView textViewEmpty;
    private LinearLayout linearLayoutEmpty,linearLayoutTrans; //无卡空布局
    private EditText editTextTrans;
    /**
     * Withdrawable amount as text. It is replaced in init by the intent extra, copied unchanged by
     * the withdraw-all button and parsed again on every submit.
     */
    private String canTrans="";
    /**
     * Id of the first card returned by getBankInfo. It stays null until a card is loaded, and
     * trans and delCard send it as-is.
     */
    private String LCId;

    /**
     * Static so that code outside this instance can set it before the activity comes back to the
     * front. onResume then reloads once and clears it.
     */
    public static boolean FRESH;



    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_card_transfer,null);
    }

    @Override
    protected void init() {
        super.init();
        canTrans=getIntent().getStringExtra("canTrans");
        titlelayout.setTitle("银行卡提现");
        textViewEmpty=findViewById(R.id.bank_empty_text);
        // The tab characters indent the empty-state explanation text.
        textViewEmpty.setText("\t\t\t"+getText(R.string.bank_transfer));
        linearLayoutEmpty=findViewById(R.id.lin_transfer_empty);
        linearLayoutTrans=findViewById(R.id.lin_card_tarns);
        addCard=findViewById(R.id.bank_add_card);
        textViewTrans=findViewById(R.id.text_card_trans);
        imageViewBank=findViewById(R.id.bank_image);
        textViewTrans.setOnClickListener(this);
        addCard.setOnClickListener(this);
        textViewAllTrans=findViewById(R.id.text_all_trans);
        textViewCanTrans=findViewById(R.id.text_can_trans);
        textViewCardNum=findViewById(R.id.text_card_num);
        editTextTrans=findViewById(R.id.edit_trans_money);
        textViewCanTrans.setText("可提现佣金:"+canTrans+"元");
        textViewAllTrans.setOnClickListener(this);


        // First load of the bound card; later reloads only happen through FRESH in onResume.
        getBankInfo();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload, then clear the flag, so that a single request from elsewhere causes exactly one
        // extra getBankInfo call.
        if (FRESH){
            getBankInfo();
            FRESH=false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bank_add_card: //添加银行卡
                getRealInfo();
                break;
            case R.id.text_all_trans: //全部提现
                // Fills the box with the full withdrawable amount; it is still validated when the
                // withdraw view is tapped.
                editTextTrans.setText(canTrans);
                break;
            case R.id.text_card_trans: //点击提现
                // An empty amount stops here with a prompt, before any parsing.
                if (editTextTrans.getText()==null||editTextTrans.getText().toString().equals("")){
                    ToastUtils.showToast(this, "请输入提现金额", false);
                    return;
                }

                float transNum;
                float canNum;
                // Both the typed amount and canTrans are parsed here; if either is not a number, a
                // toast is shown and nothing is sent.
                try {
                    transNum = Float.parseFloat(editTextTrans.getText().toString());
                    canNum = Float.parseFloat(canTrans);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(this, "请输入正确的提现金额", false);
                    return;
                }
                // Limits are checked in order: not above the withdrawable amount, then at least
                // 100. With canTrans "250.5", input "300" fails the first check, "80" fails the
                // second, and "100" passes because the test is strictly less than 100.
                if (transNum>canNum){
                    ToastUtils.showToast(this, "提现金额不能大于可提现金额", false);
                    return;
                }
                if (transNum<100){
                    ToastUtils.showToast(this, "提现金额需要大于100元", false);
                    return;
                }


                // trans re-reads the EditText text, so the server receives exactly what was typed
                // (for example "100.00"), not the parsed float.
                trans();
                break;
        }
    }

    /**
     * Checks real-name status before adding a card. Code 200 with non-null data opens
     * AddBankCardActivity; any other code or null data opens RealnameActivity. A parse failure
     * shows a retry toast, and a network error only closes the loading dialog.
     */
    private void getRealInfo() {
        APP.mApp.showDialog(this);
        String UId = APP.getUcode(mContext);
        OkHttpUtils.post()
                .url("https://api.photo-live.example/api/getRealIDInfo")
                .addParams("UCode", UId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        LogUtils.i(response);
                        try {
                            RealIdINfoBean realIdINfoBean = GsonTools.getObj(response, RealIdINfoBean.class);
                            int code = realIdINfoBean.getCode();
                            // Both conditions are needed: a 200 response without data is treated
                            // as not verified.
                            if (code == 200 && realIdINfoBean.getData() != null) {
                                startActivity(new Intent(mContext, AddBankCardActivity.class));
                            } else {
                                startActivity(new Intent(mContext, RealnameActivity.class));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(CardTransferActivity.this, "获取实名信息失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 请求银行卡信息
     */

    void getBankInfo() {
        // Loads the user's bound cards with OkGo, tagged with this activity. Only element 0 of the
        // returned list is used. A non-200 code or an unsuccessful response leaves the layouts as
        // they are.
        APP.mApp.showDialog(this);
        String kUcode = APP.getUcode(this);
        OkGo.<String>post("https://api.photo-live.example/api/getUserLiveBankCard")
                .tag(this)
                .params("UCode",kUcode)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(CardTransferActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            String s = response.body();
                            CardInfoBean bean = new Gson().fromJson(s, CardInfoBean.class);
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    // LCId is taken from the same first card whose masked number
                                    // and bank image are displayed, so withdraw and unbind act on
                                    // the card the user sees.
                                    LCId = bean.getData().get(0).getLCId();
                                    textViewCardNum.setText(bean.getData().get(0).getCardNumberHide());
                                    Glide.with(CardTransferActivity.this).load(bean.getData().get(0).getBankPic()).into(imageViewBank);
                                    // The title bar's right icon is shown and wired to the card
                                    // menu only when a card exists.
                                    titlelayout.setRightIconVis();
                                    titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showCard();
                                        }
                                    });
                                    linearLayoutEmpty.setVisibility(View.GONE);
                                    linearLayoutTrans.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty list or null data shows the empty layout, which
                                    // holds the add-card view, and hides the withdrawal form.
                                    linearLayoutEmpty.setVisibility(View.VISIBLE);
                                    linearLayoutTrans.setVisibility(View.GONE);

                                }

                            }
                        }
                    }
                });
    }


    //底部显示
    private void showCard() {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(CardTransferActivity.this, R.style.BottomDialogStyle1);
        //2、设置布局
        dialog.setContentView(R.layout.dialog_camp);
        // Bottom-sheet style dialog: zero decor padding and MATCH_PARENT width make it span the
        // screen edge, and BOTTOM gravity anchors it there.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置横向全屏
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//设置下面对齐
        window.setAttributes(lp);
        final TextView delView = (TextView) window.findViewById(R.id.dialog_camp_share);
        TextView zhengView = (TextView) window.findViewById(R.id.dialog_camp_zheng);
        TextView cancelView = (TextView) window.findViewById(R.id.dialog_camp_cancel);
        // The shared dialog_camp layout is relabelled: the dialog_camp_zheng view becomes the
        // withdrawal record entry and dialog_camp_share becomes unbind.
        zhengView.setText("提现记录");
        delView.setText("解除绑定");


        zhengView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the record screen and finishes this one, so going back from the record
                // does not return here.
                startActivity(new Intent(CardTransferActivity.this,TransRecordActivity.class));
                //清空界面
                CardTransferActivity.this.finish();
            }
        });

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unbinding is not immediate; delSure asks for confirmation before delCard runs.
                delSure();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * 进行提现
     */

    private void trans() {

        // Submits the withdrawal with UCode, LCId and the raw typed amount as Num.
        APP.mApp.showDialog(this);
        String kUcode = APP.getUcode(this);
        OkGo.<String>post("https://api.photo-live.example/api/addUserLiveTransfer")
                .tag(this)
                .params("UCode",kUcode  )
                .params("LCId",LCId)
                .params("Num",editTextTrans.getText().toString())
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(CardTransferActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            String s = response.body();
                            CardTransBean bean = new Gson().fromJson(s, CardTransBean.class);
                            if (bean.getCode() == 200) {
                                //更新详情
                                LiveInComeActivity.FRESH=true;
                                startActivity(new Intent(CardTransferActivity.this,TransRecordActivity.class));
                                //清空界面
                                CardTransferActivity.this.finish();
                                ToastUtils.showToast(CardTransferActivity.this, bean.getMsg());
                            } else {
                                // On a non-200 code the server's msg is shown and the user stays
                                // on the form to retry.
                                ToastUtils.showToast(CardTransferActivity.this, bean.getMsg());
                            }

                        }
                    }
                });

    }

    /**
     * Unbinds the card identified by LCId. On code 200 the server message is shown and the
     * activity finishes. Otherwise the message is shown and the screen stays.
     */
    private void delCard() {
        APP.mApp.showDialog(this);
        String kUcode = APP.getUcode(this);
        OkGo.<String>post("https://api.photo-live.example/api/delUserLiveBankCard")
                .tag(this)
                .params("UCode",kUcode)
                .params("LCId",LCId)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(CardTransferActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            String s = response.body();
                            CardTransBean bean = new Gson().fromJson(s, CardTransBean.class);
                            if (bean.getCode() == 200) {
                                ToastUtils.showToast(CardTransferActivity.this, bean.getMsg());
                                CardTransferActivity.this.finish();

                            } else {
                                ToastUtils.showToast(CardTransferActivity.this, bean.getMsg());
                            }

                        }
                    }
                });

    }


    /**
     * Centred confirmation dialog built from the dialog_give_up layout with its texts replaced.
     * Only the confirm view calls delCard; the back view just dismisses.
     */
    private void delSure() {

        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        //2、设置布局
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;//居中显示
        window.setAttributes(lp);
        TextView giveUpText = (TextView) window.findViewById(R.id.text_give_up);
        TextView backView = (TextView) window.findViewById(R.id.give_up);
        TextView confirmView = (TextView) window.findViewById(R.id.go_on);

        giveUpText.setText("您确定解绑此银行卡吗？解绑后将无法通过此卡进行提现");
        backView.setText("返回");
        confirmView.setText("确定");

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //进行解绑
                delCard();
            }
        });
        dialog.show();
    }
}
