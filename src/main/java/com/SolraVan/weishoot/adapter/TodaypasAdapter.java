/*
 * Binds each BeanTodayPas.DataBean to a card with a nickname, an avatar, a background image and a
 * like button. The like state comes from getIsGood. A like tap reports the item to the registered
 * OnitemClickListener and then locks the button in its liked look. A tap on the background opens
 * MasterHpageActivity for the item's user code. The listener bound on dz in onBindViewHolder
 * replaces the one the ViewHolder constructor sets, so like taps run the bound one.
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
import com.SolraVan.weishoot.bean.BeanTodayPas;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TodaypasAdapter extends RecyclerView.Adapter<TodaypasAdapter.ViewHolder> {
    private Context context;
    private List<BeanTodayPas.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public TodaypasAdapter(Context context, List<BeanTodayPas.DataBean> list) {
        this.context = context;
        this.list = list;
    }



    @Override
    public TodaypasAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_todaypas, null);
        TodaypasAdapter.ViewHolder holder = new TodaypasAdapter.ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BeanTodayPas.DataBean dataBean = list.get(position);
        holder.name.setText(dataBean.getNickName());
        Glide.with(context).load(dataBean.getUserHead()).into(holder.icon);
        // The background goes through GlideImageLoader using the image code, while the avatar is
        // loaded by Glide straight from getUserHead.
        GlideImageLoader.displayImage(context, holder.bg, dataBean.getImgCode());
        // Only "1" and "0" are handled. Any other value leaves the icon and enabled state that a
        // recycled holder last had.
        if(dataBean.getIsGood().equals("1")){
            holder.dz.setImageResource(R.mipmap.dianzan1);
            // A disabled view does not fire its click listener, so an item that is already liked
            // cannot be liked again from this button.
            holder.dz.setEnabled(false);
        }else if(dataBean.getIsGood().equals("0")){
            holder.dz.setImageResource(R.mipmap.dianzan);
            holder.dz.setEnabled(true);
        }
        holder.dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemclick(v, position, list.get(position));
                }
                // The liked look is applied right after the callback, whatever the listener does.
                // position is the one captured when the row was bound.
                holder.dz.setImageResource(R.mipmap.dianzan1);
                holder.dz.setEnabled(false);
            }
        });
        holder.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MasterHpageActivity.class);
                // The user code is passed under the "TUcode" extra key.
                intent.putExtra("TUcode", dataBean.getUCode());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list==null?0:list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private ImageView bg;
        private ImageView dz;
        private TextView name;
        private TextView imageCount;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_tpas_icon);
            bg = (ImageView) itemView.findViewById(R.id.item_tpas_bg);
            dz = (ImageView) itemView.findViewById(R.id.item_tpas_dz);
            name = (TextView) itemView.findViewById(R.id.item_tpas_name);
            imageCount = (TextView) itemView.findViewById(R.id.tv_hpage);
            dz.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener!=null){
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }

        }
    }
    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener =listener;
    }

    public interface OnitemClickListener{
        void onItemclick(View view,int position,BeanTodayPas.DataBean message);
    }
}
