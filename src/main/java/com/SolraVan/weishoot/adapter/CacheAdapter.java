/*
 * Lists CacheBean entries. Each row shows progress text, a title, a description, a cover image
 * loaded by Glide, and an icon for the cache state. Every bind reads the entry at that position
 * afresh from the list passed to the constructor, so the caller updates the list and notifies the
 * adapter to refresh a row.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CacheBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CacheAdapter extends RecyclerView.Adapter<CacheAdapter.ViewHolerd> {

    private Context context;
    private List<CacheBean> list = new ArrayList<>();

    public CacheAdapter(Context context, List<CacheBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CacheAdapter.ViewHolerd onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot set to false, so the item_cache root keeps its
        // XML layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cache, parent, false);
        return new ViewHolerd(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CacheAdapter.ViewHolerd holerd, int position) {
        // The exact string "100%" is replaced by the completed label. Any other progress string is
        // shown as it is; for example, "42%" displays "42%".
        if (list.get(position).getProgress() != null && list.get(position).getProgress().equals("100%")) {
            holerd.textViewProgress.setText("缓存完成");
        } else {
            holerd.textViewProgress.setText(list.get(position).getProgress());
        }

        holerd.textViewClassTitle.setText(list.get(position).getName());
        holerd.textViewDesc.setText(list.get(position).getDesc());
        // The cover image URL from the bean goes straight to Glide, which loads it into the
        // rounded image view.
        Glide.with(context).load(list.get(position).getCoverImage()).into(holerd.roundedImageView);

        // A cacheState of "1" selects the finished icon and every other value selects the
        // in-progress icon; getCacheState must not return null, because equals is called on it.
        if (list.get(position).getCacheState().equals("1")) {// 缓存完成
            holerd.imageView.setBackgroundResource(R.mipmap.cache_finsh);
        } else {
            holerd.imageView.setBackgroundResource(R.mipmap.cache_ing);// 正在缓存中
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolerd extends RecyclerView.ViewHolder {

        private TextView textViewProgress, textViewClassTitle, textViewDesc;
        private RoundedImageView roundedImageView;
        private ImageView imageView;
        public LinearLayout ll_hidden;
        public LinearLayout ll_item;

        /**
         * Looks up every child view once here, so binding only sets values on them.
         */
        public ViewHolerd(@NonNull View itemView) {
            super(itemView);
            textViewProgress = (TextView) itemView.findViewById(R.id.item_cache_progress);
            textViewDesc = (TextView) itemView.findViewById(R.id.item_cache_desc);
            textViewClassTitle = (TextView) itemView.findViewById(R.id.item_cache_title);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.item_cache_bg);
            imageView = (ImageView) itemView.findViewById(R.id.item_cache_state);
            ll_hidden = itemView.findViewById(R.id.ll_hidden);
            ll_item = itemView.findViewById(R.id.ll_item);

        }
    }
}
