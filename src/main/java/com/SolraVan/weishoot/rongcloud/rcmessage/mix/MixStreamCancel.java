/*
 * Serializes its two string fields, id and extra, to a UTF-8 JSON object in encode() and restores
 * them in the byte[] constructor. writeToParcel and CREATOR pass the same encoded text through a
 * Parcel, so both transports keep identical content. Null fields are left out of the JSON and come
 * back as null.
 */
package com.SolraVan.weishoot.rongcloud.rcmessage.mix;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The applicant withdrew a mix request to anchor id. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:MixStreamCancel", flag = 3)
public class MixStreamCancel extends MessageContent {

    private String id;
    private String extra;

    public MixStreamCancel() {
    }

    public MixStreamCancel(byte[] data) {
        try {
            // A malformed payload fails here, before either field is assigned, so the message
            // decodes with id and extra null and only a log line is written.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Without the has() guard a missing key would become an empty string; with it, null
            // means absent.
            if (json.has("id"))
                id = json.optString("id");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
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

    /**
     * Rebuilds the object by decoding the JSON text that writeToParcel stored. A field added to
     * encode() must also be read in the byte[] constructor, or it is lost when the message is
     * parceled.
     */
    public static final Creator<MixStreamCancel> CREATOR = new Creator<MixStreamCancel>() {
        @Override
        public MixStreamCancel createFromParcel(Parcel source) {
            return new MixStreamCancel(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public MixStreamCancel[] newArray(int size) {
            return new MixStreamCancel[size];
        }
    };
}
