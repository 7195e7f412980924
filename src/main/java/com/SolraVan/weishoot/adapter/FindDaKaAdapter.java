/*
 * Shows a list of users in a RecyclerView, each with avatar, name, a follow button and up to three
 * photo thumbnails taken from that user's data list. Tapping a thumbnail builds a
 * BeanTopicList.DataBean from that photo's type and code and opens PicDetailActivity; tapping the
 * header area opens MasterHpageActivity for the user's code. The follow button runs guanzhu, which
 * posts a follow request while a dialog from APP.mApp is shown, then flips the row's isFollowing
 * flag and redraws the list when the server answers with code "200". Every tap handler reads the
 * shared list at tap time, so the list must stay in step with what is shown.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.FindDaKaBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FindDaKaAdapter extends RecyclerView.Adapter<FindDaKaAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor; both binding and the tap handlers index into it by
     * adapter position.
     */
    private List<FindDaKaBean.DataBean> list = new ArrayList<>();
    private Context context;
    private int type;

    public FindDaKaAdapter(Context context, List<FindDaKaBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_da_ka_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // isFollowing 1 shows the followed label "已关注" with its background; any other value shows
        // "关注" (follow).
        if (list.get(position).getIsFollowing() == 1) {
            holder.textViewGuanZhu.setBackgroundResource(R.drawable.d_eight_shape);
            holder.textViewGuanZhu.setText("已关注");
        } else {
            holder.textViewGuanZhu.setBackgroundResource(R.drawable.yell_shape);
            holder.textViewGuanZhu.setText("关注");
        }

        holder.textViewName.setText(list.get(position).getUserName());
        Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);

        // Rows with no photos hide all three thumbnails, so a reused holder shows none of the
        // photos it showed before and no empty thumbnail can be tapped.
        if (list.get(position).getDataList() == null || list.get(position).getDataList().isEmpty()) {
            holder.imageView1.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.GONE);
            holder.imageView3.setVisibility(View.GONE);
            return;
        }

        // Lists of 1 or 2 photos show their first N views and hide the rest; a list of 3 or more
        // shows its first 3.
        if (list.get(position).getDataList().size() == 1) {
            // Loaded straight into the image view, so a reused view drops its earlier load.
            Glide.with(context).asBitmap().load(list.get(position).getDataList().get(0).getPhotoUrl()).into(holder.imageView1);
            // A holder that last bound a row with no photos has all three views GONE, so each
            // branch sets its views VISIBLE again.
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.GONE);
            holder.imageView3.setVisibility(View.GONE);
        }
        if (list.get(position).getDataList().size() == 2) {
            Glide.with(context).asBitmap().load(list.get(position).getDataList().get(0).getPhotoUrl()).into(holder.imageView1);
            Glide.with(context).asBitmap().load(list.get(position).getDataList().get(1).getPhotoUrl()).into(holder.imageView2);
            holder.imageView3.setVisibility(View.GONE);
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getDataList().size() >= 3) {
            Glide.with(context).asBitmap().load(list.get(position).getDataList().get(0).getPhotoUrl()).into(holder.imageView1);
            Glide.with(context).asBitmap().load(list.get(position).getDataList().get(1).getPhotoUrl()).into(holder.imageView2);
            Glide.with(context).asBitmap().load(list.get(position).getDataList().get(2).getPhotoUrl()).into(holder.imageView3);
            holder.imageView1.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.VISIBLE);
            holder.imageView3.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relativeLayout;
        private AnimationImage animationImage;
        private LinearLayout linearLayout;
        private TextView textViewName, textViewGuanZhu;
        private ImageView imageView1, imageView2, imageView3, imageViewVIP;


        public ViewHolder(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.item_daka_rel);
            animationImage = view.findViewById(R.id.item_daka_head);
            linearLayout = view.findViewById(R.id.lin_da_ka);
            imageView1 = view.findViewById(R.id.daka_image1);
            imageView2 = view.findViewById(R.id.daka_image2);
            imageView3 = view.findViewById(R.id.daka_image3);
            imageViewVIP = view.findViewById(R.id.theme_master_img);
            textViewName = view.findViewById(R.id.item_daka_name);
            textViewGuanZhu = view.findViewById(R.id.item_daka_gz);

            // Each thumbnail opens the photo at a fixed index, 0, 1 or 2. A click only comes from
            // a visible view, and a view is visible only when the list has a photo at its index;
            // with two photos, for example, the third view is GONE, so index 2 is never read.
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    // Appending "" turns the type into a String for setTType, e.g. a type of 2
                    // becomes "2".
                    dataBean.setTType(list.get(getAdapterPosition()).getDataList().get(0).getTType() + "");
                    dataBean.setTCode(list.get(getAdapterPosition()).getDataList().get(0).getTCode());
                    PicDetailActivity.toThis(context, dataBean);

                }
            });
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    dataBean.setTType(list.get(getAdapterPosition()).getDataList().get(1).getTType() + "");
                    dataBean.setTCode(list.get(getAdapterPosition()).getDataList().get(1).getTCode());
                    PicDetailActivity.toThis(context, dataBean);

                }
            });
            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    dataBean.setTType(list.get(getAdapterPosition()).getDataList().get(2).getTType() + "");
                    dataBean.setTCode(list.get(getAdapterPosition()).getDataList().get(2).getTCode());
                    PicDetailActivity.toThis(context, dataBean);
                }
            });

            // The header area opens the user's home page through MasterHpageActivity with the
            // row's user code.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MasterHpageActivity.start(context,list.get(getAdapterPosition()).getUCode());

                }
            });

            textViewGuanZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The adapter position is read at tap time and handed to guanzhu, which uses
                    // it again when the response arrives to find the row to flip.
                    guanzhu(context, list.get(getAdapterPosition()).getUCode(), getAdapterPosition());

                }
            });
        }
    }

    /**
     * Sends a follow toggle for one user: FCode is the target user's code and PCode the code that
     * APP.getUcode returns for this context. The request is tagged with the context, which lets
     * OkGo cancel requests by that tag. The loading dialog is shown before the request and
     * dismissed in both onSuccess and onError, so it closes however the call ends.
     */
    private void guanzhu(Context context, String UCode, int position) {

        APP.mApp.showDialog(context);

        // isMultipart(true) sends the parameters as multipart form data rather than URL-encoded.
        OkGo.<String>post("http://api.example/api/attentionOption")//
                .tag(context)//
                .isMultipart(true)//
                .params("FCode", UCode)
                .params("PCode", APP.getUcode(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // A response counts only when the HTTP call succeeded and the JSON's code
                        // is "200"; otherwise nothing changes on screen and no toast shows.
                        if (response.isSuccessful()) {
                            BeanGuanzhu bean = new Gson().fromJson(response.body(), BeanGuanzhu.class);
                            if (bean.getCode().equals("200")) {
                                // The server is not asked for the new state; the local flag is
                                // flipped, e.g. isFollowing 1 becomes 0, and notifyDataSetChanged
                                // redraws the button, while the toast shows the server's message.
                                if (list.get(position).getIsFollowing() == 1) {
                                    list.get(position).setIsFollowing(0);
                                } else {
                                    list.get(position).setIsFollowing(1);
                                }
                                ToastUtils.showToast(context, bean.getMsg(), true);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();

                        BeanGuanzhu bean = new Gson().fromJson(response.body(), BeanGuanzhu.class);
                        // a failed request usually has no body to parse
                        if (bean != null) {
                            ToastUtils.showToast(context, bean.getMsg(), false);
                        }
                    }
                });
    }
}
