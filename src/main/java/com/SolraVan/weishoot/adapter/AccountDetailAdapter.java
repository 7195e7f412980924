/*
 * Shows a list of account detail entries in a RecyclerView, one row per entry with its trade
 * amount and date. Rows are inflated from item_account_detail, their views are looked up once in
 * ViewHolder, and each row is filled for its position in onBindViewHolder.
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
import com.SolraVan.weishoot.bean.AccountDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细
 */
public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.ViewHolder> {

    private Context context;
    private List<AccountDetailBean.DataBean> list = new ArrayList<>();

    public AccountDetailAdapter(Context context, List<AccountDetailBean.DataBean> list) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so the caller's later changes show
        // once the adapter is notified.
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_detail, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The amount is shown as a gain with a leading plus, so a trade money of 12.5 displays as
        // "+12.5".
        holder.textViewShouYiCount.setText("+" + list.get(position).getTradeMoney());
        holder.textViewShouYiDate.setText(list.get(position).getTradeDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewShouYi, textViewShouYiDate, textViewShouYiCount;

        public ViewHolder(View iv) {
            super(iv);
            //初始化
            textViewShouYi = iv.findViewById(R.id.text_shouyi);
            textViewShouYiDate = iv.findViewById(R.id.text_shouyi_date);
            textViewShouYiCount = iv.findViewById(R.id.text_shouyi_count);
        }
    }
}
