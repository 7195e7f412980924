/*
 * Chat-room message content that carries two opaque JSON strings, applyLive and extra. encode()
 * writes them as one UTF-8 JSON object, and the byte[] constructor reads such bytes back. The
 * Parcelable pair writeToParcel and CREATOR reuses exactly those two steps, so the wire form and
 * the parcel form hold the same fields. A field left null is dropped by JSONObject.put and stays
 * null after decoding.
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
 * Another anchor joins a running mix; applyLive holds a MixStreamApply.LiveMixStreamApply as JSON. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:MixStreamAppend", flag = 3)
public class MixStreamAppend extends MessageContent {

    private String applyLive;
    private String extra;

    public MixStreamAppend() {
    }

    public MixStreamAppend(byte[] data) {
        try {
            // Bytes that are not a JSON object, including an empty array, throw here. The catch
            // then leaves both fields null and the message is still built.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // The has() checks keep a missing key as null instead of the empty string that
            // optString alone would return.
            if (json.has("applyLive"))
                applyLive = json.optString("applyLive");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public String getApplyLive() {
        return applyLive;
    }

    public void setApplyLive(String applyLive) {
        this.applyLive = applyLive;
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
            json.put("applyLive", applyLive);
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

    public static final Creator<MixStreamAppend> CREATOR = new Creator<MixStreamAppend>() {
        @Override
        public MixStreamAppend createFromParcel(Parcel source) {
            return new MixStreamAppend(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public MixStreamAppend[] newArray(int size) {
            return new MixStreamAppend[size];
        }
    };
}
