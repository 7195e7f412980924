/*
 * Tests SetActivity, which openSettings builds with the name and head extras the Mine tab sends
 * and then settles so its startup work is done. Logging out needs confirming in an AlertDialog.
 * The positive button clears the login info and the ucode, sets LoginActivity.isExit, starts
 * LoginActivity and finishes the screen. The negative button leaves the user logged in and the
 * screen open. The feedback and cooperation rows are checked through the activities they start.
 */
package com.SolraVan.weishoot.mine;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CooperationActivity;
import com.SolraVan.weishoot.view.IdeaActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen as the Mine tab opens it: log out, or change one's mind; the feedback and cooperation rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static {
        // Starts ServerStandIn once, when the class loads, before any test method runs.
        ServerStandIn.start();
    }

    private static SetActivity openSettings() {
        Intent intent = new Intent(APP.mApp, SetActivity.class);
        intent.putExtra("name", APP.mApp.getLoginIfo().getNickName());
        intent.putExtra("head", APP.mApp.getLoginIfo().getUserHead());
        SetActivity settings = Robolectric.buildActivity(SetActivity.class, intent).setup().get();
        // The screen is settled before it is returned, so tests click rows only after its startup
        // work has finished.
        Mine.settle();
        return settings;
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheLoginScreen() {
        Mine.login("u-1001");
        SetActivity settings = openSettings();
        settings.findViewById(R.id.id_exitLogin).performClick();
        // The exit click only shows a confirm dialog; nothing is cleared until one of its buttons
        // is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle runs the work posted by the positive button before the results are checked.
        Mine.settle();

        assertNull(APP.mApp.getLoginIfo());
        // After logging out, getUcode gives an empty string, not null.
        assertEquals("", APP.getUcode(settings));
        assertTrue(LoginActivity.isExit);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingTheLogOutKeepsTheUser() {
        Mine.login("u-1002");
        SetActivity settings = openSettings();
        settings.findViewById(R.id.id_exitLogin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The negative button leaves the login info, the ucode and the open screen exactly as they
        // were.
        assertNotNull(APP.mApp.getLoginIfo());
        assertEquals("u-1002", APP.getUcode(settings));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void theFeedbackAndCooperationRowsOpenTheirScreens() {
        Mine.login("u-1001");
        SetActivity settings = openSettings();
        settings.findViewById(R.id.set_yijian).performClick();
        assertEquals(IdeaActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.set_shangwu).performClick();
        Intent cooperation = shadowOf(settings).getNextStartedActivity();
        assertEquals(CooperationActivity.class.getName(), cooperation.getComponent().getClassName());
        // CooperationActivity is built from the started intent so it gets whatever SetActivity put
        // into it. Its shown text must include 商务合作.
        CooperationActivity screen = Robolectric.buildActivity(CooperationActivity.class, cooperation).setup().get();
        assertTrue(Mine.shown(screen.getWindow().getDecorView()).contains("商务合作|"));
    }
}
