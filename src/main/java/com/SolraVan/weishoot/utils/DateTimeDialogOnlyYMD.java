/*
 * Builds a year/month/day dialog from three NumberPickers on the first hideOrShow() call, then
 * reuses it and toggles it between shown and dismissed on each later call. The pickers start at
 * today, years run from 2000 to the current year, and the day range follows the chosen month. On
 * confirm, only the visible pickers feed the date; a hidden month falls back to January and a
 * hidden day to the 1st.
 */
package com.SolraVan.weishoot.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 年 / 年月 / 年月日 选择对话框。
 * 确定后回调 onDateSet(date, flag)：flag 1 只选年，2 选年月，3 选年月日
 */
public class DateTimeDialogOnlyYMD {
    private final Context context;
    private final MyOnDateSetListener listener;
    /**
     * These flags only set visibility and choose the flag value. A hidden year picker still
     * supplies its value, which starts at the current year.
     */
    private final boolean isDayVisible;
    private final boolean isMonthVisible;
    private final boolean isYearVisible;
    private AlertDialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public interface MyOnDateSetListener {
        void onDateSet(Date date, int flag);
    }

    public DateTimeDialogOnlyYMD(Context context, MyOnDateSetListener listener, boolean isDayVisible, boolean isMonthVisible, boolean isYearVisible) {
        this.context = context;
        this.listener = listener;
        this.isDayVisible = isDayVisible;
        this.isMonthVisible = isMonthVisible;
        this.isYearVisible = isYearVisible;
    }

    private void initDialog() {
        Calendar now = Calendar.getInstance();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(2000);
        yearPicker.setMaxValue(now.get(Calendar.YEAR));
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        // Starts with the current month's length, for example 30 in April; the listener below
        // keeps it in step afterwards.
        dayPicker.setMaxValue(now.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                // clear() drops the current time, so set() gives the 1st of the chosen month at
                // midnight and getActualMaximum returns that month's length. February gives 29 in
                // a leap year and 28 otherwise, and lowering the maximum makes NumberPicker pull a
                // larger day value down into range.
                c.clear();
                c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);

        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(dayPicker);
        yearPicker.setVisibility(isYearVisible ? View.VISIBLE : View.GONE);
        monthPicker.setVisibility(isMonthVisible ? View.VISIBLE : View.GONE);
        dayPicker.setVisibility(isDayVisible ? View.VISIBLE : View.GONE);

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        // Calendar months are zero-based, hence the minus one. Hidden pickers give
                        // month 0 and day 1, so a year-only choice yields January 1st of that year
                        // at 00:00.
                        c.set(yearPicker.getValue(),
                                isMonthVisible ? monthPicker.getValue() - 1 : 0,
                                isDayVisible ? dayPicker.getValue() : 1);
                        // Day visibility alone decides 3, even when the month picker is hidden and
                        // the month therefore falls back to January.
                        int flag = isDayVisible ? 3 : (isMonthVisible ? 2 : 1);
                        if (listener != null) {
                            listener.onDateSet(c.getTime(), flag);
                        }
                    }
                })
                .create();
    }

    public void hideOrShow() {
        if (dialog == null) {
            initDialog();
        }
        // dialog is non-null here because the first call built it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }
}
