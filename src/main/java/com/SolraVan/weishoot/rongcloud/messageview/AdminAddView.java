/*
 * Renders a chatroom notice that a user was made an administrator, as one line in the shared
 * system-message layout. setContent fills the text only for ChatroomAdminAdd content; any other
 * type leaves the view unchanged. The user's name is read from the extra JSON that
 * BaseMsgView.getValue parses from the message.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomAdminAdd;

import io.rong.imlib.model.MessageContent;

public class AdminAddView extends BaseMsgView {

  /**
   * The only widget of msg_system_view that this view uses; it holds the whole notice.
   */
  private TextView tvInfo;

  public AdminAddView(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = view.findViewById(R.id.tv_system_info);
  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {
    if (messageContent instanceof ChatroomAdminAdd) {
      ChatroomAdminAdd chatroomAdd = (ChatroomAdminAdd) messageContent;
      String id = chatroomAdd.getId();
      ExtraBean extraBean = getValue(messageContent);
      String name = extraBean.getUserInfo().getName();

      // The text is the "system notice" prefix, two spaces, the name, a space, then the fixed
      // phrase saying the user became chatroom administrator.
      this.tvInfo.setText("系统通知  " + name + " 成为聊天室管理员");
    }
  }
}
