/*
 * Carries the lifting of a block for one user id, with the sender's extra string, as a chat-room
 * message. encode() serialises both strings into a UTF-8 JSON object, and the byte[] constructor
 * parses them back by key. Parcelling stores the encoded text, and CREATOR decodes it with the
 * same constructor, so both routes keep the same data.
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
 * A block of a user (id) was lifted. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:UserUnBlock", flag = 3)
public class ChatroomUserUnBlock extends MessageContent {

    private String id;
    private String extra;

    public ChatroomUserUnBlock() {
    }

    public ChatroomUserUnBlock(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // id remains null without an "id" key. encode() drops a null id, because org.json
            // removes a key put with null, so a null id round-trips as null.
            if (json.has("id"))
                id = json.optString("id");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            // A bad payload is logged and otherwise ignored, leaving both fields null.
            Log.e("JSONException", e.getMessage());
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
            json.put("id", id);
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

    public static final Creator<ChatroomUserUnBlock> CREATOR = new Creator<ChatroomUserUnBlock>() {
        @Override
        public ChatroomUserUnBlock createFromParcel(Parcel source) {
            // Goes through the byte[] constructor, so a parcelled copy gets the same parsing as
            // the network path.
            return new ChatroomUserUnBlock(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ChatroomUserUnBlock[] newArray(int size) {
            return new ChatroomUserUnBlock[size];
        }
    };
}
