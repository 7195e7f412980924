/*
 * Shows a purchase confirmation screen for one work described by the OrderSureBean in the intent,
 * lets the buyer pick a payment channel, and submits the order. toOrder starts it only for a
 * logged-in user, and init binds the views, preselects WeChat and calls setData. setData fills in
 * the text, computes the cash price and disables any channel the buyer's 图贝 or balance cannot
 * cover. Row taps in onClick move the checked icon, update the bottom total and set the shared
 * type code. The pay button checks the buyer name and, when the order has no time, the agreement
 * box; pay then sends type and price to MyPayTask and finishes according to the channel.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyPayTask;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.OrderSureBean;
import com.SolraVan.weishoot.bean.PayMoreBean;
import com.SolraVan.weishoot.dialog.DialogPayResult;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  class OrderSureActivity extends BaseActivity implements View.OnClickListener {
    private TextView descTv;
    private LinearLayout linyue, linWX, linZFB,linTubei;
    private TextView textName, textTime, textID, textPrice,textTubei,textYue,order_yue_not_enough,order_tubei_not_enough,xieyi;
    private TextView textInfoHttp,textHttp,textBottomPrice,textPay;
    private ImageView imageView,checkBoxTuBei,checkBoxYue,checkBoxWX,checkBoxZFB;
    private LinearLayout xieyi_lin;
    private CheckBox check_box;
    /**
     * Replaced in init by the bean from the "orderBean" extra before setData or any click handler
     * reads it.
     */
    OrderSureBean orderSureBean = new OrderSureBean();
    private EditText editText;
    /**
     * Channel code sent to payRequest and used to branch in pay: 10 Alipay, 20 WeChat, 30 图贝, 40
     * balance. The default 20 matches the WeChat icon that init checks.
     */
    private String type="20";
   /**
    * Holds getPrice()/100 in yuan with its cents, so "1999" becomes "19.99". Every cash channel and
    * payRequest use this value.
    */
   String price="";
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_order_sure, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("确认订单");
        order_tubei_not_enough  = (TextView) findViewById(R.id.order_tubei_not_enough);
        xieyi_lin = (LinearLayout) findViewById(R.id.xieyi_lin);
        check_box = (CheckBox) findViewById(R.id.check_box);
        xieyi  = (TextView) findViewById(R.id.xieyi);

        order_yue_not_enough = (TextView) findViewById(R.id.order_yue_not_enough);

        descTv = (TextView) findViewById(R.id.desc_tv);
        linTubei= (LinearLayout) findViewById(R.id.order_lin_tubei);
        linyue= (LinearLayout) findViewById(R.id.order_lin_yue);
        linWX = (LinearLayout) findViewById(R.id.order_lin_wx);
        linZFB = (LinearLayout) findViewById(R.id.order_lin_zfb);
        textTubei = (TextView) findViewById(R.id.order_text_tubei);
        textYue = (TextView) findViewById(R.id.order_text_yue);
        // toOrder stores this extra; setData and onClick dereference the bean without a null
        // check, so the activity needs it present.
        orderSureBean = (OrderSureBean) getIntent().getSerializableExtra("orderBean");
        textName = (TextView) findViewById(R.id.order_text_name);
        textTime = (TextView) findViewById(R.id.order_text_time);
        textID = (TextView) findViewById(R.id.order_text_id);
        imageView = (ImageView) findViewById(R.id.order_img_cover);
        textPrice = (TextView) findViewById(R.id.order_text_price);
        textInfoHttp = (TextView) findViewById(R.id.order_text_info_http);
        textHttp = (TextView) findViewById(R.id.order_text_http);
        editText= (EditText) findViewById(R.id.order_edit_name);
        setEmojiFilter(editText);
        textBottomPrice = (TextView) findViewById(R.id.order_text_bottom_price);
        textPay= (TextView) findViewById(R.id.order_text_pay);
        checkBoxTuBei= (ImageView) findViewById(R.id.order_check_tubei);
        checkBoxYue  = (ImageView) findViewById(R.id.order_check_yue);
        checkBoxWX = (ImageView) findViewById(R.id.order_check_wx);
        checkBoxZFB = (ImageView) findViewById(R.id.order_check_zfb);
        // Initial icons agree with type "20"; setData may move the selection to 图贝 afterwards.
        checkBoxWX.setBackgroundResource(R.drawable.order_ischeck);
        checkBoxZFB.setBackgroundResource(R.drawable.order_nocheck);
        checkBoxYue.setBackgroundResource(R.drawable.order_nocheck);

        textInfoHttp.setOnClickListener(this);
        textHttp.setOnClickListener(this);
        textPay.setOnClickListener(this);
        linTubei.setOnClickListener(this);
        linyue.setOnClickListener(this);
        linWX.setOnClickListener(this);
        linZFB.setOnClickListener(this);
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toThisActivity(mContext,"http://www.photo-app.example/userGuideDetail.html?Ugcode=899996E4-218D-41CB-9E6A-36264413FAD8");
            }
        });
        // Runs last, after every view and listener is bound, because it may disable rows and swap
        // icons set above.
        setData(orderSureBean);
    }

    private void setData(OrderSureBean orderSureBean) {
        textName.setText("您正在购买 " + orderSureBean.getNickName() + " 的作品");
        // An empty time selects the agreement layout, and the same test later makes the pay button
        // require check_box and makes success open the result dialog instead of setting
        // VideoDetailsActivity.isPay.
        if (!TextUtils.isEmpty(orderSureBean.getTime())) {
            textTime.setText(orderSureBean.getTime());
        } else {
            descTv.setText("进行配图转发分享，个人收藏，将其用作个人头像壁纸、网站、微信公众号、自媒体平台文章配图使用等各种非盈利、非转卖用途");
            textHttp.setVisibility(View.GONE);
            textTime.setVisibility(View.GONE);
            xieyi_lin.setVisibility(View.VISIBLE);
        }
        textID.setText(APP.mApp.getLoginIfo().getAuthID());
        Glide.with(this).load(orderSureBean.getCoverUrl()).into(imageView);
        // "1" is a cash-only order: the 图贝 row is disabled, so a disabled row never delivers its
        // click to onClick, and type stays at the WeChat default.
        if (orderSureBean.getIsOnlyMoney().equals("1")){
            // For example, "1999" gives 19.99 and "1000" gives 10.00, then "1E+1" after stripping,
            // printed plainly as "10". A non-numeric price throws NumberFormatException here.
            price = BigDecimal.valueOf(Integer.parseInt(orderSureBean.getPrice())).movePointLeft(2).stripTrailingZeros().toPlainString();
            String priceText = APP.toDecimal(price);
            textPrice.setText("售价：¥ "+priceText);
            SpannableString spannableString = changMoneySize(textPrice.getText().toString());
            textPrice.setText(spannableString);
            SpannableString spannableString1 = changMoneySize("¥ "+priceText);
            textBottomPrice.setText(spannableString1);
            linTubei.setEnabled(false);
            checkBoxTuBei.setBackgroundResource(R.drawable.order_uncheck);
            LogUtils.i(orderSureBean.getTotalMoney()+"   "+orderSureBean.getPrice());
            // The balance is compared with the yuan price, not the raw getPrice.
            if (orderSureBean.getTotalMoney() < Double.parseDouble(price)){
                order_yue_not_enough.setVisibility(View.VISIBLE);
                linyue.setEnabled(false);
                checkBoxYue.setImageResource(R.drawable.order_uncheck);
            }
        }else {
            // price is computed in this branch too, because the WeChat, Alipay and balance rows
            // and payRequest still use the yuan value when 图贝 is offered.
            price = BigDecimal.valueOf(Integer.parseInt(orderSureBean.getPrice())).movePointLeft(2).stripTrailingZeros().toPlainString();
            // The 图贝 amount is the raw getPrice integer, not divided by 100: "500" shows as 500图贝
            // but costs ¥5 in cash.
            textPrice.setText("售价："+orderSureBean.getPrice()+"图贝");
            SpannableString spannableString = changTuBeiSize(textPrice.getText().toString(),false);
            textPrice.setText(spannableString);

            SpannableString spannableString1 = changTuBeiSize(orderSureBean.getPrice()+"图贝",true);
            textBottomPrice.setText(spannableString1);
            // 图贝 becomes the preselected channel, and the block below falls back to WeChat when it
            // cannot be afforded.
            type="30";
            linTubei.setEnabled(true);
            checkBoxTuBei.setBackgroundResource(R.drawable.order_ischeck);
            checkBoxWX.setBackgroundResource(R.drawable.order_nocheck);
            // For example, with price "500" and 300 图贝, the row is disabled, WeChat is checked
            // again and the bottom total switches to the yuan amount.
            if (orderSureBean.getTotalTuBei()<Integer.parseInt(orderSureBean.getPrice())){
                order_tubei_not_enough.setVisibility(View.VISIBLE);
                linTubei.setEnabled(false);
                checkBoxTuBei.setImageResource(R.drawable.order_uncheck);
                checkBoxTuBei.setBackgroundResource(R.drawable.order_uncheck);
                checkBoxWX.setBackgroundResource(R.drawable.order_ischeck);
                textBottomPrice.setText(changMoneySize("¥ "+APP.toDecimal(price)));
                type="20";
            }
            if (orderSureBean.getTotalMoney()<Double.parseDouble(price)){
                order_yue_not_enough.setVisibility(View.VISIBLE);
                linyue.setEnabled(false);
                checkBoxYue.setImageResource(R.drawable.order_uncheck);
            }
        }
        textTubei.setText(""+orderSureBean.getTotalTuBei());
        textYue.setText(""+orderSureBean.getTotalMoney());
        // Has an empty body, so this call changes nothing.
        initBoxListener();
    }

    /**
     * A missing login opens the login screen instead, so this screen is never started without
     * getLoginIfo, which setData reads for textID.
     */
    public static void toOrder(Context mContext, OrderSureBean o) {
        if (APP.mApp.getLoginIfo() == null) {
            LoginActivity.start(mContext);
        } else {
            Intent intent = new Intent(mContext, OrderSureActivity.class);
            intent.putExtra("orderBean", o);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.order_text_http){ // 规则
            WebViewActivity.toThisActivity(OrderSureActivity.this,"http://www.photo-app.example/userGuideDetail.html?Ugcode=899996E4-218D-41CB-9E6A-36264413FAD8");
        }else if (view.getId() == R.id.order_text_info_http){ // 授权介绍
            WebViewActivity.toThisActivity(OrderSureActivity.this,orderSureBean.getInfoHttp()) ;
        }else if (view.getId()==R.id.order_text_pay){// 支付
            // An empty name stops payment with a toast; nothing is sent.
            if (editText.getText()!=null){
                if (editText.getText().toString().equals("")){
                    ToastUtils.showToast(this,"请输入授权人信息");
                    return;
                }
            }

            // The agreement row is only shown for orders without a time, so the box is only
            // required for those.
            if(TextUtils.isEmpty(orderSureBean.getTime()) && !check_box.isChecked()){
                ToastUtils.showToast(mContext,"请同意作品购买服务协议");

            }else{
                pay(orderSureBean);
            }


        }else if (view.getId()==R.id.order_lin_tubei){ //图贝
            // Clears the other three channel icons so only one appears checked, and shows the
            // total in 图贝 rather than yuan.
            checkBoxTuBei.setBackgroundResource(R.drawable.order_ischeck);
            SpannableString spannableString1 = changTuBeiSize(orderSureBean.getPrice()+"图贝",true);
            textBottomPrice.setText(spannableString1);

            checkBoxZFB.setBackgroundResource(R.drawable.order_nocheck);
            checkBoxWX.setBackgroundResource(R.drawable.order_nocheck);
            checkBoxYue.setBackgroundResource(R.drawable.order_nocheck);
            type="30";
        }else if (view.getId()==R.id.order_lin_wx){ //微信
            checkBoxWX.setBackgroundResource(R.drawable.order_ischeck);
            SpannableString spannableString1 = changMoneySize("¥ "+APP.toDecimal(price));
            textBottomPrice.setText(spannableString1);
            checkBoxZFB.setBackgroundResource(R.drawable.order_nocheck);
            // Cash-only orders keep the 图贝 row disabled; otherwise it is re-enabled only when the
            // 图贝 balance covers the raw price. If neither holds, its state is left unchanged.
            if (orderSureBean.getIsOnlyMoney().equals("1")){
                linTubei.setEnabled(false);
                checkBoxTuBei.setBackgroundResource(R.drawable.order_uncheck);
            }else if (orderSureBean.getTotalTuBei()>=Integer.parseInt(orderSureBean.getPrice())){
                linTubei.setEnabled(true);
                checkBoxTuBei.setBackgroundResource(R.drawable.order_nocheck);
            }
            type="20";
            checkBoxYue.setBackgroundResource(R.drawable.order_nocheck);
        }else if (view.getId()==R.id.order_lin_yue){ //余额
            checkBoxYue.setBackgroundResource(R.drawable.order_ischeck);
            SpannableString spannableString1 = changMoneySize("¥ "+APP.toDecimal(price));
            textBottomPrice.setText(spannableString1);
            checkBoxZFB.setBackgroundResource(R.drawable.order_nocheck);
            checkBoxWX.setBackgroundResource(R.drawable.order_nocheck);
            if (orderSureBean.getIsOnlyMoney().equals("1")){
                linTubei.setEnabled(false);
                checkBoxTuBei.setBackgroundResource(R.drawable.order_uncheck);

            }else if (orderSureBean.getTotalTuBei()>=Integer.parseInt(orderSureBean.getPrice())){
                linTubei.setEnabled(true);
                checkBoxTuBei.setBackgroundResource(R.drawable.order_nocheck);
            }
            // Reachable only when setData left the balance row enabled, which means getTotalMoney
            // is at least the yuan price.
            type="40";
        }else if (view.getId()==R.id.order_lin_zfb){ //支付宝
            checkBoxZFB.setBackgroundResource(R.drawable.order_ischeck);
            SpannableString spannableString1 = changMoneySize("¥ "+APP.toDecimal(price));
            textBottomPrice.setText(spannableString1);
            if (orderSureBean.getIsOnlyMoney().equals("1")){
                linTubei.setEnabled(false);
                checkBoxTuBei.setBackgroundResource(R.drawable.order_uncheck);

            }else if (orderSureBean.getTotalTuBei()>=Integer.parseInt(orderSureBean.getPrice())){
                linTubei.setEnabled(true);
                checkBoxTuBei.setBackgroundResource(R.drawable.order_nocheck);
            }
            type="10";
            checkBoxWX.setBackgroundResource(R.drawable.order_nocheck);
            checkBoxYue.setBackgroundResource(R.drawable.order_nocheck);
        }
    }
    /**
     * Builds the JSON body. num carries getPrice/100 in yuan with its cents for every order, the
     * same value as the separate price argument.
     */
    private void pay(OrderSureBean orderSureBean) {
        PayMoreBean payMoreBean = new PayMoreBean();
        PayMoreBean.MoreBean moreBean = new    PayMoreBean.MoreBean();
        PayMoreBean.PayBean payBean1 = new PayMoreBean.PayBean();
        moreBean.setAuth_nickname(editText.getText().toString());
        // num and the separate price argument to payRequest carry the same yuan string.
        payBean1.setNum(price);

        payBean1.setPay_type(type);

        payMoreBean.setMore(moreBean);
        payMoreBean.setPay(payBean1);
        Log.e("支付信息:",GsonTools.toJson(payMoreBean));
        MyPayTask payTask = new MyPayTask(mContext);
        // type can change while the request is in flight, so the callback reads this copy instead.
        final String payType = type;
        MyPayTask.payRequest(mContext, orderSureBean.getType(), type, orderSureBean.getCode(), price, new MyPayTask.OnPaySuccess() {
            @Override
            public void onPaySuccess(String result) {
                // payType holds the channel sent with the request, so a row tapped while waiting
                // does not decide the branch.
                if ("10".equals(payType)) { //支付宝
                    // Alipay hands result to the Alipay SDK through MyPayTask, and success is
                    // reported only from its callback.
                    payTask.aliPay(result, new MyPayTask.OnAlPaySuccess() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast(mContext, "支付成功");
                            if (!TextUtils.isEmpty(orderSureBean.getTime())) {
                                VideoDetailsActivity.isPay=true;
                            } else {
                               toDialog();
                            }
                        }
                    });

                } else if ("20".equals(payType)) { //20：微信 30：图贝
                    // The listener is registered before weChatPay starts, so it is in place when
                    // DataManager reports the status change for the WeChat payment.
                    DataManager.instance(getApplication()).setStatusChangeListener(new DataManager.StatusChangeListener() {
                        @Override
                        public void statuschange(String status) {
                            ToastUtils.showToast(mContext, "支付成功");
                            if (!TextUtils.isEmpty(orderSureBean.getTime())) {
                                VideoDetailsActivity.isPay=true;
                            } else {
                               toDialog();
                            }
                        }
                    });
                    MyPayTask.weChatPay(result, mContext);
                } else { // 余额直接支付成功
                    ToastUtils.showToast(mContext, "支付成功");
                    if (!TextUtils.isEmpty(orderSureBean.getTime())) {
                        VideoDetailsActivity.isPay=true;
                    } else {
                       toDialog();
                    }
                }
            }

        },GsonTools.toJson(payMoreBean));
    }
    private void toDialog() {

        // Used only for orders without a time; timed orders set VideoDetailsActivity.isPay
        // instead.
        new DialogPayResult(this,orderSureBean).show();

    }

    private void initBoxListener() {

    }

    /**
     * Enlarges the integer part by 1.5×, from just after "¥" up to ".". In "¥ 19.99" that is "
     * 19", space included. A string with no "." stays unstyled, so a whole-yuan total gets no
     * span.
     */
    public static SpannableString changMoneySize(String string){
        SpannableString spannableString = new SpannableString(string);
        if (string.contains(".")){
            spannableString.setSpan(new RelativeSizeSpan(1.5f), string.indexOf("¥") + 1, string.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    private void setEmojiFilter(EditText etName) {
        etName.setFilters(new InputFilter[]{new InputFilter() {
            // Matches surrogate-pair emoji in the U+1F000–U+1F7FF blocks and the symbol range
            // U+2600–U+27FF.
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            String regEx="[^a-zA-Z0-9\u4E00-\u9FA5]";//数字、字母与汉字以外的字符
            String teshu = "[`~!@#$%^&*()+_=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern regExPattern = Pattern.compile(regEx);
            Pattern specialPattern = Pattern.compile(teshu);
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
                // Returning "" drops the whole inserted chunk if any character in it matches, so
                // pasting "hi😀" inserts nothing. Returning null keeps the input as typed.
                Matcher matcher = pattern.matcher(charSequence);
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        }});

    }
    /**
     * isBottom styles from index 0, because the bottom total begins with the number. The other
     * form starts after the full-width "：" of "售价：". For "售价：500图贝", "500" is enlarged. Strings
     * without "图贝" are returned unstyled.
     */
    public static SpannableString changTuBeiSize(String string,boolean isBottom){
        if (isBottom){
            SpannableString spannableString = new SpannableString(string);
            if (string.contains("图贝")){
                spannableString.setSpan(new RelativeSizeSpan(1.5f),0 , string.indexOf("图"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
        SpannableString spannableString = new SpannableString(string);
        if (string.contains("图贝")){
            spannableString.setSpan(new RelativeSizeSpan(1.5f), string.indexOf("：")+1, string.indexOf("图"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }


}
