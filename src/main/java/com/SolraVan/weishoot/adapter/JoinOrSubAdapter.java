/*
 * Shows topics as rows with a "#"-prefixed title and a rounded cover. Tapping a row opens that
 * topic's square detail page by its talk code. The list is either the one handed in or an empty
 * list of the adapter's own.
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

/**
 * 参与（订阅）话题的adapter
 */
public class JoinOrSubAdapter extends RecyclerView.Adapter<JoinOrSubAdapter.ViewHolder> {
    private Context context;
    private List<RecommendTalkBean.DataBean.DataListBean>joinList = new ArrayList<>();
    /**
     * This constructor keeps the empty default list, so the adapter shows no rows.
     */
    public JoinOrSubAdapter(Context context){
        this.context = context;
    }
    /**
     * Uses the caller's list instance, which must not be null because getItemCount reads its size
     * directly.
     */
    public JoinOrSubAdapter(Context context,List<RecommendTalkBean.DataBean.DataListBean>list){
        this.context = context;
        this.joinList = list;
    }
    @NonNull
    @Override
    public JoinOrSubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_joinorsubscribe,null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull JoinOrSubAdapter.ViewHolder holder, int position) {
        holder.textView.setText("#"+joinList.get(position).getTalkTitle());
        // A null cover URL shows bg_talk through fallback, and a failed load shows the same image
        // through error.
        Glide.with(context).load(joinList.get(position).getTalkCover()).fallback(R.mipmap.bg_talk).error(R.mipmap.bg_talk).into(holder.roundedImageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the talk code, so the page opened is
                // that of the item bound to this row.
                SquareDetailActivity.toThis(context,joinList.get(position).getTalkCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return joinList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView roundedImageView;
        private TextView textView;
        public ViewHolder(View view) {
            super(view);
            roundedImageView = view.findViewById(R.id.join_cover);
            textView = view.findViewById(R.id.join_title);
        }
    }
}
