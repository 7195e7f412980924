/*
 * Lists circle search results with name, introduction, icon and an apply button; when the adapter
 * is built with type 1, each row also shows the member count. The button calls joinCircle only
 * while its text reads "申请" (apply); otherwise it just shows a "已加入" (already joined) toast.
 * joinCircle posts the circle code and the current user code with OkHttp. The reply arrives on an
 * OkHttp thread, so the parsed result is posted through the Handler to the thread that built the
 * adapter. There the row's isJoin is set to 1 and the list is redrawn.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCircleJoin;
import com.SolraVan.weishoot.bean.SearchCircleBean;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 搜索页面的圈子adapter
 */
public class SearchCircleAdapter extends RecyclerView.Adapter<SearchCircleAdapter.ViewHolder> {
    private OnitemClickListener listener;
    private Context context;
    /**
     * Replaced by the constructor argument, so the adapter shares the caller's list object.
     */
    private List<SearchCircleBean.DataBean> list = new ArrayList<>();
    /**
     * Type 1 shows the member-count line on every row; any other value hides it.
     */
    private int type;
    /**
     * Created when the adapter is constructed, so it is bound to the Looper of the constructing
     * thread, and posted work runs there.
     */
    private Handler handler = new Handler();
    public SearchCircleAdapter(Context context, List<SearchCircleBean.DataBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the item_search_account layout with SearchAccountAdapter, so this class depends
        // on the same view ids plus lin_people and text_account_people.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_account, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        holder.intrduce.setText(list.get(position).getIntroduction());
        Glide.with(context).load(list.get(position).getICoin()).into(holder.tx);
        // isJoin of exactly 1 shows "已申请" (applied); any other value shows the "申请" (apply) label
        // that the click handler tests for.
        if (list.get(position).getIsJoin() == 1) {
            holder.gz.setBackgroundResource(R.drawable.d_eight_shape);
            holder.gz.setText("已申请");
        }else{
            holder.gz.setBackgroundResource(R.drawable.yell_shape);
            holder.gz.setText("申请");
        }

        // Both branches set visibility on every bind because holders are reused; a recycled row
        // from a type-1 list must not keep a stale state.
        if (type==1){
            holder.linearLayoutPeople.setVisibility(View.VISIBLE);
            holder.people.setText(list.get(position).getTotalMember());
        }else{
            holder.linearLayoutPeople.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView tx;
        private TextView name, intrduce, people, gz;
        private LinearLayout linearLayoutPeople;

        public ViewHolder(View itemView) {
            super(itemView);
            tx = itemView.findViewById(R.id.image_account_tx);
            name = itemView.findViewById(R.id.text_account_name);
            intrduce = itemView.findViewById(R.id.text_account_desc);
            linearLayoutPeople =  itemView.findViewById(R.id.lin_people);
            people = itemView.findViewById(R.id.text_account_people);
            gz = itemView.findViewById(R.id.text_account_gz);
            gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice rests on the displayed text, which onBindViewHolder derives from
                    // isJoin, so the label strings here and in onBindViewHolder must stay
                    // identical.
                    if (gz.getText().toString().equals("申请")) {
                        //加入圈子
                        joinCircle(getAdapterPosition()
                        );
                    } else {
                        ToastUtil.getInstance()._short(context, "已加入");
                    }
                }
            });
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listeners) {
        listener = listeners;
    }

    public interface OnitemClickListener {
        void onItemclick(View v, int position, SearchCircleBean.DataBean bean);
    }


    //申请圈子
    private void joinCircle(int position) {
        APP.mApp.showDialog(context);
        // Read before the request starts, from the position passed at click time.
        String cCode = list.get(position).getCCode();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("CCode", cCode)
                .add("UCodes", APP.getUcode(context))
                .build();
        Request request = new Request.Builder().url("https://api.photo-app.example/api/joinCircle")
                .post(body).build();
        // enqueue runs the call asynchronously, so joinCircle returns immediately and the result
        // comes back through this callback.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                // Shows the exception's text as the toast message.
                ToastUtil.getInstance()._short(context, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read once as a string and parsed here on the callback thread,
                    // before the UI work is posted.
                    BeanCircleJoin joimcircle = new Gson().fromJson(response.body().string(), BeanCircleJoin.class);
                    // Posting through the handler moves the list change and notifyDataSetChanged
                    // onto the handler's thread instead of the OkHttp callback thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The code is compared as a number here; any value other than 200
                            // shows the server's msg and leaves the row unchanged.
                            if (joimcircle.getCode() == 200) {
                                // Only ever set to 1; this adapter never changes it back, so an
                                // applied row stays applied until the data is reloaded.
                                list.get(position).setIsJoin(1);
                                ToastUtil.getInstance()._short(context, "加入成功");
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance()._short(context, joimcircle.getMsg());
                            }
                        }
                    });
                } else {
                    // An unsuccessful HTTP response is closed without a toast, so the user sees
                    // only the dismissed dialog.
                    response.close();
                }
            }
        });
    }
}
