/*
 * Shows gift totals per sender. Each GiftStatisticsBean.DataBean row gives the sender's head image
 * and name, the gift icon and name, a count prefixed with "*", and a total. The type fixed in the
 * constructor decides how the total reads on every row: 0 shows it followed by 图贝, and any other
 * value shows it after a ¥ sign, each in its own text colour. A head image that fails to load
 * falls back to default_head.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.GiftStatisticsBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GiftStatisticsAdapter extends RecyclerView.Adapter<GiftStatisticsAdapter.ViewHolder>{
    private Context context;
    private List<GiftStatisticsBean.DataBean> list = new ArrayList<>();
    /**
     * Set once in the constructor and read on every bind; nothing in this class changes it
     * afterwards.
     */
    private int type;

    public GiftStatisticsAdapter(Context context, List<GiftStatisticsBean.DataBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView gives the row default layout params
        // instead of those on the item layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_statistics,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, a total of 50 reads "50图贝" when type is 0 and "¥50" otherwise. The colour
        // is set in both branches because row views are reused.
        if (type == 0){
            holder.textViewMoney.setText(list.get(position).getTotalPrice() + "图贝");
            holder.textViewMoney.setTextColor(Color.parseColor("#FF333333"));
        }else {
            holder.textViewMoney.setText("¥" + list.get(position).getTotalPrice());
            holder.textViewMoney.setTextColor(Color.parseColor("#FFFF634A"));
        }
        Glide.with(context)
                .load(list.get(position).getPreIcon()).into(holder.imageView);
        holder.textViewName.setText(list.get(position).getUserName());
        holder.textViewGift.setText(list.get(position).getPreName());
        // A count of 3 reads "*3".
        holder.textViewCount.setText("*" + list.get(position).getCount());
        // default_head replaces the head image only when loading the head URL fails.
        Glide.with(context)
                .load(list.get(position).getHeadUrl())
                .error(R.mipmap.default_head)
                .into(holder.animationImage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewGift,textViewName,textViewMoney,textViewCount;
        private ImageView imageView;
        private AnimationImage animationImage;
        public ViewHolder(View view) {
            super(view);
            animationImage = view.findViewById(R.id.item_gift_head);
            textViewName = view.findViewById(R.id.item_gift_name);
            textViewMoney = view.findViewById(R.id.item_gift_money);
            textViewCount = view.findViewById(R.id.item_gift_count);
            imageView = view.findViewById(R.id.item_gift_icon);
            textViewGift = view.findViewById(R.id.item_gift);
        }
    }
}
