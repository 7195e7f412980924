/*
 * Lists plain strings as selectable chips in a RecyclerView, for use in a popup. Only one position
 * is highlighted, the one held in the public selectedPosition field, where -1 means none. Clicks
 * do not change that field: they are forwarded through OnItemClick, so the owner must set
 * selectedPosition and call a notify method to move the highlight.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;

import java.util.ArrayList;
import java.util.List;

public class PicPopListAdapter extends RecyclerView.Adapter<PicPopListAdapter.ViewHolder> {



    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Written from outside; onBindViewHolder compares each position against it, so it must be
     * followed by a notify call to take effect.
     */
    public int selectedPosition = -1;//选中的位置
    private OnItemClick onItemClick;
    public int flag;
    public int isTop = -1;


    /**
     * One flag per entry, all false; it is sized to the list at construction and does not grow if
     * the list is changed later.
     */
    private boolean[] isSelect;
    public PicPopListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        flag = 0;
        isSelect = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            isSelect[i] = false;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pic_pop_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setSelected(selectedPosition == position);


        holder.textView.setText(list.get(position));

        // The selected chip gets white text on the choose_check background. Every other chip gets
        // grey text on choose_un, which also resets recycled holders.
        if (selectedPosition == position){
            holder.textView.setTextColor(Color.parseColor("#ffffff"));
            holder.textView.setBackgroundResource(R.drawable.choose_check);
        }else {
            holder.textView.setTextColor(Color.parseColor("#666666"));
            holder.textView.setBackgroundResource(R.drawable.choose_un);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClick {
        void onItemClick(View v, int position, String aboutInfrosBeans);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text_pop_list);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The NO_POSITION check skips taps on a row that is being removed or not yet laid out,
            // so list.get never receives -1.
            if (onItemClick != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClick.onItemClick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }



}
