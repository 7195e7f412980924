/*
 * Lists the individual claims of one red packet: each row shows the claimer's avatar, nickname,
 * amount in 图贝 and claim time, and marks the best claim with a lucky badge. It reuses the
 * item_red_paper row, turning on the avatar view that RedPaperInfoAdapter leaves untouched in the
 * same row.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.RedPacketDetail;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RedPaperListAdapter extends RecyclerView.Adapter<RedPaperListAdapter.ViewHolder> {

    private List<RedPacketDetail.DataBean.DetailsBean> list = new ArrayList<>();
    private Context context;
    private String type;

    public RedPaperListAdapter(Context context, List<RedPacketDetail.DataBean.DetailsBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_red_paper, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_red_paper_name.setText(list.get(position).getNickName());
        // Amount plus the 图贝 suffix, so an integral of 8 becomes "8图贝".
        holder.item_red_paper_tubei.setText(list.get(position).getIntegral() + "图贝");
        // APP.timet formats the claim timestamp for display.
        holder.item_red_paper_date.setText(APP.timet(list.get(position).getGetPacketsDateTimestamp()));
        // The avatar is made visible on every bind before Glide loads the user's head image into
        // it.
        holder.animationImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getUserHead()).into(holder.animationImage);
        // getMax is compared as text: only "1" shows the lucky badge, and the else branch hides it
        // again so a recycled row does not keep the badge from an earlier entry.
        if(list.get(position).getMax().equals("1")){
            holder.ll_lucky.setVisibility(View.VISIBLE);
        } else {
            holder.ll_lucky.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_red_paper_date;
        private TextView item_red_paper_name;
        private TextView item_red_paper_tubei;
        private com.SolraVan.weishoot.utils.AnimationImage animationImage;
        private LinearLayout ll_lucky;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_red_paper_date = itemView.findViewById(R.id.item_red_paper_date);
            item_red_paper_name = itemView.findViewById(R.id.item_red_paper_name);
            item_red_paper_tubei = itemView.findViewById(R.id.item_red_paper_tubei);
            animationImage = itemView.findViewById(R.id.item_red_paper_head);
            ll_lucky = itemView.findViewById(R.id.ll_lucky);
        }
    }
}
