/*
 * Keeps a fixed set of GiftRow children, built by init from viewCount, and sends each gift from
 * addGift to a matching row, to a free row, or to the waiting queue. A row is busy while its model
 * is set. Each row's own hide runnable, posted on the main-thread handler, clears the model and
 * pulls the next queued gift into that row. addGift and the hide callbacks share rows and waiting
 * without locking, so addGift is expected on the main thread.
 */
package com.SolraVan.weishoot.rongcloud.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.LinkedList;

/**
 * Shows the gifts sent in the live room, one row each, in at most viewCount rows at a time. A row
 * stays for a few seconds; a further gift of the same sender and kind adds to its count and keeps
 * it longer. Gifts that find no free row wait their turn.
 */
public class GiftView extends LinearLayout {

    private static final long SHOW_MILLIS = 3000;

    /**
     * Only init reads this, so a change takes effect only when init runs again.
     */
    private int viewCount = 2;
    /**
     * Empty until init, so every gift added before init goes to waiting.
     */
    private GiftRow[] rows = new GiftRow[0];
    /**
     * First-in, first-out queue of gifts that found no free row; hideRow takes from the front.
     */
    private final LinkedList<GiftSendModel> waiting = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GiftView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /** Builds the rows; call it after setViewCount. */
    public void init() {
        removeAllViews();
        rows = new GiftRow[viewCount];
        for (int i = 0; i < viewCount; i++) {
            rows[i] = new GiftRow(getContext());
            // INVISIBLE rather than GONE keeps each row's space, so rows stay in fixed slots and
            // do not shift as others appear or hide.
            rows[i].setVisibility(INVISIBLE);
            addView(rows[i]);
        }
    }

    public void addGift(GiftSendModel model) {
        for (GiftRow row : rows) {
            // A row matches when both nickname and gift url are equal, and TextUtils.equals treats
            // two nulls as equal. For example, a row showing x3 that receives a gift of 2 shows
            // x5, and its timer restarts.
            if (row.model != null && TextUtils.equals(row.model.getNickname(), model.getNickname())
                    && TextUtils.equals(row.model.getGiftRes(), model.getGiftRes())) {
                row.count += model.getGiftCount();
                row.show();
                return;
            }
        }
        for (GiftRow row : rows) {
            if (row.model == null) {
                row.bind(model);
                return;
            }
        }
        // Queued gifts are not merged with each other here; each one waits for its own row.
        waiting.add(model);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class GiftRow extends LinearLayout {
        /**
         * Non-null while the row is showing; null marks the row free for addGift.
         */
        GiftSendModel model;
        int count;
        private final ImageView avatar;
        private final TextView name;
        private final TextView sig;
        private final ImageView gift;
        private final TextView number;
        /**
         * Kept as one field so that removeCallbacks in show finds the same instance that
         * postDelayed queued; a new lambda each time would never match.
         */
        private final Runnable hide = this::hideRow;

        GiftRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(Color.parseColor("#66000000"));
            setPadding(dp(4), dp(2), dp(8), dp(2));
            avatar = new ImageView(context);
            addView(avatar, new LayoutParams(dp(32), dp(32)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(dp(4), 0, dp(4), 0);
            name = new TextView(context);
            name.setTextColor(Color.WHITE);
            sig = new TextView(context);
            sig.setTextColor(Color.parseColor("#FCD574"));
            texts.addView(name);
            texts.addView(sig);
            addView(texts);
            gift = new ImageView(context);
            addView(gift, new LayoutParams(dp(36), dp(36)));
            number = new TextView(context);
            number.setTextColor(Color.parseColor("#FCD574"));
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            addView(number);
        }

        void bind(GiftSendModel model) {
            this.model = model;
            count = model.getGiftCount();
            name.setText(model.getNickname());
            sig.setText(model.getSig());
            Glide.with(getContext()).load(model.getUserAvatarRes()).into(avatar);
            Glide.with(getContext()).load(model.getGiftRes()).into(gift);
            show();
        }

        void show() {
            number.setText("x" + count);
            setVisibility(VISIBLE);
            // Cancelling first makes the row hide SHOW_MILLIS after the latest gift: with gifts at
            // 0 ms and 2000 ms, it hides at 5000 ms.
            handler.removeCallbacks(hide);
            handler.postDelayed(hide, SHOW_MILLIS);
        }

        void hideRow() {
            model = null;
            setVisibility(INVISIBLE);
            if (!waiting.isEmpty()) {
                // The freed row is bound at once, so a queued gift appears as soon as any row
                // times out.
                bind(waiting.removeFirst());
            }
        }
    }
}
