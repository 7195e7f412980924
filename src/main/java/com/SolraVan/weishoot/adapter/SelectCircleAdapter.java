/*
 * Shows circles as rows with a name and a Glide-loaded icon, and marks one row as selected by
 * showing a check image and half-fading its icon. The selection is only the index in lastPosition:
 * callers set it with setSelection, and each bind compares the row's position with it. Row taps go
 * to an optional OnitemClickListener together with the tapped DataBean, and the adapter never
 * changes the selection on a click itself.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MyCircleBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SelectCircleAdapter extends RecyclerView.Adapter<SelectCircleAdapter.ViewHolder> {
    private List<MyCircleBean.DataBean> list = new ArrayList<>();
    private Context context;
    private OnitemClickListener listener;
    /**
     * -1 matches no row, so nothing is highlighted until setSelection is called.
     */
    private int lastPosition = -1;//这个是用于判断第一次进来 没有选中

    public SelectCircleAdapter(Context context,List<MyCircleBean.DataBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Works on the list given to the constructor, so clearing also empties the caller's list; no
     * notify call is made, so rows redraw only once the caller notifies the adapter.
     */
    public void setData(List<MyCircleBean.DataBean> list, boolean isclean){
        if(isclean)
            this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Only stores the index; rows change their look on their next bind, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelection(int position){
        this.lastPosition = position;
    }

    public int getSelection(){
        return lastPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v  = LayoutInflater.from(context).inflate(R.layout.select_circle_list_item,null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getICoin()).into(holder.animationImage);

        holder.textView.setText(list.get(position).getCName());
        if(lastPosition==position){
            holder.imageView.setVisibility(View.VISIBLE);
            holder.animationImage.setAlpha(0.5f);
        }else{
            holder.imageView.setVisibility(View.GONE);
            holder.animationImage.setAlpha(1.0f);

        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener = listener;
    }

    public interface OnitemClickListener{
        void onItemclick(View view, int position, MyCircleBean.DataBean bean);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView textView;
        private AnimationImage animationImage;
        private ImageView imageView;
        public ViewHolder(View v){
            super(v);
            animationImage = (AnimationImage)v.findViewById(R.id.select_circle_image);
            imageView = (ImageView)v.findViewById(R.id.select_img);
            textView = (TextView) v.findViewById(R.id.select_circle_name);
            v.setOnClickListener(this);
        }

        /**
         * The position is read at click time, so it reflects where the holder is now rather than
         * where it was when bound.
         */
        @Override
        public void onClick(View view) {
            if(listener!=null){
                listener.onItemclick(view,getAdapterPosition(),list.get(getAdapterPosition()));
            }
        }
    }
}
