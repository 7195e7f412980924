/*
 * Renders a chatroom notice that a user's administrator role was revoked, in the shared
 * system-message layout. setContent acts only on ChatroomAdminRemove content and ignores any other
 * type. The name shown is taken from the user info in the message's extra JSON, parsed by
 * BaseMsgView.getValue.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomAdminRemove;

import io.rong.imlib.model.MessageContent;

public class AdminRemoveView extends BaseMsgView {

  private TextView tvInfo;

  public AdminRemoveView(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = view.findViewById(R.id.tv_system_info);
  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {
    if (messageContent instanceof ChatroomAdminRemove) {
      ChatroomAdminRemove chatroomAdminRemove = (ChatroomAdminRemove) messageContent;
      String id = chatroomAdminRemove.getId();
      ExtraBean extraBean = getValue(messageContent);
      String name = extraBean.getUserInfo().getName();

      // No space separates the name from the fixed phrase, so the name runs straight into the text
      // saying the admin role was cancelled.
      this.tvInfo.setText("系统通知  " + name + "聊天室管理员身份被取消");
    }
  }
}
