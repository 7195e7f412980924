/*
 * Shows a list of tag strings, where the type given at construction decides the display of every
 * row. With type 1 each tag gets " ×" appended; any other type shows it unchanged. Taps report
 * only the view and the position. Because the list is shared by reference, the caller edits its
 * own list, for example by removing a chosen tag, and then notifies the adapter.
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

import java.util.List;

/**
 * 标签流式列表；type 0 为可选标签，1 为已选标签（带删除标记）
 */
public class MultipleRecyclerAdapter extends RecyclerView.Adapter<MultipleRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private int type;
    private OnItemClickListener onItemClickListener;

    public MultipleRecyclerAdapter(Context context, List<String> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_multiple_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, "night" with type 1 shows "night ×" and with type 0 shows "night". Only the
        // label changes; the list entry itself is not modified.
        holder.name.setText(type == 1 ? list.get(position) + " ×" : list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_tag_name);
            itemView.setOnClickListener(v -> {
                // Taps reported as NO_POSITION (-1) on rows being removed are ignored.
                if (onItemClickListener != null && getAdapterPosition() >= 0) {
                    onItemClickListener.OnItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
