/*
 * Shows live broadcasts awaiting review, each with the applicant's avatar and name, the broadcast
 * cover, title and description, and a check button. Tapping the button passes the view, the
 * position and the bean to the listener set through setOnItemClicklistener. removeData drops an
 * item once it has been handled. The adapter works on the same list passed to the constructor, so
 * setData and removeData also change the caller's list.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CheckListBean;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LiveCheckAdapter extends RecyclerView.Adapter<LiveCheckAdapter.ViewHolder> {

    private List<CheckListBean.DataBean> list = new ArrayList<>();
    private Context context;

    public LiveCheckAdapter(Context context, List<CheckListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A refresh empties the list before appending; otherwise new items are added at the end.
     * Nothing here notifies the view, so the caller must refresh it.
     */
    public void setData(List<CheckListBean.DataBean> datas, boolean isRefresh){
        if(isRefresh){
           list.clear();
        }
        list.addAll(datas);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.check_list_item, null);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The data comes from two levels of the bean: avatar and name are on the item, while
        // cover, title and description are on its broadcast object.
        Glide.with(context).load(list.get(position).getUserHead()).into(holder.roundedImageView);
        Glide.with(context).load(list.get(position).getBroadcast().getCoverImg()).into(holder.imageContent);
        holder.txtContent.setText(list.get(position).getBroadcast().getDescribe());
        holder.txtDesc.setText(list.get(position).getBroadcast().getTitle());
        holder.userName.setText(list.get(position).getNickName());

        // A listener has to be registered before any tap, since this handler calls it directly.
        holder.checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on; after removeData, the full
                // refresh rebinds the remaining rows with their new positions.
                listener.onItemclick(v,position,list.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Removes the item at position from the shared list, then refreshes the whole list so every
     * visible row is bound again with its current index.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button checkBtn;
        private AnimationImage roundedImageView;
        private ImageView imageContent;
        private TextView userName, txtDesc, txtContent;

        public ViewHolder(View view) {
            super(view);
            roundedImageView = (AnimationImage) view.findViewById(R.id.check_list_img_head);
            imageContent = (ImageView) view.findViewById(R.id.check_list_img_content);
            userName = (TextView) view.findViewById(R.id.check_list_txt_title);
            txtDesc = (TextView) view.findViewById(R.id.check_list_txt_desc);
            txtContent = (TextView) view.findViewById(R.id.check_list_txt_content);
            checkBtn = (Button) view.findViewById(R.id.check_list_btn);
        }
    }

    /**
     * Callback for the check button; it receives the clicked button, the position at bind time and
     * the item.
     */
    public interface OnitemClickListener {
        public void onItemclick(View view,int position, CheckListBean.DataBean item);

    }

    private OnitemClickListener listener;

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;

    }
}
