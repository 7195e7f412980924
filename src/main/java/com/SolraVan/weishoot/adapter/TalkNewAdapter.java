/*
 * Shows talk topics as cards. Each card has a "#" title, a cover scaled to half the screen width
 * (minus a 20dp margin) that keeps the image's aspect ratio, a like count and a heart button. bind
 * resets each recycled holder to its XML cover size, the fallback image, the "点赞" label and no
 * click listeners. It then applies photo-specific values only when a photo URL exists. A heart tap
 * posts a like through OkGo while a loading dialog shows. On success it marks the record liked and
 * increments its string count. Both success and error rebind every row and close the dialog.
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
import com.SolraVan.weishoot.bean.TalkWordBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TalkNewAdapter extends RecyclerView.Adapter<TalkNewAdapter.ViewHolder> {

    private Context context;
    /**
     * Stays empty with the one-argument constructor, so getItemCount returns 0.
     */
    private List<TalkWordBean.DataBean.DataListBean> listBeans = new ArrayList<>();

    public TalkNewAdapter(Context context) {
        this.context = context;
    }

    public TalkNewAdapter(Context context, List<TalkWordBean.DataBean.DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_talk_new, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The title is shown with a leading "#", for example "#summer".
        holder.textViewName.setText("#" + listBeans.get(position).getTalkTitle());
        // Cover sizing, click listeners and the like count are set only when photo info with an
        // image URL is present; otherwise the row keeps no listeners, the placeholder label and
        // the fallback cover.
        holder.textViewName.setOnClickListener(null);
        holder.itemView.setOnClickListener(null);
        holder.textViewGoodCount.setText("点赞");
        // Restores the XML cover size captured in the holder, because a recycled holder may keep
        // the size computed for an earlier photo.
        ViewGroup.LayoutParams defaultParams = holder.imageCover.getLayoutParams();
        defaultParams.width = holder.coverWidth;
        defaultParams.height = holder.coverHeight;
        holder.imageCover.setLayoutParams(defaultParams);
        // Loading a null model makes Glide show the fallback drawable and clears any image left
        // from an earlier row.
        Glide.with(context).load((String) null).fallback(R.mipmap.bg_talk).into(holder.imageCover);
        if (listBeans.get(position).getPhotoInfo() != null) {
            if (listBeans.get(position).getPhotoInfo().getImgUrl() != null) {
                ViewGroup.LayoutParams layoutParams = holder.imageCover.getLayoutParams();
                // Width is half of the screen width minus 20dp. For example, a 1080px screen with
                // dpToPx returning 60 gives (1080-60)/2 = 510.
                layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels - APP.dpToPx(context, 20.0F))/2;
                double proportion = layoutParams.width * 1.0 / listBeans.get(position).getPhotoInfo().getImgWidth();
                // Height keeps the photo's aspect ratio. For example, a 1000x1500 photo at width
                // 510 gives proportion 0.51 and height 765.
                layoutParams.height = (int)(listBeans.get(position).getPhotoInfo().getImgHeight()*proportion);
                holder.imageCover.setLayoutParams(layoutParams);
                Glide.with(context).load(listBeans.get(position).getPhotoInfo().getImgUrl()).
                        error(R.mipmap.bg_talk).fallback( R.mipmap.bg_talk).into(holder.imageCover);

                holder.textViewName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the title opens the square detail screen for this record's talk
                        // code.
                        SquareDetailActivity.toThis(context, listBeans.get(position).getTalkCode());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen gets a minimal DataBean that carries only TCode and
                        // TType, with TType converted to a string.
                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                        dataBean.setTCode(listBeans.get(position).getTCode());
                        dataBean.setTType("" + listBeans.get(position).getTType());
                        PicDetailActivity.toThis(context, dataBean);
                    }
                });
                // A null, empty or "0" count shows the "点赞" label; any other string is shown as it
                // is.
                if (listBeans.get(position).getLikeCount() != null && !"".equals(listBeans.get(position).getLikeCount())) {
                    if (!"0".equals(listBeans.get(position).getLikeCount())) {
                        holder.textViewGoodCount.setText(listBeans.get(position).getLikeCount());
                    } else {
                        holder.textViewGoodCount.setText("点赞");
                    }
                } else {
                    holder.textViewGoodCount.setText("点赞");
                }
            }
        }

        // IsLike 0 shows the empty heart and leaves it tappable. Any other value shows the filled
        // heart and disables it.
        if (listBeans.get(position).getIsLike() == 0) {
            holder.likeView.setImageResource(R.drawable.home_xin);
            holder.likeView.setEnabled(true);
        } else {
            holder.likeView.setImageResource(R.drawable.home_xin1);
            holder.likeView.setEnabled(false);
        }

        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (APP.mApp.getLoginIfo() != null) {
                    // The heart is disabled before the request to block repeat taps. The rebind in
                    // the callbacks sets its state from IsLike again.
                    holder.likeView.setEnabled(false);
                    zan(position);
                } else {
                    LoginActivity.start(context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imageCover;
        private TextView textViewName;
        private ImageView likeView;
        private TextView textViewGoodCount;
        /**
         * Cover size from the XML layout, captured once so bind can reset recycled holders.
         */
        private int coverWidth;
        private int coverHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            coverWidth = imageCover.getLayoutParams().width;
            coverHeight = imageCover.getLayoutParams().height;
            textViewName = itemView.findViewById(R.id.text_talk_name);
            textViewGoodCount = itemView.findViewById(R.id.text_zan_count);
            likeView = itemView.findViewById(R.id.talk_zan);

        }

    }

    /**
     * Sends FCode as the record's TCode, TUCode as the record's UCode and GType "1". The request
     * is tagged with this adapter so it can be cancelled by tag. position is the one captured at
     * bind time.
     */
    private void zan(int position) {
        APP.mApp.showDialog(context);
        OkGo.<String>post("http://api.example/api/zan")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("FCode", listBeans.get(position).getTCode())
                .params("TUCode", listBeans.get(position).getUCode())
                .params("GType", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // Rebinds before the response is parsed. An unsuccessful reply or a code
                        // other than 200 leaves IsLike unchanged, so the rebind enables the heart
                        // again.
                        notifyDataSetChanged();
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            // The record is marked liked only when the body's code is 200.
                            if (bean.getCode() == 200) {
                                ToastUtils.showToast(context, bean.getMsg(), true);
                                listBeans.get(position).setIsLike(1);
                                try {
                                    // LikeCount is stored as a string, for example "5" becomes
                                    // "6". If it is null or empty, parsing throws and the count
                                    // stays unchanged. The liked state is still refreshed by the
                                    // notify above.
                                    listBeans.get(position).setLikeCount(Integer.parseInt(listBeans.get(position).getLikeCount()) + 1 + "");
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the dialog closes, rows rebind with their old IsLike, and the
                        // response message is toasted.
                        APP.mApp.dismissDialog();
                        notifyDataSetChanged();
                        ToastUtils.showToast(context, response.message(), false);
                    }
                });
    }
}
