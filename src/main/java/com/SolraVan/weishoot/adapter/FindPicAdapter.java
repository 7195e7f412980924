/*
 * Shows a list of FindPicBean.DataBean items, each with a head image, a photo, a user name and a
 * like icon, and lets the user like or unlike an item. Tapping the photo opens PicDetailActivity
 * with a BeanTopicList.DataBean that carries only the item's TType and TCode. Tapping the like
 * icon calls zan, which posts the item's codes through OkGo. On a reply with code 200, zan flips
 * that item's isLiked between "1" and "0" in the list and rebinds every row, so the icon is
 * redrawn from the new state. The constructor's list is kept as is, so the caller and the adapter
 * share one list object.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.FindPicBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FindPicAdapter extends RecyclerView.Adapter<FindPicAdapter.ViewHolder> {

    private Context context;
    private int type;
    /**
     * The empty list here is replaced in the constructor, and getItemCount calls size on whatever
     * list was passed, so the caller must pass a non-null list.
     */
    private List<FindPicBean.DataBean> list = new ArrayList<>();

    public FindPicAdapter(Context context, List<FindPicBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes in find_pic_item are not
        // applied and the RecyclerView gives the row default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.find_pic_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context)
                .load(list.get(position).getHeadUrl())
                .into(holder.animationImage);
        Glide.with(context)
                .load(list.get(position).getPhotoUrl())
                .into(holder.roundedImageView);

        // Only the exact string "1" counts as liked; null or any other value gets the xin2
        // background. The icon is set on every bind because row views are reused.
        if ("1".equals(list.get(position).getIsLiked())){
            holder.imageView.setBackgroundResource(R.mipmap.aixin);
            type = 2;
        }else {
            holder.imageView.setBackgroundResource(R.mipmap.xin2);
            type = 1;
        }

        holder.textViewName.setText(list.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView roundedImageView;
        private AnimationImage animationImage;
        private ImageView imageView;
        private TextView textViewName, textViewDesc;

        public ViewHolder(View view) {
            super(view);

            roundedImageView = view.findViewById(R.id.item_find_image);
            imageView = view.findViewById(R.id.item_find_imageView);
            animationImage = view.findViewById(R.id.item_find_head);
            textViewName = view.findViewById(R.id.item_find_name);

            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    // getAdapterPosition is read when the photo is tapped, so the item at the
                    // row's current position is used, not the one it was bound at. TType is turned
                    // into a String by joining it to an empty string.
                    dataBean.setTType("" + list.get(getAdapterPosition()).getTType());
                    dataBean.setTCode(list.get(getAdapterPosition()).getTCode());
                    PicDetailActivity.toThis(context, dataBean);
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // the clicked item's own like state decides whether it gets liked or unliked
                    zan(position, "1".equals(list.get(position).getIsLiked()) ? 2 : 1);
                }
            });
        }
    }

    /**
     * Posts a multipart like request with the user code, the item's TCode as FCode, the item's
     * UCode as TUCode and GType "1", and shows APP's dialog until a reply arrives. A type of 1
     * makes the item liked on success and any other value unliked. For example, tapping an item
     * whose isLiked is "0" passes 1, and a 200 reply stores "1". The position is captured when the
     * request starts, so the reply updates whatever item is at that index when it arrives.
     */
    private void zan(final int position, final int type) {
        APP.mApp.showDialog(context);
        // tag(this) groups the request under this adapter instance in OkGo's tag registry.
        OkGo.<String>post("https://api.photo-app.example/api/zan")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("FCode", list.get(position).getTCode())
                .params("TUCode", list.get(position).getUCode())
                .params("GType", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // The dialog is dismissed before the body is checked. Replies that are not
                        // HTTP-successful, or that carry a code other than 200, change nothing and
                        // show no message.
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            if (bean.getCode() == 200) {
                                ToastUtils.showToast(context, bean.getMsg(), true);
                                if (type == 1) {
                                    list.get(position).setIsLiked("1");
                                } else {
                                    list.get(position).setIsLiked("0");
                                }
                                // Rebinding all rows runs onBindViewHolder again, which redraws
                                // the icon from the updated isLiked.
                                notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(context, response.message(), false);

                    }
                });
    }
}
