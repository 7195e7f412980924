/*
 * Shows a notice that a chatroom ban was lifted, for ChatroomUserUnBan content only; other types
 * leave the view unchanged. The displayed text is the extra field of the parsed extra JSON,
 * unchanged, whether the id is "all" or a single user.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserUnBan;

import io.rong.imlib.model.MessageContent;

public class UserUnBanView extends BaseMsgView {

  private TextView tvInfo;

  public UserUnBanView(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = view.findViewById(R.id.tv_system_info);
  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {

    if (messageContent instanceof ChatroomUserUnBan) {
      ChatroomUserUnBan chatroomUserUnBan = (ChatroomUserUnBan) messageContent;
      String id = chatroomUserUnBan.getId();
      ExtraBean extraBean = getValue(messageContent);
      String name = extraBean.getUserInfo().getName();

      if ("all".equals(id)) {
        // If the extra field is null, TextView shows empty text.
        this.tvInfo.setText(extraBean.getExtra());
      } else {

        this.tvInfo.setText(extraBean.getExtra());
      }
    }
  }
}
