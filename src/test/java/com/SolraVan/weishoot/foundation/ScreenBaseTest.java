/*
 * Tests the loading dialog and the open-screen bookkeeping that APP provides, using
 * RepasswordActivity as an ordinary screen. shows searches a view tree for a visible TextView with
 * given text and is used to check the dialog's message.
 */
package com.SolraVan.weishoot.foundation;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.RepasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenBaseTest {

    /**
     * Depth-first: true at the first TextView with exactly this text whose own visibility is
     * VISIBLE; the visibility of its parents is not checked.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.getVisibility() == View.VISIBLE;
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

    @Test
    public void loadingDialogShowsTextAndIsDismissedFromAnyThread() throws Exception {
        APP app = (APP) RuntimeEnvironment.getApplication();
        RepasswordActivity screen = Robolectric.buildActivity(RepasswordActivity.class).setup().get();
        // The dialog is tied to this screen first, and showProgress then sets its text and shows
        // it.
        app.showDialog(screen);
        app.showProgress("评论中");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "评论中"));

        // dismissDialog is called from another thread; idling the main looper afterwards lets any
        // dismissal queued there run before the check.
        Thread worker = new Thread(app::dismissDialog);
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openScreensAreClosedByClassAndByLogout() {
        APP app = (APP) RuntimeEnvironment.getApplication();
        RepasswordActivity first = Robolectric.buildActivity(RepasswordActivity.class).setup().get();
        // finishActivity closes open screens of the given class.
        app.finishActivity(RepasswordActivity.class);
        assertTrue(first.isFinishing());

        RepasswordActivity second = Robolectric.buildActivity(RepasswordActivity.class).setup().get();
        assertFalse(second.isFinishing());
        // Logging out through eixt also finishes screens still open.
        app.eixt();
        assertTrue(second.isFinishing());
    }
}
