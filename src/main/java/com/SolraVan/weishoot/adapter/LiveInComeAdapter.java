/*
 * Lists income entries for a live broadcast, showing the broadcast title, source, update time and
 * amount. setData either replaces or extends the entries, and each bind copies one entry's fields
 * into the row's four text views.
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
import com.SolraVan.weishoot.bean.LiveInComeBean;

import java.util.ArrayList;
import java.util.List;

public class LiveInComeAdapter extends RecyclerView.Adapter<LiveInComeAdapter.ViewHolder> {

    private List<LiveInComeBean.DataBean.DetailBean> list = new ArrayList<>();
    private Context context;

    /**
     * The caller's list is used as is, so setData below also clears and extends that same list.
     */
    public LiveInComeAdapter(Context context, List<LiveInComeBean.DataBean.DetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.income_list_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.txtTitle.setText(list.get(position).getBroadTitle());
        holder.txtFrom.setText(list.get(position).getTitle());
        holder.txtDate.setText(list.get(position).getUpdate_time());
        // A plus sign is put before the amount; for example, 25 is shown as "+25".
        holder.txtInCome.setText("+" + list.get(position).getNum());
    }

    /**
     * When isRefresh is true the list starts over; when false the new entries are appended.
     * Nothing here notifies the adapter, so the caller must do so afterwards.
     */
    public void setData(List<LiveInComeBean.DataBean.DetailBean> data, boolean isRefresh) {
        if (isRefresh) {
            list.clear();
        }
        list.addAll(data);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder looks up its four text views once when created; binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtInCome, txtDate, txtFrom;

        public ViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.income_list_txt_title);
            txtInCome = (TextView) view.findViewById(R.id.income_list_txt_income);
            txtDate = (TextView) view.findViewById(R.id.income_list_txt_date);
            txtFrom = (TextView) view.findViewById(R.id.income_list_txt_from);
        }
    }


}
