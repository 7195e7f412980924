/*
 * Placeholder adapter that always reports zero items, so the RecyclerView never calls
 * onCreateViewHolder or onBindViewHolder. onCreateViewHolder would return an anonymous holder
 * around a blank View, because RecyclerView.ViewHolder is abstract.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 喜欢列表（还没有数据）
 */
public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public LikeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
