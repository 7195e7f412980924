/*
 * Shows topics as rows, each with the topic's first photo and its photo count, and opens
 * PicDetailActivity for a topic when its picture is tapped. Callers feed topics through setData;
 * onCreateViewHolder inflates the row, ButterKnife fills the ViewHolder fields, and
 * onBindViewHolder draws the entry at the bound position.
 */
package com.SolraVan.weishoot.adapter.prettypic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.PicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentPrettyPicAdapter extends RecyclerView.Adapter<FragmentPrettyPicAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; setData copies entries into it, so later changes to the caller's list
     * do not show here.
     */
    private List<BeanTopicList.DataBean> mList = new ArrayList<>();

    public FragmentPrettyPicAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends list to the current items, or replaces them when isClear is true, e.g. 10 items plus
     * 5 gives 15, or just 5 with isClear. It does not notify the adapter, so the caller must call
     * notifyDataSetChanged or a range notify afterwards.
     */
    public void setData(List<BeanTopicList.DataBean> list, boolean isClear) {
        if (isClear) {
            mList.clear();
        }
        mList.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout_ attributes while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pretty_pic_list_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BeanTopicList.DataBean dataBean = mList.get(position);
        // Image and count are cleared when the topic has no photos. Only the first photo is
        // displayed, and the count is the list size, e.g. 3 photos shows "3".
        if (dataBean.getPhotolist() != null && dataBean.getPhotolist().size() > 0) {
            GlideImageLoader.displayImage(mContext, holder.picImg, dataBean.getPhotolist().get(0).getImgName());
            holder.textView.setText(dataBean.getPhotolist().size() + "");
        } else {
            GlideImageLoader.displayImage(mContext, holder.picImg, null);
            holder.textView.setText("");
        }

        // A new listener is set on each bind and replaces the old one, so a recycled row opens the
        // topic it currently shows.
        holder.picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicDetailActivity.toThis(mContext, dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_img)
        ImageView picImg;
        @BindView(R.id.tv_hpage)
        TextView textView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
