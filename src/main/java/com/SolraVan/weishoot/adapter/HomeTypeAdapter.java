/*
 * Shows HomeBeanType images using the adapter_bank_item layout, hiding that layout's bottom bar
 * and price so each row shows only the picture. Tapping the picture opens PicDetailActivity for
 * the tapped entry, built from its type and code. The caller's list is kept by reference and read
 * both at bind time and at click time.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.HomeBeanType;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter<HomeTypeAdapter.ViewHolder> {

    private Context context;
    private List<HomeBeanType.DataBean> list = new ArrayList<>();
    private int type;

    public HomeTypeAdapter(Context context, List<HomeBeanType.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImgUrl()).into(holder.roundedImageView);

        // Hidden on every bind so each row, new or recycled, shows only the image.
        holder.linearLayout.setVisibility(View.GONE);
        holder.textViewPrice.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's subviews once per inflated view; binding works on the image, the bottom
     * bar and the price.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView roundedImageView;
        private ImageView imageView;
        private TextView textViewName;
        private TextView textViewPrice;
        private LinearLayout linearLayout;
        private AnimationImage animationImage;

        public ViewHolder(View view) {
            super(view);
            animationImage = view.findViewById(R.id.item_bank_head);
            roundedImageView = view.findViewById(R.id.item_bank_image);
            imageView = view.findViewById(R.id.item_bank_state);
            textViewName = view.findViewById(R.id.item_bank_name);
            textViewPrice = view.findViewById(R.id.item_bank_price);
            linearLayout = view.findViewById(R.id.lin_bank_bottom);

            // The listener is set once per holder, not once per bind, so it looks up the entry by
            // getAdapterPosition when tapped instead of holding a fixed index.
            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    // Whatever getTType returns is turned into its text form before being set, so
                    // a type of 2 becomes "2".
                    dataBean.setTType(list.get(getAdapterPosition()).getTType() + "");
                    dataBean.setTCode(list.get(getAdapterPosition()).getTCode());
                    PicDetailActivity.toThis(context, dataBean);
                }
            });
        }
    }
}
