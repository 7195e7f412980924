/*
 * Shows a list of votes in a RecyclerView, one row per VoteListBean.DataBean, with the vote's
 * title, its option count and a colored status label. The adapter keeps the caller's list and
 * reads it again at each bind and click, so the caller must change that list and notify the
 * adapter for new rows to appear. Taps on a row go to the OnItemClick set through
 * setItemClickListener, which receives the bean at the tapped position; with no listener set, taps
 * do nothing.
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
import com.SolraVan.weishoot.bean.VoteListBean;

import java.util.ArrayList;
import java.util.List;

public class DialogVoteAdapter extends RecyclerView.Adapter<DialogVoteAdapter.ViewHolder> {

    private List<VoteListBean.DataBean> list = new ArrayList<>();
    private OnItemClick onItemClick;
    private Context context;


    public DialogVoteAdapter(Context context, List<VoteListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    public void setItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vote_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.textViewTitle.setText(list.get(position).getVoteTitle());
        // Builds the text "共有N条选项" (N options in total) from the option count, e.g. a count of 3
        // gives "共有3条选项".
        holder.textViewChoose.setText("共有" + list.get(position).getChoseCount() + "条选项");

        // Status codes map to labels: 0 is not started, 1 is in progress and 2 is ended; 0 and 2
        // share one color and 1 gets its own.
        if (list.get(position).getVoteStatus() == 0) {
            holder.textViewStatus.setTextColor(Color.parseColor("#FF959595"));
            holder.textViewStatus.setText("未开始");
        }
        if (list.get(position).getVoteStatus() == 1) {
            holder.textViewStatus.setTextColor(Color.parseColor("#FFC9AA79"));
            holder.textViewStatus.setText("进行中");
        }
        if (list.get(position).getVoteStatus() == 2) {
            holder.textViewStatus.setTextColor(Color.parseColor("#FF959595"));
            holder.textViewStatus.setText("已结束");
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewTitle, textViewStatus, textViewChoose;

        public ViewHolder(View view) {
            super(view);
            textViewTitle = view.findViewById(R.id.dialog_vote_item_title);
            textViewChoose = view.findViewById(R.id.dialog_vote_item_choose);
            textViewStatus = view.findViewById(R.id.dialog_vote_item_status);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // getAdapterPosition gives the row's current index at tap time, so the bean passed
                // matches the list even after rows were inserted or removed above it.
                onItemClick.onClick(v, list.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClick {
        void onClick(View v, VoteListBean.DataBean dataBean);
    }
}
