/*
 * Shows a notice that the live broadcast started, with the start time from a ChatroomStart message
 * formatted as a date. Any other content type leaves the text unchanged.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.tool.CommonUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomStart;

import io.rong.imlib.model.MessageContent;

public class StartMsgView extends BaseMsgView {

  private TextView tvInfo;

  public StartMsgView(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = view.findViewById(R.id.tv_system_info);
  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {
    if (messageContent instanceof ChatroomStart) {
      ChatroomStart chatroomStart = (ChatroomStart) messageContent;
      long openTime = chatroomStart.getTime();

      // CommonUtils.getDateToString receives the raw value with a second-precision year-month-day
      // hour:minute:second pattern.
      String dataTime = CommonUtils
          .getDateToString(openTime, "yyyy-MM-dd HH:mm:ss");
      // The text is the "system notice" prefix, the formatted time, then the fixed phrase for
      // "started live".
      this.tvInfo.setText("系统通知  " + dataTime + "  开始直播");
    }

  }
}
