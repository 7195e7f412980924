/*
 * Shows a gift panel for a live room: it loads the gift list, lets the user pick a gift and a
 * count, shows a payment dialog, and posts a chatroom gift message once the payment callback
 * reports success. Showing the panel, or tapping one of the two top tabs, runs getPresentList,
 * which fills the shared gifts list that MyAdapter draws. currentPosition ties the adapter's
 * selection to the send button. Confirming in the dialog sends a pay request; its success path
 * ends in sendMessage, which announces the gift and hides the panel. setDataBean must be called
 * before a payment is confirmed.
 */
package com.SolraVan.weishoot.rongcloud.panel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.DataManager;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.MyPayTask;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GiftPay;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.modle.PresentList;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomGift;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 打赏礼物 面板
 */
public class GiftPanel extends LinearLayout {

    private Context context;

    /**
     * The context is cast to Activity, so the panel must be inflated with an Activity context or
     * construction fails with a ClassCastException.
     */
    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        payTask = new MyPayTask((Activity) context);
        initView(context);
    }

    private RecyclerView recycle;

    MyAdapter myAdapter;
    /**
     * The adapter keeps this same list instance, so it is always cleared and refilled in place,
     * never reassigned, followed by notifyDataSetChanged.
     */
    List<PresentList.DataBean> gifts = new ArrayList<>();

    /**
     * 点击礼物item对应的下标
     */
    int currentPosition = 0;

    /**
     * 底部赠送按钮
     */
    private TextView tvGiftSend;

    /**
     * 输入的礼物个数
     */
    EditText editNum;

    /**
     * 请求回来的 presentList
     */
    PresentList presentList;

    /**
     * Holds what inflate returned with this panel as root, which is the panel itself, so hiding
     * layout hides the whole panel.
     */
    View layout;

    /**
     * 支付
     */
    private MyPayTask payTask;

    boolean isFirst = true;

    /**
     * The live item whose getRecordId and getuCode go into the GiftPay body; it is read without a
     * null check when payment is confirmed.
     */
    LiveIListBean.DataBean mDataBean;

    public void setDataBean(LiveIListBean.DataBean mDataBean) {
        this.mDataBean = mDataBean;
    }


    /**
     * Marks the first attached child as selected and clears the rest. It walks child indexes, not
     * adapter positions, and skips children that are not laid out yet, so it only affects rows
     * currently on screen.
     */
    private void initRecycle(){
        for (int i = 0; i < myAdapter.getItemCount(); i++) {
            View viewByPosition = recycle.getChildAt(i);
            if (viewByPosition == null) continue;
            if (i == 0){
                View value = recycle.getChildAt(0);
                value.setSelected(true);
            }else {
                viewByPosition.setSelected(false);
            }
        }
    }
    /**
     * 获取礼物列表
     *
     * @param type 类型 0图贝 1人民币
     */
    private void getPresentList(int type) {
        // Selection goes back to the first gift each time the list is refiltered, so a stale index
        // from the other tab is never used by the send button.
        currentPosition = 0;
        // After one successful fetch the full list is cached, and switching tabs only refilters it
        // locally by getPreType, with no further network call.
        if (presentList != null) {
            List<PresentList.DataBean> data = presentList.getData();
            gifts.clear();
            for (PresentList.DataBean d : data) {
                if (d.getPreType() == type)
                    gifts.add(d);
            }
            myAdapter.notifyDataSetChanged();
            return;
        }
        OkHttpUtils
                .get()
                .url("http://api-dev.example/api/getPresentList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // onBefore shows the loading dialog and onAfter dismisses it, so the
                        // dialog is paired with the request whether it succeeds or fails.
                        APP.mApp.showDialog(context);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "礼物列表加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            // If parsing throws, or getData returns null so the loop throws, the
                            // catch resets presentList to null so the next call fetches again
                            // instead of using a broken cache.
                            presentList = GsonTools.getObj(response, PresentList.class);
                            List<PresentList.DataBean> data = presentList.getData();
                            gifts.clear();
                            for (PresentList.DataBean d : data) {
                                if (d.getPreType() == type)
                                    gifts.add(d);
                            }
                            myAdapter.notifyDataSetChanged();
                            // Posting the call defers initRecycle to a later message on this
                            // looper, after notifyDataSetChanged has had a chance to lay out rows;
                            // before that getChildAt returns null and the loop would skip every
                            // row.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initRecycle();
                                }
                            });

                        } catch (Exception e) {
                            presentList = null;
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each time the panel becomes visible the gift list reloads with type 0. Hiding it with
        // GONE or INVISIBLE triggers no load.
        if (visibility == VISIBLE)
            getPresentList(0);
    }

    private void initView(Context context) {

        // Inflating with this as root attaches widget_gift_panel's views to the panel, so the
        // findViewById calls that follow search the panel's own children.
        layout = LayoutInflater.from(getContext()).inflate(R.layout.widget_gift_panel, this);
        recycle = findViewById(R.id.recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(linearLayoutManager);
        tvGiftSend = findViewById(R.id.tv_gift_send);
        editNum = findViewById(R.id.edit_gift_num);
        //顶部的图贝
        TextView textView1 = findViewById(R.id.tubei_tv);
        //顶部的人民币
        TextView textView2 = findViewById(R.id.xianjin_tv);
        //屏幕初始 图贝选择
        textView1.setSelected(true);
        //图贝被点击
        textView1.setOnClickListener(v -> {
            // Tapping a tab updates both tab states and reloads gifts of that type: 0 for the
            // first tab, 1 for the second.
            textView1.setSelected(true);
            textView2.setSelected(false);
            getPresentList(0);
        });
        //人民币被点击
        textView2.setOnClickListener(v -> {
            textView1.setSelected(false);
            textView2.setSelected(true);
            getPresentList(1);
        });


        myAdapter = new MyAdapter(context, R.layout.item_gift, gifts);
        recycle.setAdapter(myAdapter);
        //赠送
        tvGiftSend.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty or zero input, then the count above 9999, then
                // an empty gift list. For example "0" shows the zero toast and "10000" shows the
                // limit toast.
                if (TextUtils.isEmpty(editNum.getText()) || Integer.parseInt(editNum.getText().toString()) == 0) {
                    Toast.makeText(context, "礼物数不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(editNum.getText().toString()) > 9999) {
                    Toast.makeText(context, "礼物数不能超过9999", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (gifts.isEmpty()) return;
                // currentPosition is set by the adapter's click handler and reset to 0 by
                // getPresentList, so it indexes the list that is currently shown.
                PresentList.DataBean bean = gifts.get(currentPosition);


                int num = Integer.parseInt(editNum.getText().toString());

                AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.BottomDialogStyle_pay);
                View inflate = LayoutInflater.from(context).inflate(R.layout.pay_dialog_library, null);
                builder.setView(inflate);
                builder.setCancelable(true);

                ImageView payDialogImg_weixin = inflate.findViewById(R.id.weixin_img);
                ImageView payDialogImg_zfb = inflate.findViewById(R.id.zfb_img);
                ImageView payDialogImg_tubei = inflate.findViewById(R.id.tubei_img);
                ImageView payDialogImg_yue = inflate.findViewById(R.id.yue_img);

                RadioButton payDialogBtn_weixin = inflate.findViewById(R.id.dialog_pay_rbwx);
                RadioButton payDialogBtn_zfb = inflate.findViewById(R.id.dialog_pay_rbzfb);
                RadioButton payDialogBtn_tb = inflate.findViewById(R.id.dialog_pay_rbtb);
                RadioButton payDialogBtn_ye = inflate.findViewById(R.id.dialog_pay_rbye);
                // The fourth payment option is hidden for every gift type, so the user can pick
                // only from the other three buttons.
                payDialogBtn_ye.setVisibility(GONE);
                TextView  danwei = inflate.findViewById(R.id.tv_danwei);
                ImageView imageView = inflate.findViewById(R.id.dialog_pic);
                TextView tv = inflate.findViewById(R.id.dialog_pay_tv);
                TextView who = inflate.findViewById(R.id.dialog_who);
                TextView pre_who = inflate.findViewById(R.id.tv2);
                pre_who.setText(bean.getPreName());
                who.setText(num + "个");
                // Type 0 gifts hide the fuhao view and show the 图贝 unit. Type 1 gifts show 元 and
                // hide the 图贝 payment button. Any other type leaves the layout's defaults
                // unchanged.
                if (bean.getPreType() == 0) {
                    inflate.findViewById(R.id.fuhao).setVisibility(GONE);
                    danwei.setText("图贝");
                } else if (bean.getPreType() == 1) {
                    danwei.setText("元");
                    payDialogBtn_tb.setVisibility(GONE);
                }
                // The dialog shows the raw product; for example preValue 50 and 3 gifts shows 150
                // for either type, even though getPreice sends 1.5 for type 0.
                tv.setText(bean.getPreValue()*num+"");
                Glide.with(context).load(bean.getPreIcon()).into(imageView);

                // The dialog is created before the close and confirm listeners are attached,
                // because those lambdas need the dialog reference to dismiss it.
                AlertDialog dialog = builder.create();
                inflate.findViewById(R.id.dialog_pay_del).setOnClickListener(new OnClickListener() {
                                                                                 @Override
                                                                                 public void onClick(View v) {
                                                                                     dialog.dismiss();
                                                                                 }
                                                                             }
                );
                View put = inflate.findViewById(R.id.dialog_pay_put);
                put.setOnClickListener(view -> {
                    // The order body combines the count, the live item's record id and uCode, the
                    // gift id and the current user's code, and is sent as JSON with every payment
                    // option.
                    GiftPay giftPay = new GiftPay(num,mDataBean.getRecordId(),bean.getPreId(),APP.getUcode(context),mDataBean.getuCode());
                    // The first checked button decides the branch. Every branch sends the same
                    // first code "16" and a different second code (20, 10, 30, 40), with the
                    // amount from getPreice. If no button is checked, nothing is sent, but the
                    // dialog still closes.
                    if (payDialogBtn_weixin.isChecked()){
                        MyPayTask.payRequest(context, "16", "20", bean.getPreId()
                                , getPreice(num, bean) + "", new MyPayTask.OnPaySuccess() {
                                    @Override
                                    public void onPaySuccess(String orderSn) {
                                        // This branch does not send the gift message directly: it
                                        // registers a DataManager status-change listener that
                                        // calls sendMessage, then starts the payment with the
                                        // returned order number.
                                        DataManager.instance(context).setStatusChangeListener(dd -> sendMessage(bean, num));
                                        MyPayTask.weChatPay(orderSn,context);
                                    }
                                },GsonTools.toJson(giftPay));
                    }else if (payDialogBtn_zfb.isChecked()){
                        MyPayTask.payRequest(context, "16", "10", bean.getPreId()
                                , getPreice(num, bean) + "", new MyPayTask.OnPaySuccess() {
                                    @Override
                                    public void onPaySuccess(String data) {
                                        // This branch passes the returned data to a new
                                        // MyPayTask's aliPay together with a callback, and the
                                        // gift is sent only when that callback runs.
                                        new MyPayTask((Activity) context).aliPay(data, () -> sendMessage(bean, num));
                                    }
                                },GsonTools.toJson(giftPay));
                    }else if (payDialogBtn_tb.isChecked()){
                        LogUtils.i(getPreice(num, bean) + "");
                        MyPayTask.payRequest(context, "16", "30", bean.getPreId()
                                , getPreice(num, bean) + "", new MyPayTask.OnPaySuccess() {
                                    @Override
                                    public void onPaySuccess(String data) {
                                        // For these options a successful payRequest is enough, and
                                        // the gift message is sent straight away.
                                        sendMessage(bean, num);
                                    }
                                },GsonTools.toJson(giftPay));
                    }else if (payDialogBtn_ye.isChecked()){
                        MyPayTask.payRequest(context, "16", "40", bean.getPreId()
                                , getPreice(num, bean) + "", new MyPayTask.OnPaySuccess() {
                                    @Override
                                    public void onPaySuccess(String data) {
                                        sendMessage(bean, num);
                                    }
                                },GsonTools.toJson(giftPay));
                    }
                    // The dialog closes as soon as the request starts, without waiting for the
                    // payment result; the result is handled only by the callbacks above.
                    dialog.dismiss();

                });

                // Each of the four click handlers shows only its own marker image, sets the
                // backgrounds and unchecks the other three buttons, so at most one option stays
                // checked.
                payDialogBtn_weixin.setOnClickListener(view -> {
                    payDialogImg_weixin.setVisibility(View.VISIBLE);
                    payDialogImg_zfb.setVisibility(View.GONE);
                    payDialogImg_tubei.setVisibility(View.GONE);
                    payDialogImg_yue.setVisibility(View.GONE);

                    payDialogBtn_weixin.setBackgroundResource(R.drawable.zhifu_select);
                    payDialogBtn_zfb.setBackgroundResource(R.drawable.zhifu_unselect);
                    payDialogBtn_tb.setBackgroundResource(R.drawable.zhifu_chang_unselect);
                    payDialogBtn_ye.setBackgroundResource(R.drawable.zhifu_chang_unselect);
                    payDialogBtn_zfb.setChecked(false);
                    payDialogBtn_tb.setChecked(false);
                    payDialogBtn_ye.setChecked(false);

                });
                payDialogBtn_zfb.setOnClickListener(view -> {
                    payDialogBtn_weixin.setBackgroundResource(R.drawable.dialog_pay_unselect_bg);
                    payDialogImg_weixin.setVisibility(View.GONE);
                    payDialogImg_zfb.setVisibility(View.VISIBLE);
                    payDialogImg_tubei.setVisibility(View.GONE);
                    payDialogImg_yue.setVisibility(View.GONE);

                    payDialogBtn_zfb.setBackgroundResource(R.drawable.zhifu_select);
                    payDialogBtn_tb.setBackgroundResource(R.drawable.zhifu_chang_unselect);
                    payDialogBtn_ye.setBackgroundResource(R.drawable.zhifu_chang_unselect);
                    payDialogBtn_weixin.setBackgroundResource(R.drawable.zhifu_unselect);
                    payDialogBtn_weixin.setChecked(false);
                    payDialogBtn_tb.setChecked(false);
                    payDialogBtn_ye.setChecked(false);


                });
                payDialogBtn_tb.setOnClickListener(view -> {
                    payDialogBtn_weixin.setBackgroundResource(R.drawable.dialog_pay_unselect_bg);
                    payDialogImg_weixin.setVisibility(View.GONE);
                    payDialogImg_zfb.setVisibility(View.GONE);
                    payDialogImg_tubei.setVisibility(View.VISIBLE);
                    payDialogImg_yue.setVisibility(View.GONE);

                    payDialogBtn_weixin.setBackgroundResource(R.drawable.zhifu_unselect);
                    payDialogBtn_zfb.setBackgroundResource(R.drawable.zhifu_unselect);
                    payDialogBtn_tb.setBackgroundResource(R.drawable.zhifu_chang_select);
                    payDialogBtn_ye.setBackgroundResource(R.drawable.zhifu_chang_unselect);
                    payDialogBtn_zfb.setChecked(false);
                    payDialogBtn_weixin.setChecked(false);
                    payDialogBtn_ye.setChecked(false);

                });
                payDialogBtn_ye.setOnClickListener(view -> {
                    payDialogBtn_weixin.setBackgroundResource(R.drawable.dialog_pay_unselect_bg);
                    payDialogImg_weixin.setVisibility(View.GONE);
                    payDialogImg_zfb.setVisibility(View.GONE);
                    payDialogImg_tubei.setVisibility(View.GONE);
                    payDialogImg_yue.setVisibility(View.VISIBLE);

                    payDialogBtn_weixin.setBackgroundResource(R.drawable.zhifu_unselect);
                    payDialogBtn_zfb.setBackgroundResource(R.drawable.zhifu_unselect);
                    payDialogBtn_tb.setBackgroundResource(R.drawable.zhifu_chang_unselect);
                    payDialogBtn_ye.setBackgroundResource(R.drawable.zhifu_chang_select);
                    payDialogBtn_zfb.setChecked(false);
                    payDialogBtn_tb.setChecked(false);
                    payDialogBtn_weixin.setChecked(false);

                });
                dialog.show();
            }


        });
        findViewById(R.id.tv1).setOnClickListener(v -> {
        });
        findViewById(R.id.tv2).setOnClickListener(v -> {
        });
        findViewById(R.id.tv3).setOnClickListener(v -> {
        });
    }

    /**
     * Returns the amount sent with the pay request. Type 0 prices are divided by 100, and any
     * other type is sent as is: for example preValue 50 and num 3 gives 150, which becomes 1.5 for
     * type 0 and stays 150 for type 1.
     */
    final float getPreice(int num, PresentList.DataBean bean) {
        float total = num * bean.getPreValue();
        if (bean.getPreType() == 0) {
            return total / 100;
        } else {
            return total;
        }
    }

    /**
     * 发送消息并隐藏面板
     */
    final void sendMessage(PresentList.DataBean bean, int num) {
        // Posts the count as a string on the "GiftPanel" channel so other observers of MyLiveData
        // can react before the chatroom message is sent.
        MyLiveData.get().getChannel("GiftPanel", String.class).postValue(String.valueOf(num));
        ChatroomGift content = new ChatroomGift();
        content.setId(bean.getPreId());
        content.setNumber(num);
        // The message carries only the gift id and the count; the full gift bean goes along as
        // JSON in the second argument.
        ChatroomKit.sendMessage(content, GsonTools.toJson(bean));
        // This goes through the overridden setVisibility with GONE, so hiding the panel does not
        // reload the gift list.
        layout.setVisibility(GONE);
    }

    /**
     * Binds each gift row, and its click handler updates currentPosition, which the send button
     * reads to choose a gift.
     */
    class MyAdapter extends CommonAdapter<PresentList.DataBean> {

        public MyAdapter(Context context, int layoutId, List<PresentList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PresentList.DataBean dataBean, int position) {
            holder.setText(R.id.tv_gift_name, dataBean.getPreName());
            // The price label uses the unit that matches the type: 图贝/个 for type 0 and 元/个 for
            // anything else.
            holder.setText(R.id.tv_gift_jiage, dataBean.getPreType() == 0 ?
                    (dataBean.getPreValue() + "图贝/个") :
                    (dataBean.getPreValue() + "元/个"));
            Glide.with(mContext).load(dataBean.getPreIcon()).into(((ImageView) holder.getView(R.id.iv_gift_pic)));
            // A row is marked selected when it is bound at currentPosition, so recycled rows show
            // the right state after scrolling or after notifyDataSetChanged.
            holder.itemView.setSelected(position == currentPosition);

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler compares each attached child's adapter position with the
                    // position captured when the row was bound. The clicked row is selected and
                    // stored in currentPosition, and every other on-screen row is cleared.
                    for (int i = 0; i < recycle.getChildCount(); i++) {
                        View viewByPosition = recycle.getChildAt(i);
                        if (position == recycle.getChildAdapterPosition(viewByPosition)) {
                            v.setSelected(true);
                            currentPosition = position;
                        } else {
                            if (viewByPosition != null)
                                viewByPosition.setSelected(false);
                        }
                    }
                    // The send button is enabled once any gift row is tapped; it is never disabled
                    // again here.
                    tvGiftSend.setEnabled(true);
                }
            });
        }

    }
}
