/*
 * Lets the user tick friends in a list and collects the UCodes of the ticked ones. Tick state
 * lives in the checked map keyed by list position, not in the beans. The shared toggle handler
 * flips an entry, redraws that row and hands the whole map to the optional listener.
 * onBindViewHolder reads the map so reused rows show the right state, and getUCode walks the list
 * to join the ticked UCodes. Because the keys are positions, reordering or resizing the list
 * leaves the ticks on whatever items now sit at those positions.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanFriendShape;
import com.SolraVan.weishoot.utils.GlideImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 好友多选列表：勾选要邀请的人
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private Context context;
    private List<BeanFriendShape.DataBean> list;
    /**
     * A missing key means unticked; Boolean.TRUE.equals treats null and false the same way.
     */
    private HashMap<Integer, Boolean> checked = new HashMap<>();
    /**
     * Optional; while it is null, tick changes are not reported.
     */
    private onCheckListener listener;

    public ShareAdapter(Context context, List<BeanFriendShape.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(onCheckListener listener) {
        this.listener = listener;
    }

    /** 勾选的人的 UCode，每个前面带逗号，如 ",a,b" */
    public String getUCode() {
        // With nothing ticked the result is an empty string. The loop walks the list, not the map,
        // so keys at or past list.size() are ignored.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (Boolean.TRUE.equals(checked.get(i))) {
                builder.append(",").append(list.get(i).getUCode());
            }
        }
        return builder.toString();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeanFriendShape.DataBean bean = list.get(position);
        GlideImageLoader.displayImage(context, holder.head, bean.getUserHead());
        holder.name.setText(bean.getNickName());
        // Must be set on every bind because holders are reused; without it a recycled checkbox
        // would keep the previous row's tick.
        holder.checkBox.setChecked(Boolean.TRUE.equals(checked.get(position)));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;
        CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_share_head);
            name = itemView.findViewById(R.id.item_share_name);
            checkBox = itemView.findViewById(R.id.item_share_check);
            // Row and checkbox share this handler, so tapping either one flips the tick. The
            // checkbox also flips itself on click, but the rebind queued by notifyItemChanged sets
            // it again from the map, so the map decides what is shown.
            View.OnClickListener toggle = v -> {
                int position = getAdapterPosition();
                if (position < 0) return;
                // On the first tap the key is absent, so true is stored; the next tap stores false
                // and the key stays in the map.
                checked.put(position, !Boolean.TRUE.equals(checked.get(position)));
                notifyItemChanged(position);
                // The listener receives the live map, not a copy, so any change it makes also
                // changes what the adapter shows and returns.
                if (listener != null) listener.onCheck(checked);
            };
            itemView.setOnClickListener(toggle);
            checkBox.setOnClickListener(toggle);
        }
    }

    public interface onCheckListener {
        void onCheck(HashMap<Integer, Boolean> map);
    }
}
