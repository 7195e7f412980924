/*
 * Lists the user's uploaded videos with their review state, cover, duration and title.
 * onBindViewHolder uses each item's status string to decide whether the share button and the
 * review icon are shown. The ViewHolder sends taps on delete, edit, share and the whole row to one
 * OnItemClick, set through setOnItemClick. It passes the tapped view and the adapter position, so
 * the caller tells the actions apart by view id.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.VideoList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {
    private Context context;
    private List<VideoList.DataBean> videos = new ArrayList<>();
    private OnItemClick onItemClick;

    public MyVideoAdapter(Context context, List<VideoList.DataBean> videos) {
        this.context = context;
        // The list must not be null, because getItemCount calls size on it without a check.
        this.videos = videos;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_video, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Must be called before the first tap, because onClick calls the listener without a null
     * check.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Status "0" (pending) hides share and shows the review icon with "待审核...". Status "1"
        // (approved) shows share and hides the icon, and "2" (rejected) shows both. Any other
        // value changes none of these three views.
        if (videos.get(position).getStatus().equals("0")) {
            holder.textViewShare.setVisibility(View.GONE);
            holder.textViewShenhe.setText("待审核...");
            holder.imageShenhe.setVisibility(View.VISIBLE);
        } else if (videos.get(position).getStatus().equals("1")) {
            holder.textViewShare.setVisibility(View.VISIBLE);
            holder.imageShenhe.setVisibility(View.GONE);
            holder.textViewShenhe.setText("审核已通过");
        } else if (videos.get(position).getStatus().equals("2")) {
            holder.textViewShare.setVisibility(View.VISIBLE);
            holder.imageShenhe.setVisibility(View.VISIBLE);
            holder.textViewShenhe.setText("审核未通过");
        }

        Glide.with(context).load(videos.get(position).getCoverURL()).into(holder.imageCover);
        // A duration of exactly "00:00" hides the time label, while any other string, such as
        // "01:30", is shown as-is. Visibility is set in both branches because holders are reused
        // across rows.
        if (videos.get(position).getDuration().equals("00:00")) {
            holder.textViewTime.setVisibility(View.GONE);
        } else {
            holder.textViewTime.setVisibility(View.VISIBLE);
            holder.textViewTime.setText(videos.get(position).getDuration());
        }

        holder.textViewDesc.setText(videos.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageCover, imageShenhe;
        private TextView textViewTime, textViewShare, textViewEdit, textViewDel, textViewDesc,
                textViewShenhe;

        public ViewHolder(View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_video_cover);
            imageShenhe = itemView.findViewById(R.id.image_shenhe);
            textViewTime = itemView.findViewById(R.id.text_video_time);
            textViewShare = itemView.findViewById(R.id.text_share);
            textViewEdit = itemView.findViewById(R.id.text_edit);
            textViewDel = itemView.findViewById(R.id.text_del);
            textViewDesc = itemView.findViewById(R.id.text_video_desc);
            textViewShenhe = itemView.findViewById(R.id.text_shenhe);

            // All four targets share this holder's onClick, so one listener receives every action,
            // told apart only by the view passed along.
            textViewDel.setOnClickListener(this);
            textViewEdit.setOnClickListener(this);
            textViewShare.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's position is
            // not yet known, and that value is passed to the listener unchanged.
            onItemClick.itemClick(v, getAdapterPosition());
        }
    }

    public interface OnItemClick {
        void itemClick(View v, int pos);
    }
}
