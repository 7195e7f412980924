/*
 * Shows a checkout screen for one photo and sends its payment request. init reads the work and the
 * buyer's 图贝 balance from the launching intent and fills the labels. For works that are not cash
 * only, the 图贝 checkbox drives checkBoxTubeiState, which rewrites the total and note and records
 * in isComplex whether the balance falls short. Clicking buy reads that flag and the checkbox
 * states to build a ComplexPayMore of cash part, 图贝 part and licensee name, then passes it as JSON
 * with the yuan total to MyPayTask.payRequest. The trade number that comes back goes to Alipay or
 * WeChat by the chosen pay type, so init must run before any click is handled.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.BuyPhotoInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyPayTask;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;

public class PayActiivty extends BaseActivity {
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.buy_who_tv)
    TextView buyWhoTv;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.cunzheng_tv)
    TextView cunzhengTv;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.authorize_tv)
    TextView authorizeTv;
    @BindView(R.id.authorize_id)
    TextView authorizeId;
    @BindView(R.id.authorize_user)
    TextView authorizeUser;
    @BindView(R.id.authorize_user_)
    TextView authorizeUser_;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.authorize_time)
    TextView authorizeTime;
    @BindView(R.id.authorize_time_)
    TextView authorizeTime_;
    @BindView(R.id.authorize_regin)
    TextView authorizeRegin;
    @BindView(R.id.authorize_regin_)
    TextView authorizeRegin_;
    @BindView(R.id.pay_choice)
    TextView payChoice;
    @BindView(R.id.pay_tubei_img)
    ImageView payTubeiImg;
    @BindView(R.id.par_tubei_tv_)
    TextView parTubeiTv;
    @BindView(R.id.par_tubei_tv)
    TextView parTubeiTv_;
    @BindView(R.id.checkbox_tubei)
    CheckBox checkboxTubei;
    @BindView(R.id.pay_wechat_img)
    ImageView payWechatImg;
    @BindView(R.id.par_wechat_tv)
    TextView parWechatTv;
    @BindView(R.id.checkbox_wechat)
    CheckBox checkboxWechat;
    @BindView(R.id.pay_alpay_img)
    ImageView payAlpayImg;
    @BindView(R.id.par_alpay_tv)
    TextView parAlpayTv;
    @BindView(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.desc)
    TextView desc;
    /**
     * The work being bought, from the "databean" extra. Its price is in cents, and its photo list
     * with the current index picks both the picture shown and the code sent with the order.
     */
    BeanTopicList.DataBean dataBean;
    /**
     * Buyer data from the "databean1" extra. Only its 图贝 balance, getUserIntegration, is read
     * here, and it is compared directly with the price.
     */
    private BuyPhotoInfo.DataBean databean1;
    /**
     * This fee is a string; it is added to amounts as a number through toYuan.
     */
    private static final String CUN_ZHNEG = "0.5";
    /**
     * Set by checkBoxTubeiState when the price exceeds the balance; onViewClicked reads it to
     * split the order between 图贝 and cash.
     */
    boolean isComplex;

    @Override
    protected View setBodyView() {
        // Inflated without a parent; the caller decides where the returned view is attached.
        return layoutInflater.inflate(R.layout.activity_pay, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        // Both extras are dereferenced below without a check, so the launching intent must carry
        // "databean" and "databean1".
        dataBean = (BeanTopicList.DataBean) getIntent().getSerializableExtra("databean");

        databean1 = (BuyPhotoInfo.DataBean) getIntent().getSerializableExtra("databean1");
        // Loads the photo at the current index and shows the placeholder drawable until it
        // arrives.
        Glide.with(mContext).load(dataBean.getPhotolist().get(dataBean.getCurrentIndex())).placeholder(R.drawable.gliddefault_img).into(imgPic);
        buyWhoTv.setText("您正在购买" + dataBean.getNickName() + "的作品");
        // "1" means cash only. The price is shown in yuan with its cents, so 1250 shows as
        // 12.5. The 图贝 row is hidden and WeChat is preselected.
        if ("1".equals(dataBean.getIsOnlyMoney())) {
            valueTv.setText("售价：" + toYuan(dataBean.getPrice(), "0") + "元");
            price.setText("¥" +  toYuan(dataBean.getPrice(), "0"));
            setTuBeiNone();
            checkboxWechat.setChecked(true);
        } else {
            // For 图贝 works the raw price is shown as a 图贝 count, with no conversion to yuan.
            valueTv.setText("售价：" + dataBean.getPrice() + "图贝");
            // Called once directly so the 图贝 pricing is on screen before any checkbox change; the
            // listener added next repeats it on each toggle.
            checkBoxTubeiState(true);
            checkboxTubei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkBoxTubeiState(isChecked);
                }
            });
        }
        // Without a login, the authorization ID keeps whatever text the layout gives it.
        if (APP.getInstance().getLoginIfo() != null) authorizeId.setText(APP.getInstance().getLoginIfo().getAuthID());
        // The balance text goes to parTubeiTv, which the binding ties to R.id.par_tubei_tv_.
        parTubeiTv.setText(String.valueOf(databean1.getUserIntegration()));
    }

    /**
     * Rewrites the total and the note for the 图贝 checkbox state. When checked and the balance is
     * below the price, the balance is spent and the shortfall plus fee is paid in cash, so price
     * 500 and balance 300 show 300图贝+2.5元. When checked and the balance is enough, including an
     * equal balance, the whole price goes in 图贝 with only the fee in cash. When unchecked, the
     * total shows the price in yuan without the fee while the note adds it, so 500 shows 5元 and
     * 5.5元.
     */
    @SuppressLint("SetTextI18n")
    private void checkBoxTubeiState(boolean isChecked) {
        if (isChecked) {
            if (dataBean.getPrice() > databean1.getUserIntegration()) {
                // For example, a price of 500 with a balance of 300 gives a shortfall of 200, and
                // 200 cents is 2 yuan before the fee.
                int shortfall = dataBean.getPrice() - databean1.getUserIntegration();
                this.isComplex = true;
                this.price.setText(databean1.getUserIntegration() + "图贝+" + toYuan(shortfall, CUN_ZHNEG) + "元");
                this.desc.setText("图贝可用余额不足,剩余" + shortfall + "图贝需支付" + toYuan(shortfall, "0") + "元");
                this.checkboxWechat.setChecked(true);
            } else {
                this.price.setText(dataBean.getPrice() + "图贝+" + CUN_ZHNEG + "元");
                this.desc.setText("");
            }
        } else {
            this.price.setText(toYuan(dataBean.getPrice(), "0") + "元");
            this.desc.setText("未选择图贝需支付" + toYuan(dataBean.getPrice(), CUN_ZHNEG) + "元");
            this.checkboxWechat.setChecked(true);
        }
    }

    /**
     * Hides each view of the 图贝 row, used for cash-only works where 图贝 cannot be spent.
     */
    private void setTuBeiNone() {
        payTubeiImg.setVisibility(View.GONE);
        parTubeiTv_.setVisibility(View.GONE);
        parTubeiTv.setVisibility(View.GONE);
        checkboxTubei.setVisibility(View.GONE);
    }

    /**
     * Converts an amount in cents to yuan and adds a yuan fee, as plain text.
     */
    private static String toYuan(int cents, String fee) {
        return BigDecimal.valueOf(cents).movePointLeft(2).add(new BigDecimal(fee)).stripTrailingZeros().toPlainString();
    }

    /**
     * Handles the four bound views. The 图贝 checkbox has no case here, so its click only reaches
     * the change listener set in init. The WeChat and Alipay cases keep the two choices exclusive,
     * and clicking the checked one leaves it checked.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.checkbox_tubei, R.id.checkbox_wechat, R.id.checkbox_alipay, R.id.buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox_wechat:
                checkboxWechat.setChecked(true);
                checkboxAlipay.setChecked(false);
                break;
            case R.id.checkbox_alipay:
                checkboxWechat.setChecked(false);
                checkboxAlipay.setChecked(true);
                break;
            case R.id.buy:
                ComplexPayMore complexPayMore = new ComplexPayMore();
                // An empty licensee name stops the purchase before anything is built; otherwise
                // the text is sent as auth_nickname.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入您的被授权人姓名、公司或最终客户");
                    return;
                }
                // Yuan amount with cents kept. For works that are not cash only, the fee
                // is added below.
                String prices = toYuan(dataBean.getPrice(), "0");
                if (TextUtils.equals(dataBean.getIsOnlyMoney(), "1")) {
                    // Only the cash-only branch checks that a method is chosen.
                    if (!checkboxWechat.isChecked() && !checkboxAlipay.isChecked()) {
                        ToastUtils.showToast(mContext, "请至少选择一种支付方式");
                        return;
                    }
                    ComplexPayMore.PayBean payBean = new ComplexPayMore.PayBean();
                    // WeChat maps to "20" and anything else to "10"; onPaySuccess uses the same
                    // codes to pick WeChat or Alipay.
                    payBean.setPay_type(checkboxWechat.isChecked() ? "20" : "10");
                    payBean.setNum(prices);
                    complexPayMore.setPay(payBean);
                } else {
                    // For works that are not cash only, the total handed to payRequest includes
                    // the fee whichever branch below runs, so a price of 500 gives 5.5.
                    prices = toYuan(dataBean.getPrice(), CUN_ZHNEG);
                    if (checkboxTubei.isChecked()) {
                        // Balance short of the price: with price 500 and balance 300, the cash
                        // part is 200 cents plus fee, 2.5, and the coin part is the balance
                        // through toYuan, 3.
                        if (isComplex) {
                            int shortfall = dataBean.getPrice() - databean1.getUserIntegration();
                            isComplex = true;
                            ComplexPayMore.PayBean payBean = new ComplexPayMore.PayBean();
                            payBean.setPay_type(checkboxWechat.isChecked() ? "20" : "10");
                            payBean.setNum(toYuan(shortfall, CUN_ZHNEG));
                            complexPayMore.setPay(payBean);

                            ComplexPayMore.Coin coin = new ComplexPayMore.Coin();
                            coin.setNum(toYuan(databean1.getUserIntegration(), "0"));
                            complexPayMore.setCoin(coin);
                        } else {
                            // Balance covers the price: the cash part is only the fee, and the
                            // coin part is the full price through toYuan, so 300 gives 3.
                            ComplexPayMore.PayBean payBean = new ComplexPayMore.PayBean();
                            payBean.setPay_type(checkboxWechat.isChecked() ? "20" : "10");
                            payBean.setNum(CUN_ZHNEG);
                            complexPayMore.setPay(payBean);

                            ComplexPayMore.Coin coin = new ComplexPayMore.Coin();
                            coin.setNum(toYuan(dataBean.getPrice(), "0"));
                            complexPayMore.setCoin(coin);
                        }
                    } else {
                        // 图贝 not used: the whole total, fee included, goes to the cash part and no
                        // Coin is set, so coin stays null.
                        ComplexPayMore.PayBean payBean = new ComplexPayMore.PayBean();
                        payBean.setPay_type(checkboxWechat.isChecked() ? "20" : "10");
                        payBean.setNum(prices);
                        complexPayMore.setPay(payBean);

                    }
                }

                ComplexPayMore.MoreBean moreBean=new ComplexPayMore.MoreBean();
                moreBean.setAuth_nickname(edit.getText().toString());
                complexPayMore.setMore(moreBean);
                // The same JSON that is logged here is passed as the last argument of payRequest.
                LogUtils.i(GsonTools.toJson(complexPayMore));
                // Created before the request so the success callback can reuse it for aliPay.
                MyPayTask payTask = new MyPayTask(mContext);
                // The photo code comes from the same current-index entry that init displays.
                MyPayTask.payRequest(mContext, "1", "60", (dataBean.getPhotolist().get(dataBean.getCurrentIndex())).getPCode(), prices, new MyPayTask.OnPaySuccess() {
                    @Override
                    public void onPaySuccess(String out_trade_nos) {
                        // With a pay part, the trade number goes on to the chosen channel; only
                        // without one is success shown at once.
                        if (complexPayMore.getPay()!=null){
                            if ("10".equals(complexPayMore.getPay().getPay_type())) {
                                payTask.aliPay(out_trade_nos, new MyPayTask.OnAlPaySuccess() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showToast(mContext, "支付成功");
                                    }
                                });
                            } else if ("20".equals(complexPayMore.getPay().getPay_type())) {
                                // The listener is set on the shared DataManager before weChatPay
                                // starts, so a status change reported for this payment finds it in
                                // place.
                                DataManager.instance(getApplication()).setStatusChangeListener(new DataManager.StatusChangeListener() {
                                    @Override
                                    public void statuschange(String status) {
                                        ToastUtils.showToast(mContext, "支付成功");
                                    }
                                });
                                MyPayTask.weChatPay(out_trade_nos, mContext);
                            }
                        }else {
                            ToastUtils.showToast(mContext, "支付成功");
                        }
                    }
                }, GsonTools.toJson(complexPayMore));


                break;
        }

    }
    /**
     * Order detail sent to payRequest as JSON: pay holds the cash method and amount, coin the 图贝
     * amount, and more the licensee name. Parts that are never set stay null, as coin does for
     * cash-only orders.
     */
    public static class ComplexPayMore{
        private PayBean pay;
        private Coin coin;
        private MoreBean more;

        public PayBean getPay() {
            return pay;
        }

        public void setPay(PayBean pay) {
            this.pay = pay;
        }

        public Coin getCoin() {
            return coin;
        }

        public void setCoin(Coin coin) {
            this.coin = coin;
        }

        public MoreBean getMore() {
            return more;
        }

        public void setMore(MoreBean more) {
            this.more = more;
        }

        public static class MoreBean{
            private String auth_nickname;

            public String getAuth_nickname() {
                return auth_nickname;
            }

            public void setAuth_nickname(String auth_nickname) {
                this.auth_nickname = auth_nickname;
            }
        }
        public static class Coin{
            private String num;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
        public static class PayBean{
            private String pay_type;
            private String num;

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
    String pay_type="";
}
