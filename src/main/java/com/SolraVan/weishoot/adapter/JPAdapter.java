/*
 * Shows circle entries, each with a name, an introduction, an icon and a join-state image. The
 * caller feeds the list through setData and receives both join-button and whole-row clicks through
 * one listener. Join clicks also post a circle-refresh event on the default EventBus.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanJPCircle;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JPAdapter extends RecyclerView.Adapter<JPAdapter.ViewHolder> {
    private Context context;
    private OnitemClickListener listener;
    /**
     * Owned by the adapter and filled only through setData.
     */
    private List<BeanJPCircle.DataBean> list = new ArrayList<>();
    public JPAdapter(Context context){
        this.context = context;
    }
    @Override
    public JPAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jptj,null);
        return new ViewHolder(view);
    }

    //数据填充
    public void setData(List<BeanJPCircle.DataBean> list_data,boolean isDown){
        // A true isDown empties the list first, as a refresh does; false appends, as paging does.
        // No notify call is made here, so the caller must notify afterwards for rows to update.
        if(isDown)
           list.clear();
        list.addAll(list_data);
    }
    @Override
    public void onBindViewHolder(JPAdapter.ViewHolder holder, int position) {
        // Captured here and passed to both click listeners, so they report the item that was bound
        // at this position.
        BeanJPCircle.DataBean dataBean = list.get(position);
        holder.name.setText(list.get(position).getCName());
        holder.count.setText(list.get(position).getIntroduction());
        Glide.with(context).load(list.get(position).getICoin()).into(holder.tx);
        // Only "1" and "0" set an image; any other value leaves whatever image the recycled view
        // last showed.
        if(list.get(position).getExists().equals("1")){
            holder.join.setImageResource(R.mipmap.master_lt);
        }else if(list.get(position).getExists().equals("0")){
            holder.join.setImageResource(R.mipmap.tuiguang1);
        }
           holder.join.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The refresh event is posted before the listener runs, and it is posted even
                   // when no listener is set.
                   EventBus.getDefault().post(new Event_CircleRefresh(0));
                   if (listener!=null){
                       listener.onItemclick(view,position,dataBean);
                   }
               }
           });
        // Row clicks reach the same callback as join clicks, so the receiver can tell them apart
        // only by the view passed in.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.onItemclick(view,position,dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    //将适配器获取到的VIew返回给系统
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name;//名称
        private TextView count;
        private ImageView tx;//头像
        private ImageView join;//加入

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_jp_name);
            count = view.findViewById(R.id.item_jp_pcount);
            tx = view.findViewById(R.id.item_jp_tx);
            join = view.findViewById(R.id.item_jp_join);
        }
    }
    /**
     * Replaces any earlier listener; null turns off click forwarding but not the join event.
     */
    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener = listener;
    }
    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanJPCircle.DataBean dataBean);
    }

}
