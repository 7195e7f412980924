/*
 * Renders income or spending detail records as rows, each showing the item name, an amount, a
 * count and a date. The list is taken as passed to the constructor, and the type flag chosen there
 * decides how every amount is worded and coloured.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.InComeDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Works on the caller's list instance rather than a copy, so the caller must notify this adapter
 * after changing it.
 */
public class InComeDetailAdapter extends RecyclerView.Adapter<InComeDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Zero selects the "图贝" wording with the first colour; any other value selects the "¥" wording
     * with the second colour.
     */
    private int type;
    private List<InComeDetailBean.DataBean.RecordDetailsBean> list = new ArrayList<>();
    public InComeDetailAdapter(Context context, List<InComeDetailBean.DataBean.RecordDetailsBean> list,int type){
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_income_detail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.giftName.setText(list.get(position).getPreName());
        // For a totalPrice of 5, type 0 shows "5图贝", while any other type shows "¥5" in the other
        // colour.
        if (type==0){
            holder.money.setText(list.get(position).getTotalPrice()+"图贝");
            holder.money.setTextColor(Color.parseColor("#FF333333"));
        }else {
            holder.money.setText("¥"+list.get(position).getTotalPrice());
            holder.money.setTextColor(Color.parseColor("#FF1D1D"));
        }
        // The count is prefixed with "*", so a costNum of 3 shows as "*3".
        holder.count.setText("*"+list.get(position).getCostNum());
        holder.time.setText(list.get(position).getCostDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView count;//计数
        private TextView time;//时间
        private TextView money;
        private TextView giftName;
        public ViewHolder(View view){
            super(view);
            money = view.findViewById(R.id.item_detail_money);
            giftName = view.findViewById(R.id.item_detail_gift_name);
            time = view.findViewById(R.id.item_detail_time);
            count = view.findViewById(R.id.item_detail_count);
        }
    }
}
