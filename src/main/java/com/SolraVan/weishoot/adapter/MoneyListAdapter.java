/*
 * Shows BeanMoneyList detail entries in a RecyclerView, setting each DetailBean's option
 * description, amount and creation date as text in item_money_list. Rows have no tap handling. The
 * list is kept by reference, so a null list shows zero rows and later changes appear only after
 * the caller notifies the adapter.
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
import com.SolraVan.weishoot.bean.BeanMoneyList;

import java.util.List;

/**
 * 图贝明细：说明、数量和时间
 */
public class MoneyListAdapter extends RecyclerView.Adapter<MoneyListAdapter.ViewHolder> {

    private Context context;
    private List<BeanMoneyList.DataBean.DetailBean> list;

    public MoneyListAdapter(Context context, List<BeanMoneyList.DataBean.DetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_money_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeanMoneyList.DataBean.DetailBean bean = list.get(position);
        holder.desc.setText(bean.getOptionDesc());
        holder.count.setText(bean.getIntegration());
        holder.date.setText(bean.getCreateDate());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The three TextViews are found once when the holder is created, so binding a recycled row
     * only updates their text instead of searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView count;
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.item_money_desc);
            count = itemView.findViewById(R.id.item_money_count);
            date = itemView.findViewById(R.id.item_money_date);
        }
    }
}
