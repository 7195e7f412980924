/*
 * Keeps the picked image paths for a grid that ends with an add tile while fewer than maxImgCount
 * images are present. The tile is an empty-string entry at the end of mData, flagged by isAdded:
 * getImages strips it, bind draws it as an add icon with clickPosition -1, and remove puts it back
 * after deleting from a full grid. Row taps and delete-icon taps share one click listener; long
 * presses go to a second one.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SendPictureAdapter extends RecyclerView.Adapter<SendPictureAdapter.SelectedPicViewHolder>{

    private int maxImgCount;
    private Context mContext;
    private List<String> mData;
    private boolean isAdded;
    private View view;
    private String type = "0";

    public SendPictureAdapter(int maxImagesCount, Context context, List<String> list, String type) {
        this.maxImgCount = maxImagesCount;
        this.mContext = context;
        this.mData = list;
        this.type = type;
        setImages(mData);
    }

    /**
     * Copies the input, so the caller's list never gains the tile. With maxImgCount 9: 3 paths
     * give 4 items, the last being the tile; 9 paths give 9 items and no tile; an empty list gives
     * just the tile.
     */
    public void setImages(List<String> data) {
        List<String> copy = new ArrayList<>(data);
        mData = copy;
        if (getItemCount() < maxImgCount) {
            mData.add("");
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * With the tile present this returns a new list without it; otherwise it returns mData itself.
     */
    public List<String> getImages() {
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        view = LayoutInflater.from(mContext).inflate(R.layout.item_send_img, viewGroup, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder viewHolder, int i) {
        viewHolder.bind(i);


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A full grid has no tile, so one is appended after the removal: with 9 of 9 images, removing
     * one leaves 8 plus the tile. Otherwise the entry is only removed.
     */
    public void remove(int i) {
        if (getItemCount() == maxImgCount && !isAdded) {
            mData.remove(i);
            mData.add("");
        } else {
            mData.remove(i);
        }
        isAdded = true;
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, getItemCount());
        notifyDataSetChanged();
    }


    private OnRecyclerViewItemClickListener listener;
    private OnRecyclerViewItemLongClickListener longListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener onItemClickListener) {
        this.longListener = onItemClickListener;
    }

    /**
     * 照片的单击点击事件
     */

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * 照片的长按事件点击事件
     */

    public interface OnRecyclerViewItemLongClickListener {
        public void onItemLongClick(View view, int position);
    }


    /**
     * viewHolder
     */
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView iv_img,del_img;
        private int clickPosition;
        private TextView textView;
        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.item_img1);
            del_img=view.findViewById(R.id.del_imge);
            textView=(TextView)view.findViewById(R.id.item_select_count);
        }

        /**
         * Listeners are attached on each bind; the delete icon shares this onClick, so the
         * listener gets that icon as v and must compare views to tell a delete from a row tap.
         */
        public void bind(int position) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            del_img.setOnClickListener(this);
            String imagePath = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                // type "1" picks one add-tile image, any other value picks the other.
                if (type.equals("1")){
                    iv_img.setImageResource(R.mipmap.jipaijifa);
                }else {
                    iv_img.setImageResource(R.mipmap.tianjiatp);
                }

                textView.setVisibility(View.VISIBLE);
                del_img.setVisibility(View.GONE);
                // -1 tells the listeners that the add tile was tapped.
                clickPosition = -1;

            } else {
                Glide.with(mContext).load(imagePath).into(iv_img);

                del_img.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                clickPosition = position;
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
            }
            // Returning false leaves the long press unconsumed, so a normal click can still reach
            // onClick on release.
            return false;
        }
    }


}
