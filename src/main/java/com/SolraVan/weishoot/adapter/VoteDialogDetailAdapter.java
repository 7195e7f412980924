/*
 * Shows each vote option of a VoteDetailBean as a row holding only the option text, using the same
 * row layout as VoteDialogDetail1Adapter. onCreateViewHolder inflates the row, the ViewHolder
 * looks up its views once, and onBindViewHolder writes the option of the entry at the bound
 * position. The list is the caller's own, not a copy, so the row count follows it.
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
import com.SolraVan.weishoot.bean.VoteDetailBean;

import java.util.ArrayList;
import java.util.List;

public class VoteDialogDetailAdapter extends RecyclerView.Adapter<VoteDialogDetailAdapter.ViewHolder> {
    private Context context;
    private List<VoteDetailBean.DataBean.VoteOptionBean> list = new ArrayList<>();

    public VoteDialogDetailAdapter(Context context, List<VoteDetailBean.DataBean.VoteOptionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VoteDialogDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root leaves out the layout_ attributes of the row's root view; RecyclerView then
        // gives the row default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_vote_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoteDialogDetailAdapter.ViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getOption());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView textViewCount;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_item_vote_detail_choose);
            textViewCount = itemView.findViewById(R.id.text_item_vote_detail_count);
        }
    }

}
