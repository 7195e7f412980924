/*
 * Lists the users who liked something, showing only each DataBean's nickname. Entries are copied
 * into an owned ArrayList by the constructor and by setData, which replaces them on isClear or
 * appends otherwise and leaves notifying to the caller. A row tap passes the view, the position
 * and the bean to the listener.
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
import com.SolraVan.weishoot.bean.BeanGoodsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞的人列表
 */
public class DialogGoodListAdapter extends RecyclerView.Adapter<DialogGoodListAdapter.ViewHolder> {

    private Context context;
    /**
     * Never null, so getItemCount can return the size directly.
     */
    private List<BeanGoodsList.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public DialogGoodListAdapter(Context context, List<BeanGoodsList.DataBean> list) {
        this.context = context;
        if (list != null) this.list.addAll(list);
    }

    /** isClear 为 true 时替换，否则追加 */
    public void setData(List<BeanGoodsList.DataBean> data, boolean isClear) {
        // With isClear false, passing the same page twice appends it twice, because no duplicates
        // are filtered.
        if (isClear) list.clear();
        if (data != null) list.addAll(data);
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getNickName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_good_user_name);
            itemView.setOnClickListener(v -> {
                // The NO_POSITION (-1) guard keeps list.get from receiving a negative index.
                if (listener != null && getAdapterPosition() >= 0) {
                    listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanGoodsList.DataBean bean);
    }
}
