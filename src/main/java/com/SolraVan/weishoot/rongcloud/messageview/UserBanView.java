/*
 * Shows a chatroom ban notice for ChatroomUserBan content and ignores other types. The displayed
 * text is the extra field of the message's parsed extra JSON, taken as-is, so the message's sender
 * composes the wording. The same text is used whether the id is "all" or a single user.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserBan;

import io.rong.imlib.model.MessageContent;

public class UserBanView extends BaseMsgView {

  private TextView tvInfo;

  public UserBanView(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = view.findViewById(R.id.tv_system_info);
  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {
    if (messageContent instanceof ChatroomUserBan) {
      ChatroomUserBan userBan = (ChatroomUserBan) messageContent;
      String id = userBan.getId();
      ExtraBean extraBean = getValue(messageContent);
      String name = extraBean.getUserInfo().getName();
      int duration = userBan.getDuration();
      if ("all".equals(id)) {

        // If the extra field is null, TextView shows empty text.
        this.tvInfo.setText(extraBean.getExtra());
      } else {

        this.tvInfo.setText(extraBean.getExtra());
      }
    }
  }
}
