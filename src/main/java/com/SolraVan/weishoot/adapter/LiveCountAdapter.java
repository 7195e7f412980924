/*
 * Lists past live sessions with their title, start and end dates, and duration. Tapping a row
 * opens LiveStatisticsActivity for that session. The texts are set straight from the bean, and the
 * record id travels to the statistics screen as an intent extra.
 */
package com.SolraVan.weishoot.adapter;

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
import com.SolraVan.weishoot.bean.LiveListBean;
import com.SolraVan.weishoot.view.LiveStatisticsActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveCountAdapter extends RecyclerView.Adapter<LiveCountAdapter.ViewHolder> {

    private List<LiveListBean.DataBean> list = new ArrayList<>();
    private Context context;

    /**
     * Keeps the caller's list rather than a copy, so changes the caller makes appear after the
     * adapter is notified.
     */
    public LiveCountAdapter(Context context, List<LiveListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_count, null);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textViewName.setText(list.get(position).getLiveTitle());
        holder.textViewStartDate.setText(list.get(position).getStartDate());
        holder.textViewEndDate.setText(list.get(position).getEndDate());
        // The duration text goes into textViewDate, the view found under the item_live_count_date
        // id.
        holder.textViewDate.setText(list.get(position).getDuration());

        // Only the inner linear layout reacts to taps, not the whole item view.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record id is attached under the key "recordId", and the screen is launched
                // from the context given to the constructor.
                Intent intent = new Intent(context, LiveStatisticsActivity.class);
                intent.putExtra("recordId", list.get(position).getRecordId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder looks up its five views once when created, so each bind only sets text and the
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewName;
        private TextView textViewDate;
        private TextView textViewStartDate;
        private TextView textViewEndDate;
        private LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            textViewName = (TextView) view.findViewById(R.id.item_live_count_name);
            textViewDate = (TextView) view.findViewById(R.id.item_live_count_date);
            textViewStartDate = (TextView) view.findViewById(R.id.item_live_count_start_date);
            textViewEndDate = (TextView) view.findViewById(R.id.item_live_count_end_date);
            linearLayout=view.findViewById(R.id.item_lin_live_count);
        }
    }


}
