/*
 * Shows a recommended live room in a full-width dialog, with the cover, title and description
 * taken from the data bean given at construction. onCreate sets the layout, binds the views and
 * fills them, and dismiss tears the binding down. The enter button sends a logged-out user to the
 * login screen and leaves the dialog open, while a logged-in user has the dialog closed and is
 * taken into the live room by its id. The delete icon only closes the dialog.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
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
import butterknife.Unbinder;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveRecomendBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogLiveRecomend extends Dialog {

    private Context mContext;
    private final LiveRecomendBean.DataBean mDataBean;
    @BindView(R.id.live_recomend_pic)
    RoundedImageView liveRecomendPic;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.enter_btn)
    Button enterBtn;
    @BindView(R.id.live_recomend_del)
    ImageView liveRecomendDel;
    Unbinder bind;

    public DialogLiveRecomend(Context context, LiveRecomendBean.DataBean dataBean) {
        super(context, R.style.BottomDialogStyle_pay);
        // Window settings are applied in the constructor, before the dialog is shown, so it spans
        // the screen width with no decor padding.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        mContext = context;
        mDataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_recomend);
        // Binding must follow setContentView, because the views are looked up inside the window's
        // content.
        bind = ButterKnife.bind(this);
        Glide.with(mContext)
                .load(mDataBean.getLiveCover())
                .placeholder(R.mipmap.default_img)
                .into(liveRecomendPic);
        title.setText(mDataBean.getLiveTitle());
        desc.setText(mDataBean.getLiveDesc());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check and reset let dismiss run more than once, for example from the delete
        // icon and then from the system, without unbinding twice, which would throw.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    @OnClick({R.id.enter_btn, R.id.live_recomend_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_btn:
                if (APP.getInstance().getLoginIfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    // Dismissing here unbinds the views, but mDataBean is still held by this
                    // object, so the live id below can still be read.
                    dismiss();
                    MainActivity.getLiveInfo(mContext, mDataBean.getLiveId(), "2");
                }
                break;
            case R.id.live_recomend_del:
                dismiss();
                break;
        }
    }
}
