/*
 * Holds a list of DisableBean.DataBean rows inflated from item_gift_record and passes row clicks
 * to a listener set with setOnItemClick. Each holder sets itself as the click listener of its
 * whole row when it is created, and forwards the view and the row's current adapter position.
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

public class GiftRecordAdapter extends RecyclerView.Adapter<GiftRecordAdapter.ViewHolder> {
    private Context context;
    private List<DisableBean.DataBean> list = new ArrayList<>();

    /**
     * Callback for a tapped row; view is the row's root view and position is its adapter position
     * when it was tapped.
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    private OnItemClick itemClick;

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public GiftRecordAdapter(Context context, List<DisableBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row's layout_ attributes from
        // item_gift_record apply and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor's argument replaces the initial empty
        // list.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewName, textViewManagerName, textViewDisableType, textViewTime;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Clicks are ignored until itemClick is set. The position is
            // RecyclerView.NO_POSITION (-1) if the row was removed before the click was handled.
            if (itemClick != null) {
                itemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
