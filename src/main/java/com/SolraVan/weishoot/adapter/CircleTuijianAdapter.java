/*
 * Renders recommended circle categories as rows, each with an alternating header background, a
 * category title and a nested vertical RecyclerView of that category's circles. Tapping a header
 * opens an activity chosen by the row's position: the first two positions open fixed screens, and
 * every later position opens CircleTopicActivity with the category's id and name as extras. The
 * adapter only reads the list given by its creator. onBindViewHolder never invokes the stored
 * listener.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCircle;
import com.SolraVan.weishoot.view.CircleTopicActivity;
import com.SolraVan.weishoot.view.HotActivity;
import com.SolraVan.weishoot.view.JpActivity;

import java.util.ArrayList;
import java.util.List;

public class CircleTuijianAdapter extends RecyclerView.Adapter<CircleTuijianAdapter.ViewHolder> {

    private List<BeanCircle.DataBean.TypeListBean> list = new ArrayList<>();
    private Context context;
    private OnitemClickListener listener;
    public CircleTuijianAdapter(Context context, List<BeanCircle.DataBean.TypeListBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item's layout params apply
        // inside the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_tj, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Even positions get the first background and odd positions get the second, so positions
        // 0, 2 and 4 share one look and 1 and 3 the other.
        if (position%2==0){
         holder.relativeLayout.setBackgroundResource(R.mipmap.quanzi1);
        }else {
            holder.relativeLayout.setBackgroundResource(R.mipmap.quanzi2);
        }
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. For example, position 2 falls to the
                // default branch, which sends getTId as "ctcode" and getTCName as "cname".
                switch (position){
                    case 0:
                        context.startActivity(new Intent(context, HotActivity.class));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, JpActivity.class));
                        break;
                        default:
                            Intent intent = new Intent(context, CircleTopicActivity.class);
                            intent.putExtra("ctcode",list.get(position).getTId());
                            intent.putExtra("cname",list.get(position).getTCName());
                            context.startActivity(intent);

                }

            }
        });


        // The title is the category name followed by "圈子".
        holder.name.setText(list.get(position).getTCName()+"圈子");

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(context);
        // A new layout manager and a new CircleItemAdapter are created on every bind, so a
        // recycled holder's nested list is fully replaced with this row's items.
        holder.recyclerView.setLayoutManager(mLayoutManager);

        // Each row's nested list shows that category's own getList items.
        CircleItemAdapter adapter = new CircleItemAdapter(context,list.get(position).getList());
        holder.recyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the header layout, title and nested list of one category row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;
        TextView name;
        RecyclerView recyclerView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rel_circle_head);
            name = itemView.findViewById(R.id.circle_type);
            recyclerView = itemView.findViewById(R.id.recycler_circle_list);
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
         * The callback carries a RecommendBean, not the TypeListBean this adapter binds.
         */
        void onItemclick(View view, int potion, BeanCircle.DataBean.RecommendBean bean);
    }
}
