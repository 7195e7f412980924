/*
 * Displays topic picture posts as image rows and lets the user delete them. Each row loads the
 * first photo of its item and opens PicDetailActivity on tap. The delete icon opens a confirm
 * dialog, which then sends a POST to delTopic with the item's TCode and the user code from APP. On
 * a 200 reply the item is removed from the shared list, the adapter is redrawn and "fresh" is
 * posted on EventBus. Toasts report the server message whatever the code.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyPictorialAdapter extends RecyclerView.Adapter<MyPictorialAdapter.ViewHolder> {
    private Context context;
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    private BeanTopicList.DataBean bean;

    EmptyWrapper emptyWrapper;

    /**
     * The given list is stored, not copied, so a deletion here also removes the entry from the
     * caller's list.
     */
    public MyPictorialAdapter(Context context, List<BeanTopicList.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_pictorial, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        bean = list.get(0);
        if (bean.getUCode().equals(APP.getUcode(context))) {
            viewHolder.delImg.setVisibility(View.VISIBLE);
        }
        try {

            // A null or empty photo list makes getPhotolist().get(0) throw. The catch only prints
            // the trace, so Glide is not called and the image view keeps whatever it last showed.
            GlideImageLoader.displayImage(context, viewHolder.img, list.get(position).getPhotolist().get(0).getImgName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicDetailActivity.toThis(context, list.get(position));

            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img, delImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_good_pictorial);
            delImg = itemView.findViewById(R.id.theme_del);
            // The listener is attached once per holder in the constructor rather than on each
            // bind. At click time it reads the row's current position through getAdapterPosition.
            delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("温馨提示");
                    builder.setMessage("确定要删除此条画报吗");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 后台删除
                            // 前端删除
                            final BeanTopicList.DataBean item = list.get(getAdapterPosition());
                            // The item is captured before the request and later removed with
                            // List.remove(Object), which matches by equals. The entry removed is
                            // therefore the one confirmed, even if positions shift while the
                            // request runs.
                            OkHttpUtils.post()
                                    .url("https://api.example/api/delTopic")
                                    .addParams("TCode", item.getTCode())
                                    .addParams("UCode", APP.getUcode(context))
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // When the request fails, the toast shows the exception
                                    // message and the list is left untouched.
                                    ToastUtil.getInstance()._short(context, e.getMessage());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Gson parses the reply into DelTopBean, and the three checks
                                    // below run independently. A 200 reply therefore removes the
                                    // item, shows the server message, and then shows a second
                                    // "删除成功" toast.
                                    DelTopBean bean = new Gson().fromJson(response, DelTopBean.class);
                                    if (bean.getCode() == 200) {
                                        list.remove(item);
                                        notifyDataSetChanged();
                                        // Posting the plain string "fresh" reaches EventBus
                                        // subscribers that take a String, letting them reload
                                        // after a deletion.
                                        EventBus.getDefault().post("fresh");
                                    }

                                    // The deducted count is appended only when data and
                                    // integralCount are present and not "0". For example, msg "ok"
                                    // with count "5" shows "ok -5图贝", while count "0" shows just
                                    // "ok".
                                    if (bean.getData() != null && bean.getData().getIntegralCount() != null && !bean.getData().getIntegralCount().equals("0")) {
                                        ToastUtils.showToast(context, bean.getMsg() + " -" + bean.getData().getIntegralCount() + "图贝");
                                    } else {
                                        ToastUtils.showToast(context, bean.getMsg());
                                    }

                                    if (bean.getCode() == 200) {
                                        ToastUtils.showToast(context, "删除成功", true);
                                    }
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }
    }
}
