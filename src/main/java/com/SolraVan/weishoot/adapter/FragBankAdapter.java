/*
 * Lists BeanBanklist.DataBean photos for sale, showing each price next to an icon for its
 * currency, together with the seller's nickname and the image. Tapping a row turns the bank item
 * into a BeanTopicList.DataBean that holds a one-photo list, and opens PicDetailActivity with it.
 * The list can be handed over in the constructor or filled through setData, which appends to or
 * replaces the list in place. getList returns the same list object the adapter draws from, and
 * remove drops an item and rebinds every row.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanBanklist;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.PicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FragBankAdapter extends RecyclerView.Adapter<FragBankAdapter.ViewHolder> {
    private Bitmap bitmap;
    boolean enableClickClose = false;
    boolean enableDragClose = true;
    boolean showIndicator = true;
    boolean showCloseButton = false;
    boolean showDownButton = false;
    private Context context;
    /**
     * The one-argument constructor keeps this empty list, so setData can be used right away. The
     * two-argument constructor replaces it with the caller's list, which setData then clears and
     * fills in place.
     */
    private List<BeanBanklist.DataBean> list=new ArrayList<BeanBanklist.DataBean>();

    public FragBankAdapter(Context context, List<BeanBanklist.DataBean> list) {
        this.context = context;
        this.list=list;
    }

    public FragBankAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isRefresh true the current items are cleared first; otherwise the new ones are
     * appended. For example, 10 items plus a page of 10 gives 20. The RecyclerView is not notified
     * here, so the rows change only after the next notify call.
     */
    public void setData(List<BeanBanklist.DataBean> list,boolean isRefresh ){
        if (isRefresh){
            this.list.clear();
        }
        this.list.addAll(list);
    }
    /**
     * The item is removed by equals, and only its first match is removed; then every row is
     * rebound.
     */
    public void remove(BeanBanklist.DataBean dataBean){
        list.remove(dataBean);
        notifyDataSetChanged();
    }
    public List<BeanBanklist.DataBean> getList(){
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemfragbank, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BeanBanklist.DataBean bankDataBean=list.get(position);
        if ("1".equals(bankDataBean.getIsOnlyMoney())) {//是否只能使用人命币购买
            // When the item can only be bought with money, the stored price is divided by 100 and
            // shown with 元. The other branch shows the price unchanged with 图贝.
            holder.money.setText(bankDataBean.getImgPrice()/100+"元");
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to its minimum size.
            Drawable drawable = context.getResources().getDrawable(R.drawable.pic_bank_rmb);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //文本框在左边显示图片
            holder.bank_main_list_money.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.pic_bank_tubei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //文本框在左边显示图片
            holder.bank_main_list_money.setCompoundDrawables(drawable, null, null, null);
            holder.money.setText(bankDataBean.getImgPrice()+"图贝");
        }
        holder.name.setText(bankDataBean.getNickName());
        // The same ImgName is shown here and is passed as both the origin and the thumbnail URL on
        // click.
        GlideImageLoader.displayImage(context,holder.img,bankDataBean.getImgName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageInfo> imageInfo=new ArrayList<>();
                ImageInfo info=new ImageInfo();
                info.setOriginUrl(bankDataBean.getImgName());
                info.setThumbnailUrl(bankDataBean.getImgName());
                imageInfo.add(info);

                BeanTopicList.DataBean dataBean=new BeanTopicList.DataBean();
                BeanTopicList.DataBean.PhotolistBean photolistBean=new BeanTopicList.DataBean.PhotolistBean();
                photolistBean.setPCode(bankDataBean.getPCode());
                photolistBean.setIsBuyed(bankDataBean.getIsBuyed());
                // IsSale is stored as a String and parsed to int when the row is tapped; a null or
                // non-numeric value makes parseInt throw NumberFormatException.
                photolistBean.setIsSale(Integer.parseInt(bankDataBean.getIsSale()));
                photolistBean.setImgName(bankDataBean.getImgName());
                photolistBean.setPicWidth(bankDataBean.getPicWidth());
                photolistBean.setPicHeight(bankDataBean.getPicHeight());
                List<BeanTopicList.DataBean.PhotolistBean> photolistBeans=new ArrayList<BeanTopicList.DataBean.PhotolistBean>();
                photolistBeans.add(photolistBean);

                // The topic bean takes the seller, price, currency flag and topic codes from the
                // bank item, so the detail screen gets the same values that the row shows.
                dataBean.setUCode(bankDataBean.getUCode());
                dataBean.setPhotolist(photolistBeans);
                dataBean.setPrice(bankDataBean.getImgPrice());
                dataBean.setNickName(bankDataBean.getNickName());
                dataBean.setUserHead(bankDataBean.getUserHead());
                dataBean.setIsOnlyMoney(bankDataBean.getIsOnlyMoney());
                dataBean.setTType(bankDataBean.getTType());
                dataBean.setTCode(bankDataBean.getTCode());
                PicDetailActivity.toThis(context,dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, while onBindViewHolder reads the list without a null
        // check.
        return (list==null) ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView money,name;
        private final ImageView img,icon;
        private final TextView bank_main_list_money;



        public ViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.bank_main_list_name);
            icon = (ImageView) itemView.findViewById(R.id.bank_main_list_icon);
            // money and bank_main_list_money look up the same id, so they are one TextView. The
            // price text and the currency drawable both end up on it.
            money = (TextView) itemView.findViewById(R.id.bank_main_list_money);
            img = (ImageView) itemView.findViewById(R.id.bank_main_list_img);
            bank_main_list_money = (TextView) itemView.findViewById(R.id.bank_main_list_money);

            // Each holder limits the image to the default display's full width and height in
            // pixels, read once when the holder is created.
            final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            img.setMaxWidth(width);
            img.setMaxHeight(height);


        }
    }

}
