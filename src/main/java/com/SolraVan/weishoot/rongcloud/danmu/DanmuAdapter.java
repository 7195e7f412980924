/*
 * Turns each DanmuEntity into a horizontal row for the danmu view: getView reuses a LinearLayout
 * passed in as convertView or builds one with newLine, then loads the portrait with Glide and sets
 * the text. getSingleLineHeight reports a fixed 36 dp, so every row has the same height. Every
 * size goes through dp, which converts against the current display density.
 */
package com.SolraVan.weishoot.rongcloud.danmu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orzangleli.xdanmuku.XAdapter;

/**
 * Builds the view of one danmu line: the sender's portrait, then "name: text" on a dark
 * background, all lines of one height.
 */
public class DanmuAdapter extends XAdapter<DanmuEntity> {

    private static final int LINE_HEIGHT_DP = 36;

    private final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(DanmuEntity entity, View convertView) {
        // Any LinearLayout passed as convertView must have the layout newLine builds, with an
        // ImageView at child 0 and a TextView at child 1, or the casts below fail.
        LinearLayout line = convertView instanceof LinearLayout ? (LinearLayout) convertView : newLine();
        ImageView portrait = (ImageView) line.getChildAt(0);
        TextView text = (TextView) line.getChildAt(1);
        Glide.with(context).load(entity.getPortrait()).into(portrait);
        text.setText(entity.getName() + ": " + entity.getContent());
        return line;
    }

    @Override
    public int getSingleLineHeight() {
        return dp(LINE_HEIGHT_DP);
    }

    private LinearLayout newLine() {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setBackgroundColor(Color.parseColor("#66000000"));
        line.setPadding(dp(2), dp(2), dp(8), dp(2));
        line.addView(new ImageView(context), new LinearLayout.LayoutParams(dp(28), dp(28)));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(dp(4), 0, 0, 0);
        line.addView(text);
        return line;
    }

    /**
     * The cast truncates: 36 dp at density 2.75 is 99 px, and 2 dp at density 1.75 is 3.5, which
     * gives 3.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
