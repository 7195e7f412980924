/*
 * Lists background images a user can pick in SkinActivity, each row with a name, a VIP badge, a
 * count and a preview picture. The selection is a single index, selectedPosition. A tap redraws
 * the old and new rows and writes the chosen picture URL and BId into SkinActivity's static
 * fields. It also sets the activity's UP_TYPE to "1", shows its keep button, hides its help image
 * and loads the picture into the activity's preview. notifyData clears the static fields and the
 * selection, then redraws all rows.
 */
package com.SolraVan.weishoot.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.OfficialBgBean;
import com.SolraVan.weishoot.view.SkinActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class UserBgAdapter extends RecyclerView.Adapter<UserBgAdapter.ViewHolder> {
    private List<OfficialBgBean.DataBean> list=new ArrayList<>();
    private SkinActivity context;
    /**
     * Holds one flag per item, sized from the list length at construction and set back to false by
     * notifyData.
     */
    private boolean[] isSelect;
    public UserBgAdapter(SkinActivity context,List<OfficialBgBean.DataBean> list){
        this.context=context;
        this.list=list;
        isSelect=new boolean[list.size()];
        for (int i = 0; i <list.size();i++) {
            isSelect[i]=false;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_bg, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bgTitle.setText(list.get(i).getName());
        // getIsVip is compared as a string, and only "1" shows the badge.
        if(list.get(i).getIsVip().equals("1")) {
            viewHolder.imageVip.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imageVip.setVisibility(View.GONE);
        }
        // Only the row at selectedPosition gets the checked shape; while it is -1, every row is
        // unchecked.
        if(selectedPosition == i) {
            //选中状态
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.shape_bg_ischeck);
        } else {
            //未选中状态
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.shape_bg_uncheck);
        }
        viewHolder.textHuoli.setText(list.get(i).getMakeCount());
        Glide.with(context).load(list.get(i).getPicUrl()).into(viewHolder.imageBg);
        // The listener captures the bound position i, so it is set again on every bind to keep
        // that value current for this view.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.UP_TYPE="1";
                // The old row is redrawn first so it loses its highlight, then the index moves and
                // the new row is redrawn with it; moving from row 2 to row 5 redraws both 2 and 5.
                notifyItemChanged(selectedPosition);
                selectedPosition = i;
                notifyItemChanged(selectedPosition);
                // The choice is kept in SkinActivity's static fields, so it outlives this adapter
                // until notifyData clears them.
                SkinActivity.bgUrl=list.get(selectedPosition).getPicUrl();
                SkinActivity.BId=list.get(selectedPosition).getBId();
                //更新SkinActivity的背景预览
                context.textViewKeep.setVisibility(View.VISIBLE);
                context.imageHelp.setVisibility(View.GONE);
                // The image is loaded as a Bitmap into a SimpleTarget so the result can be set
                // directly on the activity's preview ImageView.
                Glide.with(context)
                        .asBitmap()
                        .load(SkinActivity.bgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                context.imageSkinBg.setImageBitmap(resource);
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView imageBg,imageVip;
        private TextView bgTitle,textHuoli;
        private LinearLayout linearLayout;
        private RelativeLayout relativeLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageBg=itemView.findViewById(R.id.image_bg);
            imageVip=itemView.findViewById(R.id.image_bg_vip);
            bgTitle=itemView.findViewById(R.id.text_bg_title);
            linearLayout=itemView.findViewById(R.id.lin_bg_huoli);
            textHuoli=itemView.findViewById(R.id.text_bg_huoli);
            relativeLayout=itemView.findViewById(R.id.rel_bg);
            itemView.setOnClickListener(this);
        }

        /**
         * Row taps are acted on by the relativeLayout listener set in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {
        }
    }
    /**
     * Index of the highlighted row, or -1 when none is highlighted.
     */
    private int selectedPosition=-1;
    /**
     * Resets to no choice: it clears the static URL and BId, every flag and the index, then
     * rebinds all rows so none is highlighted.
     */
    public void notifyData() {
        SkinActivity.bgUrl="";
        SkinActivity.BId="";
        for (int i = 0; i < isSelect.length; i++) {
            isSelect[i]=false;
        }
        selectedPosition=-1;
        notifyDataSetChanged();
    }
}
