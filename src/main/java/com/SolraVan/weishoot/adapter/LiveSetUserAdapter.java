/*
 * Shows users with an avatar and a name, each with an add control whose text, colour, background
 * and enabled state follow IsManager: 0 gives an enabled add control, and any other value gives a
 * disabled one marked as added. Taps on the row or the add area go through the holder's onClick to
 * the ItemClick set with setOnItemClick, together with the holder's current adapter position. The
 * adapter only reads the list the constructor received.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveSetUserBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LiveSetUserAdapter extends RecyclerView.Adapter<LiveSetUserAdapter.ViewHolder> {

    private List<LiveSetUserBean.DataBean> list = new ArrayList<>();

    private Context context;


    public LiveSetUserAdapter(Context context, List<LiveSetUserBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    private ItemClick itemClick;

    public void setOnItemClick(ItemClick click) {
        this.itemClick = click;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching it keeps the row's layout attributes from
        // the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_set_user, viewGroup, false);
        ViewHolder viewHolde = new ViewHolder(view);
        return viewHolde;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Glide.with(context)
                .load(list.get(i).getHeadUrl())
                .into(viewHolder.animationImage);
        viewHolder.textViewName.setText(list.get(i).getUserName());

        // Both branches set text, colour, background and enabled state, since a recycled holder
        // carries the previous row's values; disabling the row and the add area stops them from
        // delivering clicks.
        if (list.get(i).getIsManager() == 0) {
            viewHolder.textViewAdd.setText("添加");
            viewHolder.textViewAdd.setTextColor(Color.parseColor("#FFC9AA79"));
            viewHolder.imageView.setBackgroundResource(R.mipmap.juxing1);
            viewHolder.itemView.setEnabled(true);
            viewHolder.relativeLayout.setEnabled(true);
        } else {
            viewHolder.textViewAdd.setText("已添加");
            viewHolder.textViewAdd.setTextColor(Color.parseColor("#FF999999"));
            viewHolder.imageView.setBackgroundResource(R.mipmap.juxing);
            viewHolder.itemView.setEnabled(false);
            viewHolder.relativeLayout.setEnabled(false);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewName, textViewAdd;
        private AnimationImage animationImage;
        private RelativeLayout relativeLayout;
        private ImageView imageView;

        public ViewHolder(View item) {
            super(item);
            textViewName = (TextView) item.findViewById(R.id.live_set_user_name);
            textViewAdd = (TextView) item.findViewById(R.id.live_set_user_text_add);
            relativeLayout = (RelativeLayout) item.findViewById(R.id.live_set_user__rel_add);
            animationImage = (AnimationImage) item.findViewById(R.id.live_set_user_head);
            imageView = (ImageView) item.findViewById(R.id.live_set_user_image_add);

            // The row and the add area share one onClick, so the listener gets the tapped view to
            // tell them apart.
            item.setOnClickListener(this);
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the current position, or NO_POSITION (-1) while updates are
            // pending; itemClick is called without a null check, so setOnItemClick must come
            // first.
            itemClick.onItemClick(view, getAdapterPosition());

        }
    }


    public interface ItemClick {
        void onItemClick(View view, int position);
    }
}
