/*
 * Shows talk topics as rows with a cover, title, heat value and work count, and turns a tap into
 * either a picked topic or a jump to that topic's detail screen. The two-argument constructor
 * wraps this adapter in an EmptyWrapper that has a full-size empty view, and getAdapter hands out
 * that wrapper. notifyData refreshes both adapters so the wrapper also sees list changes. A tap
 * reads the static SendPictureActivity.isSendPic flag: when it is set, the topic's code and title
 * go back as the hosting Activity's result; otherwise SquareDetailActivity opens for the topic
 * code.
 */
package com.SolraVan.weishoot.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.RecommendTalkBean;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class TalkTypeItemAdapter extends RecyclerView.Adapter<TalkTypeItemAdapter.ViewHolder> {
    private Context context;
    private List<RecommendTalkBean.DataBean.DataListBean> list = new ArrayList<>();
    EmptyWrapper emptyWrapper;
    TextView emtyTextview;
    public TalkTypeItemAdapter(Context context) {
        this.context = context;
    }

    public TalkTypeItemAdapter(Context context, List<RecommendTalkBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
        emptyWrapper = new EmptyWrapper(this);
        // The view is inflated with no parent, so its root gets no LayoutParams from the XML; the
        // MATCH_PARENT params set below make the empty view fill the list area.
        View view = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emtyTextview = view.findViewById(R.id.empty_tv);
        view.setLayoutParams(layoutParams);
        emptyWrapper.setEmptyView(view);
    }

    public EmptyWrapper getAdapter() {
        return emptyWrapper;
    }

    public void notifyData(){
        // The wrapper is a separate adapter with its own observers, so it is notified as well as
        // this inner adapter.
        notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_talk_type_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textViewTitle.setText("#" + list.get(position).getTalkTitle());
        holder.textViewHot.setText("热度" + list.get(position).getTalkClout());
        // A zero count shows a no-works label instead of "0"; a count of 5 shows "5" followed by
        // the works suffix.
        if(list.get(position).getTopicCount()==0){
            holder.textViewCount.setText("暂无作品");
        }else{
            holder.textViewCount.setText(list.get(position).getTopicCount() + "张作品");
        }
        // error covers a failed load and fallback covers a null cover URL, and both show bg_talk.
        Glide.with(context).load(list.get(position).getTalkCover()).error(R.mipmap.bg_talk).fallback(R.mipmap.bg_talk).into(holder.roundedImageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when the row was bound. The casts need context to
                // be an Activity, because the result is set on it and it is then finished.
                if (SendPictureActivity.isSendPic) {
                    TalkBean.DataBean dataBean = new TalkBean.DataBean();
                    dataBean.setTalkCode(list.get(position).getTalkCode());
                    dataBean.setTalkTitle(list.get(position).getTalkTitle());
                    Intent intent = new Intent();
                    intent.putExtra("result", dataBean);
                    ((Activity) context).setResult(SendPictureActivity.AT_RESULT2, intent);
                    ((Activity) context).finish();
                } else {
                    SquareDetailActivity.toThis(context, list.get(position).getTalkCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView roundedImageView;
        private TextView textViewTitle, textViewHot, textViewCount;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewCount = itemView.findViewById(R.id.talk_type_count);
            roundedImageView = itemView.findViewById(R.id.talk_type_image);
            textViewTitle = itemView.findViewById(R.id.talk_type_title);
            textViewHot = itemView.findViewById(R.id.talk_type_hot);
        }
    }

}
