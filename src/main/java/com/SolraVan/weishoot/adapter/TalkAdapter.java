/*
 * Lays out each RecyclerView row as a strip of photos. The screen width, minus 3 dp gaps, is split
 * among the row's photos in proportion to their pixel widths. A row with one photo gets a
 * full-width view loaded by Glide. A row with several gets one image view per photo, each loaded
 * as a bitmap and opening PicDetailActivity with that photo's type and code when tapped. The
 * strip's height is the smallest scaled photo height plus 2 px.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.TalkPicBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TalkAdapter extends RecyclerView.Adapter<TalkAdapter.ViewHolder> {
    /**
     * One entry per row, each holding the photo records for that row; the constructor keeps the
     * caller's list.
     */
    List<List<TalkPicBean.DataBean.DataListBean>> list = new ArrayList<>();
    private Context mContext;
    /**
     * Sum of photo pixel widths for the row being bound; reset at the start of every bind, so it
     * only ever reflects the current row.
     */
    private int allWidth = 0;

    public TalkAdapter(Context mContext, List<List<TalkPicBean.DataBean.DataListBean>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.talk_item_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Holders are reused across positions, so views added for an earlier row are cleared
        // before this row is rebuilt.
        holder.linearLayout.removeAllViews();
        allWidth = 0;
        int windowsWidth = ScreenUtils.getScreenWidth(mContext);
        // One 3 dp gap is subtracted for each pair of neighbours: three photos leave two gaps, and
        // a single photo subtracts nothing.
        int contentWidth = windowsWidth - APP.dpToPx(mContext, 3.0F) * (list.get(position).size() - 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < list.get(position).size(); i++) {
            allWidth += list.get(position).get(i).getPhotoWidth();
        }
        // Scaled height of each photo at its allotted width, used only to size the strip.
        final List<Integer> hList = new ArrayList<>();
        for (int i = 0; i < list.get(position).size(); i++) {
            BigDecimal cwidthbig = new BigDecimal(list.get(position).get(i).getPhotoWidth() + "");
            BigDecimal allwidthbig = new BigDecimal(allWidth + "");
            BigDecimal windowswidthbig = new BigDecimal(contentWidth + "");
            // Width share = photoWidth × (screenWidth minus the gaps) / rowWidthSum, kept to 2
            // decimals. With 1080 px left after gaps and photos 800×600 and 400×400, the sum is
            // 1200 and the shares are
            // 720.00 and 360.00.
            BigDecimal needwidthbig = cwidthbig.multiply(windowswidthbig).divide(allwidthbig, 2, BigDecimal.ROUND_HALF_UP);

            BigDecimal chieghtbig = new BigDecimal(list.get(position).get(i).getPhotoHeight() + "");
            // Height = allotted width ÷ (width/height ratio rounded to 2 decimals). An 800×600
            // photo given 720.00 has ratio 1.33 and height 541 after intValue; a 400×400 photo
            // given 360.00 gets 360.
            BigDecimal scle = cwidthbig.divide(chieghtbig, 2, BigDecimal.ROUND_HALF_UP);
            int needheight = needwidthbig.divide(scle, 2, BigDecimal.ROUND_HALF_UP).intValue();
            hList.add(needheight);
        }

        // The strip spans the full screen width, because the gaps are taken up by the photos' left
        // margins.
        layoutParams.width = windowsWidth;
        // With the heights above this is min(541, 360) + 2 = 362, so the shortest photo sets the
        // strip height.
        layoutParams.height = Collections.min(hList)+2;

        holder.linearLayout.setLayoutParams(layoutParams);
        if (list.get(position).size() == 1) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams wh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            wh.width = windowsWidth;
            // A lone photo is scaled to the full screen width by its aspect ratio: 1000×500 on a
            // 1080 px screen gives 540, with integer division dropping any fraction.
            wh.height = (windowsWidth * list.get(position).get(0).getPhotoHeight()) / list.get(position).get(0).getPhotoWidth();

            imageView.setLayoutParams(wh);
            Glide.with(mContext)
                    .load(list.get(position).get(0).getPhotoUrl())
                    .into(imageView);
            holder.linearLayout.addView(imageView);

        } else {

            for (int i = 0; i < list.get(position).size(); i++) {
                final ImageView imageView = new ImageView(mContext);

                LinearLayout.LayoutParams wh = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, list.get(position).get(i).getPhotoWidth() / allWidth);
                // Every photo except the first gets a left margin, matching the gaps subtracted in
                // contentWidth.
                if (i > 0) {
                    wh.leftMargin = APP.dpToPx(mContext, 3.0F);
                }
                //我的宽度
                BigDecimal cwidthbig = new BigDecimal(list.get(position).get(i).getPhotoWidth() + "");
                BigDecimal allwidthbig = new BigDecimal(allWidth + "");
                BigDecimal windowswidthbig = new BigDecimal(contentWidth + "");
                //给我分配的宽度
                BigDecimal needwidthbig = cwidthbig.multiply(windowswidthbig).divide(allwidthbig, 2, BigDecimal.ROUND_HALF_UP);

                BigDecimal chieghtbig = new BigDecimal(list.get(position).get(i).getPhotoHeight() + "");
                BigDecimal scle = cwidthbig.divide(chieghtbig, 2, BigDecimal.ROUND_HALF_UP);

                // Width and height are truncated from their 2-decimal values, so a row's widths
                // can add up to slightly less than contentWidth.
                wh.width = needwidthbig.intValue();
                wh.height = needwidthbig.divide(scle, 2, BigDecimal.ROUND_HALF_UP).intValue();
                imageView.setLayoutParams(wh);
                Log.e("图片宽高", "宽：" + wh.width + "高：" + wh.height + "外层布局高：" + layoutParams.height);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Copies the loop index into a final local so the anonymous listener can capture
                // it. The image views are recreated on every bind, so the captured position always
                // matches the row shown.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                        dataBean.setTType(list.get(position).get(finalI).getTType() + "");
                        dataBean.setTCode(list.get(position).get(finalI).getTCode());
                        PicDetailActivity.toThis(mContext, dataBean);
                    }
                });


                // Decodes to a bitmap, caches the transformed resource on disk, and sets it on the
                // view by hand; CENTER_CROP then fills the computed box.
                Glide.with(mContext).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(list.get(position).get(i).getPhotoUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);


                    }
                });

                holder.linearLayout.addView(imageView);
            }

        }
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Holds only the container; every photo view is created afresh in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.talk_item_lin);

        }
    }


}
