/*
 * Lists chat-room managers, each row showing a Glide-loaded avatar, the user name and the mobile
 * number behind a "手机号:" label. The int type chosen at construction picks the background of every
 * row's delete icon. Taps on a row and on its delete area both go to the ItemClick handler with
 * the adapter position, and the passed view tells the handler which of the two was hit.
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

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ChartRoomManagerBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerAdapter extends RecyclerView.Adapter<RoomManagerAdapter.ViewHolder> {

    private List<ChartRoomManagerBean.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * Compared with 1 on each bind: 1 gives the delete icon the juxing background, any other value
     * gives it juxing1.
     */
    private int type;

    public RoomManagerAdapter(Context context, List<ChartRoomManagerBean.DataBean> list, int type) {
        this.context = context;
        this.type = type;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets the row's XML layout parameters
        // apply inside the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getHeadUrl()).into(holder.animationImage);
        holder.textViewName.setText(list.get(position).getUserName());
        // The mobile value is joined after the fixed label, so a null value appears as the text
        // "null".
        holder.textViewPhone.setText("手机号:" + list.get(position).getMobile());
        if (type == 1) {
            holder.imageView.setBackgroundResource(R.mipmap.juxing);
        } else {
            holder.imageView.setBackgroundResource(R.mipmap.juxing1);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textViewName;
        private TextView textViewPhone;
        private TextView textViewDel;
        private ImageView imageView;
        private RelativeLayout relativeLayout;
        private AnimationImage animationImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.room_manager_name);
            textViewPhone = itemView.findViewById(R.id.room_manager_phone);
            textViewDel = itemView.findViewById(R.id.room_manager_text_del);
            imageView = itemView.findViewById(R.id.room_manager_image_del);
            relativeLayout = itemView.findViewById(R.id.room_manager_rel_del);
            animationImage = itemView.findViewById(R.id.room_manager_head);
            itemView.setOnClickListener(this);
            // The delete area has its own listener, so a tap on it reaches the handler with that
            // view rather than the row.
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            itemClick.onItemClick(v, getAdapterPosition());
        }
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;

    public interface ItemClick {
        void onItemClick(View view, int postion);
    }

}
