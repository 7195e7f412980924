/*
 * Shows a grid of topic posts, with each cell showing the first photo of the post's photolist
 * through GlideImageLoader. Tapping a cell opens PicDetailActivity with the whole DataBean at that
 * position. The list is held by reference, and a null list gives no cells.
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
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.PicDetailActivity;

import java.util.List;

/**
 * 精选美图：每条作品显示第一张图，点击看详情
 */
public class PPAdapter extends RecyclerView.Adapter<PPAdapter.ViewHolder> {

    private Context context;
    private List<BeanTopicList.DataBean> list;

    public PPAdapter(Context context, List<BeanTopicList.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeanTopicList.DataBean bean = list.get(position);
        // A post with a null or empty photolist skips loading, so the ImageView keeps whatever
        // image its recycled holder showed before.
        if (bean.getPhotolist() != null && !bean.getPhotolist().isEmpty()) {
            GlideImageLoader.displayImage(context, holder.image, bean.getPhotolist().get(0).getImgName());
        }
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
                // Taps reported as NO_POSITION (-1) are ignored.
                if (getAdapterPosition() >= 0) {
                    PicDetailActivity.toThis(context, list.get(getAdapterPosition()));
                }
            });
        }
    }
}
