/*
 * Carries one goods item as a chat-room message: its id, title, cover, price, discount price and
 * share URL, plus the sender's extra string. encode() writes all seven fields into one UTF-8 JSON
 * object. The byte[] constructor reads each field back only when its key is present. writeToParcel
 * stores the JSON text, and CREATOR rebuilds the message through the byte[] constructor, so
 * parcelling and network decoding share one layout and one set of null defaults.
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
 * A goods item the anchor pushes to the room. The extra is the sender's ExtraBean as JSON.
 */
@MessageTag(value = "Chatroom:Shop", flag = 3)
public class ShopMessage extends MessageContent {

    /**
     * All seven fields are strings, and a field stays null when its key is absent from the
     * received JSON.
     */
    private String goodId;
    private String title;
    private String goodCover;
    /**
     * Prices are kept as text, not numbers, so a value such as "19.90" keeps its exact digits and
     * trailing zero through encode and decode, and no numeric parsing happens in this class.
     */
    private String price;
    private String discountPrice;
    private String shareUrl;
    private String extra;

    public ShopMessage() {
    }

    /**
     * Each key is guarded by has(), so a partial payload such as {"goodId":"7"} yields goodId "7"
     * and null for the other six fields.
     */
    public ShopMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (json.has("goodId"))
                goodId = json.optString("goodId");
            if (json.has("title"))
                title = json.optString("title");
            if (json.has("goodCover"))
                goodCover = json.optString("goodCover");
            if (json.has("price"))
                price = json.optString("price");
            if (json.has("discountPrice"))
                discountPrice = json.optString("discountPrice");
            if (json.has("shareUrl"))
                shareUrl = json.optString("shareUrl");
            if (json.has("extra"))
                extra = json.optString("extra");
        } catch (JSONException e) {
            // Malformed JSON is logged and swallowed; every field then stays null.
            Log.e("JSONException", e.getMessage());
        }
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodCover() {
        return goodCover;
    }

    public void setGoodCover(String goodCover) {
        this.goodCover = goodCover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // put() with a null value removes the key, so unset fields are left out of the output, and
        // the constructor's has() checks turn them back into null.
        JSONObject json = new JSONObject();
        try {
            json.put("goodId", goodId);
            json.put("title", title);
            json.put("goodCover", goodCover);
            json.put("price", price);
            json.put("discountPrice", discountPrice);
            json.put("shareUrl", shareUrl);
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

    public static final Creator<ShopMessage> CREATOR = new Creator<ShopMessage>() {
        @Override
        public ShopMessage createFromParcel(Parcel source) {
            // Reads back the JSON written by writeToParcel and parses it through the byte[]
            // constructor.
            return new ShopMessage(ParcelUtils.readFromParcel(source).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ShopMessage[] newArray(int size) {
            return new ShopMessage[size];
        }
    };
}
