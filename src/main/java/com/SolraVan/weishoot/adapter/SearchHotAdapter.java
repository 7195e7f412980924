/*
 * Shows a ranked list of hot search keywords: each row shows its rank starting at 1, its heat
 * value and the keyword, and the first three ranks use a different colour. With type 1 the list
 * shows at most five rows, which suits a short preview; any other type shows every entry. Row taps
 * pass the position and bean to the OnItemClick set through setOnItemClick.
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
import com.SolraVan.weishoot.bean.NewSearchHotBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.ViewHolder> {
    private OnItemClick onItemClick;
    private List<NewSearchHotBean.DataBean> list = new ArrayList<>();
    private Context context;
    private int type;

    public SearchHotAdapter(Context context, List<NewSearchHotBean.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions 0, 1 and 2 (ranks 1 to 3) get the first colour and all later rows the second;
        // both branches run so that recycled rows are recoloured.
        if (position < 3) {
            holder.textViewPai.setTextColor(Color.parseColor("#C9AA79"));
        } else {
            holder.textViewPai.setTextColor(Color.parseColor("#999999"));
        }
        // Evaluated left to right, so the numbers are added before the string is appended:
        // position 0 shows "1" and position 9 shows "10".
        holder.textViewPai.setText(position + 1 + "");
        holder.textViewRenQi.setText(list.get(position).getHotPoint());
        holder.textViewContent.setText(list.get(position).getKeyWord());
    }

    @Override
    public int getItemCount() {
        // For example, with type 1 a list of 8 entries shows 5 rows and a list of 3 shows 3; with
        // type 2 all 8 show.
        if (type == 1) {
            return list.size() < 5 ? list.size() : 5;
        } else {
            return list.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewPai, textViewContent, textViewRenQi;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewPai = itemView.findViewById(R.id.hot_paiming);
            textViewContent = itemView.findViewById(R.id.hot_content);
            textViewRenQi = itemView.findViewById(R.id.hot_renqi);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // Only shown rows can be tapped, so the position always lies within the limit set
                // by getItemCount.
                onItemClick.onItemClick(v, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(View v, int pos, NewSearchHotBean.DataBean searchHotList);
    }

    public void setOnItemClick(OnItemClick listener) {
        this.onItemClick = listener;
    }
}
