/*
 * Builds a fixed title bar entirely in code: a white FrameLayout at least 48dp high holding a left
 * row with back and close buttons, a centred single-line title, and a right row with a text button
 * and a 48dp icon. Back finishes the host only when the context is an Activity. The close button
 * and both right-side controls start GONE. Callers reveal them through the setters, which may also
 * set their text or image, and attach click handlers through the two listener interfaces.
 */
package com.SolraVan.weishoot.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The title bar of the screens: back (closes the activity), an optional close "✕", the title in the
 * middle, and on the right an optional text button and an optional icon button (both hidden at first).
 */
public class TitleLayout extends FrameLayout {

    /**
     * Public so callers can replace the default finish-on-click listener or change the text; the
     * same holds for head_back_x and right_title.
     */
    public TextView head_back;
    public TextView head_back_x;
    public TextView right_title;
    private final TextView title;
    private final ImageView right_img;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns dp into pixels, and each cast truncates: at density 3.0, pad is 36 px and
        // the minimum height is 144 px; at 1.5, pad is 18 px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (48 * density));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        head_back = button(context, "‹", 28, pad);
        head_back.setContentDescription("返回");
        head_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a plain Activity context is finished. A context wrapping an activity fails
                // the instanceof test, so the click then does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        left.addView(head_back);
        head_back_x = button(context, "✕", 18, pad);
        head_back_x.setContentDescription("关闭");
        head_back_x.setVisibility(GONE);
        left.addView(head_back_x);
        // The left row fills the bar's height so its children, centred vertically, line up with
        // the title.
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        // The title is centred over the whole bar rather than between the side rows, so it stays
        // in the middle whatever the side rows contain.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right_title = button(context, "", 15, pad);
        right_title.setVisibility(GONE);
        right.addView(right_title);
        right_img = new ImageView(context);
        right_img.setPadding(pad, pad, pad, pad);
        right_img.setVisibility(GONE);
        // The icon box is a fixed 48dp square; with 12dp padding on each side, 24dp is left for
        // the picture.
        right.addView(right_img, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Gives every text button the same look: black centred text at the given sp size, with
     * horizontal padding only, so its height comes from the row it sits in.
     */
    private static TextView button(Context context, String text, int sp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText().toString();
    }

    /** Shows the right text button. */
    public void setRightTitle() {
        // Only changes visibility. The text stays whatever was set before, which is empty unless
        // setRightTitleDesc or getRightTitle set it.
        right_title.setVisibility(VISIBLE);
    }

    /** Shows the right text button with this text. */
    public void setRightTitleDesc(String text) {
        right_title.setText(text);
        right_title.setVisibility(VISIBLE);
    }

    public TextView getRightTitle() {
        return right_title;
    }

    public void setRightTitleTextColor(int color) {
        right_title.setTextColor(color);
    }

    /**
     * The listener is called without a null check, so it must be non-null or the click will throw.
     */
    public void setRightTextListener(final RightTextViewClickListener listener) {
        right_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /** Shows the right icon button. */
    public void setRightIconVis() {
        right_img.setVisibility(VISIBLE);
    }

    /** Shows the right icon button with this picture. */
    public void setRightImgRec(int resId) {
        right_img.setImageResource(resId);
        right_img.setVisibility(VISIBLE);
    }

    public ImageView getRightImg() {
        return right_img;
    }

    /**
     * The listener must be non-null for the same reason as in setRightTextListener.
     */
    public void setOnRightImgOnClickListener(final OnRightViewClickListener listener) {
        right_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /** colorRes: a colour resource. */
    public void setBgColor(int colorRes) {
        // Takes a colour resource id, not a colour value, and resolves it through the context's
        // resources; a raw ARGB int passed here is not a valid id.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public interface RightTextViewClickListener {
        void onClick(View v);
    }

    public interface OnRightViewClickListener {
        void onClick(View v);
    }
}
