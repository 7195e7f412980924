/*
 * Carries one barrage line, content plus extra, as a UTF-8 JSON object. encode builds the object,
 * the bytes constructor parses it, and the parcel methods pass that same JSON text, so all three
 * paths share one set of fields.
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
 * A barrage line sent from the input panel. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:Barrage", flag = 3)
public class ChatroomBarrage extends MessageContent {

    private String content;
    private String extra;

    public ChatroomBarrage() {
    }

    /**
     * Malformed input is logged and leaves content and extra null. With valid JSON, keys absent
     * from it also stay null, because each read is guarded by has.
     */
    public ChatroomBarrage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // For {"content":"hi"} this sets content to hi and leaves extra null.
            if (json.has("content"))
                content = json.optString("content");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
            // put removes the key when given null, so encoding a barrage with no extra yields only
            // the content key.
            json.put("content", content);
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

    public static final Creator<ChatroomBarrage> CREATOR = new Creator<ChatroomBarrage>() {
        @Override
        public ChatroomBarrage createFromParcel(Parcel source) {
            // Turns the parcelled string back into bytes and decodes it exactly as it would a
            // received message.
            return new ChatroomBarrage(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ChatroomBarrage[] newArray(int size) {
            return new ChatroomBarrage[size];
        }
    };
}
