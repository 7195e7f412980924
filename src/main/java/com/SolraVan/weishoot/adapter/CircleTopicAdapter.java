/*
 * Shows a list of topic circles in a RecyclerView, each row with a Glide-loaded icon, a name, a
 * member count and a join image whose picture depends on the bean's exists flag. The adapter keeps
 * the list object passed to its constructor, and setData either replaces or appends its contents
 * without notifying the RecyclerView, so the caller has to trigger the redraw. Taps on the join
 * image or on the whole row go to the single listener set through setOnItemClicklistener, together
 * with the bound position and bean.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanTopicPas;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CircleTopicAdapter extends RecyclerView.Adapter<CircleTopicAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this initial list with the caller's, so setData changes the
     * caller's list object.
     */
    private List<BeanTopicPas.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public CircleTopicAdapter(Context context, List<BeanTopicPas.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML layout params of the item root are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circletopic, null);
        return new ViewHolder(view);
    }
    /**
     * True means refresh: the current items are cleared first. False means load more: the new
     * items are appended. For example, 10 items plus 5 new ones gives 15 rows with false but only
     * the 5 new ones with true.
     */
    public void setData(List<BeanTopicPas.DataBean> data,boolean isFreshOrLoad){
        if (isFreshOrLoad) {
            list.clear();
        }
        list.addAll(data);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Glide.with(context).load(list.get(position).getICoin()).into(holder.icon);
        // Captured here so both click handlers report the bean that was bound at this position.
        BeanTopicPas.DataBean bean = list.get(position);
        holder.name.setText(list.get(position).getCName());
        holder.pcount.setText("圈子" +list.get(position).getMemberCount()+"人");

        // Only "0" and "1" set an image; any other value leaves whatever image the recycled holder
        // showed before.
        if (list.get(position).getExists().equals("0")){
            holder.join.setImageResource(R.mipmap.tuiguang1);
        }else if(list.get(position).getExists().equals("1")){
            holder.join.setImageResource(R.mipmap.master_lt);
        }

        // The listener is called first, then the image switches to the joined picture locally. The
        // bean's exists value is not changed, so a later rebind shows the image derived from the
        // bean again.
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a tap on the join image only swaps the
                // image.
                if(listener != null){
                    listener.onItemclick(v,position,bean);
                }
                holder.join.setImageResource(R.mipmap.master_lt);

            }
        });

        // Row taps use the same callback as the join image, so the listener tells them apart by
        // the view argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemclick(v,position,bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the four child views once per inflated item so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView join;
        private TextView name, pcount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_topic_icon);
            join = itemView.findViewById(R.id.item_topic_join);
            name = itemView.findViewById(R.id.item_topic_name);
            pcount = itemView.findViewById(R.id.item_topic_pcount);
        }
    }
    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }
    /**
     * 点击RecyclerView条目回调的接口
     */
    public interface OnitemClickListener {
        /**
         * potion is the adapter position captured when the row was bound.
         */
        void onItemclick(View view, int potion, BeanTopicPas.DataBean bean);
    }
}
