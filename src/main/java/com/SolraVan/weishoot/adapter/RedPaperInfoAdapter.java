/*
 * Lists red-packet records in one of two layouts sharing the item_red_paper row. The string type,
 * fixed at construction, picks the layout: "0" shows who received each packet, anything else shows
 * the packet kind and its status in the extra description line. Both layouts show the amount with
 * the 图贝 suffix and the time formatted by APP.timet.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.RedPacketInfoBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;

import java.util.ArrayList;
import java.util.List;

public class RedPaperInfoAdapter extends RecyclerView.Adapter<RedPaperInfoAdapter.ViewHolder> {

    private List<RedPacketInfoBean.DataBeanX.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * Compared with "0" on every bind; there is no setter, so all rows of one adapter take the
     * same branch.
     */
    private String type;

    public RedPaperInfoAdapter(Context context, List<RedPacketInfoBean.DataBeanX.DataBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_red_paper, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Because type is constant per adapter, the description line used by the other branch is
        // not touched here.
        if (type.equals("0")) {
            holder.item_red_paper_name.setText(list.get(position).getNickName());
            // The integral value is concatenated straight into the text, so 15 becomes "15图贝".
            holder.item_red_paper_tubei.setText(list.get(position).getIntegral() + "图贝");
            holder.item_red_paper_date.setText(APP.timet(list.get(position).getGetPacketsDateTimestamp()));
        } else {
            // Made visible on each bind of this branch because it carries the status text set
            // below.
            holder.item_red_paper_desc.setVisibility(View.VISIBLE);
            // An RType of "0" is labelled as a lucky random-amount packet; every other value is
            // labelled as an ordinary packet.
            if (list.get(position).getRType().equals("0")) {
                holder.item_red_paper_name.setText("拼手气红包");
            } else {
                holder.item_red_paper_name.setText("普通红包");
            }
            holder.item_red_paper_tubei.setText(list.get(position).getIntegral() + "图贝");
            holder.item_red_paper_date.setText(APP.timet(list.get(position).getGetPacketsDateTimestamp()));
            holder.item_red_paper_desc.setText(list.get(position).getStatus());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_red_paper_date;
        private TextView item_red_paper_name;
        private TextView item_red_paper_tubei;
        private AnimationImage animationImage;
        private TextView item_red_paper_desc;
        private LinearLayout ll_lucky;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_red_paper_date = itemView.findViewById(R.id.item_red_paper_date);
            item_red_paper_name = itemView.findViewById(R.id.item_red_paper_name);
            item_red_paper_tubei = itemView.findViewById(R.id.item_red_paper_tubei);
            animationImage = itemView.findViewById(R.id.item_red_paper_head);
            item_red_paper_desc = itemView.findViewById(R.id.item_red_paper_desc);
            ll_lucky = itemView.findViewById(R.id.ll_lucky);
        }
    }

}
