/*
 * Lists the circles the user belongs to, showing each one's icon, name, and member count. A tap on
 * the row goes to the OnitemClickListener. A tap on the message icon opens a RongIM group chat
 * keyed by the circle's code and name. A long press calls ArtActivity.showDiaglog with the
 * circle's code and its recommendation flag.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanMineList;
import com.SolraVan.weishoot.view.ArtActivity;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class CircleMineListAdapter extends RecyclerView.Adapter<CircleMineListAdapter.ViewHolder> {

    private Context context;
    private List<BeanMineList.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public CircleMineListAdapter(Context context, List<BeanMineList.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout attributes are not applied.
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_circle_mine_list, null);
        return new ViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The three listeners below all capture this bean, so each one acts on the entry that was
        // bound here even if the list changes later.
        final BeanMineList.DataBean dataBean = list.get(position);
        holder.name.setText(list.get(position).getCName());
        // Example: a memberCount of 30 gives "圈子30人".
        holder.pcount.setText("圈子" + list.get(position).getMemberCount() + "人");
        Glide.with(context).load(list.get(position).getICoin()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemclick(v, position, dataBean);
                }
            }
        });
        holder.msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The circle code is used as the group chat id and the circle name as its title.
                RongIM.getInstance().startGroupChat(context, dataBean.getCCode(), dataBean.getCName());
            }
        });
        //长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                ArtActivity.showDiaglog(context, dataBean.getCCode(),dataBean.getIsRecommend());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (list==null){
            return 0;
        }else{
            return list.size();
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanMineList.DataBean dataBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon, msg;
        private TextView name, pcount;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_circle_list_icon);
            msg = (ImageView) itemView.findViewById(R.id.item_circle_list_msg);
            name = (TextView) itemView.findViewById(R.id.item_circle_list_name);
            pcount = (TextView) itemView.findViewById(R.id.item_circle_list_pcount);
        }
    }
}
