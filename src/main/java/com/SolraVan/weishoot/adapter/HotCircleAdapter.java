/*
 * Shows hot circles on the search page with the same row layout as CircleMineAdapter: the cover
 * through GlideImageLoader, the name and the member count with "人". It has no listener. A tap
 * opens CircleParticularsActivity directly with the tapped circle's code, using the stored
 * context. The constructor takes the list first and the context second.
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
import com.SolraVan.weishoot.bean.NewSearchhHotCircleBean;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.CircleParticularsActivity;

import java.util.List;

/**
 * 搜索页的热门圈子，点击进入圈子
 */
public class HotCircleAdapter extends RecyclerView.Adapter<HotCircleAdapter.ViewHolder> {

    private List<NewSearchhHotCircleBean.DataBean> list;
    private Context context;

    public HotCircleAdapter(List<NewSearchhHotCircleBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewSearchhHotCircleBean.DataBean bean = list.get(position);
        GlideImageLoader.displayImage(context, holder.cover, bean.getCoverImg());
        holder.name.setText(bean.getCName());
        // For example, 8 members display as "8人".
        holder.count.setText(bean.getMemberCount() + "人");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_circle_cover);
            name = itemView.findViewById(R.id.item_circle_name);
            count = itemView.findViewById(R.id.item_circle_count);
            itemView.setOnClickListener(v -> {
                // Taps reported as NO_POSITION (-1), which occur while a row is being removed, are
                // ignored.
                if (getAdapterPosition() >= 0) {
                    CircleParticularsActivity.start(context, list.get(getAdapterPosition()).getCCode());
                }
            });
        }
    }
}
