/*
 * Shows a ranked list of hot circles, each row with an icon, name, introduction, rank number and a
 * join image chosen by the entry's exists flag. Data arrives through setData, which either
 * replaces or extends the adapter's own list. Taps on the join image and on the whole row both go
 * to one optional listener, along with the position and the bound entry. The join tap first posts
 * an Event_CircleRefresh on the default EventBus.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanHotCircle;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {
    private Context context;

    private List<BeanHotCircle.DataBean> list = new ArrayList<>();

    public HotAdapter(Context context) {
        this.context = context;
    }

    /**
     * addAll copies the elements into this adapter's own list, so isClear true replaces the rows
     * and false appends to them. Nothing here notifies the RecyclerView, so the caller has to do
     * that after this call.
     */
    public void setData(List<BeanHotCircle.DataBean> list, boolean isClear) {
        if (isClear) {
            this.list.clear();
        }
        this.list.addAll(list);
    }

    @Override
    public HotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot, null);
        return new HotAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotAdapter.ViewHolder holder, int position) {

        // Captured once per bind and handed to both click handlers, so a tap reports the entry
        // this row showed when it was bound.
        BeanHotCircle.DataBean dataBean = list.get(position);

        holder.name.setText(list.get(position).getCName());

        //排序
        holder.count.setText((position + 1) + "");

        holder.mark.setText(list.get(position).getIntroduction());

        Glide.with(context).load(list.get(position).getICoin()).into(holder.icon);

        //存在为1 ，不存在为0
        if(list.get(position).getExists().equals("1")){
            holder.join.setImageResource(R.mipmap.master_lt);
        }else if(list.get(position).getExists().equals("0")){
            holder.join.setImageResource(R.mipmap.tuiguang1);
        }

        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //在社区列表更新圈子状态
                EventBus.getDefault().post(new Event_CircleRefresh(0));
                if (listener != null) {
                    listener.onItemclick(view, position, dataBean);
                }
            }
        });

        // The first three ranks keep the layout's original count background and later ranks get
        // plain gray, so position 2 keeps it and position 3 turns gray. Restoring countBackground
        // in the else branch matters because a recycled gray row may be reused for a top-three
        // rank.
        if (position > 2) {
            holder.count.setBackground(new ColorDrawable(Color.GRAY));
        } else {
            holder.count.setBackground(holder.countBackground);
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemclick(view, position, dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView join;
        private TextView name;
        private TextView count;
        private TextView mark;
        private Drawable countBackground;

        public ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_hot_tx);
            join = (ImageView) view.findViewById(R.id.item_hot_join);
            name = (TextView) view.findViewById(R.id.item_hot_name);
            count = (TextView) view.findViewById(R.id.item_hot_count);
            // Saved right after lookup, before any bind replaces it, so the original drawable
            // stays available for top-three rows.
            countBackground = count.getBackground();
            mark = (TextView) view.findViewById(R.id.item_hot_mark);
        }
    }

    //定义接口
    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanHotCircle.DataBean dataBean);
    }

    /**
     * Null until setOnItemClicklistener is called; both handlers check for null, and then only the
     * join tap's event post still happens.
     */
    private OnitemClickListener listener;

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }
}
