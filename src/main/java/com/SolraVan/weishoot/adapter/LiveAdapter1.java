/*
 * Lists live rooms as cards, each with a cover picture, host avatar, tag and title. Rooms that are
 * live also get an animated marker and a viewer count. Each card reads one bean from the list and
 * opens PushActivity for that bean when tapped. The type given at construction only changes how
 * the avatar is scaled. The list is the caller's own, so later changes to it show up once the
 * adapter is notified.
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
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.PushActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter1  extends RecyclerView.Adapter<LiveAdapter1.ViewHolder>{

    private Context context;
    /**
     * The constructor replaces this with its argument, so the empty list assigned here is never
     * the one displayed.
     */
    private List<LiveIListBean.DataBean> list = new ArrayList<>();

    /**
     * A value of 0 crops the avatar to fill its view; any other value stretches it with FIT_XY.
     */
    private int type;

    public LiveAdapter1(Context context, List<LiveIListBean.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public LiveAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_anchor_tj1,null);

        LiveAdapter1.ViewHolder viewHolder=new LiveAdapter1.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveAdapter1.ViewHolder holder, int position) {

        // Bean type 1 shows the live badge, the looping gif and the viewer count. Any other type
        // gets the replay badge and hides the gif and the count. Both branches set all three
        // views, so a recycled card never keeps the state of its previous item.
        if (list.get(position).getType()==1) {
            holder.imageViewState.setBackgroundResource(R.mipmap.live_ing);
            holder.liveGif.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(R.drawable.live).into(holder.liveGif);
            // A fixed label is joined with the total, which the bean has already formatted.
            holder.textFans.setText("观看人数"+list.get(position).getTotalFormat());
            holder.textFans.setVisibility(View.VISIBLE);
        }
        else {
            holder.liveGif.setVisibility(View.GONE);
            holder.imageViewState.setBackgroundResource(R.mipmap.play_back);
            holder.textFans.setVisibility(View.GONE);
        }

        if (type==0){
            holder.animationImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            holder.animationImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The cover is loaded as a bitmap into a target bound to the rounded view, which sets the
        // bitmap on it.
        Glide.with(context)
                .asBitmap()
                .load(list.get(position).getCover())
                .into(new BitmapImageViewTarget(holder.roundedImageView));
        // The avatar is loaded separately from the cover, into the view whose scale type was set
        // just above.
        Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);

        holder.liveName.setText(list.get(position).getTag());
        holder.title.setText(list.get(position).getTitle());

        // The listener is set again on every bind, replacing the one from the holder's previous
        // item, and it hands the whole bean to PushActivity.start.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushActivity.start(context,list.get(position));
            }
        });

        holder.title.setText(list.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder looks up its views once when created, so each bind only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView liveName;
        private AnimationImage animationImage;
        private TextView title;
        private TextView textPeople;
        private TextView textFans;
        private RoundedImageView roundedImageView;
        private ImageView imageViewState;  // 0 未播 1 直播
        private ImageView liveGif;

        public ViewHolder(View view) {
            super(view);
            liveName=(TextView)view.findViewById(R.id.text_live_name);
            animationImage=(AnimationImage)view.findViewById(R.id.live_head_image);
            title=(TextView)view.findViewById(R.id.live_room_title);
            textPeople=(TextView)view.findViewById(R.id.text_live_people);
            textFans=(TextView)view.findViewById(R.id.text_live_fans);
            roundedImageView=(RoundedImageView)view.findViewById(R.id.item_live_room_bg);
            imageViewState=(ImageView)view.findViewById(R.id.item_live_image_state);
            liveGif = view.findViewById(R.id.image_live_gif);

        }
    }

}
