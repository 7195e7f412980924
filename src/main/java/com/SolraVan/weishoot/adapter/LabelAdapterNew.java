/*
 * Shows a list of selectable labels, each with a name and an icon, and reports the chosen label
 * ids to a listener. setData fills the list, and onBindViewHolder draws each row and toggles the
 * item's selected flag when its icon is tapped. After each toggle, getTids joins the ids of all
 * selected items into one comma-separated string for OnClick.select. The selected flag is kept on
 * the data beans, so it survives view recycling. A listener must be set through setOnClick before
 * the first tap.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLabel;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapterNew extends RecyclerView.Adapter<LabelAdapterNew.ViewHolder> {

    private Context mContext;
    private List<BeanLabel.DataBean> mList = new ArrayList<>();
    private  OnClick mOnClick;

    public LabelAdapterNew(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When type is true the list is replaced; otherwise the new items are appended after the
     * current ones. Nothing here notifies the RecyclerView, so the caller has to refresh the view
     * afterwards.
     */
    public void setData(List<BeanLabel.DataBean> mList,boolean type) {
        if (type){
            this.mList.clear();
        }
        this.mList.addAll(mList);
    }

    @NonNull
    @Override
    public LabelAdapterNew.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row's layout parameters from XML
        // apply, while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelAdapterNew.ViewHolder holder, int position) {
        final BeanLabel.DataBean dataBean = mList.get(position);
        holder.itemLabelTv.setText(dataBean.getTCName());
        Glide.with(mContext).load(dataBean.getICoin()).into(holder.itemLabelImg);
        // The overlay's visibility mirrors the bean's select flag, so a recycled row shows the
        // state of its new item, not the old one.
        holder.itemLabelLin.setVisibility(dataBean.getSelect() ? View.VISIBLE : View.GONE);
        holder.itemLabelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility decides the toggle, and both the bean and the view are
                // updated together so they stay in step.
                if (holder.itemLabelLin.getVisibility()==View.VISIBLE){
                    dataBean.setSelect(false);
                    holder.itemLabelLin.setVisibility(View.GONE);
                }else {
                    dataBean.setSelect(true);
                    holder.itemLabelLin.setVisibility(View.VISIBLE);
                }
                // Every toggle rebuilds the whole selection from all items, not just from the
                // tapped one.
                getTids();
            }
        });
    }

    private void getTids() {

        // Collects each selected id followed by a comma; for example, ids 3 and 7 selected give
        // "3,7,".
        StringBuffer mBuffer = new StringBuffer();

        for (int i = 0; i < mList.size(); i++) {
            BeanLabel.DataBean dataBean = mList.get(i);
            if (dataBean.getSelect()){
                mBuffer.append(dataBean.getTId());
                mBuffer.append(",");
            }
        }
        String selectedIds = null;
        // With at least one selection the trailing comma is cut, so "3,7," becomes "3,7". With
        // none selected the buffer stays empty and null is passed on.
        if (mBuffer.length()>1){
            selectedIds = mBuffer.substring(0, mBuffer.length() - 1);
        }

        mOnClick.select(selectedIds);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public OnClick getOnClick() {
        return mOnClick;
    }

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    /**
     * The fields are filled by ButterKnife.bind through the matching binding class, which looks up
     * each annotated id in the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_label_img)
        ImageView itemLabelImg;
        @BindView(R.id.ltem_label_sel)
        AnimationImage ltemLabelSel;
        @BindView(R.id.item_label_lin)
        RelativeLayout itemLabelLin;
        @BindView(R.id.item_label_tv)
        TextView itemLabelTv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that receives the comma-separated ids of all selected labels, or null when nothing
     * is selected.
     */
    public interface OnClick{
        public void select(String tids);
    }
}
