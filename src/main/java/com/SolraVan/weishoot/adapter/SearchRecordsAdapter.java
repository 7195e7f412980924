/*
 * Shows saved search records, at most five rows, each with the record text and a delete area. The
 * row and its delete area share one click handler, so the listener receives the tapped view and
 * must check that view's id to tell a selection from a deletion.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;

import java.util.List;

public class SearchRecordsAdapter extends RecyclerView.Adapter<SearchRecordsAdapter.ViewHolder> {
    private OnitemClickListener listener;
    private Context context;
    private List<String> searchRecordsList;
    public SearchRecordsAdapter(Context context, List<String> searchRecordsList) {
        this.context = context;
        this.searchRecordsList = searchRecordsList;
    }

    public void setOnItemClicklistener(OnitemClickListener listeners) {
        listener = listeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, which lets the row use the parent's
        // layout parameters while RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.saerch_records_list_item, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.recordTv.setText(searchRecordsList.get(position));
    }

    @Override
    public int getItemCount() {
            // Caps the rows at five: 7 stored records show the first 5, and 3 show all 3. The list
            // must be non-null here.
            if (searchRecordsList.size()>5){
                return 5;
            }else {
                return searchRecordsList.size();
            }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView recordTv;
        RelativeLayout imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            recordTv= itemView.findViewById(R.id.search_content_tv);
            imageView= itemView.findViewById(R.id.search_content_del);
            // The delete area and the whole row both call onClick below, so a tap on the delete
            // area reports that view, not the row.
            imageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The record string is passed along with its position, so the listener can remove
                // or search for it.
                listener.onItemclick(v, getAdapterPosition(), searchRecordsList.get(getAdapterPosition()));
            }
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View v, int position, String record);
    }
}
