/*
 * Lists competitions by name in a RecyclerView and shows a top marker only for entries whose isTop
 * value equals "1". Taps and long taps are each forwarded as a bare adapter position to separate
 * listeners. The caller then looks the entry up itself, so it must use the same list it passed in.
 * The list is held by reference, and a null list yields no rows.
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
import com.SolraVan.weishoot.bean.BeanCompetition;

import java.util.List;

/**
 * 赛事列表，置顶的赛事带标记；点击看详情，长按给管理员操作
 */
public class CompetitionCGAdapter extends RecyclerView.Adapter<CompetitionCGAdapter.ViewHolder> {

    private Context context;
    private List<BeanCompetition.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CompetitionCGAdapter(Context context, List<BeanCompetition.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_competition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getCampName());
        // "1".equals handles a null isTop without throwing. Any other value, such as "0" or null,
        // hides the marker with GONE so it takes no space. Both branches are set because a
        // recycled holder keeps the visibility from its earlier row.
        holder.top.setVisibility("1".equals(list.get(position).getIsTop()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView top;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_competition_name);
            top = itemView.findViewById(R.id.item_competition_top);
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(getAdapterPosition());
            });
            itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(getAdapterPosition());
                // Returning true consumes the long press, so the plain tap listener does not also
                // fire when the finger lifts.
                return true;
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
