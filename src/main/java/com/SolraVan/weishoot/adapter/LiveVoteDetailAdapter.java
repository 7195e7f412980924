/*
 * Shows each vote option with its title, vote count, share of all votes as a percentage, and a bar
 * whose width is that same share of a background view's width. The constructor sums ChoseCount
 * over the list once into countAll, so the list must not change afterwards or the shares stop
 * adding up. Taps on a row go to the ItemClick set with setOnItemClick, when one is set.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveVoteDetailBean;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveVoteDetailAdapter extends RecyclerView.Adapter<LiveVoteDetailAdapter.ViewHolder> {

	private List<LiveVoteDetailBean.DataBean.VoteOptionBean> list = new ArrayList<>();

	private Context context;
	private int countAll;
	private int width;

	public LiveVoteDetailAdapter(Context context, List<LiveVoteDetailBean.DataBean.VoteOptionBean> list) {
		this.context = context;
		this.list = list;
		countAll = 0;
		for (int i = 0; i < list.size(); i++) {
			countAll = countAll + list.get(i).getChoseCount();
		}
	}

	private ItemClick itemClick;

	public void setOnItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_live_vote_detail, null);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
		viewHolder.title.setText(list.get(i).getOption());
		// Example: 3 of 12 votes gives 0.25, which the percent format shows as 25%; with no
		// fraction digits, 1 of 3 shows as 33%.
		double countDouble = (double) list.get(i).getChoseCount() / (double) countAll;
		//获取百分比对象
		NumberFormat percentFormat = NumberFormat.getPercentInstance();
		//设置小数位数，如果想显示0.50%这样保留两位小数 则传入2
		percentFormat.setMinimumFractionDigits(0);
		viewHolder.count.setText(list.get(i).getChoseCount() + "票");
		// Options with no votes skip the division and set the bar width to 0, which also clears a
		// width left from a recycled row.
		if (list.get(i).getChoseCount() == 0) {
			viewHolder.jindu.setText("0%");
			RelativeLayout.LayoutParams zeroParams = (RelativeLayout.LayoutParams) viewHolder.viewAbove.getLayoutParams();
			zeroParams.width = 0;
			viewHolder.viewAbove.setLayoutParams(zeroParams);
		}else {
			viewHolder.jindu.setText(percentFormat.format(countDouble));
			// post runs after the pending layout, when viewBelow has a measured width. Example:
			// 600 px with 3 of 12 votes gives 600*3/12 = 150 px; multiplying before dividing keeps
			// integer division from rounding the share to 0.
			viewHolder.viewBelow.post(new Runnable() {
				@Override
				public void run() {
					width = viewHolder.viewBelow.getWidth();
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.viewAbove.getLayoutParams();
					params.width = width * list.get(i).getChoseCount() / countAll;
					viewHolder.viewAbove.setLayoutParams(params);
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}


	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView title, jindu, count;
		private View viewAbove, viewBelow;

		public ViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.record_title);
			jindu = (TextView) itemView.findViewById(R.id.record_jindu);
			count = (TextView) itemView.findViewById(R.id.record_count);
			viewAbove = (View) itemView.findViewById(R.id.view_above);
			viewBelow = (View) itemView.findViewById(R.id.view_below);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// A tap with no listener set does nothing.
			if (itemClick != null) {
				itemClick.onItemClick(view, getAdapterPosition());
			}
		}
	}


	public interface ItemClick {
		void onItemClick(View view, int position);
	}
}
