/*
 * Shows search results as image cells and opens a detail screen for the tapped one.
 * onBindViewHolder loads each item's image name into its cell through GlideImageLoader. The click
 * handler set up in ViewHolder reads the TCode at the row's current adapter position, wraps it in
 * a new BeanTopicList.DataBean and hands that to PicDetailActivity.toThis. The list is kept by
 * reference, so a caller that changes it must notify the adapter itself.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanSearchPic;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.PicDetailActivity;

import java.util.List;

/**
 * 搜索到的图片瀑布流，点击看作品详情
 */
public class SearchPicAdapter extends RecyclerView.Adapter<SearchPicAdapter.ViewHolder> {

    /**
     * Stored as given, not copied; a null list shows zero rows through getItemCount.
     */
    private List<BeanSearchPic.DataBean> list;
    private Context context;

    public SearchPicAdapter(List<BeanSearchPic.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the image is bound here; the tapped item is found from the position at click time,
        // so no item is captured in the holder.
        GlideImageLoader.displayImage(context, holder.image, list.get(position).getImgName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_pic_img);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is negative while the row is being removed or not yet laid
                // out; returning early keeps list.get from getting a negative index.
                if (getAdapterPosition() < 0) return;
                // Only TCode is set on the new bean; every other field stays at its default.
                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                bean.setTCode(list.get(getAdapterPosition()).getTCode());
                PicDetailActivity.toThis(context, bean);
            });
        }
    }
}
