package com.SolraVan.weishoot.rongcloud.messageview;

import android.content.Context;

import io.rong.imlib.model.MessageContent;

/**
 * Row for content that has no registered view: it stays empty, so such messages take no room in
 * the chat list.
 */
public class UnknownMsgView extends BaseMsgView {

    public UnknownMsgView(Context context) {
        super(context);
    }

    @Override
    public void setContent(MessageContent messageContent, String indexString, String nameColor) {
    }
}
