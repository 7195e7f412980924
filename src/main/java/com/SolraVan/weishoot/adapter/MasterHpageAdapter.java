/*
 * Binds topic entries into rows that show the first photo, a photo count and a best or recommended
 * badge, and passes row taps to a registered listener. The list given to the constructor is held
 * directly, so setData, binding and click lookups all work on that same caller-owned list. When an
 * entry's originalType is not "1", its photos come from the nested original topic instead of the
 * entry itself. Rows with nothing to show are hidden rather than removed, so they still count
 * toward getItemCount.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MasterHpageAdapter extends RecyclerView.Adapter<MasterHpageAdapter.ViewHolder> {

    private Context context;
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    /**
     * Keeps the caller's list rather than a copy, so changes made later through setData also
     * change the caller's list.
     */
    public MasterHpageAdapter(Context context , List<BeanTopicList.DataBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Empties the list first when isRefresh is true and otherwise appends. It does not notify the
     * adapter, so the caller must do that for the rows to update.
     */
    public void setData(List<BeanTopicList.DataBean> list , boolean isRefresh){
        if (isRefresh){
            this.list.clear();
        }
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_master_hpage_item , null);
        ViewHolder viewHolder  = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BeanTopicList.DataBean dataBean = list.get(position);
        // Holders are recycled, so the row is made visible again before this entry decides whether
        // to hide it.
        holder.itemView.setVisibility(View.VISIBLE);
        try {
            // Type "1" uses the entry's own photo list, and any other type reads photos from
            // getOriginalTopic.
            if (dataBean.getOriginalType().equals("1")){
                if (dataBean.getPhotolist() != null && dataBean.getPhotolist().size() > 0){
                    // The count label is the number of photos, so three photos show "3". The image
                    // is always the first photo.
                    holder.tv.setText(""+dataBean.getPhotolist().size());
                    Glide.with(context).load(dataBean.getPhotolist().get(0).getImgName()).into(holder.ima);
                    // Best takes precedence over recommended when both flags are "1", and with
                    // neither flag the badge is hidden.
                    if (dataBean.getIsBest().equals("1")){
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label.setImageResource(R.mipmap.theme_best);
                    }else if (dataBean.getIsRecommend().equals("1")){
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label.setImageResource(R.mipmap.theme_recommend);
                    }else{
                        holder.label.setVisibility(View.GONE);
                    }
                }else{
                    holder.itemView.setVisibility(View.GONE);
                }
            }else{
                // Only a topic status of 0 is shown. The photo list is not checked here, so an
                // empty or null list ends in the catch below, which hides the row.
                if (dataBean.getOriginalTopic().getTopicStatus() == 0){
                    holder.tv.setText(""+dataBean.getOriginalTopic().getPhotoList().size());
                    Glide.with(context).load(dataBean.getOriginalTopic().getPhotoList().get(0).getImgName()).into(holder.ima);
                    if (dataBean.getIsBest().equals("1")){
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label.setImageResource(R.mipmap.theme_best);
                    }else if (dataBean.getIsRecommend().equals("1")){
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label.setImageResource(R.mipmap.theme_recommend);
                    }else{
                        holder.label.setVisibility(View.GONE);
                    }
                }else{
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView ima,label;
        private TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ima = itemView.findViewById(R.id.hpage_item_ima);
            tv = itemView.findViewById(R.id.tv_hpage);
            label = itemView.findViewById(R.id.theme_lable);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time and ignored when it is NO_POSITION, which is
            // what RecyclerView reports while the item is being removed or a layout is pending.
            int pos = getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION){
                listener.onItemclick(v,pos,list.get(pos));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener = listener;
    }

    public interface OnitemClickListener{
        void onItemclick(View view, int position, BeanTopicList.DataBean dataBean);
    }
}
