/*
 * Shows a list of category rows, each with a title, a description and two photo tiles built from
 * entries 0 and 1 of the row's data list. Each tile has a price and a collect icon. Tapping the
 * row header opens BankSingleTypeActivity for that category. Tapping a tile opens
 * PicDetailActivity for that photo. Tapping a collect icon calls getCollection, which posts to the
 * server and, on code 200, flips the photo's local isCollect flag and rebinds every row. The
 * adapter keeps the caller's list by reference, so both sides see the flag changes getCollection
 * makes.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewBankBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.BankSingleTypeActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NewBankAdapter extends RecyclerView.Adapter<NewBankAdapter.ViewHolder> {
    /**
     * Written in onBindViewHolder from photo 1's collect state: 2 when collected, 1 otherwise.
     * Each bind overwrites it, so it holds the value from the last row bound.
     */
    private int type1;

    /**
     * Inner, non-static class, so its listeners read the adapter's list and context directly. Each
     * listener looks up its row with getAdapterPosition when the click happens, not when the row
     * is bound, so it follows the row's current position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textViewType;
            private TextView textViewTypeDesc;
            private RoundedImageView imageView;
            private TextView price;
            private TextView price1;
            private ImageView imageViewXin;
            private ImageView imageViewTuBei;
            private ImageView imageViewXin1;
            private ImageView imageViewTuBei1;
            private RoundedImageView imageView1;
            private LinearLayout linearLayoutTop;
        public ViewHolder(View view) {
            super(view);
            imageView=view.findViewById(R.id.bank_item_img);
            imageView1=view.findViewById(R.id.bank_item_img1);
            imageViewTuBei=view.findViewById(R.id.bank_item_tubei);
            imageViewTuBei1=view.findViewById(R.id.bank_item_tubei1);
            imageViewXin=view.findViewById(R.id.bank_item_state);
            imageViewXin1=view.findViewById(R.id.bank_item_state1);

            textViewType=view.findViewById(R.id.bank_item_type);
            textViewTypeDesc=view.findViewById(R.id.bank_item_type_desc);
            price1=view.findViewById(R.id.bank_item_price1);
            price=view.findViewById(R.id.bank_item_price);
            linearLayoutTop=view.findViewById(R.id.item_bank_top);
            linearLayoutTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) is returned while the holder is being removed or a data
                    // change awaits layout; returning here keeps list.get from receiving -1.
                    if(getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    Intent intent = new Intent(context, BankSingleTypeActivity.class);
                    // Passes the row's type id and title as extras named "tid" and "title".
                    intent.putExtra("tid", list.get(getAdapterPosition()).getTypeId());
                    intent.putExtra("title",list.get(getAdapterPosition()).getTypeTitle());
                    context.startActivity(intent);
                }
            });
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    // Only type, code and pcode are filled in; the type is turned into a String by
                    // concatenating it with "".
                    BeanTopicList.DataBean mData=new BeanTopicList.DataBean();
                    mData.setTType(list.get(getAdapterPosition()).getDataList().get(1).getTType()+"");
                    mData.setTCode(list.get(getAdapterPosition()).getDataList().get(1).getTCode());
                    mData.setPcode(list.get(getAdapterPosition()).getDataList().get(1).getPCode());
                    PicDetailActivity.toThis(context,mData);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    BeanTopicList.DataBean mData=new BeanTopicList.DataBean();
                    mData.setTType(list.get(getAdapterPosition()).getDataList().get(0).getTType()+"");
                    mData.setTCode(list.get(getAdapterPosition()).getDataList().get(0).getTCode());
                    mData.setPcode(list.get(getAdapterPosition()).getDataList().get(0).getPCode());
                    PicDetailActivity.toThis(context,mData);
                }
            });
            // The Xin icon belongs to photo 0 and Xin1 to photo 1; the index passed to
            // getCollection picks which photo's flag is toggled.
            imageViewXin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    getCollection(getAdapterPosition(),0);
                }
            });
            imageViewXin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getAdapterPosition()==RecyclerView.NO_POSITION){
                        return;
                    }
                    getCollection(getAdapterPosition(),1);
                }
            });
        }
    }
    /**
     * The constructor replaces this empty list with the caller's list. A caller that changes that
     * list afterwards must call a notify method itself.
     */
    private List<NewBankBean.DataBean> list=new ArrayList<>();
    private Context context;

    public NewBankAdapter(Context context,List<NewBankBean.DataBean> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       // With a null root, the layout_* attributes on the inflated root element are not applied.
       View view=LayoutInflater.from(context).inflate(R.layout.bank_type_item,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }
    /**
     * Same role as type1, for photo 0: 2 when collected, 1 otherwise.
     */
    private int type;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // A null row is skipped entirely, so none of the holder's views are updated for it.
        if(list.get(i)==null){
            return;
        }
        holder.textViewType.setText(list.get(i).getTypeTitle());
        holder.textViewTypeDesc.setText(list.get(i).getTypeDesc());
        // With a null data list, the title and description are set but the images, prices and
        // icons are left as they were.
        if(list.get(i).getDataList()==null){
            return;
        }
        if(list.get(i).getDataList().get(0)!=null){
            Glide.with(context).load(list.get(i).getDataList().get(0).getPhotoUrl()).into(holder.imageView);
            // An isOnlyMoney of 0 shows the TuBei icon and the bare price; any other value hides
            // the icon and prefixes "¥ ". For example, a price of 30 reads "30" in the first case
            // and "¥ 30" in the second.
            if(list.get(i).getDataList().get(0).getIsOnlyMoney()==0){
                holder.imageViewTuBei.setVisibility(View.VISIBLE);
                holder.price.setText(list.get(i).getDataList().get(0).getPrice()+"");
            }else{
                holder.imageViewTuBei.setVisibility(View.GONE);
                holder.price.setText("¥ "+list.get(i).getDataList().get(0).getPrice());
            }
            // Only an isCollect of exactly 1 shows shoucang; 0 or any other value shows shoucang1.
            if(list.get(i).getDataList().get(0).getIsCollect()==1){
                holder.imageViewXin.setBackgroundResource(R.mipmap.shoucang);
                type=2;
            }else{
                type=1;
                holder.imageViewXin.setBackgroundResource(R.mipmap.shoucang1);
            }
        }
        if(list.get(i).getDataList().get(1)!=null){
            Glide.with(context).load(list.get(i).getDataList().get(1).getPhotoUrl()).into(holder.imageView1);
            if(list.get(i).getDataList().get(1).getIsOnlyMoney()==0){
                holder.imageViewTuBei1.setVisibility(View.VISIBLE);
                holder.price1.setText(list.get(i).getDataList().get(1).getPrice()+"");
            }else{
                holder.imageViewTuBei1.setVisibility(View.GONE);
                holder.price1.setText("¥ "+list.get(i).getDataList().get(1).getPrice());

            }
            if(list.get(i).getDataList().get(1).getIsCollect()==1){
                type1=2;
                holder.imageViewXin1.setBackgroundResource(R.mipmap.shoucang);
            }else{
                type1=1;
                holder.imageViewXin1.setBackgroundResource(R.mipmap.shoucang1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shows the app dialog, picks the request type from the photo's current flag, and posts it as
     * a multipart form with the user code and the photo's pCode. position is the adapter index
     * captured when the icon was tapped, and photoIndex is 0 or 1.
     */
    private void getCollection(int position, int photoIndex) {
        APP.mApp.showDialog(context);
        // 1 = add to collection, 2 = remove from collection
        int collectType;
        // Only 0 maps to 1 (add); any other value maps to 2 (remove). For example, isCollect 1
        // gives collectType 2.
        if(list.get(position).getDataList().get(photoIndex).getIsCollect()==0){
            collectType=1;
        }else{
            collectType=2;
        }
        // tag(this) keys the request to this adapter instance, so OkGo can cancel it by that tag.
        OkGo.<String>post("https://api.pictureshare.example/api/photoCollection")
                .tag(this)
                .isMultipart(true)
                .params("type",collectType)
                .params("uCode", APP.getUcode(context))
                .params("pCode", list.get(position).getDataList().get(photoIndex).getPCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed in both onSuccess and onError, so it closes
                        // however the call ends.
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            // The body is parsed into UserBean, and only its code and msg are
                            // read.
                            UserBean bean=new Gson().fromJson(response.body(), UserBean.class);
                            if(bean.getCode()==200){
                                ToastUtils.showToast(context,bean.getMsg(),true);
                                // The local flag flips only after the server returns 200: 1
                                // becomes 0, and any other value becomes 1.
                                if(list.get(position).getDataList().get(photoIndex).getIsCollect()==1){
                                    list.get(position).getDataList().get(photoIndex).setIsCollect(0);
                                }else{
                                    list.get(position).getDataList().get(photoIndex).setIsCollect(1);
                                }
                                // Rebinds every row, which redraws the toggled icon from the
                                // updated flag.
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Shows the HTTP response message, with false as the toast flag where the
                        // success path passes true.
                        ToastUtils.showToast(context,response.message(),false);
                    }
                });
    }
}
