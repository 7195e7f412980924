/*
 * Drives the live-opening screens under Robolectric, with Mine logging users in, waiting on
 * conditions and reading or changing the shared store. fillForm builds the open-live form and
 * fills it as a user would. setInfo opens the info editor for one row, saves it, and passes the
 * editor's result intent back to the form through newIntent. The category comes from a dialog
 * whose confirm button is found by walking the view tree with collect. Tests that add or change
 * records undo this at their end, so later tests start from the same data.
 */
package com.SolraVan.weishoot.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LiveCenterActivity;
import com.SolraVan.weishoot.view.LiveInfoSetActivity;
import com.SolraVan.weishoot.view.LiveRecommendActivity;
import com.SolraVan.weishoot.view.OpenLiveActivity;
import com.SolraVan.weishoot.view.PCLiveActivity;
import com.SolraVan.weishoot.view.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An anchor opens a mobile live (room name, description, category, cover; then the push screen) or copies the PC live link. */
@RunWith(RobolectricTestRunner.class)
public class OpenLiveTest {

    static {
        // Runs once, when the class is loaded, so the server is started before any test builds an
        // activity.
        ServerStandIn.start();
    }

    /**
     * Each row opens LiveInfoSetActivity; the form only receives the typed text once the editor's
     * result intent is fed back through newIntent, as the form would receive it when brought to
     * the front.
     */
    private static void setInfo(ActivityController<OpenLiveActivity> controller, int row, String text) {
        OpenLiveActivity open = controller.get();
        open.findViewById(row).performClick();
        // The intent the row click started is reused, so the editor gets whatever extras the form
        // put in it.
        LiveInfoSetActivity set = Robolectric.buildActivity(LiveInfoSetActivity.class,
                shadowOf(open).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.live_info_edit)).setText(text);
        // Clicking the title bar's right button saves; the editor answers by starting an intent
        // back to the form rather than setting a result.
        Live.title(set).getRightTitle().performClick();
        controller.newIntent(shadowOf(set).getNextStartedActivity());
    }

    /**
     * Returns the first matching TextView in depth-first order; found.get(0) throws
     * IndexOutOfBoundsException when nothing under root has exactly this text.
     */
    private static TextView text(android.view.View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found.get(0);
    }

    /**
     * The match is exact, on the whole text; only ViewGroups are descended into, so any other view
     * that does not match ends the search along that branch.
     */
    private static void collect(android.view.View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The open-live form filled in (room name, description, the first category, a cover), not yet sent. */
    static ActivityController<OpenLiveActivity> fillForm(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // setInfo clicks them.
        ActivityController<OpenLiveActivity> controller = Robolectric.buildActivity(OpenLiveActivity.class, intent).setup();
        OpenLiveActivity open = controller.get();
        setInfo(controller, R.id.lin_live_room_name, "Night portraits");
        setInfo(controller, R.id.lin_live_desc, "Shooting by the river");
        // Each time the condition is checked it clicks the category row again and looks for a
        // showing dialog with the confirm text. It is true only once that button exists, which
        // covers the category list arriving late.
        Mine.waitFor(() -> {
            open.findViewById(R.id.lin_live_type).performClick();
            Dialog latest = ShadowDialog.getLatestDialog();
            List<TextView> sure = new ArrayList<>();
            if (latest != null && latest.isShowing()) {
                collect(latest.getWindow().getDecorView(), "确定", sure);
            }
            return !sure.isEmpty();
        });
        // This is the dialog that made the wait succeed; confirming without scrolling keeps the
        // first category, which the next assertion reads back from the form.
        Dialog picker = ShadowDialog.getLatestDialog();
        text(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("人像", ((TextView) open.findViewById(R.id.text_live_type)).getText().toString());

        open.findViewById(R.id.image_open).performClick();
        // The cover button starts a picker for a result; its intent is needed so receiveResult can
        // match the answer to that request.
        Intent chooser = shadowOf(open).getNextStartedActivityForResult().intent;
        // A three-byte temp file is enough for the form to hold a cover path; its contents are
        // never checked.
        File cover = File.createTempFile("live", ".jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(cover.getPath());
        // The chosen paths go back under the "result" key as a string list, and at this point the
        // form holds every field it checks.
        shadowOf(open).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        return controller;
    }

    @Test
    public void anAnchorOpensALiveFromTheLiveCentre() throws Exception {
        Mine.login("u-1001");
        LiveCenterActivity centre = Robolectric.buildActivity(LiveCenterActivity.class).setup().get();
        // The right title button of the live centre opens the open-live form, as the next
        // assertion checks.
        Live.title(centre).getRightTitle().performClick();
        Intent toOpen = shadowOf(centre).getNextStartedActivity();
        assertEquals(OpenLiveActivity.class.getName(), toOpen.getComponent().getClassName());

        OpenLiveActivity open = fillForm(toOpen).get();
        open.findViewById(R.id.text_open_live).performClick();
        // Sending finishes the form once the server has answered, so the checks below run only
        // after the apply call is done.
        Mine.waitFor(open::isFinishing);
        // ServerStandIn records the scheme each path was called with; the apply request is
        // expected to go out over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/applyLive"));

        Intent push = shadowOf(open).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("Night portraits", push.getStringExtra("title"));
        Map<String, Object> live = Mine.records("lives", "Title", "Night portraits").get(0);
        assertEquals("u-1001", live.get("uCode"));
        assertEquals("人像", live.get("Tag"));
        assertEquals("Shooting by the river", live.get("Content"));
        // The anchor's earlier live, live-1, is expected to have status 0 once the new live is
        // opened.
        Map<String, Object> earlier = Mine.records("lives", "liveId", "live-1").get(0);
        assertEquals("0", String.valueOf(earlier.get("status")));

        Mine.login("u-1002");
        RecyclerView lives = Mine.open(LiveRecommendActivity.class).findViewById(R.id.live_join_recycler);
        // Another user's recommended list must show the new title, while the title in the next
        // assertion must not appear.
        Mine.waitFor(() -> Mine.shown(lives).contains("Night portraits"));
        assertFalse(Mine.shown(lives).contains("夜景人像实拍"));
        // The single | (not ||) makes both clean-ups run: the new live is removed and live-1's
        // status goes back to 1. Because != binds tighter than |, the put is compared with null
        // before the two results are combined.
        Mine.read(store -> store.list("lives").remove(live) | earlier.put("status", 1) != null);
    }

    @Test
    public void aUserWhoIsNoAnchorCannotOpenALive() throws Exception {
        Mine.login("u-1002");
        // An empty intent shows the form works without anything passed from the live centre;
        // u-1002 fills every field and is still refused.
        OpenLiveActivity open = fillForm(new Intent()).get();
        open.findViewById(R.id.text_open_live).performClick();
        // The refusal shows as a toast, the form stays open, and no live is stored for u-1002.
        Mine.waitFor(() -> "您还不是主播".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(open.isFinishing());
        assertTrue(Mine.records("lives", "uCode", "u-1002").isEmpty());
    }

    @Test
    public void theCategoryMustBeChosen() {
        Mine.login("u-1001");
        // Name and description are set, but no category and no cover, so the form's category check
        // is the one that fires.
        ActivityController<OpenLiveActivity> controller = Robolectric.buildActivity(OpenLiveActivity.class).setup();
        setInfo(controller, R.id.lin_live_room_name, "No category");
        setInfo(controller, R.id.lin_live_desc, "Desc");
        controller.get().findViewById(R.id.text_open_live).performClick();
        // The check runs on the click, before any request, so no waiting is needed.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePcLiveLinkIsCopied() {
        Mine.login("u-1001");
        PCLiveActivity pc = Robolectric.buildActivity(PCLiveActivity.class).setup().get();
        pc.findViewById(R.id.text_pc_fuzhi).performClick();
        ClipboardManager clipboard = (ClipboardManager) pc.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the primary clip, and a confirmation toast follows.
        assertEquals("http://photo-app.example/videoLivePCindex.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
