/*
 * Shows the result after a payment, with the order's nickname and cover image, and closing it
 * finishes the host Activity. The close and download buttons publish 0 or 1 on the "download_pic"
 * channel of MyLiveData before dismissing, so an observer elsewhere can decide whether to
 * download. The third button opens the purchase list and leaves the dialog open.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.OrderSureBean;
import com.SolraVan.weishoot.view.GoodsOrderActivity;
import com.bumptech.glide.Glide;

public class DialogPayResult extends Dialog {
    /**
     * An Activity rather than a plain Context because dismiss finishes it.
     */
    private final Activity mContext;
    private final OrderSureBean orderSureBean;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.live_recomend_pic)
    ImageView liveRecomendPic;
    @BindView(R.id.download)
    Button download;
    @BindView(R.id.tocunzhneg)
    Button tocunzhneg;
    @BindView(R.id.live_recomend_del)
    ImageView liveRecomendDel;

    /**
     * The attributes are read and written back unchanged; only the decor padding is cleared.
     */
    public DialogPayResult(Activity context, OrderSureBean orderSureBean) {
        super(context, R.style.updateDialogStyle);
        mContext = context;
        this.orderSureBean = orderSureBean;

        Window mWindow = getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result);
        ButterKnife.bind(this);
        // orderSureBean must be non-null, since it is read here once the layout is bound.
        nickname.setText(orderSureBean.getNickName());
        Glide.with(mContext).load(orderSureBean.getCoverUrl()).into(liveRecomendPic);
    }

    /**
     * Every call to dismiss also finishes the Activity, so this dialog cannot be closed without
     * leaving the screen that showed it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mContext.finish();
    }

    @OnClick({R.id.live_recomend_del, R.id.download, R.id.tocunzhneg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_recomend_del:
                // The value is published before dismiss so the channel receives it before the
                // Activity finishes; close sends 0 and download sends 1.
                MyLiveData.get().getChannel("download_pic", Integer.class).setValue(0);
                dismiss();
                break;
            case R.id.download:
                MyLiveData.get().getChannel("download_pic", Integer.class).setValue(1);
                dismiss();
                break;
            case R.id.tocunzhneg:
                // Opens the purchase list with argument 1 and does not dismiss, so the host
                // Activity stays alive.
                GoodsOrderActivity.toMineBuy(mContext, 1);
                break;
        }
    }

}
