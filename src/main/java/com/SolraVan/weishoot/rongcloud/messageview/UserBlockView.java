/*
 * Shows a chatroom block notice for ChatroomUserBlock content and ignores other types. The visible
 * text is taken unchanged from the extra field of the ExtraBean that BaseMsgView.getValue parses
 * from the message.
 */
package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.modle.ExtraBean;
import com.SolraVan.weishoot.rongcloud.rcmessage.ChatroomUserBlock;

import io.rong.imlib.model.MessageContent;

public class UserBlockView extends BaseMsgView {

    private TextView tvInfo;

    public UserBlockView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
        tvInfo = view.findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent messageContent, String indexString, String nameColor) {
        if (messageContent instanceof ChatroomUserBlock) {
            ChatroomUserBlock userBlock = (ChatroomUserBlock) messageContent;
            String id = userBlock.getId();

            ExtraBean extraBean = getValue(messageContent);
            String name = extraBean.getUserInfo().getName();

            // The notice text comes from the message itself, so it is whatever wording the sender
            // put in the extra field.
            this.tvInfo.setText(extraBean.getExtra());
        }
    }
}
