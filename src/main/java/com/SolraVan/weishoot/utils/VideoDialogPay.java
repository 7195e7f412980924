/*
 * Builds a purchase-result dialog entirely in code, with a cover image, title, price, status line
 * and confirm button stacked vertically. The constructor creates the views and fills them from the
 * detail bean. The status line starts as a waiting message, and paySuccess() changes it later
 * through the kept stateText reference. The confirm button only dismisses the dialog.
 */
package com.SolraVan.weishoot.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SolraVan.weishoot.bean.VideoDetail;
import com.bumptech.glide.Glide;

/**
 * 视频购买结果对话框：封面、标题、价格，paySuccess() 后显示已购买
 */
public class VideoDialogPay extends Dialog {
    /**
     * Kept as a field because it is the one view changed after construction.
     */
    private final TextView stateText;

    public VideoDialogPay(Context context, VideoDetail.DataBean dataBean) {
        super(context);
        // Must run before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 15dp converted to pixels. At density 3.0 this is 45px, and the cover below is ten times
        // that, 450px tall.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 10));
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(0, pad, 0, 0);
        root.addView(title);
        TextView price = new TextView(context);
        price.setTextColor(Color.parseColor("#FF8833"));
        root.addView(price);
        stateText = new TextView(context);
        stateText.setTextColor(Color.parseColor("#999999"));
        stateText.setText("等待支付结果");
        stateText.setPadding(0, pad, 0, pad);
        root.addView(stateText);
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(Color.WHITE);
        sure.setBackgroundColor(Color.parseColor("#FF8833"));
        sure.setGravity(Gravity.CENTER);
        // Vertical padding is half the horizontal padding, e.g. 22px against 45px at density 3.0.
        sure.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With a null bean the title, price and cover stay empty, but the dialog still builds and
        // shows.
        if (dataBean != null) {
            title.setText(dataBean.getTitle());
            price.setText("¥" + dataBean.getPrice());
            Glide.with(context).load(dataBean.getCoverURL()).into(cover);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Width is 80% of the screen width, e.g. 864px on a 1080px-wide screen, and the height
            // follows the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 支付成功
     */
    public void paySuccess() {
        // Also switches from the grey waiting colour to the title's darker colour.
        stateText.setText("支付成功，可以下载视频了");
        stateText.setTextColor(Color.parseColor("#333333"));
    }
}
