/*
 * Lists votes with a title, an optional reward line, a vote button and a remaining-time label. The
 * constructor takes one snapshot of the current time, and every bind measures each vote's end date
 * against that same snapshot, so the time shown does not count down while the adapter lives. Taps
 * on the row or the vote button go to the ItemClick set with setOnItemClick, with the holder's
 * adapter position.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LivingVoteBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveVoteAdapter extends RecyclerView.Adapter<LiveVoteAdapter.ViewHolder> {

	private List<LivingVoteBean.DataBean> list = new ArrayList<>();
	private Context context;
	/**
	 * End dates from the server are parsed with this pattern too, so getEndDate must follow it; a
	 * ParseException in a bind is only printed.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
	private Date date;

	public LiveVoteAdapter(Context context, List<LivingVoteBean.DataBean> list) {
		this.context = context;
		this.list = list;

		try {
			// The round trip through df drops the milliseconds, giving a start point in whole
			// seconds.
			date = df.parse(df.format(new Date()));// new Date()为获取当前系统时间
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	private ItemClick itemClick;

	public void setOnItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_live_vote, null);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
		viewHolder.title.setText(list.get(i).getTitle());
		// Only RewardType 1 shows the reward line with RewardNum; any other type hides it.
		if (list.get(i).getRewardType() == 1) {
			viewHolder.linTubei.setVisibility(View.VISIBLE);
			viewHolder.tubei.setText("+" + list.get(i).getRewardNum() + "图贝");
		} else {
			viewHolder.linTubei.setVisibility(View.GONE);
		}
		// IsChose 0 gives an enabled button; any other value disables the button, while the row
		// itself stays clickable.
		if (list.get(i).getIsChose() == 0) {
			viewHolder.vote.setBackgroundResource(R.drawable.shape_vote);
			viewHolder.vote.setTextColor(Color.parseColor("#FFC9AA79"));
			viewHolder.vote.setEnabled(true);
			viewHolder.vote.setText("去投票");
		} else {
			viewHolder.vote.setBackgroundResource(R.drawable.yell_shape_vote1);
			viewHolder.vote.setTextColor(Color.parseColor("#FF999999"));
			viewHolder.vote.setText("已投票");
			viewHolder.vote.setEnabled(false);
		}
		// A VoteDuration of 0 hides the time label without parsing any date.
		if (list.get(i).getVoteDuration() == 0) {
			viewHolder.time.setVisibility(View.GONE);
		} else {
			viewHolder.time.setVisibility(View.VISIBLE);
			try {
				String remaining = getTime(df.parse(list.get(i).getEndDate()), date);
				// Stripping the one-character unit leaves the signed seconds: an end 30 s after
				// the snapshot gives 30 and shows the label, while an end 20 s before it gives -20
				// and hides it; exactly 0 still shows.
				if (Integer.parseInt(remaining.substring(0, remaining.length() - 1)) < 0) {
					viewHolder.time.setVisibility(View.GONE);
				} else {
					viewHolder.time.setVisibility(View.VISIBLE);
					// Same inputs as remaining, so time holds the same text.
					String time = getTime(df.parse(list.get(i).getEndDate()), date);
					viewHolder.time.setText("剩余时间" + time);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}


	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView title, time, tubei;
		private TextView vote;
		private LinearLayout linTubei;

		public ViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.item_living_vote_title);
			time = itemView.findViewById(R.id.item_living_vote_time);
			linTubei = itemView.findViewById(R.id.lin_living_vote_tubei);
			vote = itemView.findViewById(R.id.item_text_vote);
			tubei = itemView.findViewById(R.id.item_text_living_vote_tubei);

			itemView.setOnClickListener(this);
			vote.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position may be NO_POSITION (-1) while updates are pending, and itemClick is
			// called unchecked, so setOnItemClick must come first.
			itemClick.onItemClick(v, getAdapterPosition());
		}

	}


	public interface ItemClick {
		void onItemClick(View view, int position);
	}
	/**
	 * Returns endTime minus startTime as whole seconds followed by a one-character unit; integer
	 * division truncates toward zero, so -1,500 ms gives -1 and 29,999 ms gives 29.
	 */
	public static String getTime(Date endTime, Date startTime) {
		String chaString = "";
		long time = endTime.getTime() - startTime.getTime();
		Calendar endCalendar = dataToCalendar(endTime);
		Calendar startCalendar = dataToCalendar(startTime);
		int month = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
		int date = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH);
		if (date < 0) {
			month--;
			endCalendar.add(Calendar.MONTH, -1);
			date = date + endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		if (month < 0) {
			month = (month + 12) % 12;
		}

		// Example: 3,725,000 ms (1 h 2 min 5 s) gives "3725秒": the whole remaining time in seconds.
		chaString = time / 1000 + "秒";
		return chaString;
	}

	/**
	 * Calendar.getInstance uses the default time zone and locale.
	 */
	public static Calendar dataToCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}
}
