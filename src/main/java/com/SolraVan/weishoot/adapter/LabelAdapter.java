/*
 * Shows labels as rows with an icon and a name, taken from the list passed to the constructor.
 * Each row's holder handles its own click and reports the current adapter position to a single
 * optional listener.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLabel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private Context context;
    private OnitemClickListener listener;
    private List<BeanLabel.DataBean> list=new ArrayList<>();
    /**
     * Keeps the caller's list instance; a null list is allowed and gives an item count of zero.
     */
    public LabelAdapter(Context context,List<BeanLabel.DataBean> list_label){
        this.context = context;
        this.list = list_label;
    }
    @Override
    public LabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label,null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(LabelAdapter.ViewHolder holder, int position) {
        // Binding sets only the icon and the name; selection state is not touched here.
        Glide.with(context).load(list.get(position).getICoin()).into(holder.img);
        holder.tv.setText(list.get(position).getTCName());

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    //将适配器获取到的VIew返回给系统
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;//头像
        private TextView tv;//名称
        private LinearLayout lin;//整体线性布局
        private ImageView sel;//选择
        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_label_img);
            tv = view.findViewById(R.id.item_label_tv);
            lin = view.findViewById(R.id.item_label_lin);
            sel = view.findViewById(R.id.ltem_label_sel);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener!=null)
                listener.onItemclick(v,getAdapterPosition());
        }
    }
    /**
     * A null listener makes row clicks do nothing.
     */
    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position);
    }
}
