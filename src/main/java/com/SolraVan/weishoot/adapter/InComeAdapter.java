/*
 * Lists live-stream income records in a RecyclerView, one row per record with its title, cash
 * income, start date and duration. Tapping a row opens the income detail screen with that record's
 * id passed as a string extra.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.IncomeBean;
import com.SolraVan.weishoot.view.InComeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class InComeAdapter extends RecyclerView.Adapter<InComeAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument and stores it as is. That list
     * must not be null, because getItemCount reads its size, and changes to it appear only after
     * the adapter is notified.
     */
    private List<IncomeBean.DataBean.RecordListBean> list = new ArrayList<>();

    public InComeAdapter(Context context, List<IncomeBean.DataBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public InComeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_income, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull InComeAdapter.ViewHolder holder, int position) {
        holder.romeName.setText(list.get(position).getTitle());
        // Each value gets a currency sign or a fixed label in front and is concatenated as is, so
        // a null field would show as the text null.
        holder.money.setText("¥" + list.get(position).getCashIncome());
        holder.createTime.setText("开播时间:" + list.get(position).getStartDate());
        holder.time.setText("直播时长:" + list.get(position).getDuration());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A non-static inner class, so its click listener can reach the adapter's context and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView romeName;
        private TextView money;
        private TextView createTime;
        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            romeName = itemView.findViewById(R.id.item_room_name);
            money = itemView.findViewById(R.id.item_money);
            createTime = itemView.findViewById(R.id.item_create_time);
            time = itemView.findViewById(R.id.item_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    // The position is read at click time, so the listener, set once per holder,
                    // follows whatever record the holder is bound to now. The id is turned into a
                    // string for the recordId extra.
                    intent.putExtra("recordId", list.get(getAdapterPosition()).getRecordId() + "");
                    context.startActivity(intent);
                }
            });
        }
    }
}
