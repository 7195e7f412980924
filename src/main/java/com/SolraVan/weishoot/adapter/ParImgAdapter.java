/*
 * Shows a post's photos as a single RecyclerView item whose layout depends on the photo count,
 * from item_img_tab1 for one photo up to item_img_tab9 for nine. getItemViewType returns the
 * capped count, and onCreateViewHolder maps it to a layout in LAYOUTS. The holder then looks up
 * that many ImageViews from the matching row of IMAGE_IDS. onBindViewHolder loads photo i into
 * ImageView i, and a tap on any ImageView reports its index and photo to the listener.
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

import java.util.List;

/**
 * 一条作品的图片九宫格（1 到 9 张），点击图片回调该图片
 */
public class ParImgAdapter extends RecyclerView.Adapter<ParImgAdapter.ViewHolder> {

    /**
     * Index n-1 holds the layout for n photos. viewType is at least 1 whenever an item exists, so
     * viewType - 1 stays within 0..8.
     */
    private static final int[] LAYOUTS = {R.layout.item_img_tab1, R.layout.item_img_tab2, R.layout.item_img_tab3, R.layout.item_img_tab4, R.layout.item_img_tab5, R.layout.item_img_tab6, R.layout.item_img_tab7, R.layout.item_img_tab8, R.layout.item_img_tab9};
    /**
     * Row n-1 lists the ImageView ids of layout item_img_tabn in display order. Its length is n
     * and must match the ImageViews in that layout.
     */
    private static final int[][] IMAGE_IDS = {
            {R.id.item_tab1_img},
            {R.id.item_tab2_img1, R.id.item_tab2_img2},
            {R.id.item_tab3_img1, R.id.item_tab3_img2, R.id.item_tab3_img3},
            {R.id.item_tab4_img1, R.id.item_tab4_img2, R.id.item_tab4_img3, R.id.item_tab4_img4},
            {R.id.item_tab5_img1, R.id.item_tab5_img2, R.id.item_tab5_img3, R.id.item_tab5_img4, R.id.item_tab5_img5},
            {R.id.item_tab6_img1, R.id.item_tab6_img2, R.id.item_tab6_img3, R.id.item_tab6_img4, R.id.item_tab6_img5, R.id.item_tab6_img6},
            {R.id.item_tab7_img1, R.id.item_tab7_img2, R.id.item_tab7_img3, R.id.item_tab7_img4, R.id.item_tab7_img5, R.id.item_tab7_img6, R.id.item_tab7_img7},
            {R.id.item_tab8_img1, R.id.item_tab8_img2, R.id.item_tab8_img3, R.id.item_tab8_img4, R.id.item_tab8_img5, R.id.item_tab8_img6, R.id.item_tab8_img7, R.id.item_tab8_img8},
            {R.id.item_tab9_img1, R.id.item_tab9_img2, R.id.item_tab9_img3, R.id.item_tab9_img4, R.id.item_tab9_img5, R.id.item_tab9_img6, R.id.item_tab9_img7, R.id.item_tab9_img8, R.id.item_tab9_img9}};

    private Context context;
    private List<BeanTopicList.DataBean.PhotolistBean> list;
    private OnitemClickListener listener;

    public ParImgAdapter(Context context, List<BeanTopicList.DataBean.PhotolistBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The count is capped at 9: 12 photos give view type 9 and only the first nine are shown,
        // while 3 photos give type 3. The position is ignored because there is at most one item.
        return Math.min(list.size(), 9);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For example, viewType 3 picks LAYOUTS[2], which is item_img_tab3, and the holder gets a
        // count of 3.
        return new ViewHolder(LayoutInflater.from(context).inflate(LAYOUTS[viewType - 1], parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        for (int i = 0; i < holder.images.length; i++) {
            // Photo i goes to ImageView i, so the order of ids in IMAGE_IDS decides where each
            // photo appears on screen.
            GlideImageLoader.displayImage(context, holder.images[i], list.get(i).getImgName());
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero or one, because the whole grid is a single item.
        return list == null || list.isEmpty() ? 0 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView[] images;

        ViewHolder(View itemView, int count) {
            super(itemView);
            images = new ImageView[count];
            for (int i = 0; i < count; i++) {
                // Copied into an effectively final local so that each lambda keeps its own index;
                // the changing loop variable i cannot be captured.
                final int index = i;
                images[i] = itemView.findViewById(IMAGE_IDS[count - 1][i]);
                images[i].setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemclick(v, index, list.get(index));
                    }
                });
            }
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanTopicList.DataBean.PhotolistBean dataBean);
    }
}
