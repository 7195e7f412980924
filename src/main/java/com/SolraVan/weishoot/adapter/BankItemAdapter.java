/*
 * Binds a photo-bank list into image cards and lets the user collect or uncollect each photo. The
 * constructor's type chooses one of three card modes in onBindViewHolder, which hides or fills in
 * the price, bottom bar, avatar and name. Tapping a photo opens PicDetailActivity with the photo's
 * codes. Tapping the state icon calls getCollection, which posts to the server and, on body code
 * 200, sets the item's isCollect flag and redraws the list. The list object belongs to the caller,
 * so those flag changes reach the caller too.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BankItemBean;
import com.SolraVan.weishoot.bean.TopicTagBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 图片仓库
 *
 */
public class BankItemAdapter extends RecyclerView.Adapter<BankItemAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list, and getCollection writes the collect flag into these same beans.
     */
    private List<BankItemBean.DataBean.DataListBean> list = new ArrayList<>();  //数据列表
    /**
     * Card mode, fixed at construction: 0 shows only the photo, 1 adds the price, avatar and name,
     * and any other value also shows the bottom bar.
     */
    private int type;
    private int shouType;
    private int shouType1;

    public BankItemAdapter(Context context, List<BankItemBean.DataBean.DataListBean> list , int type){
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_item,null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The card width is known only after layout, so this waits for the first layout pass and
        // then removes itself, running once per bind rather than on every later layout.
        holder.relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Caps the photo height at the card width, so a tall photo shows at most square; a
                // card 540 px wide gives a 540 px height limit.
                holder.roundedImageView.setMaxHeight(holder.relativeLayout.getWidth());
            }
        });

        // Loaded as a Bitmap straight into the image view, so a reused view drops its earlier load.
        Glide.with(context)
                .asBitmap()
                .load(list.get(position).getPhotoUrl())
                .into(holder.roundedImageView);
        // Mode 0 does not set the state icon, avatar or name, so a reused view keeps whatever its
        // last bind gave them.
        if (type==0){

            holder.linearLayout.setVisibility(View.GONE);
            holder.textViewPrice.setVisibility(View.GONE);
        }else if (type==1){
            holder.textViewPrice.setVisibility(View.VISIBLE);
            holder.linearLayout.setVisibility(View.GONE);
            // isCollect 1 shows the shoucang icon; any other value shows shoucang1.
            if (list.get(position).getIsCollect()==1){
                shouType = 2;
                holder.imageView.setBackgroundResource(R.mipmap.shoucang);
            }else {
                shouType = 1;
                holder.imageView.setBackgroundResource(R.mipmap.shoucang1);
            }

            Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);
            // In code terms, isOnlyMoney 1 gives a yuan price such as "¥25", and any other value
            // gives a 图贝 price such as "25图贝".
            if (list.get(position).getIsOnlyMoney()==1){  //是否显示徒贝  0是显示 1是不显示
                holder.textViewPrice.setText("¥"+list.get(position).getPrice());
            }else {
                holder.textViewPrice.setText(list.get(position).getPrice()+"图贝");
            }


            holder.textViewName.setText(list.get(position).getUserName());
        }else {
            holder.textViewPrice.setVisibility(View.VISIBLE);
            holder.linearLayout.setVisibility(View.VISIBLE);
            if (list.get(position).getIsCollect()==1){
                shouType1 = 2;
                holder.imageView.setBackgroundResource(R.mipmap.shoucang);
            }else {
                shouType1 = 1;
                holder.imageView.setBackgroundResource(R.mipmap.shoucang1);
            }

            Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);
            if (list.get(position).getIsOnlyMoney()==1){  //是否显示徒贝  0是显示 1是不显示
                holder.textViewPrice.setText("¥"+list.get(position).getPrice());
            }else {
                holder.textViewPrice.setText(list.get(position).getPrice()+"图贝");
            }


            holder.textViewName.setText(list.get(position).getUserName());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AnimationImage animationImage;
        private RoundedImageView roundedImageView;
        private ImageView imageView;
        private TextView textViewName;
        private TextView textViewPrice;
        private LinearLayout linearLayout;

        private RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            animationImage = (AnimationImage) itemView.findViewById(R.id.item_bank_head);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.item_bank_image);
            imageView = (ImageView) itemView.findViewById(R.id.item_bank_state);
            textViewName = (TextView) itemView.findViewById(R.id.item_bank_name);
            textViewPrice = (TextView) itemView.findViewById(R.id.item_bank_price);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.lin_bank_bottom);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rel_item_bank);
            // Reads the position at tap time with getAdapterPosition, so the tap maps to the item
            // now in that slot even if the list shifted after binding.
            roundedImageView.setOnClickListener(new View.OnClickListener() { //进入详情
                @Override
                public void onClick(View v) {

                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();  //建立对象方式跳转
                    // String concatenation turns TType into text for the detail bean.
                    bean.setTType(""+list.get(getAdapterPosition()).getTType());
                    bean.setTCode(list.get(getAdapterPosition()).getTCode());
                    bean.setPcode(list.get(getAdapterPosition()).getPCode());

                    PicDetailActivity.toThis(context,bean);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {  //点击收藏
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // Sends 2 for a collected item, which getCollection turns into isCollect 0,
                    // and 1 for any other, which becomes isCollect 1.
                    getCollection(pos, list.get(pos).getIsCollect()==1 ? 2 : 1);
                }
            });
        }

    }

    //收藏
    private void getCollection(final int position , final int type) {
        // Shows a progress dialog that both callbacks dismiss.
        APP.mApp.showDialog(context);
        // Tagged with the adapter, so OkGo can cancel these requests by that tag.
        PostRequest postRequest = OkGo.<String>post("https://api.photo-app.example/api/photoCollection").tag(this);
        // Multipart form carrying the action type, the user code from APP and the photo's pCode.
        postRequest.isMultipart(true)
                .params("type",type)
                .params("uCode", APP.getUcode(context))
                .params("pCode",list.get(position).getPCode())  //作品Code
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // An unsuccessful response, or a body code other than 200, only closes the
                        // dialog: no toast is shown and the flag stays as it was.
                        if (response.isSuccessful()){
                            Gson gson = new Gson();
                            TopicTagBean bean = gson.fromJson(response.body(),TopicTagBean.class);
                            if (bean.getCode()==200){
                                ToastUtils.showToast(context,bean.getMsg(),true);

                                if (type==1){
                                    list.get(position).setIsCollect(1);
                                }else {
                                    list.get(position).setIsCollect(0);
                                }
                                // Rebinds every row, so the tapped card's icon switches between
                                // shoucang and shoucang1.
                                notifyDataSetChanged();

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Shows the response's own message, and the collect flag stays as it was.
                        ToastUtils.showToast(context,response.message(),false);
                    }
                });
    }
}
