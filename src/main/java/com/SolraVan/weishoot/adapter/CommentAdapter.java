/*
 * Shows comment or like notifications in a RecyclerView: avatar and picture via Glide, the time,
 * the nickname, and a text line whose source depends on the where value given at construction.
 * ButterKnife binds the views in each holder. Tapping the avatar opens MasterHpageActivity for
 * that user when APP.mApp has login info, and otherwise shows a toast.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MyCommentList;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context context;
    private List<MyCommentList.DataBean> mList = new ArrayList<>();
    /**
     * A value of 2 selects the like layout text; any other value shows comment contents.
     */
    private int mWhere;

    public CommentAdapter(Context context, List<MyCommentList.DataBean> list, int where) {
        this.context = context;
        this.mList = list;
        this.mWhere =where;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyCommentList.DataBean dataBean = mList.get(position);

        Glide.with(context).load(dataBean.getUserHead()).into(holder.myCommontHead);
        Glide.with(context).load(dataBean.getUrl()).into(holder.myCommontPic);
        holder.myCommontDataTv.setText(dataBean.getTime());
        holder.myCommontWho.setText(dataBean.getNickName());

        // With 2, commentLike is overwritten and the title is shown. Otherwise commentLike keeps
        // its layout text and the comment contents are shown.
        if (mWhere ==2){
            holder.commentLike.setText("点赞了您的照片");
            holder.myCommontMy.setText(dataBean.getTitle());
        }else {
            holder.myCommontMy.setText(dataBean.getContents());
        }

        holder.myCommontHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked when the avatar is tapped, not when the row is bound.
                if (APP.mApp.getLoginIfo() != null) {
                    Intent intent = new Intent(context, MasterHpageActivity.class);
                    // Passes the user codes and nickname that the profile screen reads.
                    intent.putExtra("TUcode", dataBean.getTUCode());
                    intent.putExtra("nikename", dataBean.getNickName());
                    intent.putExtra("Ucode", dataBean.getUCode());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, "未登录");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_commont_head)
        ImageView myCommontHead;
        @BindView(R.id.my_commont_data_tv)
        TextView myCommontDataTv;
        @BindView(R.id.my_commont_who)
        TextView myCommontWho;
        @BindView(R.id.my_commont_pic)
        ImageView myCommontPic;
        @BindView(R.id.comment_like)
        TextView commentLike;
        @BindView(R.id.my_commont_my)
        TextView myCommontMy;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through CommentAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
