/*
 * Shows a comment list in a RecyclerView, with the avatar loaded through GlideImageLoader, the
 * nickname, the content and the date for each DataBean. Entries are copied into the adapter's own
 * ArrayList, both in the constructor and in setData, which either replaces or appends. setData
 * does not notify, so the caller must call a notify method afterward. One ViewHolder instance
 * listens for taps on the avatar, the name and the whole row, and the callback gets the tapped
 * view so the receiver can tell which one was hit.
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
import com.SolraVan.weishoot.bean.BeanCommentList;
import com.SolraVan.weishoot.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表：头像、昵称、内容和时间
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned list that is never null and starts empty, so getItemCount needs no null check.
     */
    private List<BeanCommentList.DataBean> list = new ArrayList<>();
    private OnitemClickListener listener;

    public CommentListAdapter(Context context, List<BeanCommentList.DataBean> list) {
        this.context = context;
        if (list != null) this.list.addAll(list);
    }

    /** isClear 为 true 时替换（刷新），否则追加（加载更多） */
    public void setData(List<BeanCommentList.DataBean> data, boolean isClear) {
        // Clears first, then adds. With isClear true and data null the list ends empty. With
        // isClear false, 20 existing rows plus 10 new entries give 30 rows.
        if (isClear) list.clear();
        if (data != null) list.addAll(data);
    }

    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeanCommentList.DataBean bean = list.get(position);
        GlideImageLoader.displayImage(context, holder.head, bean.getUserHead());
        holder.name.setText(bean.getNickName());
        holder.content.setText(bean.getContents());
        holder.date.setText(bean.getCreateDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView head;
        TextView name;
        TextView content;
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_comment_head);
            name = itemView.findViewById(R.id.item_comment_name);
            content = itemView.findViewById(R.id.item_comment_content);
            date = itemView.findViewById(R.id.item_comment_date);
            head.setOnClickListener(this);
            name.setOnClickListener(this);
            // The avatar and the name have their own listeners, so a tap on either reports that
            // child view rather than itemView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Skips taps reported as NO_POSITION (-1) during removal or before layout.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanCommentList.DataBean bean);
    }
}
