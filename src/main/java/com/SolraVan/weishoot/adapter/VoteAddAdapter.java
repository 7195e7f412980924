/*
 * Holds the editable option rows while a new vote is written: each row's EditText shows the
 * matching NewVoteBean's hint and content and writes its edits back to that bean. Each bind
 * removes the TextWatcher stored in the field's tag, sets the text, then adds a watcher for the
 * new position and stores it in the tag. That way a reused view never writes into an earlier row's
 * bean. Taps on a row or its delete icon go to VoteOnItemClick, and delVote removes an entry and
 * rebinds the rows after it.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NewVoteBean;

import java.util.ArrayList;
import java.util.List;

public class VoteAddAdapter extends RecyclerView.Adapter<VoteAddAdapter.ViewHolder> {
    private List<NewVoteBean> list=new ArrayList<>();

    private Context context;
    public VoteAddAdapter(List<NewVoteBean> list, Context context){
        this.list=list;
        this.context=context;
}
    VoteOnItemClick voteOnItemClick;
     //接口
    public interface VoteOnItemClick{
        void OnVoteItemClick(View view,int position);
    }
    public void setOnVoteItemClick(VoteOnItemClick voteOnItemClick){
        this.voteOnItemClick=voteOnItemClick;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_vote_add,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.editText.setHint(list.get(i).getEditHint());
        // 复用的视图先移除旧的监听
        if (viewHolder.editText.getTag() instanceof TextWatcher) {
            viewHolder.editText.removeTextChangedListener((TextWatcher) viewHolder.editText.getTag());
        }
        // The field shows this entry's own text, set before the new watcher so no entry is written.
        viewHolder.editText.setText(list.get(i).getEditContent());
        // The watcher captures the bound position i, so it writes to that index until the view is
        // bound again.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               //输入值改变内容
                if (TextUtils.isEmpty(editable.toString())){
                    list.get(i).setEditContent("");
                }else {
                    list.get(i).setEditContent(editable.toString());
                }
            }
        };
        viewHolder.editText.addTextChangedListener(watcher);
        // The next bind of this view finds the watcher through this tag and removes it.
        viewHolder.editText.setTag(watcher);
    }
    /**
     * i must be between 0 and size-1. With 5 rows, delVote(1) removes index 1, then rebinds
     * positions 1 to 3, which now hold the former rows 2 to 4.
     */
    public void delVote(int i){
        list.remove(i);
        notifyItemRemoved(i);
        // The rows after it move up, so they are bound again and their watchers take the new positions.
        notifyItemRangeChanged(i, list.size() - i);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row and its delete icon share one handler, and the callback tells them apart by the view
     * passed in.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        private ImageView imageView;
        private EditText editText;
        public ViewHolder(@NonNull View view) {
            super(view);
            imageView=view.findViewById(R.id.image_del_vote);
            editText=view.findViewById(R.id.edit_item_add);
            view.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnVoteItemClick must be called before any row or delete icon is tapped.
            voteOnItemClick.OnVoteItemClick(view,getAdapterPosition());

        }
    }
}
