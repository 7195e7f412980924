/*
 * Backs a chat list: addMessage appends a message together with a color string, and getView
 * chooses a view class by content type, reuses the recycled row only if it already has that class,
 * and fills the row with the content, the sender id and the color.
 */
package com.SolraVan.weishoot.rongcloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.SolraVan.weishoot.rongcloud.messageview.BaseMsgView;
import com.SolraVan.weishoot.rongcloud.messageview.UnknownMsgView;

import io.rong.imlib.model.Message;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ChatListAdapter extends BaseAdapter {

	private ArrayList<Message> msgList;
	/**
	 * Parallel to msgList and filled only by addMessage, so a row keeps the same color on every
	 * redraw.
	 */
	private ArrayList<String> msgColor;

	private Context context;
	
	public ChatListAdapter(Context ctx) {
		msgList = new ArrayList<Message>();
		msgColor = new ArrayList<String>();
		context = ctx;
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseMsgView baseMsgView = (BaseMsgView) convertView;
		Message msg = msgList.get(position);
		String color = msgColor.get(position);
		Class<? extends BaseMsgView> msgViewCls = ChatroomKit.getRegisterMessageView(msg.getContent().getClass());

		if (msgViewCls == null) {
			baseMsgView = new UnknownMsgView(parent.getContext());
		} else {
			// A recycled row of another class cannot show this content, so a new one is built by
			// reflection; the class needs a public constructor taking one Context, or a
			// RuntimeException is thrown.
			if (baseMsgView == null || baseMsgView.getClass() != msgViewCls) {
				try {
					Constructor<? extends BaseMsgView> constructor = msgViewCls.getConstructor(Context.class);
					baseMsgView = constructor.newInstance(parent.getContext());
				} catch (Exception e) {
					throw new RuntimeException("baseMsgView newInstance failed.");
				}
			}
		}
		try {
			// Binding errors are only printed, so the row is still returned and shown.
			baseMsgView.setContent(msg.getContent(), msg.getSenderUserId(), color);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseMsgView;
	}

	public void addMessage(Message msg) {
		msgList.add(msg);
		msgColor.add(BaseMsgView.getRandColor());
	}

	class ViewHolder {
		TextView tvInfo;
	}
}
