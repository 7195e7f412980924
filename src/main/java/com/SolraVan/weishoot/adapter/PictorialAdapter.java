/*
 * Binds a list of picture-board entries into RecyclerView cards, each showing a Glide-loaded
 * image, a title and a price line. The title field is picked by the adapter-wide type given at
 * construction, while the image size and price visibility are picked per entry from the entry's
 * own type. Taps on the image or the whole card are forwarded, with the adapter position, to the
 * listener set through setOnItemClicklistener; nothing happens while none is set.
 */
package com.SolraVan.weishoot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.PicBoardBean;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.OnRecyclerItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PictorialAdapter extends RecyclerView.Adapter<PictorialAdapter.ViewHolder> {

    private List<PicBoardBean.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * Read only in onBindViewHolder; the two-argument constructor leaves it at 0, so titles then
     * come from getPicName.
     */
    private int type;

    public PictorialAdapter(Context context, List<PicBoardBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public PictorialAdapter(Context context, List<PicBoardBean.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pictorial, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getPicUrl()).into(holder.imageView);
        // Only the value -4 switches the title to the cover name; every other type shows the
        // picture name.
        if(type == -4){
            holder.textTitle.setText(list.get(position).getCoverName());
        }
        else{
            holder.textTitle.setText(list.get(position).getPicName());
        }

        // The price is compared as text, so only the exact string "0.00" counts as free and gets
        // the limited-time-free label; a value such as "0" or "0.0" is shown as a price with the
        // yuan suffix.
        if (list.get(position).getPicPrice().equals("0.00")) {
            holder.textPrice.setText("限时免费");
        } else {
            holder.textPrice.setText(list.get(position).getPicPrice() + "元");
        }
        // Entries of type 3 get a taller 109x194 dp image and no price line, others 109x155 dp
        // with the price shown. Both branches set size and visibility because holders are
        // recycled, so a row bound as type 3 must be reset when it is reused for another entry.
        if(list.get(position).getType()==3){
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.width=APP.dpToPx(context,109);
            layoutParams.height=APP.dpToPx(context,194);
            holder.textPrice.setVisibility(View.GONE);
        }else{
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.width=APP.dpToPx(context,109);
            layoutParams.height=APP.dpToPx(context,155);
            holder.textPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView textTitle;
        TextView textPrice;
        ViewGroup content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_board_image);
            textTitle = itemView.findViewById(R.id.item_board_txt_title);
            textPrice = itemView.findViewById(R.id.item_board_txt_price);
            content = itemView.findViewById(R.id.content);
            // The image and the card share one handler, so the listener receives the view that was
            // tapped and can tell the two apart.
            imageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemclick(v, getAdapterPosition());
            }
        }
    }

    private PictorialAdapter.OnitemClickListener listener;
    private OnRecyclerItemClickListener itemClickListener;

    public void setOnItemClicklistener(PictorialAdapter.OnitemClickListener listener) {
        this.listener = listener;
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int pos);
    }
}
