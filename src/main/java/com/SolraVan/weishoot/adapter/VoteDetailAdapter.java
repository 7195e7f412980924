/*
 * Lists the records of a vote, each row showing a live title and its push date. The tapped row's
 * position goes to the ItemClick callback set through setOnItemClick. The adapter only reads the
 * list and never changes it.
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

public class VoteDetailAdapter extends RecyclerView.Adapter<VoteDetailAdapter.ViewHolder> {
    private List<VoteDetailBean.DataBean.RecordListBean> list=new ArrayList<>();
    private ItemClick itemClick;
    private Context context;
    public interface ItemClick{
        void onItemClick(View view,int position);
    }
    public VoteDetailAdapter(Context context,List<VoteDetailBean.DataBean.RecordListBean> list){
        this.context=context;
        this.list=list;
    }
    public void setOnItemClick(ItemClick itemClick){
        this.itemClick=itemClick;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_vote_detail,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Both texts come straight from the record bean at this position, with no formatting.
        holder.textViewTitle.setText(list.get(position).getLiveTitle());
        holder.textViewDate.setText(list.get(position).getPushDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        private TextView textViewDate,textViewTitle;
        public ViewHolder(@NonNull View view) {
            super(view);
            textViewDate=(TextView)view.findViewById(R.id.text_item_vote_detail_date);
            textViewTitle=(TextView)view.findViewById(R.id.text_item_vote_detail_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time; setOnItemClick must be called before any row is
            // tapped, because itemClick is used directly.
            itemClick.onItemClick(view,getAdapterPosition());
        }
    }
}
