/*
 * Shows a fixed list of entries, each with a title and page text, and reports the tapped row's
 * position to the listener set through setOnItemClicklistener. The constructor keeps the caller's
 * list as it is, so changes to that list appear once the adapter is notified.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MuLuDialogBean;

import java.util.ArrayList;
import java.util.List;

public class MuLuAdapter extends RecyclerView.Adapter<MuLuAdapter.ViewHolder> {

    private List<MuLuDialogBean> list = new ArrayList<>();
    private Context context;
    private OnitemClickListener listener;

    public MuLuAdapter(Context context ,List<MuLuDialogBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mulu_title,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Title and page are read from the same bean at position, so the two labels always belong
        // to one entry.
        holder.textView.setText(list.get(position).getTitleStr());
        holder.pageTextView.setText(list.get(position).getPageStr());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView textView,pageTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.mulu_title_return);
            pageTextView = itemView.findViewById(R.id.mulu_page_return);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the holder's current adapter position rather than the one it had at bind time.
            // A listener must be set before any row can be tapped, because it is called without a
            // null check.
            listener.onItemclick(v,getAdapterPosition());
        }
    }

    public void setOnItemClicklistener(OnitemClickListener listener){
        this.listener = listener;
    }

    public interface OnitemClickListener{
        void onItemclick(View view, int position);
    }
}
