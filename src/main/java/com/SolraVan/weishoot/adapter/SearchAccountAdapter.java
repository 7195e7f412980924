/*
 * Shows account search results in a RecyclerView, each row with the user name, avatar and a follow
 * button whose label and background come from the row's isFollowing flag. Tapping a row passes
 * that row's bean to the listener set through setOnItemClicklistener. Tapping the follow button
 * calls guanzhu, which posts the row's UCode and the current user's code through OkGo. When the
 * reply code is "200", guanzhu flips the row's flag between 1 and 0 in the local list and redraws,
 * so the button changes without a new search. A progress dialog from APP is shown before the
 * request and dismissed in both callbacks.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.SearchAccountBean;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面的账号adapter
 */
public class SearchAccountAdapter extends RecyclerView.Adapter<SearchAccountAdapter.ViewHolder> {
    private OnitemClickListener listener;
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, so the adapter works on the
     * caller's own list object and sees later edits to it after a notify.
     */
    private List<SearchAccountBean.DataBean> list = new ArrayList<>();
    private String type;
    public SearchAccountAdapter(Context context, List<SearchAccountBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_account, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getUserName());
        Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.tx);
        // Only a value of exactly 1 counts as followed; 0 or any other value shows the follow
        // label with the yellow background.
        if (list.get(position).getIsFollowing() == 1) {
            holder.gz.setBackgroundResource(R.drawable.d_eight_shape);
            holder.gz.setText("已关注");
        }else{
            holder.gz.setBackgroundResource(R.drawable.yell_shape);
            holder.gz.setText("关注");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView tx;
        private final TextView name, intrduce, gz;

        public ViewHolder(View itemView) {
            super(itemView);
            tx = itemView.findViewById(R.id.image_account_tx);
            name = itemView.findViewById(R.id.text_account_name);
            intrduce = itemView.findViewById(R.id.text_account_desc);
            gz = itemView.findViewById(R.id.text_account_gz);
            itemView.setOnClickListener(this);
            gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the current data even if rows moved; the same position is passed on
                    // so the success callback updates that row.
                    guanzhu(context, list.get(getAdapterPosition()).getUCode(), getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The bean is looked up from the list at click time, so the listener receives the
                // row's current data.
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listeners) {
        listener = listeners;
    }

    public interface OnitemClickListener {
        void onItemclick(View v, int position, SearchAccountBean.DataBean bean);
    }

    //关注取消关注

    private void guanzhu(Context context, String FCode, int position) {
        // The dialog must be dismissed in both onSuccess and onError, otherwise it stays on screen
        // after the request ends.
        APP.mApp.showDialog(context);
        // Sent as multipart form data: FCode carries the tapped row's UCode and PCode the code APP
        // returns for this context.
        OkGo.<String>post("http://api.photo-app.example/api/attentionOption").tag(context)
                .isMultipart(true)
                .params("FCode", FCode)
                .params("PCode", APP.getUcode(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // Local state changes only when the HTTP call succeeded and the body's
                        // code is the string "200"; any other code leaves the row as it was and
                        // shows no message.
                        if (response.isSuccessful()) {
                            BeanGuanzhu beanGuanzhu = new Gson().fromJson(response.body(), BeanGuanzhu.class);
                            if (beanGuanzhu.getCode().equals("200")) {
                                // Toggles the flag: a row at 1 becomes 0, and a row at any other
                                // value becomes 1, matching the two branches in onBindViewHolder.
                                if (list.get(position).getIsFollowing()==1){
                                    list.get(position).setIsFollowing(0);
                                }else{
                                    list.get(position).setIsFollowing(1);
                                }
                                ToastUtils.showToast(context, beanGuanzhu.getMsg(), true);
                               // Rebinding every row reruns onBindViewHolder, which redraws the
                               // button for the toggled flag.
                               notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        BeanGuanzhu beanGuanzhu = new Gson().fromJson(response.body(), BeanGuanzhu.class);
                        // a failed request may carry no body
                        if (beanGuanzhu != null) {
                            ToastUtils.showToast(context, beanGuanzhu.getMsg(), false);
                        }
                    }
                });
    }
}
