/*
 * Drives a grid of chosen image paths capped at maxImgCount, with an extra add cell appended while
 * there is still room. setImages copies the caller's list and adds that cell as an empty string,
 * isAdded records whether it is present, and getImages strips it again so callers only see real
 * paths. Each holder computes a clickPosition on bind, the real index for an image or -1 for the
 * add cell, and hands it to the click and long-click listeners.
 */
package com.SolraVan.weishoot.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class ReportPictureAdapter extends RecyclerView.Adapter<ReportPictureAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private List<String> mData;
    private boolean isAdded;
    private int maxImgCount;
    private View v;
    private String type = "0";

    /**
     * maxImgCount is assigned before setImages runs because setImages compares the list size with
     * it; type is read later when the add cell is bound.
     */
    public ReportPictureAdapter(int maxImgCount, Context mContext, List<String> mData, String type) {
        this.maxImgCount = maxImgCount;
        this.mContext = mContext;
        this.mData = mData;
        this.type = type;
        setImages(mData);
    }

    public void setImages(List<String> mData) {
        // Working on a copy keeps later changes here, such as the add cell or removals, out of the
        // caller's list.
        this.mData = new ArrayList<String>(mData);
        // With maxImgCount 9, three paths give four items with isAdded true, while nine paths give
        // nine items and no add cell.
        if (getItemCount() < maxImgCount) {
            this.mData.add("");
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        // subList drops the trailing empty entry; wrapping it in a new ArrayList returns an
        // independent list instead of a view.
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化viewholder  

        v = LayoutInflater.from(mContext).inflate(R.layout.item_send_img, parent, false);
        SelectedPicViewHolder holder = new SelectedPicViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void remove(int pos) {
        // Removing from a full grid of maxImgCount images with no slot re-appends the add slot; in every
        // other case a slot already exists. Either way one is present afterwards, which is why
        // isAdded is then set.
        if (getItemCount() == maxImgCount && !isAdded) {
            mData.remove(pos);
            mData.add("");
        } else {
            mData.remove(pos);
        }
        isAdded = true;
        notifyItemRemoved(pos);
        // The closing notifyDataSetChanged rebinds every row, so each holder's clickPosition and
        // the add cell's counter are recomputed after the shift.
        notifyItemRangeChanged(pos, getItemCount());
        notifyDataSetChanged();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView iv_img;
        private ImageView del_img;
        private int clickPosition;
        private TextView textView;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.item_img1);
            del_img = (ImageView) itemView.findViewById(R.id.del_imge);
            textView = (TextView) itemView.findViewById(R.id.item_select_count);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            del_img.setOnClickListener(this);
            String imgUrl = mData.get(position);
            // The trailing "add" slot only exists while isAdded is set
            if (!isAdded || position != getItemCount() - 1) {
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, imgUrl, iv_img, 0, 0);
                del_img.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                clickPosition = position;
            } else {
                // Type "1" picks the alternative add-cell icon; any other type uses the default
                // one.
                if (type.equals("1")) {
                    iv_img.setImageResource(R.mipmap.jipaijifa);
                }else{
                    iv_img.setImageResource(R.mipmap.tianjiatp);
                }

                textView.setVisibility(View.VISIBLE);
                // The subtraction runs before the string join, so with three images and
                // maxImgCount 9 the add cell reads "3/9".
                textView.setText(getItemCount() - 1 + "/" + maxImgCount);
                del_img.setVisibility(View.GONE);
                // -1 tells the listener that the add cell, not an image, was tapped.
                clickPosition = -1;
            }

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            if (longListener != null) {
                longListener.onItemLongClick(v, clickPosition);
                // The long press counts as consumed only when a listener is set; otherwise
                // returning false lets normal handling continue.
                return true;
            }
            return false;
        }
    }

    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.longListener = listener;
    }

    private OnRecyclerViewItemLongClickListener longListener;

    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

}
