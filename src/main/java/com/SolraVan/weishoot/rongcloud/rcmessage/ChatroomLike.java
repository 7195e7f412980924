/*
 * Carries a like count and the sender's extra string as a chat-room message. encode() turns them
 * into a UTF-8 JSON object, and the byte[] constructor parses that object back. The Parcel methods
 * and CREATOR pass the same JSON text through, so a parcelled message and a received one decode
 * the same way.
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
 * counts likes collected since the last one sent. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:Like", flag = 3)
public class ChatroomLike extends MessageContent {

    private int counts;
    private String extra;

    public ChatroomLike() {
    }

    public ChatroomLike(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optInt gives 0 for a missing or non-numeric "counts" key, so a bad or absent count
            // never raises an exception here.
            counts = json.optInt("counts");
            // The has() guard keeps extra null when the key is absent. encode() omits a null
            // extra, because put() with null removes the key, so null survives a full round trip.
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            // Bad JSON is only logged; the returned object keeps counts 0 and extra null.
            Log.e("JSONException", e.getMessage());
        }
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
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
            json.put("counts", counts);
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
        // Zero means the parcel holds no file descriptors, only the JSON string.
        return 0;
    }

    public static final Creator<ChatroomLike> CREATOR = new Creator<ChatroomLike>() {
        @Override
        public ChatroomLike createFromParcel(Parcel source) {
            return new ChatroomLike(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ChatroomLike[] newArray(int size) {
            return new ChatroomLike[size];
        }
    };
}
