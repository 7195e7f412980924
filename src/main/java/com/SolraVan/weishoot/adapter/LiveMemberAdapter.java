/*
 * Binds member entries to rows that show an avatar, a nickname and an action button, and hides
 * that button on the row whose UCode equals the logged-in user's. A tap on the button hands its
 * position and entry to the listener from setOnItemClicklistener. setData and removeData change
 * the same list object the constructor received.
 */
package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CheckListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LiveMemberAdapter extends RecyclerView.Adapter<LiveMemberAdapter.ViewHolder> {

	private List<CheckListBean.DataBean> list= new ArrayList<>();

	private Context context;


	public LiveMemberAdapter(Context context, List<CheckListBean.DataBean> list) {
		this.context = context;
		this.list = list;
	}


	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(context).inflate(R.layout.live_member_list_item, null);
		return new ViewHolder(v);
	}

	/**
	 * With clear true the contents are replaced, otherwise the new entries are appended; nothing
	 * is notified here, so the caller refreshes the view afterwards.
	 */
	public void setData(List<CheckListBean.DataBean> list,boolean clear){
		if (clear){
			this.list.clear();
		}
		this.list.addAll(list);
	}
	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
		String UCode="";
		// The logged-in user's code is read again on every bind, so a change of login shows on the
		// next bind.
		if (APP.mApp.getLoginIfo()!=null) {
			 UCode = APP.mApp.getLoginIfo().getUCode();
		}

			Glide.with(context)
					.load(list.get(i).getUserHead())
					.into(viewHolder.image);
			viewHolder.textView.setText(list.get(i).getNickName());

		// Both branches set visibility because a recycled holder keeps the state of its previous
		// row.
		if (list.get(i).getUCode().equals(UCode)){
			viewHolder.button.setVisibility(View.GONE);
		}else {
			viewHolder.button.setVisibility(View.VISIBLE);
		}

		// The listener is called without a null check, so it has to be set before a button can be
		// tapped; i is the position at bind time.
		viewHolder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemclick(v,i,list.get(i));
			}
		});

	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder{
		private AnimationImage image;
		private TextView textView;
		private Button button;
		public ViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.member_list_img);
			textView = itemView.findViewById(R.id.member_list_txt);
			button = itemView.findViewById(R.id.member_list_del);
		}
	}

	/**
	 * The removal animation is announced first, then the whole list is marked changed, so every
	 * row binds again with its new position.
	 */
	public void removeData(int position) {
		list.remove(position);
		notifyItemRemoved(position);
		notifyDataSetChanged();
	}

	private OnitemClickListener listener;
	public void setOnItemClicklistener(OnitemClickListener onitemClickListener){
		this.listener=onitemClickListener;
	}
	public interface OnitemClickListener{
		void onItemclick(View v, int position, CheckListBean.DataBean data);
	}
}
