/*
 * Red-packet message payload for RongIM, carrying a display text and a packet code (`RCode`). It
 * travels as a UTF-8 JSON object with keys "content" and "RCode", produced by `encode` and read
 * back by the `byte[]` and `String` constructors. Inside the app it is passed between components
 * as a `Parcelable` through `CREATOR`, `writeToParcel` and the `Parcel` constructor.
 */
package com.SolraVan.weishoot.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "redpackets", flag = 3)
public class RedpacketsMessage extends MessageContent {

    /**
     * Required by Android to rebuild the message from a `Parcel`; it delegates to the `Parcel`
     * constructor.
     */
    public static final Parcelable.Creator<RedpacketsMessage> CREATOR = new Parcelable.Creator<RedpacketsMessage>() {
        @Override
        public RedpacketsMessage createFromParcel(Parcel source) {
            return new RedpacketsMessage(source);
        }

        @Override
        public RedpacketsMessage[] newArray(int size) {
            return new RedpacketsMessage[size];
        }
    };
    private String content;
    private String RCode;

    public String getContent() {
        return content;
    }

    public String getRCode() {
        return RCode;
    }

    public void setRCode(String RCode) {
        this.RCode = RCode;
    }

    public RedpacketsMessage() {
    }

    /**
     * Null fields are still put, so the resulting JSON simply omits them. Example: content "hi"
     * and `RCode` "A1" encode to {"content":"hi","RCode":"A1"}.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("content", content);
            jsonObj.put("RCode", RCode);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if UTF-8 encoding is reported unsupported.
        return null;
    }

    /**
     * A key that is absent leaves its field null; malformed JSON is logged and leaves both fields
     * null.
     */
    public RedpacketsMessage(String data) {

        try {
            JSONObject jsonObj = new JSONObject(data);
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            if (jsonObj.has("RCode"))
                RCode = jsonObj.optString("RCode");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    /**
     * Reverses `encode`; the same rules apply for missing keys and bad JSON as in the `String`
     * constructor.
     */
    public RedpacketsMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            if (jsonObj.has("RCode"))
                RCode = jsonObj.optString("RCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Must read fields in the same order `writeToParcel` writes them: content first, then `RCode`.
     */
    public RedpacketsMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        RCode = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, RCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
