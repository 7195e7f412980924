/*
 * Shows title-and-page entries as editable rows with a delete button, and writes what the user
 * types back into the matching bean, so getTitle and getPage return the edited values. Both
 * editing and deleting change the list from the constructor in place. Each row's text watchers are
 * attached only while their field has focus, so the setText calls made during binding are not
 * copied back into the beans.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MuLuDialogBean;

import java.util.ArrayList;
import java.util.List;

public class MuLuDialogAdapter extends RecyclerView.Adapter<MuLuDialogAdapter.ViewHolder> {

    private Context context;
    private  List<MuLuDialogBean> list = new ArrayList<>();

    public MuLuDialogAdapter(Context context , List<MuLuDialogBean> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Reads the bean at position, so the result includes edits the row watchers have already
     * pushed in.
     */
    public String getTitle(int position){
        return list.get(position).getTitleStr();
    }

    public String getPage(int position){
        return list.get(position).getPageStr();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_mulu,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MuLuDialogBean dataBean = list.get(position);
        holder.editText.setText(dataBean.getTitleStr());
        holder.editTextPage.setText(dataBean.getPageStr());
        // The listener is rebuilt on every bind and captures the bean rather than the position. It
        // therefore still deletes the right entry after earlier rows have been removed.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(dataBean);
            }
        });
    }

    /**
     * Removes the first element equal to data and redraws every row, because the positions of all
     * later entries shift by one.
     */
    public void deleteData(MuLuDialogBean data){
        list.remove(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private EditText editText,editTextPage;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.mulu_title_content);
            editTextPage = itemView.findViewById(R.id.mulu_page);
            imageView = itemView.findViewById(R.id.mulu_del);
            // Built once per holder and reused across binds. getAdapterPosition is read on each
            // change, so an edit goes to the bean the holder shows at that moment.
            final TextWatcher titleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtils.i(s.toString()+ "*************  "+getAdapterPosition());
                    // Stores the trimmed text, so leading or trailing spaces never reach the bean.
                    list.get(getAdapterPosition()).setTitleStr(s.toString().trim());
                }
            };
            final TextWatcher pageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtils.i(s.toString()+ "*************  "+getAdapterPosition());
                    list.get(getAdapterPosition()).setPageStr(s.toString().trim());
                }
            };
            // The watcher is active only while the field has focus, so writes come from the user's
            // typing. A setText from onBindViewHolder on an unfocused recycled row does not
            // trigger a write back.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        editText.addTextChangedListener(titleWatcher);
                    }else {
                        editText.removeTextChangedListener(titleWatcher);
                    }
                }
            });
            // The page field uses the same attach-on-focus and detach-on-blur pattern as the title
            // field, with its own watcher.
            editTextPage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        editTextPage.addTextChangedListener(pageWatcher);
                    }else {
                        editTextPage.removeTextChangedListener(pageWatcher);
                    }
                }
            });
        }
    }
}
