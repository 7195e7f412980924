/*
 * Feeds a RecyclerView in which each row shows one element's photos in one of nine grid layouts,
 * chosen by how many photos the element has. getItemViewType turns the photo count into the view
 * type. onCreateViewHolder builds a holder that looks up only that grid's image views.
 * onBindViewHolder puts the grid into the row's FrameLayout and loads each photo name through
 * GlideImageLoader. Taps on the row or on an image are mapped back to the element's position and
 * the tapped photo's index, then handed to a listener set with setOnItemClicklistener.
 */
package com.SolraVan.weishoot.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * View types equal photo counts, so RecyclerView reuses a holder only for rows with the same
 * count. The grid and image fields a holder set up at creation therefore fit every row it is later
 * bound to.
 */
public class ParImgAdapter extends RecyclerView.Adapter<ParImgAdapter.ViewHolder> {
    /**
     * Used to inflate item views and passed to GlideImageLoader for every image load.
     */
    private Context context;
    /**
     * Created once from the context and used by each ViewHolder to inflate its nine grid layouts.
     */
    private LayoutInflater inflater;
    /**
     * Null until setOnItemClicklistener is called; taps do nothing while it is null.
     */
    private OnitemClickListener listener;
    /**
     * The empty list given here is replaced by the constructor argument, which may be null;
     * getItemCount and getItemViewType both check for that.
     */
    private List<BeanTopicList.DataBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy. Later changes to that list show up in the
     * rows once the adapter is told to refresh.
     */
    public ParImgAdapter(Context context, List<BeanTopicList.DataBean> list) {
        this.context = context;
        this.list = list;
        // Kept in a field because the inner ViewHolder inflates nine layouts with it for every
        // holder it creates.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each holder keeps one view type for its whole life. viewType is passed to its constructor so
     * it looks up and wires only that grid's images.
     */
    @NonNull
    @Override
    public ParImgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so the item layout gets its layout parameters, but not
        // attached, because RecyclerView attaches item views itself. The layout must contain the
        // FrameLayout with id content that the holder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_parimg, parent, false);
        return new ParImgAdapter.ViewHolder(view, viewType);
    }

