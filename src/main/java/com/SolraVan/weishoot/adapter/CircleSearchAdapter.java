/*
 * Shows circle search results. Each row has an icon, a name, an introduction, and a join badge.
 * setData either replaces or appends results, and the caller must then notify the adapter. Tapping
 * the badge reports to the listener and switches the badge to joined right away. Tapping the row
 * reports to the listener and then opens CircleParticularsActivity with the circle's code as the
 * "ccode" extra.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanSearchCircle;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CircleSearchAdapter extends RecyclerView.Adapter<CircleSearchAdapter.ViewHolder> {

    private Context context;
    private List<BeanSearchCircle.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public CircleSearchAdapter(Context context, List<BeanSearchCircle.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circletopic, null);
        return new ViewHolder(view);
    }

    /**
     * When isRefresh is true the list is cleared first; otherwise the results are appended. For
     * example, with 10 shown, adding 5 gives 15 when isRefresh is false and 5 when it is true.
     * dataBean must not be null, and the list here is the caller's own list, so the caller sees
     * these changes too.
     */
    public void setData(List<BeanSearchCircle.DataBean> dataBean, boolean isRefresh) {
        if (isRefresh) {
            if (list != null) {
                list.clear();
            }
        }
        list.addAll(dataBean);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getICoin()).into(holder.icon);
        holder.name.setText(list.get(position).getName());
        holder.pcount.setText(list.get(position).getIntroduction());
        // isJoin 0 shows the join icon and 1 shows the joined icon; any other value keeps the
        // image a recycled view already had.
        if (list.get(position).getIsJoin() == 0) {
            holder.join.setImageResource(R.mipmap.tuiguang1);//加入圈子
        } else if (list.get(position).getIsJoin() == 1) {
            holder.join.setImageResource(R.mipmap.master_lt);
        }
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemclick(v, position);
                }
                // The badge switches on screen whatever the listener does. The bean's isJoin is
                // not changed here, so a later rebind draws the badge from whatever isJoin holds
                // at that time.
                holder.join.setImageResource(R.mipmap.master_lt);


            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemclick(v, position);

                }
                // The code is read at tap time from the position captured when the row was bound.
                String cCode = list.get(position).getCCode();

                Intent intent = new Intent(context, CircleParticularsActivity.class);
                // CircleParticularsActivity receives the circle's code under the key "ccode".
                intent.putExtra("ccode", cCode);
                context.startActivity(intent);


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon, join;
        private TextView name, pcount;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_topic_icon);
            join = (ImageView) itemView.findViewById(R.id.item_topic_join);
            name = (TextView) itemView.findViewById(R.id.item_topic_name);
            pcount = (TextView) itemView.findViewById(R.id.item_topic_pcount);
        }
    }
}
