// Stand-in for TopRightMenu (com.zaaach.toprightmenu): a drop-down list of menu rows that reports the tapped position.
package com.zaaach.toprightmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's menu, which draws its rows with its own layouts, this builds plain white
 * rows in code on every showAsDropDown call. When dimBackground is on, the host activity's window
 * fades to 0.75 alpha and goes back to 1 on dismiss. With no style set (-1), no animation is
 * applied.
 */
public class TopRightMenu {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final Context context;
    private final List<MenuItem> items = new ArrayList<>();
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private boolean showIcon = true;
    private int animationStyle = -1;
    private OnMenuItemClickListener listener;

    public TopRightMenu(Context context) {
        this.context = context;
    }

    public TopRightMenu setHeight(int height) {
        this.height = height;
        return this;
    }

    public TopRightMenu setWidth(int width) {
        this.width = width;
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        needAnimationStyle = need;
        return this;
    }

    public TopRightMenu showIcon(boolean show) {
        showIcon = show;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> list) {
        items.addAll(list);
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void setBackgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = new PopupWindow(list, width, height, true);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * density);
            row.setPadding(pad, pad, pad * 2, pad);
            if (showIcon && item.getIcon() != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(item.getIcon());
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density));
                iconParams.rightMargin = pad;
                row.addView(icon, iconParams);
            }
            TextView text = new TextView(context);
            text.setText(item.getText());
            text.setTextColor(Color.DKGRAY);
            row.addView(text);
            final int position = i;
            row.setOnClickListener(v -> {
                popup.dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(position);
                }
            });
            list.addView(row);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        if (needAnimationStyle && animationStyle != -1) {
            popup.setAnimationStyle(animationStyle);
        }
        if (dimBackground) {
            setBackgroundAlpha(0.75f);
            popup.setOnDismissListener(() -> setBackgroundAlpha(1f));
        }
        popup.showAsDropDown(anchor, xoff, yoff);
        return this;
    }
}
