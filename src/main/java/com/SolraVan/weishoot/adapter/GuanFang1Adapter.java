/*
 * Lists the title and creation date of GuanFangBean entries and hands row taps to one listener set
 * from outside. Each ViewHolder registers itself as the click handler of its whole row. On a tap
 * it reports the view and the row's current adapter position, and leaves what happens next to the
 * listener.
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
import com.SolraVan.weishoot.bean.GuanFangBean;

import java.util.ArrayList;
import java.util.List;

public class GuanFang1Adapter extends RecyclerView.Adapter<GuanFang1Adapter.ViewHolder> {
    private List<GuanFangBean.DataBean> list = new ArrayList<>();
    private DisableItemClick itemClick;
    private Context context;

    public GuanFang1Adapter(Context context, List<GuanFangBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Must be called before any row can be tapped, since onClick calls the listener without a null
     * check.
     */
    public void setOnItemClick(DisableItemClick onDisableItemClick) {
        this.itemClick = onDisableItemClick;
    }

    public interface DisableItemClick {
        void onDisableItemClick(View view, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take the RecyclerView's
        // layout params while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_guan_fang1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textViewTitle.setText(list.get(position).getTitle());
        holder.textViewDate.setText(list.get(position).getCreateDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewTitle;
        private TextView textViewDate;

        public ViewHolder(View view) {
            super(view);
            textViewTitle = view.findViewById(R.id.item_title1);
            textViewDate = view.findViewById(R.id.item_date1);

            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so the index matches the row's current place
            // even after items before it moved.
            itemClick.onDisableItemClick(view,getAdapterPosition());
        }

    }
}
