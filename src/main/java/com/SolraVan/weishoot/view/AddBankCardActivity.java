/*
 * Collects and submits the details needed to bind a bank card. On start it loads the list of bank
 * names and the user's real-name data, and it closes itself if that data can't be shown. Tapping
 * the code button checks the phone number, requests an SMS code and runs a 60-second countdown
 * through the Handler and the shared time field. The bank and region pickers write their choices
 * into text views, and addBank later reads all the inputs back from the views. On success addBank
 * raises CardTransferActivity.FRESH and finishes.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BankBean;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.bean.CardTransBean;
import com.SolraVan.weishoot.bean.RealIdINfoBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 绑定银行卡
 */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    private TextView textViewName, textViewSfz, textViewBank, textViewBankAddress, textViewYZM, textViewAddCard;
    private EditText editTextBankNum, editTextYZM, editTextBankPhone;
    /**
     * Seconds left in the code countdown. The Handler decrements it, and it is set back to 60 once
     * it reaches zero, so each new countdown starts from 60.
     */
    int time = 60;
    /**
     * Phone number captured when the code was requested. addBank sends this value, not whatever is
     * in the phone field at submit time, so it is null until sendYZM has run.
     */
    private String telephone;

    private LinearLayout linearLayoutAddress, linearLayoutBank;
    /**
     * 银行类型选择器
     */
    public SinglePickerView mSinglePickerView;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_add_bank_card, null);
    }

    /**
     * Created with the no-argument constructor during activity construction, so it is tied to the
     * main thread's looper and may touch views directly. Message 0 is one countdown tick. For
     * example, sendYZM posts the first tick, which turns 60 into 59 and shows "59s", and each tick
     * reposts itself one second later. At 0 the button is re-enabled and the counter is reset.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                time--;
                textViewYZM.setText(time + "s");
                textViewYZM.setTextColor(Color.parseColor("#FF999999"));
                // The button is disabled on every tick, so no second code request can start while
                // a countdown is running.
                textViewYZM.setEnabled(false);
                if (time == 0) {
                    textViewYZM.setText("重新发送");
                    textViewYZM.setTextColor(Color.parseColor("#FFC9AA79"));
                    textViewYZM.setEnabled(true);
                    time = 60;
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending delayed tick, so the countdown never updates views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Must be initialised with the activity in init before selectAdress can configure and show it.
     */
    CityPickerView cityPickerView = new CityPickerView();

    /**
     * Starts empty and is replaced wholesale by getBankInfo, but only when the server returns a
     * non-empty list. Until then the bank picker refuses to open.
     */
    private List<String> bankList = new ArrayList<String>();

    @Override
    protected void init() {
        super.init();
        cityPickerView.init(this);
        titlelayout.setTitle("添加银行卡");
        textViewName = (TextView) findViewById(R.id.card_name);
        textViewSfz = (TextView) findViewById(R.id.card_sfz);
        textViewBank = (TextView) findViewById(R.id.card_bank);
        textViewYZM = (TextView) findViewById(R.id.card_yzm);
        textViewBankAddress = (TextView) findViewById(R.id.card_bank_address);
        textViewYZM.setOnClickListener(this);
        editTextBankNum = (EditText) findViewById(R.id.edit_card_number);
        editTextBankPhone = findViewById(R.id.edit_card_bank_phone);
        editTextYZM = (EditText) findViewById(R.id.edit_card_yzm);
        textViewAddCard = (TextView) findViewById(R.id.text_add_card);
        textViewAddCard.setOnClickListener(this);
        linearLayoutAddress = (LinearLayout) findViewById(R.id.lin_addressChoose);
        linearLayoutBank = (LinearLayout) findViewById(R.id.lin_bank_type);
        linearLayoutAddress.setOnClickListener(this);
        linearLayoutBank.setOnClickListener(this);
        // Both requests run in parallel, and neither waits for the other. Only getRealInfo shows
        // the loading dialog.
        getBankInfo();
        getRealInfo();
    }

    private void getRealInfo() {
        APP.mApp.showDialog(this);
        OkHttpUtils.post()
                .url("https://api.photo-app.example/api/getRealIDInfo")
                .addParams("UCode", APP.getUcode(mContext))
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
                            RealIdINfoBean bean = GsonTools.getObj(response, RealIdINfoBean.class);
                            // The screen needs the real name and the masked ID number. A non-200
                            // code, missing data or any parse failure closes the activity. A
                            // network error only dismisses the dialog and leaves the fields blank.
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                textViewName.setText(bean.getData().getTrueName());
                                textViewSfz.setText(bean.getData().getIDCardNumberHide());
                            } else {
                                finish();
                            }

                        } catch (Exception e) {
                            finish();
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_yzm:
                // The number must be non-empty and at least 11 characters long. Longer input
                // passes this check unchanged.
                if (editTextBankPhone.getText()!=null&&!editTextBankPhone.getText().toString().equals("")){
                    if (editTextBankPhone.getText().toString().length()<11){
                        ToastUtils.showToast(this,"请输入正确的手机号",false);
                        return;
                    }
                }else {
                    ToastUtils.showToast(this,"请输入手机号",false);
                    return;
                }
                sendYZM();
                break;
            case R.id.lin_addressChoose:
                selectAdress();
                break;
            case R.id.lin_bank_type:
                // A new picker is built on each tap around the current bankList reference. A list
                // loaded later is therefore picked up on the next tap.
                mSinglePickerView = new SinglePickerView(this, new SinglePickerView.ResultHandler() {
                    @Override
                    public void handle(String text) {
                        textViewBank.setText(text);
                    }
                }, bankList);
                if (bankList.size()>0){
                    mSinglePickerView.show();
                }else {
                    ToastUtils.showToast(this,"分类获取失败");
                }

                break;
            case R.id.text_add_card:
                // The checks run top to bottom and stop at the first failure with a toast. The
                // order is bank, region, card number, phone, then code.
                if (textViewBank.getText().toString().equals("")||textViewBank.getText().equals("选择开户银行")){
                    ToastUtils.showToast(this,"请选择开户银行",false);
                    return;
                }
                if (textViewBankAddress.getText().toString().equals("")||textViewBankAddress.getText().equals("选择开户地区")){
                    ToastUtils.showToast(this,"请选择开户地区",false);
                    return;
                }
                if (editTextBankNum.getText()==null||editTextBankNum.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请输入银行卡号",false);
                    return;
                }
                if (editTextBankPhone.getText()!=null&&!editTextBankPhone.getText().toString().equals("")){
                    if (editTextBankPhone.getText().toString().length()<11){
                        ToastUtils.showToast(this,"请输入正确的手机号",false);
                        return;
                    }
                }else {
                    ToastUtils.showToast(this,"请输入手机号",false);
                    return;
                }
                if (editTextYZM.getText()==null||editTextYZM.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请输入验证码",false);
                    return;
                }
                // All inputs are only read from the views inside addBank, after validation has
                // passed.
                addBank();
                break;
        }
    }

    private void selectAdress() {
        // Province and city wheels only, opening on Beijing, with five visible rows and a custom
        // item layout. The colours match the countdown button's enabled and disabled colours.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#333333")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#FFC9AA79")
                .confirmText("确认")
                .confirmTextSize(16)
                .cancelTextColor("#FF999999")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .showBackground(true)
                .visibleItemsCount(5)
                .province("北京市")
                .city("北京市")
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(true)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .drawShadows(false)
                .setLineColor("#FFC9AA79")
                .setLineHeigh(3)
                .setShowGAT(false)
                .build();
        cityPickerView.setConfig(cityConfig);
        cityPickerView.showCityPicker();
        // The listener is attached after the picker is shown and replaced on each call. Cancelling
        // leaves the previous region text unchanged.
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Joins the province and city beans' string forms with a hyphen. This exact text
                // is sent as Region by addBank.
                textViewBankAddress.setText(province + "-" + city);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });


    }

    private void sendYZM() {
        // Stored in a field so that the later submit uses the same number that received the code.
        telephone = editTextBankPhone.getText().toString();
        OkGo.<String>post("https://api.photo-app.example/api/sendMsgCode")
                .tag(this)
                .params("telephone", telephone)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The countdown starts only after an HTTP success. The server message is
                        // toasted whatever it says, even if the code was not sent.
                        if (response.isSuccessful()) {
                            BeanSendYZM bean = new Gson().fromJson(response.body(), BeanSendYZM.class);
                            ToastUtil.getInstance()._long(AddBankCardActivity.this, bean.getMsg().toString());
                            textViewYZM.setTextColor(Color.parseColor("#ff999999"));
                            textViewYZM.setText(time + "s");
                            // Fires the first tick immediately, not after a second, so the display
                            // drops to 59 at once.
                            handler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the button stays enabled, so the user can retry straight
                        // away.
                        ToastUtil.getInstance()._long(AddBankCardActivity.this, "发送失败:" + response.message());
                    }
                });
    }

    /**
     * 获取银行类型
     */
    private void getBankInfo() {
        OkGo.<String>post("https://api.photo-app.example/api/getUserLiveBankName")
                .tag(this)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            BankBean bean = new Gson().fromJson(response.body(), BankBean.class);
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null && bean.getData().size() > 0) {
                                    // Replaces the list reference instead of appending. A repeated
                                    // load cannot duplicate entries, and an empty or missing
                                    // result keeps the old list.
                                    bankList = bean.getData();
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(AddBankCardActivity.this, response.message(),false);
                    }
                });
    }

    private void addBank() {
        APP.mApp.showDialog(this);
        // The dialog shown here is dismissed in both callbacks. Region is the picker text and
        // Telephone is the number captured by sendYZM.
        OkGo.<String>post("https://api.photo-app.example/api/addUserLiveBankCard")
                .tag(this)
                .params("UCode", APP.getUcode(this))
                .params("BankName", textViewBank.getText().toString())
                .params("CardNumber", editTextBankNum.getText().toString())
                .params("Telephone", telephone)
                .params("Code", editTextYZM.getText().toString())
                .params("Region", textViewBankAddress.getText().toString())
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            CardTransBean bean = new Gson()
                                    .fromJson(response.body(), CardTransBean.class);
                            // Only a 200 code closes the screen. Any other code toasts the server
                            // message and keeps the form filled so the user can correct it.
                            if (bean.getCode() == 200) {
                                // A static flag set before finishing, so CardTransferActivity can
                                // see that a card was added.
                                CardTransferActivity.FRESH = true;
                                ToastUtils.showToast(AddBankCardActivity.this, bean.getMsg());
                                finish();
                            } else {
                                ToastUtils.showToast(AddBankCardActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(AddBankCardActivity.this, "网络异常，请稍后重试", false);
                    }
                });
    }
}
