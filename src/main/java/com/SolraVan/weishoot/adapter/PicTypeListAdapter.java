/*
 * Lists TagBean names as a single-choice list of categories in a RecyclerView. The public
 * selectedPosition field picks the highlighted row, where -1 means none, and the row's text colour
 * and selected state follow it. Taps are only reported through OnItemClick, so the owner must
 * update selectedPosition and refresh the adapter.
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
import com.SolraVan.weishoot.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class PicTypeListAdapter extends RecyclerView.Adapter<PicTypeListAdapter.ViewHolder> {

    private Context context;
    private List<TagBean> list = new ArrayList<>();
    /**
     * Compared with each bound position; changing it has no visible effect until the owner
     * notifies the adapter.
     */
    public int selectedPosition = -1;//选中的位置
    private OnItemClick onItemClick;
    public PicTypeListAdapter(Context context, List<TagBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_type_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setSelected(selectedPosition == position);
        holder.textView.setText(list.get(position).getName());

        // The selected row uses #C9AA79 text and all other rows use #666666; both branches set a
        // colour so recycled rows do not keep the highlight.
        if (selectedPosition == position){
            holder.textView.setTextColor(Color.parseColor("#C9AA79"));
        }else {
            holder.textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClick {
        void onItemClick(View v, int position, TagBean aboutInfrosBeans);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text_type);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read once and checked against NO_POSITION before list.get, so a tap
            // during removal or layout is ignored.
            int position = getAdapterPosition();
            if (onItemClick != null && position != RecyclerView.NO_POSITION) {
                onItemClick.onItemClick(v, position, list.get(position));
            }
        }
    }
}
