/*
 * Lists talk categories as a tab strip in which the row at selectedPosition is drawn highlighted.
 * A tap goes from the ViewHolder's click listener to the registered OnItemClick, along with the
 * row's current adapter position and its bean. The adapter itself never changes selectedPosition,
 * so a caller must set it and call a notify method for the highlight to move.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.TalkTypeBean;

import java.util.ArrayList;
import java.util.List;

public class TalkTypeListAdapter extends RecyclerView.Adapter<TalkTypeListAdapter.ViewHolder> {

    private Context context;
    private List<TalkTypeBean.DataBean.ClassListBean> list = new ArrayList<>();
    private OnItemClick onItemClick;
    private boolean[] isSelect;
    /**
     * It starts at 0, so the first category is highlighted until a caller changes it.
     */
    public int selectedPosition = 0;

    public TalkTypeListAdapter(Context context, List<TalkTypeBean.DataBean.ClassListBean> list) {
        this.context = context;
        this.list = list;
        isSelect = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            isSelect[i] = false;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.talk_type_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both branches set every style because a recycled holder may still carry another row's
        // look. A selected row gets a white background, gold 14sp bold text and a visible left
        // indicator; other rows get a grey background, 13sp normal text and no indicator.
        holder.textView.setSelected(selectedPosition == position);
        holder.textView.setText(list.get(position).getClassName());
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.textView.setTextColor(Color.parseColor("#C9AA79"));
            holder.textView.setTextSize(14);
            holder.textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            holder.textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
            holder.textView.setTextColor(Color.parseColor("#666666"));
            holder.textView.setTextSize(13);
            holder.textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            holder.view.setVisibility(View.GONE);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_type);
            view = itemView.findViewById(R.id.view_left);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing until setOnItemClick has been called.
            if (onItemClick != null) {
                // getAdapterPosition gives the row's position at tap time rather than at bind
                // time, so the bean passed on still matches the row if items moved after binding.
                onItemClick.onItemClick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, int position, TalkTypeBean.DataBean.ClassListBean dataBean);
    }
}
