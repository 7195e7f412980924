/*
 * Single-choice list of tag names. selected holds the tapped position, and onBindViewHolder marks
 * only the row at that position as selected. The click handler updates selected, redraws every row
 * and, when type is 1, writes the name into the static SendPictureActivity.type. It then calls
 * back the hosting Context if that Context implements OnItemClickListener, passing the position,
 * name and type.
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
import com.SolraVan.weishoot.bean.TagBean;
import com.SolraVan.weishoot.view.SendPictureActivity;

import java.util.List;

/**
 * 发布作品时的分类单选；type 1 时选中的分类名写入 SendPictureActivity.type
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    private List<TagBean> list;
    private Context context;
    /**
     * Only the value 1 changes behaviour here; any other value is just passed on to the callback.
     */
    private int type;
    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selected = -1;

    public TagAdapter(List<TagBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_multiple_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // Only the row whose position equals selected is marked, so at most one row shows as
        // selected.
        holder.name.setSelected(position == selected);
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
                int position = getAdapterPosition();
                if (position < 0) return;
                selected = position;
                // The whole list is refreshed because the previously selected row must be cleared
                // too, and its old position is not kept.
                notifyDataSetChanged();
                String name = list.get(position).getName();
                if (type == 1) {
                    // Static field shared by all instances; the last tap in any type 1 list wins.
                    SendPictureActivity.type = name;
                }
                // The callback is found by checking the Context, not through a setter; a Context
                // that does not implement the interface gets no notice.
                if (context instanceof OnItemClickListener) {
                    ((OnItemClickListener) context).onItemClick(v, position, name, type);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data, int type);
    }
}