    /**
     * RecyclerView picks a holder of type getItemViewType(position) before binding. So the switch
     * below sees the same type the holder was built for, and the img fields that case uses are the
     * ones that type set.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every row reads from the element at its own position. The view type decides how many
        // entries of that element's photolist are shown, so a view type of n reads photo indices 0
        // to n-1; for a view type of 4, entries 0, 1, 2 and 3 fill img1 to img4.
        BeanTopicList.DataBean bean = list.get(position);
        // A recycled holder still holds the grid from its last binding. Clearing first keeps
        // content to one child and avoids adding a view that already has a parent, which addView
        // rejects with an exception.
        holder.content.removeAllViews();
        try {
            // A type of 0, or above 9, matches no case, so content stays empty and no photo is
            // loaded for that row.
            switch (getItemViewType(position)) {
                case 1:
                    // This case attaches the grid before loading and the other cases attach it
                    // after. Either order works because the image views already exist inside the
                    // detached grid.
                    holder.content.addView(holder.view1);
                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    break;
                case 2:

                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    holder.content.addView(holder.view2);
                    break;

                case 3:
                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    GlideImageLoader.displayImage(context, holder.img3, bean.getPhotolist().get(2).getImgName());
                    holder.content.addView(holder.view3);
                    break;

                case 4:
                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    GlideImageLoader.displayImage(context, holder.img3, bean.getPhotolist().get(2).getImgName());
                    GlideImageLoader.displayImage(context, holder.img4, bean.getPhotolist().get(3).getImgName());
                    holder.content.addView(holder.view4);
                    break;

                case 5:
                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    GlideImageLoader.displayImage(context, holder.img3, bean.getPhotolist().get(2).getImgName());
                    GlideImageLoader.displayImage(context, holder.img4, bean.getPhotolist().get(3).getImgName());
                    GlideImageLoader.displayImage(context, holder.img5, bean.getPhotolist().get(4).getImgName());
                    holder.content.addView(holder.view5);
                    break;

                case 6:
                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    GlideImageLoader.displayImage(context, holder.img3, bean.getPhotolist().get(2).getImgName());
                    GlideImageLoader.displayImage(context, holder.img4, bean.getPhotolist().get(3).getImgName());
                    GlideImageLoader.displayImage(context, holder.img5, bean.getPhotolist().get(4).getImgName());
                    GlideImageLoader.displayImage(context, holder.img6, bean.getPhotolist().get(5).getImgName());
                    holder.content.addView(holder.view6);
                    break;
                case 7:
                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    GlideImageLoader.displayImage(context, holder.img3, bean.getPhotolist().get(2).getImgName());
                    GlideImageLoader.displayImage(context, holder.img4, bean.getPhotolist().get(3).getImgName());
                    GlideImageLoader.displayImage(context, holder.img5, bean.getPhotolist().get(4).getImgName());
                    GlideImageLoader.displayImage(context, holder.img6, bean.getPhotolist().get(5).getImgName());
                    GlideImageLoader.displayImage(context, holder.img7, bean.getPhotolist().get(6).getImgName());
                    holder.content.addView(holder.view7);
                    break;
                case 8:
                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    GlideImageLoader.displayImage(context, holder.img3, bean.getPhotolist().get(2).getImgName());
                    GlideImageLoader.displayImage(context, holder.img4, bean.getPhotolist().get(3).getImgName());
                    GlideImageLoader.displayImage(context, holder.img5, bean.getPhotolist().get(4).getImgName());
                    GlideImageLoader.displayImage(context, holder.img6, bean.getPhotolist().get(5).getImgName());
                    GlideImageLoader.displayImage(context, holder.img7, bean.getPhotolist().get(6).getImgName());
                    GlideImageLoader.displayImage(context, holder.img8, bean.getPhotolist().get(7).getImgName());
                    holder.content.addView(holder.view8);
                    break;
                case 9:

                    GlideImageLoader.displayImage(context, holder.img1, bean.getPhotolist().get(0).getImgName());
                    GlideImageLoader.displayImage(context, holder.img2, bean.getPhotolist().get(1).getImgName());
                    GlideImageLoader.displayImage(context, holder.img3, bean.getPhotolist().get(2).getImgName());
                    GlideImageLoader.displayImage(context, holder.img4, bean.getPhotolist().get(3).getImgName());
                    GlideImageLoader.displayImage(context, holder.img5, bean.getPhotolist().get(4).getImgName());
                    GlideImageLoader.displayImage(context, holder.img6, bean.getPhotolist().get(5).getImgName());
                    GlideImageLoader.displayImage(context, holder.img7, bean.getPhotolist().get(6).getImgName());
                    GlideImageLoader.displayImage(context, holder.img8, bean.getPhotolist().get(7).getImgName());
                    GlideImageLoader.displayImage(context, holder.img9, bean.getPhotolist().get(8).getImgName());
                    holder.content.addView(holder.view9);
                    break;
            }

        } catch (Exception e) {
            // An exception from any step is printed and ends binding for this row only. A grid
            // already added and loads already started stay as they are.
            e.printStackTrace();
        }

    }

    // The photo count of each element selects which of the nine grid layouts is used
    @Override
    public int getItemViewType(int position) {
        // A non-null element yields the size of its own photolist. A null element or photolist
        // yields 0, which no layout handles.
        if (list != null && list.get(position) != null && list.get(position).getPhotolist() != null) {
            // For example, an element with three photos gives type 3 and is shown in the
            // item_img_tab3 grid. One with ten photos gives type 10, which no case handles, so its
            // row shows no photos.
            return list.get(position).getPhotolist().size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the position itself as the id, so an element's id shifts whenever elements before it
     * are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Passing null turns tap reporting off again, since onClick checks the field before each use.
     */
    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view, the row's adapter position and the photo entry chosen by
     * imageIndex.
     */
    public interface OnitemClickListener {
        void onItemclick(View v, int position, BeanTopicList.DataBean.PhotolistBean bean);
    }

    /**
     * An inner class rather than a static one, so it can read the adapter's inflater, list and
     * listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Holds at most one grid at a time, whichever one onBindViewHolder last added.
         */
        private FrameLayout content;
        /**
         * view1 to view9 are the grids for one to nine photos. Each holder inflates its own
         * copies, and only the copy matching its type is ever added to content.
         */
        private View view1;
        private View view2;
        private View view3;
        private View view4;
        private View view5;
        private View view6;
        private View view7;
        private View view8;
        private View view9;
        /**
         * For a holder of type N, only img1 to imgN are found and wired; the other image fields
         * stay null.
         */
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private ImageView img5;
        private ImageView img6;
        private ImageView img7;
        private ImageView img8;
        private ImageView img9;

