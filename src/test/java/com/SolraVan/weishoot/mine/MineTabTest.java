/*
 * Drives the main screen's Mine tab under Robolectric against ServerStandIn and checks what it
 * shows and where its rows lead. Each test goes through openMineTab, which logs a user in with
 * Mine.login, builds MainActivity, clicks the Mine tab and lets the first server answers arrive.
 * Expected values are read from the same store through Mine.records, so counts match whatever the
 * store holds when the test runs. A test that changes a stored user puts the value back in a
 * finally block, so later tests see the seeded data.
 */
package com.SolraVan.weishoot.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.SolraVan.weishoot.view.MyColectActivity;
import com.SolraVan.weishoot.view.SetActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab of the main screen: the profile summary from the server, its shortcuts and service hours, scanning a code. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    static {
        // Runs once when the class loads, before any test method, so ServerStandIn is already up
        // when the first activity sends its requests.
        ServerStandIn.start();
    }

    /** Logs the user in, starts the main screen and opens its Mine tab, letting the tab's first answers come in. */
    private static MainActivity openMineTab(String ucode) {
        Mine.login(ucode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_wode).performClick();
        // The main looper is paused in Robolectric. idleFor moves its clock on by one second and
        // runs the callbacks and delayed tasks that fall due in that time. Without it, the tab's
        // responses would not reach the views before the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void mineTabShowsMyProfileAndOpensMyScreens() {
        MainActivity main = openMineTab("u-1001");

        // Fans are follows records whose FCode is this user, and follows are records whose PCode
        // is this user. Counting them at this point keeps the expected text in step with the
        // store.
        String fans = String.valueOf(Mine.records("follows", "FCode", "u-1001").size());
        String follows = String.valueOf(Mine.records("follows", "PCode", "u-1001").size());
        // Only the fans count is waited for. The follow count and the name are then read straight
        // from their views.
        Mine.waitFor(() -> fans.equals(((TextView) main.findViewById(R.id.text_fans)).getText().toString()));
        assertEquals(follows, ((TextView) main.findViewById(R.id.text_recom)).getText().toString());
        assertEquals("Lin Photo", ((TextView) main.findViewById(R.id.mine_name)).getText().toString());
        // For u-1001 the contest notice stays hidden. In the u-1003 test below it becomes visible.
        Mine.waitFor(() -> main.findViewById(R.id.text_match_info).getVisibility() == View.GONE);

        main.findViewById(R.id.rel_mine_collect).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // the activity that click started.
        assertEquals(MyColectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.mine_shezhi).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("Lin Photo", settings.getStringExtra("name"));
        // The login outlives the screen: APP.getUcode still returns the code that was given to
        // Mine.login.
        assertEquals("u-1001", APP.getUcode(main));

        main.findViewById(R.id.rel_mine_service).performClick();
        // The service row opens a dialog. Its text is gathered from the dialog's whole decor view
        // through Mine.shown.
        Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Mine.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Customer service: 9:00-18:00"));
    }

    @Test
    public void aContestPrizeStillToBeReceivedIsAnnouncedOnTheMineTab() {
        MainActivity main = openMineTab("u-1003");
        Mine.waitFor(() -> main.findViewById(R.id.text_match_info).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.view_match).getVisibility() == View.VISIBLE);
        Mine.quiet();
    }

    @Test
    public void aGenderChosenAfterKeepingItSecretShowsItsIcon() {
        // The stored gender is set to 保密 first, so the sex icon starts out hidden. The finally
        // block writes 男 back whether or not the test passes.
        Mine.read(store -> store.find("users", "UCode", "u-1003").put("Sex", "保密"));
        try {
            MainActivity main = openMineTab("u-1003");
            View sex = main.findViewById(R.id.mine_image_sex);
            Mine.waitFor(() -> sex.getVisibility() == View.GONE);
            Mine.read(store -> store.find("users", "UCode", "u-1003").put("Sex", "男"));
            ((SmartRefreshLayout) main.findViewById(R.id.mine_refresh)).autoRefresh();
            Mine.waitFor(() -> sex.getVisibility() == View.VISIBLE);
            Mine.quiet();
        } finally {
            Mine.read(store -> store.find("users", "UCode", "u-1003").put("Sex", "男"));
        }
    }

    @Test
    public void scanningAnInviteCodeOpensThatHomepageAndPlainTextIsShown() {
        // CAMERA is granted first, so the scan click starts CaptureActivity for a result instead
        // of asking for the permission.
        shadowOf(APP.mApp).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openMineTab("u-1001");

        main.findViewById(R.id.mine_saoyisao).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult hands the scanner's answer, carried in the codedContent extra, back to the
        // activity. A link with u=u-1002 leads to MasterHpageActivity with TUcode set to u-1002.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "https://photoapp.example/downApp.html?u=u-1002"));
        Intent homepage = shadowOf(main).getNextStartedActivity();
        assertEquals(MasterHpageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals("u-1002", homepage.getStringExtra("TUcode"));

        main.findViewById(R.id.mine_saoyisao).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Text that is not such a link ends up in a dialog instead. idle runs the work that was
        // posted, so the dialog is up before it is read.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "WIFI:harbour"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(Mine.shown(shown.getWindow().getDecorView()).contains("WIFI:harbour|"));
    }
}
