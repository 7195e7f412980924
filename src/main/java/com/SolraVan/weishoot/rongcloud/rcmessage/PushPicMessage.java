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
 * A picture the anchor pushes over the stream; the extra holds a PicExtra as JSON under "extra". The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:PushPic", flag = 3)
public class PushPicMessage extends MessageContent {

    private String extra;

    public PushPicMessage() {
    }

    public PushPicMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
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

    public static final Creator<PushPicMessage> CREATOR = new Creator<PushPicMessage>() {
        @Override
        public PushPicMessage createFromParcel(Parcel source) {
            return new PushPicMessage(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public PushPicMessage[] newArray(int size) {
            return new PushPicMessage[size];
        }
    };

    /**
     * Where the pushed picture shows: pushImgStatus 1 shows it, locationY is its offset from the
     * top and imageUrl the picture.
     */
    public static class PicExtra {
        private int pushImgStatus;
        private int locationY;
        private String imageUrl;

        public PicExtra(int pushImgStatus, int locationY, String imageUrl) {
            this.pushImgStatus = pushImgStatus;
            this.locationY = locationY;
            this.imageUrl = imageUrl;
        }

        public int getPushImgStatus() {
            return pushImgStatus;
        }

        public int getLocationY() {
            return locationY;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
