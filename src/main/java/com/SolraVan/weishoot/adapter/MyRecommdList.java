/*
 * Binds live-room entries into rows through the zhy CommonAdapter, which inflates layoutId and
 * calls convert for each position. Each row shows the cover with a default placeholder, the title,
 * the live time and a fixed playback tag. Tapping a row starts PushActivity for that entry and
 * finishes the hosting activity.
 */
package com.SolraVan.weishoot.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.view.PushActivity;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyRecommdList extends CommonAdapter<LiveIListBean.DataBean> {
    Activity context;
    public MyRecommdList(Context context, int layoutId, List<LiveIListBean.DataBean> datas) {
        super(context, layoutId, datas);
        // The context must be an Activity. The cast fails otherwise, and the click handler needs
        // the Activity to call finish.
        this.context=(Activity) context;
    }

    @Override
    protected void convert(ViewHolder holder, final LiveIListBean.DataBean dataBean, int position) {
        Glide.with(mContext).load(dataBean.getCover()).placeholder(R.mipmap.default_img).into((ImageView) holder.getView(R.id.item_live_room_bg));
        holder.setText(R.id.live_room_title, dataBean.getTitle());
        holder.setText(R.id.live_room_date, dataBean.getLiveTime());
        holder.setImageResource(R.id.tag, R.mipmap.play_back);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushActivity.start(mContext, dataBean);
                context.finish();
            }
        });
    }
}
