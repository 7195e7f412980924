package com.SolraVan.weishoot.messages;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.robolectric.Shadows.shadowOf;

/** What the message and push tests add to mine/Mine's helpers: the host's push broadcasts, rows of a list. */
final class Messages {

    private Messages() {
    }

    static void login(String ucode) {
        APP.mApp.initSDK();
        Mine.login(ucode);
    }

    /** The task the device reports on top: one of the app's screens, another app's, or none (not running). */
    static void onTop(String activityClass) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (activityClass != null) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName("some.package", activityClass);
            tasks.add(task);
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** The intent that JPush broadcasts when a notification with these extras arrives or is tapped. */
    static Intent notification(String action, String extras) {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "微摄")
                .putExtra(JPushInterface.EXTRA_ALERT, "New message")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    /** Plays JPush's part: the user taps a notification with these extras. */
    static void tap(String extras) {
        RuntimeEnvironment.getApplication().sendBroadcast(notification(JPushInterface.ACTION_NOTIFICATION_OPENED, extras));
        Mine.idle();
    }

    /** A weishootMsg push's extras, whose JumpJson is itself JSON text. */
    static String weishootMsg(String jumpJson) {
        Map<String, String> extras = new java.util.LinkedHashMap<>();
        extras.put("type", "weishootMsg");
        extras.put("JumpJson", jumpJson);
        return new Gson().toJson(extras);
    }

    /** The row of the list that shows the text, laid out on screen, once the server's answer has come (at most 10 s). */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        Mine.waitFor("a row showing " + text, () -> (found[0] = shownRow(list, text)) != null);
        return found[0];
    }

    private static View shownRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets replies that nothing waits on come in (one second). */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Mine.idle();
        }
    }
}
