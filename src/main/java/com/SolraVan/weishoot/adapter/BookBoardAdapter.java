/*
 * Shows board thumbnails, marking customized ones with a tag image, and hands row clicks to a
 * listener supplied from outside. A caller registers an OnitemClickListener with
 * setOnItemClicklistener. Each row click then passes the row view, its current position and its
 * bean to that listener.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.PageContentBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BookBoardAdapter extends RecyclerView.Adapter<BookBoardAdapter.ViewHolder> {

    private Context context;
    private List<PageContentBean.DataBean> list = new ArrayList<>();
    /**
     * Starts at -1, which matches no row, until setDefSelect changes it.
     */
    private int defItem = -1;
    private OnitemClickListener listener;

    public BookBoardAdapter(Context context , List<PageContentBean.DataBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the given position and rebinds every row.
     */
    public void setDefSelect(int pos){
        defItem = pos;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_board,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getSmallUrl()).into(holder.imageView);

        // Only an IsCustomized value of "1" shows the tag; every other value hides it, so a reused
        // row does not keep an old tag.
        if (list.get(position).getIsCustomized().equals("1")){
            holder.tagImage.setVisibility(View.VISIBLE);
        }else {
            holder.tagImage.setVisibility(View.GONE);
        }

    }

    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView imageView;
        RelativeLayout relativeLayout;
        ImageView tagImage; //标签图片

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_board);
            tagImage = (ImageView) itemView.findViewById(R.id.image_board_tag);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener registered, the click is ignored.
            if (listener!=null){
                // The position is read at click time, so the callback gets the row's current
                // position and bean.
                listener.onItemclick(itemView, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public interface OnitemClickListener{
        void onItemclick(View view, int position, PageContentBean.DataBean bean);
    }
}
