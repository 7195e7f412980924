/*
 * RecyclerView adapter that lists category names from GetTopicTypeBean entries, colouring the
 * entry at selectedPosition orange (#FF8833) and all others dark grey. Clicks are reported through
 * OnItemClick with the position and the entry. The adapter never changes selectedPosition itself,
 * so the caller sets it and refreshes the list to move the highlight.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;

import java.util.List;

/**
 * 作品分类列表，选中的分类高亮
 */
public class BankTypeListAdapter extends RecyclerView.Adapter<BankTypeListAdapter.ViewHolder> {

    private Context context;
    private List<GetTopicTypeBean.DataBean> list;
    private OnItemClick onItemClick;
    /**
     * Starts at 0, so the first entry is highlighted until it is changed; a value outside the list
     * highlights nothing.
     */
    public int selectedPosition = 0;

    public BankTypeListAdapter(Context context, List<GetTopicTypeBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getTCName());
        // Both branches set a colour on every bind, so a recycled holder never keeps the highlight
        // of the position it showed before.
        holder.name.setTextColor(position == selectedPosition ? Color.parseColor("#FF8833") : Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_bank_type_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 while the row is being removed or before layout; clicks in
            // that state are ignored.
            if (onItemClick != null && getAdapterPosition() >= 0) {
                onItemClick.onItemClick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, int position, GetTopicTypeBean.DataBean dataBean);
    }
}
