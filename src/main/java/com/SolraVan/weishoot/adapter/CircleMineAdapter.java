/*
 * Binds the user's circles into a RecyclerView, one row per MyBean. Each row shows the cover image
 * loaded through GlideImageLoader, the circle name and the member count followed by "人". The
 * caller's list is kept as is, so later edits to it show up only after the caller notifies the
 * adapter. Row taps go through the ViewHolder to the listener set with setOnItemClicklistener,
 * which receives the view, the position and the bean.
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
import com.SolraVan.weishoot.bean.BeanCircle;
import com.SolraVan.weishoot.utils.GlideImageLoader;

import java.util.List;

/**
 * 我的圈子：封面、名称和成员数
 */
public class CircleMineAdapter extends RecyclerView.Adapter<CircleMineAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; may be null, in which case getItemCount reports zero rows.
     */
    private List<BeanCircle.DataBean.MyBean> list;
    private OnitemClickListener listener;

    public CircleMineAdapter(Context context, List<BeanCircle.DataBean.MyBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeanCircle.DataBean.MyBean bean = list.get(position);
        GlideImageLoader.displayImage(context, holder.cover, bean.getCoverImg());
        holder.name.setText(bean.getCName());
        // The count is joined to the suffix as text, e.g. a member count of 12 shows as "12人".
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
            // The listener field is read at tap time, so a listener set after rows were created
            // still receives taps.
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or
                // before layout settles; the check keeps list.get from being called with it.
                if (listener != null && getAdapterPosition() >= 0) {
                    listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanCircle.DataBean.MyBean bean);
    }
}
