/*
 * Lists bank entries as photo cards showing the seller's name, avatar and a price in 元 or 图贝, and
 * opens a picture detail screen when a card is tapped. The adapter keeps one list, either its own
 * or the caller's, and setData, remove and getList all work on that same list. A tap turns a bank
 * entry into a one-photo topic bean for PicDetailActivity. A long press hands the entry to a
 * registered longClickListener only when the entry belongs to the current user.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanBanklist;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyBankAdapter extends RecyclerView.Adapter<MyBankAdapter.ViewHolder> {
    private Context context;
    private List<BeanBanklist.DataBean> list = new ArrayList<>();

    public MyBankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so setData and remove change that same list.
     */
    public MyBankAdapter(Context context,List<BeanBanklist.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setLongClickListener(longClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private  longClickListener longClickListener;

    /**
     * Appends the new entries, after clearing when isClear is true; it does not notify, so the
     * caller has to refresh the adapter afterwards.
     */
    public void setData(List<BeanBanklist.DataBean> list,boolean isClear){
        if(isClear){
            this.list.clear();
        }
        this.list.addAll(list);
    }

    /**
     * 定义个长按接口
     */
    public interface longClickListener {
        /**
         * Receives the bank entry that was long-pressed.
         */
        void longListener(BeanBanklist.DataBean bankDataBean);
    }


    /**
     * Removes the entry by equality and redraws the whole list.
     */
    public void remove(BeanBanklist.DataBean bankDataBean) {
        list.remove(bankDataBean);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so edits made through it need a notify before they
     * show.
     */
    public List<BeanBanklist.DataBean> getList(){
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_my_bank, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       final BeanBanklist.DataBean bankDataBean = list.get(position);

        // When isOnlyMoney is "1", the price is divided by 100 and shown with 元; any other value,
        // including null, shows the raw price with 图贝.
        if("1".equals(bankDataBean.getIsOnlyMoney())){
            holder.money.setText(bankDataBean.getImgPrice()/100+"元");
            Drawable drawable = context.getResources().getDrawable(  R.drawable.pic_bank_rmb);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }else{
            Drawable  drawable = context.getResources().getDrawable(  R.drawable.pic_bank_tubei);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.money.setText(bankDataBean.getImgPrice()+"图贝");
        }
        holder.name.setText(bankDataBean.getNickName());
        Glide.with(context).load(bankDataBean.getUserHead()).into(holder.head);
            GlideImageLoader.displayImage(context, holder.img, bankDataBean.getImgName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a single-image list that uses the same URL as both origin and thumbnail.
                List<ImageInfo> infoList = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setOriginUrl( bankDataBean.getImgName());
                imageInfo.setThumbnailUrl( bankDataBean.getImgName());

                infoList.add(imageInfo);
                // Wraps the entry in a one-photo topic bean that carries the owner, price, display
                // fields and topic codes.
                BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                BeanTopicList.DataBean.PhotolistBean photolist = new BeanTopicList.DataBean.PhotolistBean();
                photolist.setPCode(bankDataBean.getPCode());
                photolist.setIsBuyed( bankDataBean.getIsBuyed());
                // isSale has to hold an integer string; parseInt throws NumberFormatException on
                // null or on any other text.
                photolist.setIsSale(Integer.parseInt(bankDataBean.getIsSale()));
                photolist.setImgName(bankDataBean.getImgName());
                photolist.setPicWidth(bankDataBean.getPicWidth());
                photolist.setPicHeight(   bankDataBean.getPicHeight());

                List<BeanTopicList.DataBean.PhotolistBean>photolists = new ArrayList<>();
                photolists.add(photolist);
                topicBean.setUCode(bankDataBean.getUCode());
                topicBean.setPhotolist(photolists);
                topicBean.setPrice(bankDataBean.getImgPrice());
                topicBean.setNickName(bankDataBean.getNickName());
                topicBean.setUserHead(bankDataBean.getUserHead());
                topicBean.setIsOnlyMoney(bankDataBean.getIsOnlyMoney());
                topicBean.setTType(bankDataBean.getTType());
                topicBean.setTCode(bankDataBean.getTCode());
                PicDetailActivity.toThis(context,topicBean);
            }
        });
        // This listener replaces the one the holder set on the same view in its constructor, so
        // after binding only this checked handler runs.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {  //添加长按事件
            @Override
            public boolean onLongClick(View view) {
                // Only the current user's own entries reach the listener; returning false for
                // anything else leaves the press unconsumed.
                if (bankDataBean.getUCode() != null && bankDataBean.getUCode().equals(APP.getUcode(context))
                        && longClickListener != null) {
                    longClickListener.longListener(bankDataBean);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    private void showDelDia() {
    }
    /**
     * Card holder; it registers its own onLongClick in the constructor, but onBindViewHolder
     * replaces that listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener{
        private AnimationImage head;

        private RoundedImageView  img;
        private TextView name, money;
        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.pic_name);
            money = (TextView) view.findViewById(R.id.price);
            img = view.findViewById(R.id.bank_main_list_img);

            head = view.findViewById(R.id.bank_head);

            // Caps the image at the full screen size of the default display.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            img.setMaxWidth(width);
            img.setMaxHeight(height);
            view.setOnLongClickListener(this);
        }
        @Override
        public boolean onLongClick(View v) {
            longClickListener.longListener(list.get(getAdapterPosition()));
            return true;
        }
    }
}
