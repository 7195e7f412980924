/*
 * Lists saved votes, each row showing the title, the number of options and the choice mode. A tap
 * on a row goes to an OnItemClickListener together with that row's bean and position. Rows whose
 * getIsRadio is 1 are labelled single choice in the accent colour; any other value gives the
 * multiple-choice label with getChoseNum appended, in grey.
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

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.ViewHolder> {
    private List<VoteListBean.DataBean> list=new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public VoteAdapter(Context context,List<VoteListBean.DataBean> list){
        this.context=context;
        this.list=list;
    }
    //接口
    public interface OnItemClickListener{
        void OnItemClick(View view, VoteListBean.DataBean info, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_vote,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.textViewTitle.setText(list.get(i).getVoteTitle());
        // The count text is built from getChoseCount; a count of 4 gives "共有4条选项".
        viewHolder.textViewCount.setText("共有"+list.get(i).getChoseCount()+"条选项");
        if(list.get(i).getIsRadio()==1){
            viewHolder.textViewState.setText("(单选)");
            viewHolder.textViewState.setTextColor(Color.parseColor("#FFC9AA79"));
        }else{
            // A getChoseNum of 3 gives "(多选3)".
            viewHolder.textViewState.setText("(多选"+list.get(i).getChoseNum()+")");
            viewHolder.textViewState.setTextColor(Color.parseColor("#FF959595"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        private TextView textViewTitle;
        private TextView textViewCount;
        private TextView textViewState;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTitle=itemView.findViewById(R.id.vote_item_title);
            textViewCount=itemView.findViewById(R.id.vote_item_count);
            textViewState=itemView.findViewById(R.id.vote_item_state);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the bean at the tap-time position, and setOnItemClickListener must be called
            // before any row is tapped.
            onItemClickListener.OnItemClick(view,list.get(getAdapterPosition()),getAdapterPosition());
        }
    }
}
