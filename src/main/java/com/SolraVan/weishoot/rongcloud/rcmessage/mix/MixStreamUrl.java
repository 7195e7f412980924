/*
 * Chat-room message content holding a mix-stream payload and the sender extra as two JSON strings.
 * encode() and the byte[] constructor convert between those fields and one UTF-8 JSON object. The
 * Parcelable path reuses both steps by writing and re-reading the encoded text. The nested
 * LiveMixStreamUrl exposes getters only, and this class never converts the string field into it.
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
 * The mixed stream changed; liveMixStreamUrl holds a LiveMixStreamUrl as JSON. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:MixStreamUrl", flag = 3)
public class MixStreamUrl extends MessageContent {

    private String liveMixStreamUrl;
    private String extra;

    public MixStreamUrl() {
    }

    public MixStreamUrl(byte[] data) {
        try {
            // Bad or empty bytes throw before any field is set, leaving both fields null.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // has() keeps an absent key as null, whereas optString alone would give an empty
            // string.
            if (json.has("liveMixStreamUrl"))
                liveMixStreamUrl = json.optString("liveMixStreamUrl");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public String getLiveMixStreamUrl() {
        return liveMixStreamUrl;
    }

    public void setLiveMixStreamUrl(String liveMixStreamUrl) {
        this.liveMixStreamUrl = liveMixStreamUrl;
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
            // put removes the key for a null field, so that field is left out of the JSON and
            // reads back as null.
            json.put("liveMixStreamUrl", liveMixStreamUrl);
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
     * Both methods only delegate: createFromParcel hands the stored text to the byte[]
     * constructor, and newArray allocates the array.
     */
    public static final Creator<MixStreamUrl> CREATOR = new Creator<MixStreamUrl>() {
        @Override
        public MixStreamUrl createFromParcel(Parcel source) {
            return new MixStreamUrl(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public MixStreamUrl[] newArray(int size) {
            return new MixStreamUrl[size];
        }
    };

    /** app is the mixed stream's play url; mixStreamType 1 means the mix is still running. */
    public static class LiveMixStreamUrl {
        private String app;
        /**
         * Being an int, a field that was never set reports 0 rather than 1.
         */
        private int mixStreamType;

        public String getApp() {
            return app;
        }

        public int getMixStreamType() {
            return mixStreamType;
        }
    }
}
