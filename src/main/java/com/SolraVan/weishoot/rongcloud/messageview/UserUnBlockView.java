/*
 * Shows a notice that a chatroom block was lifted, for ChatroomUserUnBlock content only; other
 * types leave the view unchanged. The text shown is taken unchanged from the extra field of the
 * ExtraBean that BaseMsgView.getValue parses from the message.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserUnBlock;

import io.rong.imlib.model.MessageContent;

public class UserUnBlockView extends BaseMsgView {

  private TextView tvInfo;

  public UserUnBlockView(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = view.findViewById(R.id.tv_system_info);
  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {

    if (messageContent instanceof ChatroomUserUnBlock) {
      ChatroomUserUnBlock userUnBlock = (ChatroomUserUnBlock) messageContent;
      String id = userUnBlock.getId();
      ExtraBean extraBean = getValue(messageContent);
      String name = extraBean.getUserInfo().getName();

      // The wording comes entirely from the message's extra field.
      this.tvInfo.setText(extraBean.getExtra());

    }
  }
}
