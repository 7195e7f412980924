/*
 * Shows talk-type options as tags and marks each option whose bean reports isSelect() by setting
 * the TextView's selected state, which a selector in the layout can render as a highlight. The
 * adapter never changes isSelect itself. To toggle a choice, the caller updates the bean in the
 * shared list and notifies the adapter, and rebinding then refreshes the highlight.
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
import com.SolraVan.weishoot.bean.TalkTypeBean;

import java.util.List;

/**
 * 话题类型多选，选中的类型高亮
 */
public class MultipleTalkNewAdapter extends RecyclerView.Adapter<MultipleTalkNewAdapter.ViewHolder> {

    private Context context;
    private List<TalkTypeBean.DataBean.PurposeTypeListBean> list;
    private OnItemClickListener onItemClickListener;

    public MultipleTalkNewAdapter(Context context, List<TalkTypeBean.DataBean.PurposeTypeListBean> list) {
        this.context = context;
        this.list = list;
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
        TalkTypeBean.DataBean.PurposeTypeListBean bean = list.get(position);
        holder.name.setText(bean.getPurposeTypeId());
        // The selected state is set on every bind, whether true or false, so a recycled holder
        // does not keep the state of its previous row.
        holder.name.setSelected(bean.isSelect());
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
                // Same NO_POSITION (-1) guard as the other list adapters, so a tap during removal
                // is not reported.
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
