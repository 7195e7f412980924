/*
 * Provides rows inflated from item_gift_record for a list of DisableBean.DataBean and reports a
 * tap on a row to an OnItemClick callback along with the row's adapter position. The row count
 * follows the size of the list passed to the constructor.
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
import com.SolraVan.weishoot.bean.DisableBean;

import java.util.ArrayList;
import java.util.List;

public class BuyClassAdapter extends RecyclerView.Adapter<BuyClassAdapter.ViewHolder> {

    private Context context;
    private List<DisableBean.DataBean> list = new ArrayList<>();
    private OnItemClick itemClick;


    /**
     * Must be called before any row can be tapped, because ViewHolder.onClick calls itemClick
     * without a null check.
     */
    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public BuyClassAdapter(Context context, List<DisableBean.DataBean> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public BuyClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot set to false, so the XML layout params apply
        // while RecyclerView still does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BuyClassAdapter.ViewHolder holder, int position) {

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewName, textViewDisableType, textViewTime, textViewManagerName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed or
            // changed and the layout has not yet been recalculated.
            itemClick.onItemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClick {
        void onItemClick(View view,int pos);
    }
}
