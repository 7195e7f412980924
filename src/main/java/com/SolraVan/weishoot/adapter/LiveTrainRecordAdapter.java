/*
 * Shows a fixed count of eight rows, each inflated from the same item layout and left as the
 * layout defines it, since binding sets nothing; the context serves only to get the inflater.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;

public class LiveTrainRecordAdapter extends RecyclerView.Adapter<LiveTrainRecordAdapter.ViewHolerd> {

	private Context context ;

	public LiveTrainRecordAdapter(Context context) {
		this.context = context;
	}

	@NonNull
	@Override
	public ViewHolerd onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_live_train_my,null);
		ViewHolerd viewHolerd = new ViewHolerd(view);
		return viewHolerd;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolerd viewHolder, int i) {

	}

	@Override
	public int getItemCount() {
		// The count is constant, so the row count never depends on any data.
		return 8;
	}

	public class ViewHolerd extends RecyclerView.ViewHolder {
		public ViewHolerd(View itemView) {
			super(itemView);
		}
	}
}
