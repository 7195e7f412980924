/*
 * Lists banned users in a RecyclerView, one row per DisableBean.DataBean, showing the avatar, user
 * name, the managing admin, the ban date and the kind of ban. Both the whole row and its
 * disable_rel_del child send taps to one DisableItemClick callback with the tapped view and its
 * adapter position, so the callback tells the two apart by the view it gets. The list is held by
 * reference and read at each bind, so the caller edits it and notifies the adapter.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.DisableBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DisableAdapter extends RecyclerView.Adapter<DisableAdapter.ViewHolder> {

    private List<DisableBean.DataBean> list = new ArrayList<>();
    private Context context;
    private DisableItemClick itemClick;

    public DisableAdapter(Context context, List<DisableBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(DisableItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_disable, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);
        holder.textViewName.setText(list.get(position).getUserName());
        // The admin name and ban date are shown after the prefixes "操作管理员:" (admin) and "时间:"
        // (time).
        holder.textViewManagerName.setText("操作管理员:" + list.get(position).getManagerName());
        holder.textViewTime.setText("时间:" + list.get(position).getBanDate());
        // Ban type 1 reads as a permanent mute; every other value reads as being kicked out of the
        // live room.
        if (list.get(position).getBanType() == 1) {
            holder.textViewDisableType.setText("封禁方式:永久禁言");
        } else {
            holder.textViewDisableType.setText("封禁方式:踢出直播间");
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewName, textViewTime, textViewManagerName;
        private TextView textViewDisableType;

        private AnimationImage animationImage;

        private RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.disable_name);
            textViewTime = view.findViewById(R.id.disable_time);
            textViewDisableType = view.findViewById(R.id.disable_type);
            textViewManagerName = view.findViewById(R.id.disable_manager_name);
            relativeLayout = view.findViewById(R.id.disable_rel_del);

            animationImage = view.findViewById(R.id.disable_head);

            view.setOnClickListener(this);
            // The delete area shares the holder's listener, so a tap there reports the same
            // position as a tap on the row but with a different view.
            relativeLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than at bind time, so it stays correct after
            // rows move.
            itemClick.onDisableItemClick(v, getAdapterPosition());
        }
    }

    public interface DisableItemClick {
        void onDisableItemClick(View v, int position);
    }

}
