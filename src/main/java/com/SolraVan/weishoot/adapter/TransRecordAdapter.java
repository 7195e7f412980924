/*
 * Lists money withdrawal records with an amount, a creation date and a status area. The status
 * string picks one of three looks. Two of them show the status text, in gold or in grey. A failed
 * record hides that text and shows a failure label and its reason instead.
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
import com.SolraVan.weishoot.bean.TransRecordBean;

import java.util.ArrayList;
import java.util.List;

public class TransRecordAdapter extends RecyclerView.Adapter<TransRecordAdapter.ViewHolder> {
    private Context context;
    private List<TransRecordBean.DataBean> list =new ArrayList<>();


    public TransRecordAdapter(Context context, List<TransRecordBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TransRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trans_record,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransRecordAdapter.ViewHolder holder, int position) {
        // Concatenating with "" turns the amount into a String, so setText shows it as text.
        holder.money.setText(""+list.get(position).getNum());
        holder.date.setText(list.get(position).getCreateDate());
        // The checks compare exact strings. Each branch sets the visibility of all three status
        // views, because a recycled holder may come from a record with a different status. This
        // first branch is the in-progress status, shown in gold.
        if (list.get(position).getStatus().equals("提现中")){
            holder.status.setText(list.get(position).getStatus());
            holder.status.setTextColor(Color.parseColor("#C9AA79"));
            holder.transFail.setVisibility(View.GONE);
            holder.failedInfo.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
        }
        // A record whose money has arrived shows its status in grey.
        if (list.get(position).getStatus().equals("已到账")){
            holder.status.setText(list.get(position).getStatus());
            holder.status.setTextColor(Color.parseColor("#999999"));
            holder.transFail.setVisibility(View.GONE);
            holder.failedInfo.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
        }
        // A failed record swaps the status text for the failure label and the reason line.
        if (list.get(position).getStatus().equals("提现失败")){
            holder.status.setVisibility(View.GONE);
            holder.transFail.setVisibility(View.VISIBLE);
            holder.failedInfo.setVisibility(View.VISIBLE);

            // The reason text comes from getReason() and is cleared when there is none.
            holder.failedInfo.setText(list.get(position).getReason());
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView status,money,date,failedInfo,transFail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.item_trans_status);
            money = itemView.findViewById(R.id.item_money);
            date = itemView.findViewById(R.id.item_trans_date);
            failedInfo = itemView.findViewById(R.id.item_failed_info);
            transFail = itemView.findViewById(R.id.text_trans_fail);
        }
    }
}
