/*
 * Carries a start time and the sender's extra string as a chat-room message. encode() writes both
 * into a UTF-8 JSON object, and the byte[] constructor reads them back. Parcelling writes the
 * encoded JSON text, and CREATOR sends it back through the byte[] constructor, so one field layout
 * serves both paths.
 */
package com.SolraVan.weishoot.rongcloud.rcmessage;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live show started at time (milliseconds). The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:Start", flag = 3)
public class ChatroomStart extends MessageContent {

    private long time;
    private String extra;

    public ChatroomStart() {
    }

    public ChatroomStart(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optLong yields 0 when "time" is absent or not numeric, so a decoded 0 cannot be told
            // apart from a real value of 0.
            time = json.optLong("time");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            // On malformed input the log entry is the only trace of the failure; time stays 0 and
            // extra stays null.
            Log.e("JSONException", e.getMessage());
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("extra", extra);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The parcel carries the encoded JSON, so it keeps the same fields as encode(). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, new String(encode(), StandardCharsets.UTF_8));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatroomStart> CREATOR = new Creator<ChatroomStart>() {
        @Override
        public ChatroomStart createFromParcel(Parcel source) {
            // Rebuilds through the byte[] constructor, so a parcelled message gets the same
            // parsing and the same defaults as one received from the network.
            return new ChatroomStart(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ChatroomStart[] newArray(int size) {
            return new ChatroomStart[size];
        }
    };
}
