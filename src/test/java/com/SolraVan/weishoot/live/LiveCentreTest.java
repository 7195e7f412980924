/*
 * Tests the anchor's live centre screens: notices, the month's show data and a show's gift
 * statistics, room managers, bans and task settings. Each test logs in, seeds store records where
 * a check needs them, and builds screens with Robolectric.buildActivity from the intents the
 * previous screen started. It then waits for list text and checks labels, toasts, dialogs and
 * store records. row finds a list row by its shown text, and focus gives a field the focus a tap
 * would, so an Enter key event starts the search. The gift and manager tests remove the records
 * they added.
 */
package com.SolraVan.weishoot.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.GiftStatisticsActivity;
import com.SolraVan.weishoot.view.LiveCenterActivity;
import com.SolraVan.weishoot.view.LiveDataActivity;
import com.SolraVan.weishoot.view.LiveSetActivity;
import com.SolraVan.weishoot.view.LiveSetUserActivity;
import com.SolraVan.weishoot.view.LiveStatisticsActivity;
import com.SolraVan.weishoot.view.LiveTaskActivity;
import com.SolraVan.weishoot.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's live centre: official notices, the month's data, tasks, room managers and banned users. */
@RunWith(RobolectricTestRunner.class)
public class LiveCentreTest {

    static {
        // Runs once when the class loads, so ServerStandIn is started before any test here.
        ServerStandIn.start();
    }

