/*
 * Binds the photo list of a hot-items response into a grid of cards that show the photo and its
 * price, with the avatar and the separate price view hidden. The price goes into the name view in
 * a fixed colour, with a currency prefix for money-only items and an extra icon beside it
 * otherwise. Tapping the photo builds a detail bean from the row's tType and tCode and opens
 * PicDetailActivity.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BankHotBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BankHotAdapter extends RecyclerView.Adapter<BankHotAdapter.ViewHolder> {

    private Context context;
    private List<BankHotBean.DataBean.PhotoListBean> list = new ArrayList<>();
    private int type;


    /**
     * The list is kept by reference, so changes the caller makes appear after it notifies this
     * adapter.
     */
    public BankHotAdapter(Context context, List<BankHotBean.DataBean.PhotoListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The avatar is hidden on every bind, so recycled holders never show it.
        holder.animationImage.setVisibility(View.GONE);
        // The bitmap is set only once loaded; the previous load on this view is cleared first.
        Glide.with(context).asBitmap().load(list.get(position).getPhotoUrl()).into(new BitmapImageViewTarget(holder.roundedImageView));

        // Removes itself after the first layout pass, then caps the photo's height at the
        // container's width less APP.dpToPx(context, 36). If the container is 540 px wide and that
        // call returns 108, the photo is at most 432 px tall.
        holder.relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                holder.roundedImageView.setMaxHeight(holder.relativeLayout.getWidth() -APP.dpToPx(context,36));
            }
        });
        holder.textViewPrice.setVisibility(View.GONE);
        // The name view carries the price here, so it gets a fixed colour on every bind.
        holder.textViewName.setTextColor(Color.parseColor("#FF3C00"));
        // getIsOnlyMoney() is a String here, and only exactly "1" counts as money-only. That row
        // shows ¥ before the price and hides the icon; any other value shows the bare price next
        // to the icon.
        if (list.get(position).getIsOnlyMoney().equals("1")) {
            holder.imageViewTuBei.setVisibility(View.GONE);
            holder.textViewName.setText("¥" + list.get(position).getPrice());
        } else {
            holder.imageViewTuBei.setVisibility(View.VISIBLE);
            holder.textViewName.setText(list.get(position).getPrice() + "");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private AnimationImage animationImage;
        private RoundedImageView roundedImageView;
        private ImageView imageView;
        private TextView textViewName, textViewPrice;
        private ImageView imageViewTuBei;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.rel_item_bank);
            animationImage = itemView.findViewById(R.id.item_bank_head);
            roundedImageView = itemView.findViewById(R.id.item_bank_image);
            imageView = itemView.findViewById(R.id.item_bank_state);
            textViewName = itemView.findViewById(R.id.item_bank_name);
            textViewPrice = itemView.findViewById(R.id.item_bank_price);
            imageViewTuBei = itemView.findViewById(R.id.image_tubei);
            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is taken at getAdapterPosition() at tap time, and only tType and
                    // tCode are set on the new bean, with pCode left as a fresh DataBean holds it.
                    BeanTopicList.DataBean photoBean=new  BeanTopicList.DataBean();
                    photoBean.setTType(list.get(getAdapterPosition()).gettType());
                    photoBean.setTCode(list.get(getAdapterPosition()).getTCode());
                    PicDetailActivity.toThis(context,photoBean);
                }
            });
        }
    }
}
