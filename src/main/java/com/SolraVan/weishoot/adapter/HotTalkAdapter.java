/*
 * Shows trending topics as rows with a cover image, a title prefixed by "#" and a heat value
 * prefixed by "热度". Tapping a row opens SquareDetailActivity for that topic's code. The
 * one-argument constructor keeps the internal empty list, so that adapter shows no rows, while the
 * two-argument one keeps the caller's list by reference.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.RecommendTalkBean;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HotTalkAdapter extends RecyclerView.Adapter<HotTalkAdapter.ViewHolder> {

    private Context context;
    private List<RecommendTalkBean.DataBean.DataListBean> hotList = new ArrayList<>();


    public HotTalkAdapter(Context context) {
        this.context = context;
    }

    public HotTalkAdapter(Context context, List<RecommendTalkBean.DataBean.DataListBean> hotList) {
        this.context = context;
        this.hotList = hotList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_talk_hot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A title of Travel becomes "#Travel", and the clout value is appended after "热度" the same
        // way.
        holder.textViewTitle.setText("#" + hotList.get(position).getTalkTitle());
        holder.textViewHot.setText("热度" + hotList.get(position).getTalkClout());

        // error covers a failed load and fallback covers a null cover value, so in both cases the
        // row shows the bg_talk image instead of nothing.
        Glide.with(context).load(hotList.get(position).getTalkCover()).error(R.mipmap.bg_talk).fallback(R.mipmap.bg_talk).into(holder.roundedImageView);


        //点击跳转到话题详情界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, looked up in hotList when the tap
                // happens.
                SquareDetailActivity.toThis(context, hotList.get(position).getTalkCode());

            }
        });
    }

    @Override
    public int getItemCount() {
        return hotList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView roundedImageView;
        private TextView textViewTitle;
        private TextView textViewHot;

        public ViewHolder(View view) {
            super(view);
            roundedImageView = view.findViewById(R.id.hot_cover);
            textViewTitle = view.findViewById(R.id.hot_title);
            textViewHot = view.findViewById(R.id.hot_hot);
        }
    }
}
