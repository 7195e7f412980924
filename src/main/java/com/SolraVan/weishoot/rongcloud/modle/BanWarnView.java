/*
 * Message row that inflates the system-message layout into itself and shows one fixed Chinese
 * system notice in red, whatever message it is given.
 */
package com.SolraVan.weishoot.rongcloud.modle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.rongcloud.messageview.BaseMsgView;

import io.rong.imlib.model.MessageContent;

public class BanWarnView extends BaseMsgView {

    private TextView tvInfo;

    public BanWarnView(Context context) {
        super(context);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this);
    tvInfo = v.findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent messageContent, String indexTag, String nameColor) {
        // The message content, index tag and name color are all ignored, so every message renders
        // the same text and color.
        tvInfo.setText("系统消息  已被管理员禁言");
        tvInfo.setTextColor(getResources().getColor(R.color.red));
    }
}
