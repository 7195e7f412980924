/*
 * Shows another user's photos as price cards, using the photo-bank item layout with the avatar and
 * price field hidden. The name field is recoloured and used to show the price, with the 图贝 icon
 * beside it unless the item is money-only. Each bind caps the photo height at the card width.
 * Tapping a photo opens PicDetailActivity, built from the item's TType and TCode.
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
import com.SolraVan.weishoot.bean.BankOtherBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BankOtherAdapter extends RecyclerView.Adapter<BankOtherAdapter.ViewHolder> {

    private Context context;
    private List<BankOtherBean.DataBean> list = new ArrayList<>();

    public BankOtherAdapter(Context context, List<BankOtherBean.DataBean> list){
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Hidden on every bind, since these cards show no poster avatar.
        holder.animationImage.setVisibility(View.GONE);
        // Waits for the first layout pass to learn the card width, then unregisters itself, so it
        // runs once per bind.
        holder.relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Caps the height at the width, so a card 360 px wide shows the photo at most 360
                // px tall.
                holder.roundedImageView.setMaxHeight(holder.relativeLayout.getWidth());
            }
        });

        // Loaded straight into the image view, so a reused view drops its earlier load.
        Glide.with(context)
                .asBitmap()
                .load(list.get(position).getPhotoUrl())
                .into(holder.roundedImageView);
        holder.textViewPrice.setVisibility(View.GONE);
        // The name field becomes the price label, drawn in orange-red #FF3C00.
        holder.textViewName.setTextColor(Color.parseColor("#FF3C00"));

        // isOnlyMoney 1 shows a yuan price such as "¥30" with no icon; any other value shows the
        // bare number, such as "30", with the 图贝 icon beside it.
        if (list.get(position).getIsOnlyMoney()==1){
            holder.textViewName.setText("¥"+list.get(position).getPrice());
            holder.imageViewTuBei.setVisibility(View.GONE);
        }else {
            holder.imageViewTuBei.setVisibility(View.VISIBLE);
            holder.textViewName.setText(list.get(position).getPrice()+"");
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout relativeLayout;
        private AnimationImage animationImage;
        private RoundedImageView roundedImageView;
        private ImageView imageView;
        private TextView textViewName;
        private TextView textViewPrice;
        private ImageView imageViewTuBei;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rel_item_bank);
            animationImage = (AnimationImage) itemView.findViewById(R.id.item_bank_head);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.item_bank_image);
            imageView = (ImageView) itemView.findViewById(R.id.item_bank_state);
            textViewName = (TextView) itemView.findViewById(R.id.item_bank_name);
            textViewPrice = (TextView) itemView.findViewById(R.id.item_bank_price);
            imageViewTuBei = (ImageView) itemView.findViewById(R.id.image_tubei);
            // The position is read at tap time, so the tap opens the item now in this slot.
            roundedImageView.setOnClickListener(new View.OnClickListener() { //进入详情
                @Override
                public void onClick(View view) {

                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();  //建立对象方式跳转
                    // Only TType and TCode are set; unlike BankItemAdapter, no pCode is passed.
                    bean.setTType(""+list.get(getAdapterPosition()).getTType());
                    bean.setTCode(list.get(getAdapterPosition()).getTCode());

                    PicDetailActivity.toThis(context,bean);
                }
            });
        }
    }
}
