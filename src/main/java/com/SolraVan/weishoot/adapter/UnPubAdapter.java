/*
 * Shows a list of posts, each row with the poster's name, avatar, a full-width picture and a
 * follow button. The constructor reads the screen width once from the hosting NeedDetailActivity,
 * and every bind sizes the picture from that width. Tapping the button sends a follow toggle to
 * the server through guanzhu; on a "200" reply it flips that row's isFollowing flag in the shared
 * list and redraws all rows. Tapping the picture opens PicDetailActivity with the post's type and
 * code copied into a BeanTopicList.DataBean.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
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
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.UnPubBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.NeedDetailActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class UnPubAdapter extends RecyclerView.Adapter<UnPubAdapter.ViewHolder> {
    private List<UnPubBean.DataBean.DataListBean> list = new ArrayList<>();
    private int width;
    private Context context;

    public UnPubAdapter(Context context,List<UnPubBean.DataBean.DataListBean> list){
        this.context=context;
        // The list is kept by reference, so the follow toggle writes straight into the caller's
        // beans.
        this.list=list;

        //获取屏宽
        DisplayMetrics dm = new DisplayMetrics();
        ((NeedDetailActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
         // widthPixels is the full display width in pixels, read through the context cast to
         // NeedDetailActivity; a context of any other type fails that cast with ClassCastException
         // before this line.
         width = dm.widthPixels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_need_caina, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The picture is fixed to screen width with wrap-content height, so its height can follow
        // the loaded image; a 1080-pixel-wide screen gives a width of 1080.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.imageView.setLayoutParams(layoutParams);
        // 两个Max属性，用来定义视图的最大范围
        holder.imageView.setMaxWidth(width);
        // The height cap is five screen widths, which is 5400 pixels on a 1080-pixel-wide display.
        holder.imageView.setMaxHeight(width * 5);

        holder.textViewName.setText(list.get(position).getUserName());
        Glide.with(context)
                .load(list.get(position).getHeadUrl())
                .into(holder.animationImage);
        Glide.with(context)
                .load(list.get(position).getImgUrl())
                .into(holder.imageView);
         // An isFollowing value of 0 shows the follow label on the yellow shape; any other value
         // shows the followed label on the other shape.
         if(list.get(position).getIsFollowing()==0){
             //关注状态
             holder.textViewcaiNa.setText("关注");
             holder.textViewcaiNa.setBackgroundResource(R.drawable.yell_shape);
         }else {
             //取消关注状态
             holder.textViewcaiNa.setText("已关注");
             holder.textViewcaiNa.setBackgroundResource(R.drawable.d_eight_shape);
         }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This is an inner, non-static class, so its click listeners can read the adapter's list and
     * call guanzhu.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewName;
        private TextView textViewcaiNa;
        private ImageView imageView;
        private AnimationImage animationImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName=itemView.findViewById(R.id.item_caina_name);
            textViewcaiNa=itemView.findViewById(R.id.item_caina_caina);
            animationImage=itemView.findViewById(R.id.item_caina_head);
            imageView=itemView.findViewById(R.id.item_caina_image);

            textViewcaiNa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the tap happens, so the request uses the
                    // row's current index. The callback later flips the flag at that same index.
                    guanzhu(context,list.get(getAdapterPosition()).getUCode(),getAdapterPosition());
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the type and code are copied into a fresh topic bean; PicDetailActivity
                    // gets nothing else from this row.
                    BeanTopicList.DataBean topicBean=new BeanTopicList.DataBean();
                    topicBean.setTType(list.get(getAdapterPosition()).getTType());
                    topicBean.setTCode(list.get(getAdapterPosition()).getTCode());
                    PicDetailActivity.toThis(context,topicBean);
                }
            });

        }

    }
    /**
     * Sends FCode (the row's user code) and PCode (the current user's code from APP) as a
     * multipart POST tagged with the context. APP's dialog stays up until either callback
     * dismisses it.
     */
    private void guanzhu(Context context, String fuCode, int position){
        APP.mApp.showDialog(context);
        OkGo.<String>post("http://api.photoapp.example/api/attentionOption")
                .tag(context)
                .isMultipart(true)
                .params("FCode",fuCode)
                .params("PCode", APP.getUcode(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // State changes only for a successful HTTP response whose code is "200";
                        // in every other case only the dialog is dismissed.
                        if(response.isSuccessful()) {
                            BeanGuanzhu beanGuanzhu = new Gson().fromJson(response.body(), BeanGuanzhu.class);
                            if (beanGuanzhu.getCode().equals("200")) {
                                //关注成功
                                if(list.get(position).getIsFollowing()==1){
                                    list.get(position).setIsFollowing(0);
                                }else{
                                    list.get(position).setIsFollowing(1);
                                }
                                ToastUtils.showToast(context, beanGuanzhu.getMsg(), true);
                                // Redraws every row, not just this one, which re-runs the label
                                // and background choice in onBindViewHolder.
                                notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // The error body is parsed the same way as a success body.
                        BeanGuanzhu beanGuanzhu = new Gson().fromJson(response.body(), BeanGuanzhu.class);
                        // 网络错误时没有响应体
                        if (beanGuanzhu != null) {
                            ToastUtils.showToast(context,beanGuanzhu.getMsg(),false);
                        }
                    }
                });
    }

}
