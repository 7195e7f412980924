/*
 * Lists address search results, each row showing the title and text of an AddressBean. The data
 * comes through setData rather than the constructor and is null until then, so getItemCount
 * reports zero rows. setData sends no notification, so the caller must call a notify method
 * afterwards for the change to appear. Row taps pass the position and bean to the listener.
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
import com.SolraVan.weishoot.bean.AddressBean;

import java.util.List;

public class SearchPoiAdapter extends RecyclerView.Adapter<SearchPoiAdapter.ViewHolder> {
    private OnitemClickListener listener;
    private Context context;
    private List<AddressBean> data;

    public SearchPoiAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClicklistener(OnitemClickListener listeners) {
        listener = listeners;
    }

    /**
     * Stores the given list object itself; a later null argument empties the view again once a
     * notify follows.
     */
    public void setData(List<AddressBean> list) {
        this.data = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_poi, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        holder.textContent.setText(data.get(position).getText());
    }

    @Override
    public int getItemCount() {
        // The null check covers the time before setData is first called.
        return data == null ? 0 : data.size();

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title, textContent;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.poi_item_title);
            textContent = itemView.findViewById(R.id.poi_item_content);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The bean is looked up at click time, so it matches the data that is current when
                // the tap happens.
                listener.onItemclick(v, getAdapterPosition(), data.get(getAdapterPosition()));
            }
        }
    }

    public interface OnitemClickListener {
        void onItemclick(View v, int position, AddressBean bean);
    }
}
