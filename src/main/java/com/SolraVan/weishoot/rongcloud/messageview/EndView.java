/*
 * Shows the fixed notice that the live broadcast has ended, in the shared system-message layout.
 * It does so only for ChatroomEnd content; other types leave the text unchanged.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomEnd;

import io.rong.imlib.model.MessageContent;

public class EndView extends BaseMsgView {

  private TextView tvInfo;


  public EndView(Context context) {
    super(context);

    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = view.findViewById(R.id.tv_system_info);
  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {
    if (messageContent instanceof ChatroomEnd) {
      ChatroomEnd chatroomEnd = (ChatroomEnd) messageContent;
      chatroomEnd.getDuration();
      // The text is constant, and no field of the end message appears in it.
      this.tvInfo.setText("系统通知  本次直播已结束");
    }
  }
}
