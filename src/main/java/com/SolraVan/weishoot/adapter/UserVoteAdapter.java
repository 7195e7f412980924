/*
 * Shows the options of a vote as rows with text and a check mark, in single-choice or
 * multiple-choice mode depending on chooseCount. In single-choice mode the marked row is the
 * public selectPosition; in multiple-choice mode each option bean's own isSelect flag decides. A
 * tap does not change either value here: the adapter only passes the tapped position to the
 * OnItemClick callback, and the handler of that callback changes the selection and triggers a
 * redraw.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LivingVoteBean;

import java.util.ArrayList;
import java.util.List;

public class UserVoteAdapter extends RecyclerView.Adapter<UserVoteAdapter.ViewHolder> {
    private List<LivingVoteBean.DataBean.VoteOptionBean> list=new ArrayList<>();
    /**
     * This field is public so code outside the adapter can set the chosen row; -1 means no row is
     * chosen.
     */
    public  int selectPosition=-1;
    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    private Context context;
    public  interface  OnItemClick{
        void itemClick(View view, int position);
    }
    /**
     * A chooseCount of exactly 1 selects single-choice mode; any other value, including 0, selects
     * multiple choice.
     */
    private int chooseCount,multipleChoose;
    public UserVoteAdapter(Context context, List<LivingVoteBean.DataBean.VoteOptionBean> list,int chooseCount){
        this.context=context;
        this.list=list;
        this.chooseCount=chooseCount;
        // Clears isSelect on every option bean in the passed list, so the adapter starts with
        // nothing chosen; because the list is shared, the caller's beans are reset too.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_yonghu_vote,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // In single-choice mode, the text view's selected state, background and check mark all
        // follow selectPosition, so one row is marked, or none while it is -1.
        if(chooseCount==1){
            //单选
            if (selectPosition == position) {
                holder.textView.setSelected(true);
            }else{
                holder.textView.setSelected(false);
            }
            if(selectPosition==position){
                holder.textView.setBackgroundColor(Color.parseColor("#15C9AA79"));
                holder.imageView.setVisibility(View.VISIBLE);
            }else{
                holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.imageView.setVisibility(View.GONE);
            }
        }else{
            //多选
            if(list.get(position).isSelect()){
                multipleChoose++;
                holder.textView.setBackgroundColor(Color.parseColor("#15C9AA79"));
                holder.imageView.setVisibility(View.VISIBLE);
            }else{
                holder.textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.imageView.setVisibility(View.GONE);
            }
        }
        holder.textView.setText(list.get(position).getOption());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;
        private ImageView imageView;
        public ViewHolder(View view) {
            super(view);
            textView=(TextView)view.findViewById(R.id.text_item_vote_detail_choose);
            imageView=view.findViewById(R.id.img_duihao);
            itemView.setOnClickListener(this);
        }

        /**
         * The position is the row's index at tap time, and setOnItemClick must be called before
         * any row can be tapped.
         */
        @Override
        public void onClick(View view) {
            //item 点击事件
            onItemClick.itemClick(view,getAdapterPosition());
        }

    }
}
