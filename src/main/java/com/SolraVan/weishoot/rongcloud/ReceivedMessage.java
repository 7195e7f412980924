/*
 * Custom message content under the tag received, carrying a packet code plus the ids and nicknames
 * of two users, r and l. It travels as UTF-8 JSON through encode and the byte[] constructor, and
 * as a Parcel through writeToParcel and the Parcel constructor; the String constructor parses the
 * same JSON. Any field missing from the input stays null.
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

@MessageTag(value = "received", flag = 3)
public class ReceivedMessage extends MessageContent implements Parcelable {

    private String RCode;
    private String rUserId;
    private String lUserId;
    private String lNickName;
    private String rNickName;

    public String getrNickName() {
        return rNickName;
    }

    public String getlNickName() {
        return lNickName;
    }

    public String getlUserId() {
        return lUserId;
    }

    public String getrUserId() {
        return rUserId;
    }

    public String getRCode() {
        return RCode;
    }

    @Override
    public byte[] encode() {

        // With Android's org.json, put with a null value removes the key, so null fields are left
        // out and read back as null.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("rUserId", rUserId);
            jsonObject.put("RCode", RCode);
            jsonObject.put("lUserId", lUserId);
            jsonObject.put("rNickName", rNickName);
            jsonObject.put("lNickName", lNickName);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public ReceivedMessage(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each key is checked first so that an absent key leaves its field null rather than
            // setting it to the empty string optString would return.
            if (jsonObject.has("rUserId"))
                rUserId = jsonObject.optString("rUserId");

            if (jsonObject.has("RCode"))
                RCode = jsonObject.optString("RCode");

            if (jsonObject.has("lUserId"))
                lUserId = jsonObject.optString("lUserId");

            if (jsonObject.has("rNickName"))
                rNickName = jsonObject.optString("rNickName");

            if (jsonObject.has("lNickName"))
                lNickName = jsonObject.optString("lNickName");

        } catch (JSONException e) {
            // Malformed input is logged and leaves all fields null.
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * If data is not valid JSON, the exception is printed and every field stays null.
     */
    public ReceivedMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("rUserId"))
                rUserId = jsonObject.optString("rUserId");

            if (jsonObject.has("RCode"))
                RCode = jsonObject.optString("RCode");

            if (jsonObject.has("lUserId"))
                lUserId = jsonObject.optString("lUserId");

            if (jsonObject.has("rNickName"))
                rNickName = jsonObject.optString("rNickName");

            if (jsonObject.has("lNickName"))
                lNickName = jsonObject.optString("lNickName");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the platform rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ReceivedMessage> CREATOR = new Creator<ReceivedMessage>() {

        @Override
        public ReceivedMessage createFromParcel(Parcel source) {
            return new ReceivedMessage(source);
        }

        @Override
        public ReceivedMessage[] newArray(int size) {
            return new ReceivedMessage[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: rUserId, RCode, lUserId, lNickName, rNickName.
     * Changing either order alone shifts values into the wrong fields; the JSON key order, by
     * contrast, does not matter.
     */
    protected ReceivedMessage(Parcel in) {

        this.rUserId = ParcelUtils.readFromParcel(in);
        this.RCode = ParcelUtils.readFromParcel(in);
        this.lUserId = ParcelUtils.readFromParcel(in);
        this.lNickName = ParcelUtils.readFromParcel(in);
        this.rNickName = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, rUserId);
        ParcelUtils.writeToParcel(dest, RCode);
        ParcelUtils.writeToParcel(dest, lUserId);
        ParcelUtils.writeToParcel(dest, lNickName);
        ParcelUtils.writeToParcel(dest, rNickName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
