/*
 * Chat-room message content answering a mix request. Its id, a reply payload string and an extra
 * string go out as one UTF-8 JSON object from encode() and come back through the byte[]
 * constructor. Parceling writes that JSON text and CREATOR feeds it into the same constructor, so
 * both paths share one field list. The nested LiveMixStreamReply is never built from the string
 * here.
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
 * Answer to the mix request of anchor id; liveMixStreamReply holds a LiveMixStreamReply as JSON. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:MixStreamReply", flag = 3)
public class MixStreamReply extends MessageContent {

    private String id;
    private String liveMixStreamReply;
    private String extra;

    public MixStreamReply() {
    }

    public MixStreamReply(byte[] data) {
        try {
            // Empty or non-JSON bytes throw here, and every field then stays null.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("id"))
                id = json.optString("id");
            if (json.has("liveMixStreamReply"))
                liveMixStreamReply = json.optString("liveMixStreamReply");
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

    public String getLiveMixStreamReply() {
        return liveMixStreamReply;
    }

    public void setLiveMixStreamReply(String liveMixStreamReply) {
        this.liveMixStreamReply = liveMixStreamReply;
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
            // put with a null value removes the key instead of writing JSON null. An unset field
            // is therefore absent from the bytes and decodes back to null because of the has()
            // checks.
            json.put("id", id);
            json.put("liveMixStreamReply", liveMixStreamReply);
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

    public static final Creator<MixStreamReply> CREATOR = new Creator<MixStreamReply>() {
        @Override
        public MixStreamReply createFromParcel(Parcel source) {
            return new MixStreamReply(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public MixStreamReply[] newArray(int size) {
            return new MixStreamReply[size];
        }
    };

    /** replyType 1 means the request was accepted. */
    public static class LiveMixStreamReply {
        /**
         * These fields are private and have getters only, so nothing in this file can fill an
         * instance.
         */
        private String accessToken;
        private String replyLiveId;
        private String replyLivePlayUrl;
        /**
         * Being an int, a field that was never set reads as 0.
         */
        private int replyType;

        public String getAccessToken() {
            return accessToken;
        }

        public String getReplyLiveId() {
            return replyLiveId;
        }

        public String getReplyLivePlayUrl() {
            return replyLivePlayUrl;
        }

        public int getReplyType() {
            return replyType;
        }
    }
}
