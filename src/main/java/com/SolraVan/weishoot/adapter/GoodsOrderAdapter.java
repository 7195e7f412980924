/*
 * Shows a list of order records in a RecyclerView, one item_goods_order row per
 * OrderBean.DataBean. The constructor keeps the caller's list itself, so rows follow that list
 * whenever the adapter is told to redraw. Each bind fills the cover, date, buyer, payment type and
 * prices, and decides whether the bottom action bar appears. It also wires three click handlers: a
 * toast, a jump to the authorization screen carrying the order id, and a jump to the picture
 * detail screen for the whole row.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.OrderBean;
import com.SolraVan.weishoot.view.AuthorizationActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderAdapter extends RecyclerView.Adapter<GoodsOrderAdapter.ViewHolder> {

    private List<OrderBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    /**
     * Stores the list reference without copying, so any adding or removing done outside needs a
     * notify call on this adapter before the rows change.
     */
    public GoodsOrderAdapter(Context mContext, List<OrderBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_order, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //封面
        Glide.with(mContext).load(list.get(position).getImgName()).into(holder.orderCover);
        //时间
        holder.orderDate.setText(list.get(position).getOrderDate());
        holder.orderBuyName.setText(list.get(position).getNickName());
        //分类
        holder.orderBuyType.setText(list.get(position).getPay_type_text());

        // The price label has two forms: an isOnlyMoney of exactly "1" with a price of 10 gives
        // "售价 ¥10". Any other value gives "售价：10  实付款  ", and the paid amount then appears in
        // orderBuyPrice below.
        if (list.get(position).getIsOnlyMoney().equals("1")) {
            holder.orderSalePrice.setText("售价 ¥" + list.get(position).getPrice());
        } else {
            holder.orderSalePrice.setText("售价：" + list.get(position).getPrice() + "  实付款  ");
        }

        // Both branches set visibility explicitly because views are recycled, so a row reused
        // after a hidden one still gets its bar back. Only the value "0" hides it.
        if (list.get(position).getIsNewOrder().equals("0")) {
            holder.linearLayoutBottom.setVisibility(View.GONE);
        } else {
            holder.linearLayoutBottom.setVisibility(View.VISIBLE);
        }

        //真实付款
        holder.orderBuyPrice.setText(list.get(position).getRealPay());
        //存证
        holder.orderCunzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(mContext, "存证");
            }
        });
        //授权
        holder.orderShouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AuthorizationActivity.class);
                // Passes the order id under the key order_id; position is the index captured when
                // this row was bound.
                intent.putExtra("order_id", list.get(position).getOrder_id());
                mContext.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a topic bean holding only the type, turned into text with + "", and the
                // code, which is all this call hands to PicDetailActivity.
                BeanTopicList.DataBean dataBean1 = new BeanTopicList.DataBean();
                dataBean1.setTType(list.get(position).getTType() + "");
                dataBean1.setTCode(list.get(position).getTCode());
                PicDetailActivity.toThis(mContext, dataBean1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's subviews once per inflated view, so each bind only sets values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView orderCover;
        private TextView orderBuyName;
        private TextView orderDate;
        private TextView orderSalePrice;
        private TextView orderBuyPrice;
        private TextView orderBuyType;
        private TextView orderCunzheng;
        private TextView orderShouquan;
        private LinearLayout linearLayoutBottom;

        public ViewHolder(View view) {
            super(view);
            linearLayoutBottom=view.findViewById(R.id.lin_show_bottom);
            orderCover = view.findViewById(R.id.order_cover);
            orderBuyName = view.findViewById(R.id.order_buy_name);
            orderDate = view.findViewById(R.id.order_date);
            orderBuyType = view.findViewById(R.id.order_buy_type);
            orderSalePrice = view.findViewById(R.id.order_sale_price);
            orderBuyPrice = view.findViewById(R.id.order_buy_price);
            orderCunzheng = view.findViewById(R.id.order_cunzheng);
            orderShouquan = view.findViewById(R.id.order_shouquan);
        }
    }
}
