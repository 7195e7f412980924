/*
 * Lists fans or followed users in a RecyclerView, each with avatar, nickname, introduction and a
 * follow button whose look reflects getIsAttention. A tap on the button sends a follow toggle
 * through FragmentTab.guanzhu; its result code updates the row's bean, is posted on the shared
 * MyLiveData "isAttention" channel so observers of that channel can update, and redraws the list.
 * A tap elsewhere on the row goes to the optional OnitemClickListener with the position and the
 * bean. The type string given at construction decides whether the button is made visible.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanFansList;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.ViewHolder> {

    private Context context;
    private List<BeanFansList.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;
    private String type;


    public FansListAdapter (Context context, List<BeanFansList.DataBean> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public FansListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (context).inflate (R.layout.item_fanslist, null);
        return new ViewHolder (view);
    }

    @Override
    public void onBindViewHolder(FansListAdapter.ViewHolder holder, int position) {
        BeanFansList.DataBean dataBean = list.get (position);
        holder.name.setText (dataBean.getNickName ());
        holder.intrduce.setText (dataBean.getIntroduction ());
        Glide.with (context).load (dataBean.getUserHead ()).into (holder.tx);
        // Only type "1" makes the button visible here; for any other type it keeps the visibility
        // it has in the layout or was given on an earlier bind.
        if (type.equals("1")){
            holder.gz.setVisibility (View.VISIBLE);
        }
        // isAttention 1 means already followed, so the row gets the "已关注" (followed) label and its
        // background; every other value gets the "关注" (follow) label.
        if (dataBean.getIsAttention ()==1){
            holder.gz.setBackgroundResource (R.drawable.d_eight_shape);
            holder.gz.setText("已关注");
        }else {
            holder.gz.setBackgroundResource (R.drawable.yell_shape);
            holder.gz.setText("关注");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return list == null ? 0 : list.size ();
    }

     class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView tx;
        private final TextView gz;
        private final TextView name;
        private final TextView intrduce;

        public ViewHolder(View itemView) {
            super (itemView);
            tx = itemView.findViewById (R.id.dia_good_tx);
            gz = itemView.findViewById (R.id.dia_good_gz);
            name = itemView.findViewById (R.id.dia_good_name);
            intrduce = itemView.findViewById (R.id.intrduce);
            itemView.setOnClickListener (this);
            gz.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    // The bean is captured when tapped, so the callback updates that same fan even
                    // if the list shifts while the request runs.
                    final BeanFansList.DataBean fan = list.get (getAdapterPosition ());
                    FragmentTab.guanzhu (context, fan.getUCode (), new FragmentTab.OnSuccess () {
                        @Override
                        public void onsuccess(String code) {
                            //更新关注界面
                            MyLiveData.get ().getChannel ("isAttention",String.class).setValue (code);
                            // Code "1" marks the fan as followed and any other code marks it
                            // unfollowed; notifyDataSetChanged then rebinds so the button shows
                            // the new state.
                            if ("1".equals (code)) {
                                fan.setIsAttention(1);
                            } else {
                                fan.setIsAttention(0);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemclick (v, getAdapterPosition (),list.get(getAdapterPosition()));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position,BeanFansList.DataBean dataBean);

    }
}
