/*
 * Lists searched shoot posts in the shared photo row layout, showing either one cover image or a
 * strip of up to three, along with title, author, view count, date and avatar. The bookmark, more
 * and promotion views are hidden in this list. removeData deletes a post from the list and
 * notifies the view. Row taps pass the position and bean to the listener.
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

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.SearchShootBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SearchShootAdapter extends RecyclerView.Adapter<SearchShootAdapter.ViewHolder> {
    private OnitemClickListener listener;
    private Context context;
    /**
     * Replaced by the constructor argument, so removeData also removes the entry from the caller's
     * list.
     */
    private List<SearchShootBean.DataBean> list = new ArrayList<>();
    String uCode;

    public SearchShootAdapter(Context context, List<SearchShootBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo1, null);
        uCode = (String) SharedPreferencesUtils.getParam(context, "Ucode", "");
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchShootBean.DataBean bean = list.get(position);
        //判断是否显示一张图片
        String[] images = bean.getCoverImg().split(",");
        if (images.length == 1) {
            String image = images[0];
            holder.img.setVisibility(View.VISIBLE);
            Glide.with(context).load(image).into(holder.img);
            holder.lImage.setVisibility(View.GONE);
        } else {
            // The first two entries are always loaded. The third is used only when there are more
            // than two, so with exactly two entries image2 is null, and entries past the third are
            // not shown.
            String image = images[0];
            String image1 = images[1];
            String image2 = images.length > 2 ? images[2] : null;
            Glide.with(context).load(image).into(holder.img1);
            Glide.with(context).load(image1).into(holder.img2);
            Glide.with(context).load(image2).into(holder.img3);
            // Both visibilities are set in each branch because holders are reused; a row that last
            // showed the strip must hide it for a single image, and the reverse.
            holder.img.setVisibility(View.GONE);
            holder.lImage.setVisibility(View.VISIBLE);
        }

        holder.title.setText(bean.getTitle());
        holder.name.setText(bean.getUserName());
        // "浏览量：" is a view-count label placed before the number.
        holder.count.setText("浏览量：" + bean.getViewCount());
        holder.date.setText(bean.getCreateDate());
        Glide.with(context).load(bean.getHeadUrl()).into(holder.icon);
        // Hidden on every bind so that this list never shows the bookmark and more controls of the
        // shared layout.
        holder.shoucang.setVisibility(View.GONE);
        holder.item_photo_more.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();
    }

    /**
     * The position must be a valid index in the list; after removal, later rows shift down by one
     * and are rebound.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title, name, date, count, textDel, textBian, photoPhoto;
        private ImageView img, img1, img2, img3, icon, isrecom, item_photo_more;
        private LinearLayout lImage, lBian;
        private ImageView shoucang;

        public ViewHolder(View itemView) {
            super(itemView);
            item_photo_more = itemView.findViewById(R.id.item_photo_more);
            title = itemView.findViewById(R.id.item_photo_title);
            name = itemView.findViewById(R.id.item_photo_name);
            date = itemView.findViewById(R.id.item_photo_date);
            count = itemView.findViewById(R.id.item_photo_count);
            img = (ImageView) itemView.findViewById(R.id.item_photo_img);
            img1 = (ImageView) itemView.findViewById(R.id.item_photo_img1);
            img2 = (ImageView) itemView.findViewById(R.id.item_photo_img2);
            img3 = (ImageView) itemView.findViewById(R.id.item_photo_img3);
            icon = (ImageView) itemView.findViewById(R.id.item_photo_icon);
            lImage = itemView.findViewById(R.id.image_ll);
            shoucang = itemView.findViewById(R.id.item_photo_shoucang);
            isrecom = itemView.findViewById(R.id.item_photo_isrecommend);
            View viewTui = itemView.findViewById(R.id.item_tuiguang);
            // Hidden once when the holder is created, since onBindViewHolder never touches the
            // promotion view.
            viewTui.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The bean is read at click time, so taps after removeData still resolve to the
                // row's current entry.
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listeners) {
        listener = listeners;
    }

    public interface OnitemClickListener {
        void onItemclick(View v, int position, SearchShootBean.DataBean bean);
    }
}
