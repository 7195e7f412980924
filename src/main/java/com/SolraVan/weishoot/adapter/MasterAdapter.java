/*
 * Shows photographers with an avatar, three sample photos, work and fan counts, a famous badge and
 * a follow icon. A tap on the icon calls guanzhu, which posts the row's UCode and the signed-in
 * user's stored Ucode to the follow endpoint. On a 200 code the row's IsAttention flips and the
 * server message appears. Row taps go to the listener from setOnItemClicklistener with the
 * position and the entry. setData replaces or extends the same list object the constructor
 * received.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanMasterOld;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MasterAdapter extends RecyclerView.Adapter<MasterAdapter.ViewHolder> {



    /**
     * Replaced by the constructor's list, so setData changes the caller's list itself.
     */
    private List<BeanMasterOld.DataBean> list = new ArrayList<>();
    private  String path = "http://api-dev.example";//请求路径！

    private  String pathguanzhu = "/api/attentionOption";//关注

    private Context context;

    /**
     * Filled on each bind from shared preferences; guanzhu sends whatever the latest bind read.
     */
    private String Ucode;

    public MasterAdapter(Context context, List<BeanMasterOld.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MasterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_master_tab_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder  , int position) {
        Ucode=(String)SharedPreferencesUtils.getParam(context,"Ucode","");
        holder.fans.setText("作品："+list.get(position).getPhotoCount());
        holder.zp.setText("粉丝:"+list.get(position).getFansCount());
        holder.name.setText(list.get(position).getNickName());
        // getPhotoList must hold at least three entries, since indexes 0 to 2 are read without a
        // size check.
        Glide.with(context)
                .load(list.get(position).getPhotoList().get(0).getImgCode())
                .into(holder.ima1);
        Glide.with(context)
                .load(list.get(position).getPhotoList().get(1).getImgCode())
                .into(holder.ima2);
        Glide.with(context)
                .load(list.get(position).getPhotoList().get(2).getImgCode())
                .into(holder.ima3);
        Glide.with(context)
                .load(list.get(position).getUserHead())
                .into(holder.imah);

        // IsAttention 1 shows the followed icon and 0 the other; any other value leaves the icon a
        // recycled row had.
        if(list.get(position).getIsAttention()==1){
            holder.rec.setImageResource(R.mipmap.mokuai2);
        }else if(list.get(position).getIsAttention()==0){
            holder.rec.setImageResource(R.mipmap.group9);
        }

        // IsFamous is compared as the string "1"; any other value hides the badge that a recycled
        // row may still show.
        if (list.get(position).getIsFamous().equals("1")) {
            holder.master.setVisibility(View.VISIBLE);
        } else {
            holder.master.setVisibility(View.GONE);
        }


        holder.rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon switches to followed before the request answers; the answer, or a
                // failed request, binds the row again, which shows its IsAttention icon.
                holder.rec.setImageResource(R.mipmap.mokuai2);
                // position is the one captured at this bind and is reused when the answer arrives.
                guanzhu(position);

            }
        });

    }
    /**
     * With clear true the contents are replaced, otherwise the new entries are appended; no notify
     * is sent, so the caller refreshes the view.
     */
    public void setData(List<BeanMasterOld.DataBean> list,boolean clear){
        if (clear){
            this.list.clear();
        }
        this.list.addAll(list);
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * The request runs asynchronously; both callbacks refer to the row by the position passed in,
     * and only a 200 code changes the list.
     */
    private  void guanzhu(final int position){
        // FCode carries the row's user code and PCode the signed-in user's Ucode as read at the
        // last bind.
        OkHttpUtils.post()
                .url(path + pathguanzhu)
                .addParams("tokenkey", "")//传tokenkey
                .addParams("FCode", list.get(position).getUCode())
                .addParams("PCode", Ucode)//自己的Ucode码（主账号）PCode登录人
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        notifyItemChanged(position);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BeanGuanzhu beanGuanzhu = new Gson().fromJson(response, BeanGuanzhu.class);
                            // The code is compared as a string; any other code leaves IsAttention
                            // as it was and shows no message, and the rebind then restores the
                            // icon.
                            if(beanGuanzhu.getCode().equals("200")){
                                    // One endpoint serves both follow and unfollow, so success
                                    // inverts the row's IsAttention and shows the server's message.
                                    list.get(position).setIsAttention(list.get(position).getIsAttention() == 1 ? 0 : 1);
                                    ToastUtil.getInstance()._short(context, beanGuanzhu.getMsg());
                            }
                            notifyItemChanged(position);

                        } catch (Exception e) {
                            // A malformed response or a missing code ends here; the full stack
                            // trace goes to the error log, and this path does not rebind the row.
                            e.printStackTrace();
                            StringWriter stringWriter = new StringWriter();
                            PrintWriter writer = new PrintWriter(stringWriter, true);
                            e.printStackTrace(writer);
                            Log.e("这是json错误信息", stringWriter.toString());
                        }
                    }
                });
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private ImageView imah, ima1, ima2, ima3, master, rec;
        private TextView fans, zp, name;

        public ViewHolder(View itemView) {
            super(itemView);

            imah = (ImageView) itemView.findViewById(R.id.master_tab_item_hphoto);
            ima1 = (ImageView) itemView.findViewById(R.id.master_tab_item_photo1);
            ima2 = (ImageView) itemView.findViewById(R.id.master_tab_item_photo2);
            ima3 = (ImageView) itemView.findViewById(R.id.master_tab_item_photo3);
            master = (ImageView) itemView.findViewById(R.id.master_tab_img);
            rec = (ImageView) itemView.findViewById(R.id.master_tab_item_rec);
            fans = (TextView) itemView.findViewById(R.id.master_tab_item_fans);
            zp = (TextView) itemView.findViewById(R.id.master_tab_item_zp);
            name = (TextView) itemView.findViewById(R.id.name_master);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // A tap with no listener set does nothing; the entry passed is read at the holder's
            // current adapter position.
            if (listener != null) {
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    private OnitemClickListener listener;
    public void setOnItemClicklistener(OnitemClickListener onitemClickListener){
        this.listener=onitemClickListener;
    }
    public interface OnitemClickListener{
        void onItemclick(View v, int position, BeanMasterOld.DataBean data);
    }
}
