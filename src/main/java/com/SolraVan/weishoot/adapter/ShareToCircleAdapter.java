/*
 * Shows BeanMineList entries as rows with a name and a Glide-loaded icon, and reports a tapped row
 * with its DataBean to an optional OnitemClickListener. The list reference from the constructor is
 * read directly, so changes the caller makes to it appear once the caller notifies the adapter.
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
import com.SolraVan.weishoot.bean.BeanMineList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ShareToCircleAdapter extends RecyclerView.Adapter<ShareToCircleAdapter.ViewHolder> {
    private List<BeanMineList.DataBean> list = new ArrayList<>();
    private Context context;
    private OnitemClickListener listener;

    public ShareToCircleAdapter(Context context, List<BeanMineList.DataBean> list){
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_shareto_circle,null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getCName()) ;
        Glide.with(context).load(list.get(position).getICoin()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return list==null?0:list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView img;
        TextView name;
        public ViewHolder(View v){
            super(v);
            img = (ImageView)v.findViewById(R.id.tocircle_mine_img);
            name = (TextView)v.findViewById(R.id.tocircle_mine_name);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned when the holder no longer maps to an item, e.g. after
            // notifyDataSetChanged before the next layout; the check keeps list.get from receiving
            // -1.
            int position = getAdapterPosition();
            if(listener!=null && position != RecyclerView.NO_POSITION){
                listener.onItemclick(view,position,list.get(position));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener = listener;
    }

    public interface OnitemClickListener{
        void onItemclick(View view, int position, BeanMineList.DataBean dataBean);

    }
}
