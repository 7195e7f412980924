/*
 * Shows picked images as a strip of rounded thumbnails with one highlighted entry. The highlight
 * follows the public selectPosition field, which callers change before notifying the adapter so
 * rows are rebound; clicks are passed, with the adapter position, to the handler registered
 * through OnPreViewOnClick.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.ViewHolder> {

    private List<ImageItem> list = new ArrayList<>();
    private Context context;
    /**
     * Index of the highlighted thumbnail; it starts at the first item and is compared with each
     * bound position.
     */
    public int selectPosition = 0;

    public PreviewAdapter(Context context, List<ImageItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_preview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The selected state and the background drawable are both set on every bind, so a recycled
        // holder drops the highlight when it moves to an unselected position.
        holder.itemView.setSelected(selectPosition == position);
        if(selectPosition==position){
            holder.relativeLayout.setBackgroundResource(R.drawable.choose_preview);
        }
        else{
            holder.relativeLayout.setBackgroundResource(R.drawable.un_choose_preview);
        }
        // Images are loaded from the local path held by the picker item.
        Glide.with(context).load(list.get(position).path).into(holder.roundedImageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RoundedImageView roundedImageView;
        private RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rel_preview_item);
            roundedImageView = itemView.findViewById(R.id.image_preview_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current index at tap time rather than the one it
            // was bound with.
            preViewOnClick.PreViewItemOnClick(view,getAdapterPosition());
        }
    }

    public void OnPreViewOnClick(PreViewOnClick preViewOnClick){
        this.preViewOnClick=preViewOnClick;
    }
    private PreViewOnClick preViewOnClick;
    public interface PreViewOnClick{
        void PreViewItemOnClick(View view,int position);
    }
}
