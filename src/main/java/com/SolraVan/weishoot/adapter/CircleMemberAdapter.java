/*
 * RecyclerView adapter for circle members that shows each member's UCode and, when status is 1, a
 * remove mark on every row. setStatus switches the mode and rebinds all rows. A tap on the row and
 * a tap on the remove mark call the same OnitemClickListener with the same arguments, so the
 * listener can tell them apart only by the view it receives.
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
import com.SolraVan.weishoot.bean.BeanCirclemember;

import java.util.List;

/**
 * 圈子成员列表；status 1 为管理状态，显示移除标记
 */
public class CircleMemberAdapter extends RecyclerView.Adapter<CircleMemberAdapter.ViewHolder> {

    private Context context;
    private List<BeanCirclemember.DataBean> list;
    private OnitemClickListener listener;
    /**
     * Starts at 0, so the remove marks are hidden; any value other than 1 hides them.
     */
    private int status;

    public CircleMemberAdapter(Context context, List<BeanCirclemember.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getUCode());
        holder.remove.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView remove;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_member_name);
            remove = itemView.findViewById(R.id.item_member_remove);
            // One listener is shared by the row and the mark. It reads the position at click time,
            // so it follows the row if it moves, and ignores -1 while the row is being removed.
            View.OnClickListener click = v -> {
                if (listener != null && getAdapterPosition() >= 0) {
                    listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
                }
            };
            itemView.setOnClickListener(click);
            remove.setOnClickListener(click);
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanCirclemember.DataBean dataBean);
    }
}