    private static View row(RecyclerView rv, String text) {
        Mine.shown(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Mine.shown(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // The failure message carries the whole list's text, so a missing row shows what was
        // there.
        throw new AssertionError("no row with " + text + " in " + Mine.shown(rv));
    }

    /** Puts the cursor in the field, as a user's tap does. */
    private static void focus(android.app.Activity activity, View field) {
        // Focus is set both on the view and on the shadow activity, so an Enter key event reaches
        // the field.
        assertTrue(field.requestFocus());
        shadowOf(activity).setCurrentFocus(field);
    }

    @Test
    public void theCentreShowsNoticesAndTheMonthsShows() {
        Mine.login("u-1003");
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("recordId", "lr-t1");
        show.put("uCode", "u-1003");
        show.put("LiveTitle", "Film scanning");
        show.put("TagName", "Film");
        // The start is today at 20:00, so the show falls in the current month that the data screen
        // shows.
        show.put("StartDate", new SimpleDateFormat("yyyy-MM-dd 20:00:00").format(new Date()));
        show.put("EndDate", "");
        show.put("Duration", "75分钟");
        show.put("seconds", 4500L);
        show.put("peak", 60L);
        Mine.read(store -> store.list("liveRecords").add(show));

        // The centre is built directly; the data screen is then built from the intent that the
        // centre's data item started.
        LiveCenterActivity centre = Robolectric.buildActivity(LiveCenterActivity.class).setup().get();
        RecyclerView notices = centre.findViewById(R.id.recycler_live_center);
        Mine.waitFor(() -> Mine.shown(notices).contains("直播规范更新通知"));

        centre.findViewById(R.id.live_center_data).performClick();
        Intent toData = shadowOf(centre).getNextStartedActivity();
        assertEquals(LiveDataActivity.class.getName(), toData.getComponent().getClassName());
        LiveDataActivity data = Robolectric.buildActivity(LiveDataActivity.class, toData).setup().get();
        RecyclerView shows = data.findViewById(R.id.recycler_live_data);
        Mine.waitFor(() -> Mine.shown(shows).contains("Film scanning"));
        // One show this month gives "1次", and its peak of 60 gives "60人".
        assertEquals("1次", ((TextView) data.findViewById(R.id.live_data_count)).getText().toString());
        assertEquals("60人", ((TextView) data.findViewById(R.id.live_data_renqi)).getText().toString());
        // The 4500 seconds put in above are 1 hour, 15 minutes and 0 seconds, shown as
        // "01时15分00秒".
        assertEquals("01时15分00秒", ((TextView) data.findViewById(R.id.live_data_time)).getText().toString());
    }

    @Test
    public void aShowsStatisticsCountItsGiftsByViewer() {
        Mine.login("u-1003");
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("recordId", "lr-t2");
        show.put("uCode", "u-1003");
        show.put("LiveTitle", "Darkroom night");
        // Both times are on the first of the current month, so the show is listed whichever day
        // the test runs.
        show.put("StartDate", new SimpleDateFormat("yyyy-MM-01 21:00:00").format(new Date()));
        show.put("EndDate", new SimpleDateFormat("yyyy-MM-01 22:00:00").format(new Date()));
        show.put("Duration", "60分钟");
        show.put("seconds", 3600L);
        show.put("peak", 40L);
        // The online count, 140, is what the statistics screen shows as "140人".
        show.put("online", 140L);
        // a viewer's two flowers in the show, paid in 图贝 as the room's gift panel pays them
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("order_id", "po-t2");
        gift.put("UCode", "u-1002");
        gift.put("type", "16");
        gift.put("Code", "pre-1");
        gift.put("num", "0.20");
        gift.put("pay_type", "30");
        // The order's more field ties the gift to the show through recordId lr-t2 and to the
        // anchor through liveUCode.
        gift.put("more", "{\"costNum\":2,\"recordId\":\"lr-t2\",\"preId\":\"pre-1\",\"payUCode\":\"u-1002\",\"liveUCode\":\"u-1003\"}");
        gift.put("status", "paid");
        // Both adds are joined with && in one store call. List.add returns true for an added
        // element, so the second add also runs.
        Mine.read(store -> store.list("liveRecords").add(show) && store.list("payOrders").add(gift));

        LiveDataActivity data = Robolectric.buildActivity(LiveDataActivity.class).setup().get();
        RecyclerView shows = data.findViewById(R.id.recycler_live_data);
        Mine.waitFor(() -> Mine.shown(shows).contains("Darkroom night"));
        // Tapping the show's item starts the statistics screen, which is built from that intent.
        row(shows, "Darkroom night").findViewById(R.id.item_lin_live_data).performClick();
        LiveStatisticsActivity statistics = Robolectric.buildActivity(LiveStatisticsActivity.class,
                Mine.started(LiveStatisticsActivity.class)).setup().get();
        TextView tubei = statistics.findViewById(R.id.text_gift_tubei);
        Mine.waitFor(() -> "20图贝".equals(tubei.getText().toString()));
        assertEquals("140人", ((TextView) statistics.findViewById(R.id.text_gift_people)).getText().toString());

        statistics.findViewById(R.id.lin_gift_statistics).performClick();
        GiftStatisticsActivity gifts = Robolectric.buildActivity(GiftStatisticsActivity.class,
                Mine.started(GiftStatisticsActivity.class)).setup().get();
        RecyclerView rows = gifts.findViewById(R.id.recycler_gift_statistics);
        // The viewer's name is read from the store rather than fixed, so the check follows
        // whatever name u-1002 has.
        String name = Mine.read(store -> String.valueOf(store.find("users", "UCode", "u-1002").get("NickName")));
        Mine.waitFor(() -> Mine.shown(rows).contains(name));
        // Each gift row shows the gift name, the count as "*2" and the amount in 图贝.
        for (String shown : new String[]{"鲜花|", "*2|", "20图贝|"}) {
            assertTrue(Mine.shown(rows).contains(shown));
        }
        // Removes the show and the order, so other tests do not count them.
        Mine.read(store -> store.list("liveRecords").remove(show) && store.list("payOrders").remove(gift));
    }

    @Test
    public void anAnchorAddsARoomManagerWithTheirPhoneNumber() {
        Mine.login("u-1001");
        LiveSetActivity settings = Robolectric.buildActivity(LiveSetActivity.class).setup().get();
        RecyclerView rv = settings.findViewById(R.id.recycler_live_set);
        // The current managers list already holds "Editor Wang" before a manager is added.
        Mine.waitFor(() -> Mine.shown(rv).contains("Editor Wang"));

        // The right title of the title bar starts the user search, which is built from that
        // intent.
        Live.title(settings).getRightTitle().performClick();
        Intent toSearch = shadowOf(settings).getNextStartedActivity();
        LiveSetUserActivity search = Robolectric.buildActivity(LiveSetUserActivity.class, toSearch).setup().get();
        EditText key = search.findViewById(R.id.live_set_user_search_et);
        focus(search, key);
        key.setText("Chen");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView users = search.findViewById(R.id.recycler_live_set_user);
        Mine.waitFor(() -> Mine.shown(users).contains("Chen Lens"));

        row(users, "Chen Lens").findViewById(R.id.live_set_user__rel_add).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_manager_yz)).setText("1380000");
        // A phone number that is too short is refused with a toast at once; the check does not
        // wait.
        ask.findViewById(R.id.manager_yz_sure).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.edit_manager_yz)).setText("13800000002");
        ask.findViewById(R.id.manager_yz_sure).performClick();
        // The number that matches u-1002 makes the app store the manager record, then toast
        // success.
        Mine.waitFor(() -> Mine.read(store -> store.has("liveManagers", "AnchorUCode", "u-1001", "UCode", "u-1002")));
        Mine.waitFor(() -> "设置成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The add-manager request must have gone over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/addLiveChatRoomManager"));
        // Removes the added manager, so the managers of u-1001 are as before.
        Mine.read(store -> store.list("liveManagers").removeIf(m -> "u-1001".equals(m.get("AnchorUCode")) && "u-1002".equals(m.get("UCode"))));
    }

    @Test
    public void aWrongPhoneNumberForTheUserIsRefused() {
        Mine.login("u-1003");
        LiveSetUserActivity search = Robolectric.buildActivity(LiveSetUserActivity.class).setup().get();
        EditText key = search.findViewById(R.id.live_set_user_search_et);
        focus(search, key);
        key.setText("Lens");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView users = search.findViewById(R.id.recycler_live_set_user);
        Mine.waitFor(() -> Mine.shown(users).contains("Chen Lens"));
        row(users, "Chen Lens").findViewById(R.id.live_set_user__rel_add).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_manager_yz)).setText("13900000000");
        ask.findViewById(R.id.manager_yz_sure).performClick();
        // This refusal comes only after a reply, so it is awaited; no manager record is stored.
        Mine.waitFor(() -> "手机号与该用户不符".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(Mine.read(store -> store.has("liveManagers", "AnchorUCode", "u-1003", "UCode", "u-1002")));
    }

    @Test
    public void aGuestOpeningTheUserSearchIsSentToLogIn() {
        // With the login cleared, opening the user search starts LoginActivity, which Mine.started
        // looks up.
        APP.mApp.clearLoginInfo();
        Robolectric.buildActivity(LiveSetUserActivity.class).setup();
        Mine.started(LoginActivity.class);
    }

    @Test
    public void anAnchorLiftsABan() {
        Mine.login("u-1001");
        LiveSetActivity settings = Robolectric.buildActivity(LiveSetActivity.class).setup().get();
        RecyclerView rv = settings.findViewById(R.id.recycler_live_set);
        Mine.waitFor(() -> Mine.shown(rv).contains("Editor Wang"));
        // This tab switches the list to the banned users, where "Chen Lens" is listed.
        settings.findViewById(R.id.live_set_pingbi).performClick();
        Mine.waitFor(() -> Mine.shown(rv).contains("Chen Lens"));
        assertTrue(Mine.shown(rv).contains("Editor Wang"));

        row(rv, "Chen Lens").findViewById(R.id.disable_rel_del).performClick();
        // Deleting the ban asks for confirmation; go_on confirms it, and u-1002's ban records are
        // then removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on).performClick();
        Mine.waitFor(() -> Mine.records("liveBans", "uCode", "u-1002").isEmpty());
    }

    @Test
    public void anAnchorSetsATasksDemandWithinItsLimit() {
        Mine.login("u-1001");
        LiveCenterActivity centre = Robolectric.buildActivity(LiveCenterActivity.class).setup().get();
        centre.findViewById(R.id.live_center_task).performClick();
        LiveTaskActivity tasks = Robolectric.buildActivity(LiveTaskActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView rv = tasks.findViewById(R.id.recycler_task);
        Mine.waitFor(() -> Mine.shown(rv).contains("为主播点赞"));

        // Tapping the task's row opens the dialog for its demand.
        row(rv, "为主播点赞").performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.task_edit)).setText("12");
        ask.findViewById(R.id.sure).performClick();
        // 12 is above the task's limit of 10, so it is refused and the dialog stays open.
        Mine.waitFor(() -> "不可超过10次".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(ask.isShowing());

        ((EditText) ask.findViewById(R.id.task_edit)).setText("8");
        ask.findViewById(R.id.sure).performClick();
        // Setting 8 shows "8次" in the list.
        Mine.waitFor(() -> Mine.shown(rv).contains("8次"));
        // Stored as the long 8L. assertEquals compares objects here, so an Integer 8 would not be
        // equal.
        assertEquals(8L, Mine.records("liveTaskSettings", "uCode", "u-1001").get(0).get("demand"));
    }
}
