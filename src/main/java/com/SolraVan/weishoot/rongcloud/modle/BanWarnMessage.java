/*
 * Carries no fields: encode always yields an empty JSON object, the bytes constructor ignores its
 * input, and the parcel write and CREATOR store and restore nothing. Every decoded instance is
 * therefore the same as a new one.
 */
package com.SolraVan.weishoot.rongcloud.modle;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Local notice, never sent: added to the chat list when a banned user tries to talk, and shown
 * by BanWarnView.
 */
@MessageTag(value = "Chatroom:BanWarn", flag = 0)
public class BanWarnMessage extends MessageContent {

    public BanWarnMessage() {
    }

    /**
     * The data is ignored, so decoding any payload gives an empty notice.
     */
    public BanWarnMessage(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BanWarnMessage> CREATOR = new Creator<BanWarnMessage>() {
        @Override
        public BanWarnMessage createFromParcel(Parcel source) {
            return new BanWarnMessage();
        }

        @Override
        public BanWarnMessage[] newArray(int size) {
            return new BanWarnMessage[size];
        }
    };
}
