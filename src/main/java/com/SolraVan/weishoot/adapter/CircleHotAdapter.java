/*
 * Shows a ranked list of hot circles. Each row has the circle name, a 1-based rank, an icon, and a
 * joined or not-joined badge. Tapping the badge or the row sends the same OnitemClickListener
 * callback with the position and the bean, and the listener tells the two apart by the View it
 * receives. setExistData marks an entry as joined in the list only, so the caller must notify the
 * adapter before the badge redraws.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCircle;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CircleHotAdapter extends RecyclerView.Adapter<CircleHotAdapter.ViewHolder> {

    private Context context;
    private List<BeanCircle.DataBean.HotBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public CircleHotAdapter(Context context, List<BeanCircle.DataBean.HotBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_rm, null);

        return new ViewHolder(view);
    }
    //修改加入圈列表
    public void setExistData(int pos){
        // Changes only the model. The row keeps its old badge until the adapter is notified and
        // the row is rebound.
        list.get(pos).setExists("1");


    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getCName());
        // Java evaluates this left to right: first the int addition, then the conversion to a
        // string. For example, position 2 gives "3".
        holder.pm.setText(position + 1 + "");
        Glide.with(context).load(list.get(position).getICoin()).into(holder.img);
        //判断是否加入当前圈子
        if (list.get(position).getExists().equals("1")) {//加入
            holder.add.setImageResource(R.mipmap.master_lt);
        } else if (list.get(position).getExists().equals("0")) {//未加入
            holder.add.setImageResource(R.mipmap.tuiguang1);
        }
        // Positions 0 to 3, which are ranks 1 to 4, get a black rank background, and every later
        // rank gets gray.
        if (position < 4) {//黑色
            holder.pm.setBackgroundColor(Color.BLACK);
        } else {//灰色
            holder.pm.setBackgroundColor(Color.GRAY);
        }
        //加入
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemclick(v, position, list.get(position));
                }
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemclick(v, position, list.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanCircle.DataBean.HotBean hotBean);
    }

    /**
     * The holder only caches its child views; click handling is attached in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView img;
        TextView name;
        TextView pm;
        ImageView add;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.circle_rm_img);
            add = (ImageView) itemView.findViewById(R.id.circle_rm_add);
            name = (TextView) itemView.findViewById(R.id.circle_rm_name);
            pm = (TextView) itemView.findViewById(R.id.circle_rm_tv);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }
}
