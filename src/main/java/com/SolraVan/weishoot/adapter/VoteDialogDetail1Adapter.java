/*
 * Shows each vote option of a LivingVoteDataBean as a row with its option text and its chosen
 * count. onCreateViewHolder inflates the row layout, the ViewHolder looks up both TextViews once,
 * and onBindViewHolder fills them from the list entry at the bound position. The constructor keeps
 * the caller's list itself, not a copy, so getItemCount and binding follow later changes to that
 * list once the adapter is notified.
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
import com.SolraVan.weishoot.bean.LivingVoteDataBean;

import java.util.ArrayList;
import java.util.List;

public class VoteDialogDetail1Adapter extends RecyclerView.Adapter<VoteDialogDetail1Adapter.ViewHolder> {
    private Context context;
    /**
     * The empty list is always replaced by the constructor argument; passing null there would make
     * getItemCount throw.
     */
    private List<LivingVoteDataBean.DataBean.VoteOptionBean> list = new ArrayList<>();

    public VoteDialogDetail1Adapter(Context context, List<LivingVoteDataBean.DataBean.VoteOptionBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VoteDialogDetail1Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_vote_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoteDialogDetail1Adapter.ViewHolder holder, int position) {
        holder.textView.setText(list.get(position).getOption());
        // Set on every bind, so the count shows whatever visibility the row layout declares.
        holder.textViewCount.setVisibility(View.VISIBLE);
        // Appending "" turns the count into text before it is shown, e.g. 5 is shown as "5".
        holder.textViewCount.setText(list.get(position).getChoseCount() + "");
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
