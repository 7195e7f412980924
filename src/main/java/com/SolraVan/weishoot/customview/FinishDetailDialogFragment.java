/*
 * Builds the dialog in code: a white vertical panel with a title, three name-value lines read from
 * the arguments, and a button that closes the dialog and then the hosting activity.
 */
package com.SolraVan.weishoot.customview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 直播结束详情：直播时长、点赞数、观看人数，点确定关闭直播页
 */
public class FinishDetailDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        Bundle args = getArguments();
        // 15 dp in pixels, used for padding and margins; at a density of 2.0 it is 30 px, halved
        // to 15 px for line and button spacing.
        int pad = (int) (15 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText("直播已结束");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);
        // Arguments are optional: missing arguments and a missing key both end up as an empty
        // value after the name.
        addLine(root, "直播时长", args == null ? "" : args.getString("time"), pad);
        addLine(root, "点赞数", args == null ? "" : args.getString("heartCount"), pad);
        addLine(root, "观看人数", args == null ? "" : args.getString("totalMemberCount"), pad);

        TextView sure = new TextView(activity);
        sure.setText("确定");
        sure.setTextColor(Color.WHITE);
        sure.setGravity(Gravity.CENTER);
        sure.setBackgroundColor(Color.parseColor("#FF8833"));
        sure.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(sure, lp);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // activity is the one captured when the dialog was built, so the click finishes
                // that screen after the dialog goes.
                activity.finish();
            }
        });

        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Width is 80% of the screen, truncated to int: 1080 px gives 864 px; the height
            // follows the content.
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void addLine(LinearLayout root, String name, String value, int pad) {
        TextView tv = new TextView(root.getContext());
        tv.setText(name + "：" + (value == null ? "" : value));
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setPadding(0, pad / 2, 0, 0);
        root.addView(tv);
    }
}
