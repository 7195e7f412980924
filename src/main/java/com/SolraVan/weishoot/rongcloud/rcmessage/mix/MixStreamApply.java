/*
 * Chat-room message content for a mix-stream application, holding the target id plus two JSON
 * strings that pass through untouched. encode() turns the three fields into one UTF-8 JSON object,
 * and the byte[] constructor parses it back. Parceling writes the encoded text and rebuilds
 * through that same constructor. The nested LiveMixStreamApply exposes getters only, and nothing
 * in this file fills it from the string field.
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
 * An anchor asks anchor id to mix streams; liveMixStreamApply holds a LiveMixStreamApply as JSON. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:MixStreamApply", flag = 3)
public class MixStreamApply extends MessageContent {

    private String id;
    private String liveMixStreamApply;
    private String extra;

    public MixStreamApply() {
    }

    public MixStreamApply(byte[] data) {
        try {
            // Invalid or empty input throws before any field is set, so all three stay null and
            // the error is only logged.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("id"))
                id = json.optString("id");
            if (json.has("liveMixStreamApply"))
                liveMixStreamApply = json.optString("liveMixStreamApply");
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

    public String getLiveMixStreamApply() {
        return liveMixStreamApply;
    }

    public void setLiveMixStreamApply(String liveMixStreamApply) {
        this.liveMixStreamApply = liveMixStreamApply;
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
            // A null value makes put remove the key. For example, an apply with only id "42" set
            // encodes as {"id":"42"} and decodes with the other two fields still null.
            json.put("id", id);
            json.put("liveMixStreamApply", liveMixStreamApply);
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

    public static final Creator<MixStreamApply> CREATOR = new Creator<MixStreamApply>() {
        @Override
        public MixStreamApply createFromParcel(Parcel source) {
            return new MixStreamApply(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public MixStreamApply[] newArray(int size) {
            return new MixStreamApply[size];
        }
    };

    /**
     * Three private fields with getters and no setters, so no code in this file can assign them.
     */
    public static class LiveMixStreamApply {
        private String accessToken;
        private String applyLiveId;
        private String applyLivePlayUrl;

        public String getAccessToken() {
            return accessToken;
        }

        public String getApplyLiveId() {
            return applyLiveId;
        }

        public String getApplyLivePlayUrl() {
            return applyLivePlayUrl;
        }
    }
}
