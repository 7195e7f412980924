/*
 * Lists the circles in one category. Each row shows the circle's name, its member count, and its
 * icon, with a logo used when the image is missing. Tapping a row opens CircleParticularsActivity
 * through its static start method, passing the circle's code. Glide handles loading the icon, and
 * the placeholder, error, and fallback images all use the same logo.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCircle;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CircleItemAdapter extends RecyclerView.Adapter<CircleItemAdapter.ViewHolder> {

    private Context context;
    private List<BeanCircle.DataBean.TypeListBean.ListBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public CircleItemAdapter(Context context, List<BeanCircle.DataBean.TypeListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CircleItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot set to false, so the item_circle_item root
        // keeps its XML layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getCName());
        // Example: a memberCount of 12 gives "12人加入".
        holder.num.setText(list.get(position).getMemberCount() + "人加入");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read when the tap happens, using the position captured when the row
                // was bound.
                CircleParticularsActivity.start(context,list.get(position).getCCode());
            }
        });
        // circle_logo is shown while loading, when the load fails, and when the URL is null.
        Glide.with(context).load(list.get(position).getICoin())
                .error(R.mipmap.circle_logo)
                .placeholder(R.mipmap.circle_logo)
                .fallback(R.mipmap.circle_logo)
                .into(holder.roundedImageView);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanCircle.DataBean.HotBean hotBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The icon view is cast to AnimationImage, so the layout must use that view type for this
         * id or the cast throws.
         */
        AnimationImage roundedImageView;
        TextView name;
        TextView num;
         LinearLayout lin_cirle_item;

        public ViewHolder(View itemView) {
            super(itemView);
            lin_cirle_item=(LinearLayout)itemView.findViewById(R.id.lin_cirle_item);
            roundedImageView = (AnimationImage) itemView.findViewById(R.id.circle_item_image);
            name = (TextView) itemView.findViewById(R.id.circle_item_name);
            num = (TextView) itemView.findViewById(R.id.circle_item_num);
        }

        @Override
        public void onClick(View v) {
        }
    }


}