        /**
         * viewType is read here only to choose which grid's image views to look up.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            content = (FrameLayout) itemView.findViewById(R.id.content);
            // Inflated with no parent, so the grids start detached and can be moved in and out of
            // content by onBindViewHolder.
            view1 = inflater.inflate(R.layout.item_img_tab1, null);
            view2 = inflater.inflate(R.layout.item_img_tab2, null);
            view3 = inflater.inflate(R.layout.item_img_tab3, null);
            view4 = inflater.inflate(R.layout.item_img_tab4, null);
            view5 = inflater.inflate(R.layout.item_img_tab5, null);
            view6 = inflater.inflate(R.layout.item_img_tab6, null);
            view7 = inflater.inflate(R.layout.item_img_tab7, null);
            view8 = inflater.inflate(R.layout.item_img_tab8, null);
            view9 = inflater.inflate(R.layout.item_img_tab9, null);
            // The whole row and, below, each image of the chosen grid report to this holder;
            // onClick tells them apart through imageIndex.
            itemView.setOnLongClickListener(this);
            itemView.setOnClickListener(this);
            // A type of 0 or above 9 matches no case, so no image is wired and only the row itself
            // reacts to taps and long presses.
            switch (viewType) {
                case 1:
                    // The single-photo grid uses one image id with no number suffix, unlike the
                    // grids for two to nine photos.
                    img1 = (ImageView) view1.findViewById(R.id.item_tab1_img);
                    img1.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    break;
                case 2:
                    // From here on, the numbered ids run from img1 up to the type's count, in the
                    // same order the photolist entries are loaded in onBindViewHolder.
                    img1 = (ImageView) view2.findViewById(R.id.item_tab2_img1);
                    img2 = (ImageView) view2.findViewById(R.id.item_tab2_img2);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    break;

                case 3:
                    img1 = (ImageView) view3.findViewById(R.id.item_tab3_img1);
                    img2 = (ImageView) view3.findViewById(R.id.item_tab3_img2);
                    img3 = (ImageView) view3.findViewById(R.id.item_tab3_img3);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img3.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    break;
                case 4:
                    img1 = (ImageView) view4.findViewById(R.id.item_tab4_img1);
                    img2 = (ImageView) view4.findViewById(R.id.item_tab4_img2);
                    img3 = (ImageView) view4.findViewById(R.id.item_tab4_img3);
                    img4 = (ImageView) view4.findViewById(R.id.item_tab4_img4);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img3.setOnClickListener(this);
                    img4.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    break;
                case 5:
                    img1 = (ImageView) view5.findViewById(R.id.item_tab5_img1);
                    img2 = (ImageView) view5.findViewById(R.id.item_tab5_img2);
                    img3 = (ImageView) view5.findViewById(R.id.item_tab5_img3);
                    img4 = (ImageView) view5.findViewById(R.id.item_tab5_img4);
                    img5 = (ImageView) view5.findViewById(R.id.item_tab5_img5);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img3.setOnClickListener(this);
                    img4.setOnClickListener(this);
                    img5.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    break;
                case 6:
                    img1 = (ImageView) view6.findViewById(R.id.item_tab6_img1);
                    img2 = (ImageView) view6.findViewById(R.id.item_tab6_img2);
                    img3 = (ImageView) view6.findViewById(R.id.item_tab6_img3);
                    img4 = (ImageView) view6.findViewById(R.id.item_tab6_img4);
                    img5 = (ImageView) view6.findViewById(R.id.item_tab6_img5);
                    img6 = (ImageView) view6.findViewById(R.id.item_tab6_img6);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img3.setOnClickListener(this);
                    img4.setOnClickListener(this);
                    img5.setOnClickListener(this);
                    img6.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    break;
                case 7:
                    img1 = (ImageView) view7.findViewById(R.id.item_tab7_img1);
                    img2 = (ImageView) view7.findViewById(R.id.item_tab7_img2);
                    img3 = (ImageView) view7.findViewById(R.id.item_tab7_img3);
                    img4 = (ImageView) view7.findViewById(R.id.item_tab7_img4);
                    img5 = (ImageView) view7.findViewById(R.id.item_tab7_img5);
                    img6 = (ImageView) view7.findViewById(R.id.item_tab7_img6);
                    img7 = (ImageView) view7.findViewById(R.id.item_tab7_img7);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img3.setOnClickListener(this);
                    img4.setOnClickListener(this);
                    img5.setOnClickListener(this);
                    img6.setOnClickListener(this);
                    img7.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    img7.setOnLongClickListener(this);
                    break;
                case 8:
                    img1 = (ImageView) view8.findViewById(R.id.item_tab8_img1);
                    img2 = (ImageView) view8.findViewById(R.id.item_tab8_img2);
                    img3 = (ImageView) view8.findViewById(R.id.item_tab8_img3);
                    img4 = (ImageView) view8.findViewById(R.id.item_tab8_img4);
                    img5 = (ImageView) view8.findViewById(R.id.item_tab8_img5);
                    img6 = (ImageView) view8.findViewById(R.id.item_tab8_img6);
                    img7 = (ImageView) view8.findViewById(R.id.item_tab8_img7);
                    img8 = (ImageView) view8.findViewById(R.id.item_tab8_img8);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img3.setOnClickListener(this);
                    img4.setOnClickListener(this);
                    img5.setOnClickListener(this);
                    img6.setOnClickListener(this);
                    img7.setOnClickListener(this);
                    img8.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    img7.setOnLongClickListener(this);
                    img8.setOnLongClickListener(this);
                    break;
                case 9:
                    img1 = (ImageView) view9.findViewById(R.id.item_tab9_img1);
                    img2 = (ImageView) view9.findViewById(R.id.item_tab9_img2);
                    img3 = (ImageView) view9.findViewById(R.id.item_tab9_img3);
                    img4 = (ImageView) view9.findViewById(R.id.item_tab9_img4);
                    img5 = (ImageView) view9.findViewById(R.id.item_tab9_img5);
                    img6 = (ImageView) view9.findViewById(R.id.item_tab9_img6);
                    img7 = (ImageView) view9.findViewById(R.id.item_tab9_img7);
                    img8 = (ImageView) view9.findViewById(R.id.item_tab9_img8);
                    img9 = (ImageView) view9.findViewById(R.id.item_tab9_img9);
                    img1.setOnClickListener(this);
                    img2.setOnClickListener(this);
                    img3.setOnClickListener(this);
                    img4.setOnClickListener(this);
                    img5.setOnClickListener(this);
                    img6.setOnClickListener(this);
                    img7.setOnClickListener(this);
                    img8.setOnClickListener(this);
                    img9.setOnClickListener(this);
                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    img7.setOnLongClickListener(this);
                    img8.setOnLongClickListener(this);
                    img9.setOnLongClickListener(this);
                    break;

            }
        }

        /**
         * Handles taps on both the row and its images.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The adapter position selects the row's element and the tapped image selects the
                // entry of its photolist; a tap on the row itself reports the first photo.
                // getAdapterPosition() returns -1 (NO_POSITION) while an adapter update is
                // pending, and such a tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The photolist is read again at tap time, so the reported entry reflects the
                // list's current content at that position.
                listener.onItemclick(v, position, list.get(position).getPhotolist().get(imageIndex(v)));
            }
        }

        /**
         * Compares by identity against the nine fields in order and returns the first match, from
         * 0 to 8. Null fields never match a real view. For example, a tap on img3 in a four-photo
         * row returns 2, so onClick reports photolist entry 2.
         */
        private int imageIndex(View v) {
            ImageView[] imgs = {img1, img2, img3, img4, img5, img6, img7, img8, img9};
            for (int i = 0; i < imgs.length; i++) {
                if (imgs[i] == v) {
                    return i;
                }
            }
            // The row itself, or any view that is not one of the image fields, maps to the first
            // photo.
            return 0;
        }

        /**
         * Handles long presses on both the row and its images; nothing here calls the listener.
         */
        @Override
        public boolean onLongClick(View v) {

            if (APP.mApp.getLoginIfo() != null) {
                if (APP.mApp.getLoginIfo().getIsAdmin().equals("1")) {


                }
            }
            // Returning true marks every long press as handled, whatever the login state, so no
            // click is delivered for it.
            return true;
        }
    }

}
