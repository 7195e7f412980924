/*
 * Carries the show length as an int and an extra string in one UTF-8 JSON object, which encode,
 * the bytes constructor and the parcel methods all share. Unlike the string fields, duration has
 * no null state and defaults to 0.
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
 * The anchor ended the live show after duration seconds. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:End", flag = 3)
public class ChatroomEnd extends MessageContent {

    private int duration;
    private String extra;

    public ChatroomEnd() {
    }

    public ChatroomEnd(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optInt yields 0 when the key is missing or not numeric, and coerces other values:
            // "90" gives 90, and 90.7 gives 90.
            duration = json.optInt("duration");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            // On malformed JSON, duration stays 0 and extra stays null; the error is only logged.
            Log.e("JSONException", e.getMessage());
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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
            // duration is always written, even when it is 0, while put drops a null extra, so a
            // decoded copy gets null back for it.
            json.put("duration", duration);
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

    public static final Creator<ChatroomEnd> CREATOR = new Creator<ChatroomEnd>() {
        @Override
        public ChatroomEnd createFromParcel(Parcel source) {
            // Parses the JSON string that writeToParcel stored, through the bytes constructor.
            return new ChatroomEnd(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ChatroomEnd[] newArray(int size) {
            return new ChatroomEnd[size];
        }
    };
}
