/*
 * Renders a user chat message as a colored "name: " label, an optional badge icon and the message
 * body. setContent casts without a type check, so it must receive only TextMessage content; other
 * types throw ClassCastException. The sender name and badge flag come from the extra JSON parsed
 * by BaseMsgView.getValue.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMsgView extends BaseMsgView {

  private TextView username;

  private TextView msgText;
  /**
   * Badge icon, visible only when the message's extra flag is "1".
   */
  private ImageView imageView;


  public TextMsgView(Context context) {
    super(context);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_view, this);
    username = view.findViewById(R.id.username);
    msgText = view.findViewById(R.id.msg_text);
    imageView = view.findViewById(R.id.fangguan_biaoshi);

  }

  @Override
  public void setContent(MessageContent messageContent, String indexString, String nameColor) {

    ExtraBean extraBean = getValue(messageContent);
    TextMessage textMessage = (TextMessage) messageContent;

    String name = extraBean.getUserInfo().getName();

    username.setText(name + ": ");
    // nameColor must parse with Color.parseColor, as getRandColor's values do; a malformed string
    // throws IllegalArgumentException.
    username.setTextColor(Color.parseColor(nameColor));
    // TextUtils.equals accepts null, so a missing flag hides the badge. Both branches set the
    // visibility, so a view reused for another message never keeps the previous badge state.
    if (TextUtils.equals(extraBean.getExtra(), "1")) {

      imageView.setVisibility(View.VISIBLE);
    } else {

      imageView.setVisibility(View.GONE);
    }

    msgText.setText(textMessage.getContent());
  }
}
