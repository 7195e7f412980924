/*
 * Lists broadcast records with their tag, title, start and end time, and duration. Tapping a row
 * opens LiveStatisticsActivity for that record. Each bind turns the bean's fields into display
 * strings and wires up the row's click.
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
import com.SolraVan.weishoot.bean.LiveDataBean;
import com.SolraVan.weishoot.view.LiveStatisticsActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveDataAdapter extends RecyclerView.Adapter<LiveDataAdapter.ViewHolder> {

    private List<LiveDataBean.DataBean.RecordListBean> list = new ArrayList<>();
    private Context context;

    /**
     * Holds the caller's list itself, so changes to it show once the adapter is notified.
     */
    public LiveDataAdapter(Context context, List<LiveDataBean.DataBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_data, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textViewName.setText(list.get(position).getLiveTitle());
        holder.textViewStartDate.setText(list.get(position).getStartDate());
        // The end value gets a leading " - "; for example, an end of 11:00 is shown as " - 11:00".
        holder.textViewEndDate.setText(" - "+list.get(position).getEndDate());
        // The duration is shown after a fixed label, and on the next line the tag name gets a
        // trailing "> " marker.
        holder.textViewTime.setText("直播时间:"+list.get(position).getDuration());
        holder.textViewType.setText(list.get(position).getTagName()+"> ");

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record id becomes a String by appending "" before it is passed to
                // LiveStatisticsActivity.start; for example, 42 becomes "42".
                LiveStatisticsActivity.start(context,list.get(position).getRecordId()+"");
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder finds its six views once when created, so binds only set text and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewType;
        private TextView textViewName;
        private TextView textViewTime;
        private TextView textViewStartDate;
        private TextView textViewEndDate;
        private LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            textViewType = (TextView) view.findViewById(R.id.item_live_data_type);
            textViewName=(TextView)view.findViewById(R.id.item_live_data_name);
            textViewTime=(TextView)view.findViewById(R.id.item_live_data_time);
            textViewStartDate=(TextView)view.findViewById(R.id.item_live_data_start_date);
            textViewEndDate=(TextView)view.findViewById(R.id.item_live_data_end_date);
            linearLayout=view.findViewById(R.id.item_lin_live_data);
        }
    }

}
