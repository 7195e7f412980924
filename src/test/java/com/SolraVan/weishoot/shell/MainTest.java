/*
 * Robolectric tests that drive the app's main screen end to end: switching tabs, sending guests to
 * log in, the publish menu and its follow-up dialogs, shoot-story drafts, update prompts, deep
 * links and push extras, being signed in elsewhere, screenshot warnings, permissions, chat user
 * lookups and the device report. Each test opens a fresh MainActivity through Mine.open, acts with
 * performClick, then checks the activity Mine.started returns or a dialog found by
 * Mine.dialogWith. ServerStandIn is started once per class load and its store is shared by every
 * test. Tests that change a store record therefore put it back in a finally block, holding the
 * lock on store().data while they touch it.
 */
package com.SolraVan.weishoot.shell;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.fragment.FindFragment;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.MainLoginActivity;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.SolraVan.weishoot.view.PictorialActivity1;
import com.SolraVan.weishoot.view.PubVideoActivity;
import com.SolraVan.weishoot.view.PushActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.blankj.utilcode.util.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static {
        // Runs during class initialization, so the server is up before the first test builds an
        // activity.
        ServerStandIn.start();
    }

    /** utilcodex keeps its preferences object across the tests of a sandbox. */
    @Before
    public void freshPreferences() {
        // Without this, values such as the accessCode from an earlier test's device report would
        // still be there when the next test starts.
        SPUtils.getInstance().clear();
        // The permission test below denies CAMERA after this runs and then sees a permission
        // request as the next started activity, so granting here keeps that request out of the
        // other tests' Mine.started checks.
        Mine.grantMainScreenPermissions();
    }

    private static MainActivity openMain() {
        return Mine.open(MainActivity.class);
    }

    /**
     * Returns the pager index: 0 is home, 1 follows main_toutiao (FindFragment) and 2 follows
     * main_wode (FragmentMainMine).
     */
    private static int page(MainActivity main) {
        return ((CustomViewPager) main.findViewById(R.id.main_vp)).getCurrentItem();
    }

    @Test
    public void aUserSwitchesTabsAndOpensTheMall() {
        // A signed-in user is needed here, because the guest test below shows that each tab except
        // home redirects a guest to a login screen.
        Mine.login("u-1001");
        MainActivity main = openMain();
        assertEquals(0, page(main));

        main.findViewById(R.id.main_toutiao).performClick();
        assertEquals(1, page(main));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FindFragment));
        main.findViewById(R.id.main_wode).performClick();
        assertEquals(2, page(main));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentMainMine));
        main.findViewById(R.id.main_shouye).performClick();
        assertEquals(0, page(main));

        // The mall tab leaves the pager where it was and instead starts WebViewActivity with the
        // mall URL and TYPE_SHOP.
        main.findViewById(R.id.main_daquan).performClick();
        Intent mall = Mine.started(WebViewActivity.class);
        assertTrue(mall.getStringExtra("mUrl").startsWith("http://mall.app.example/app/index.php"));
        assertEquals(WebViewActivity.TYPE_SHOP, mall.getIntExtra(WebViewActivity.TYPE, 0));
    }

    @Test
    public void aGuestIsSentToLogInFromEveryTabButHome() {
        // No Mine.login here: toutiao and wode lead to MainLoginActivity, while daquan and fabu
        // lead to LoginActivity, and through all four clicks the pager stays on page 0.
        MainActivity main = openMain();
        main.findViewById(R.id.main_toutiao).performClick();
        Mine.started(MainLoginActivity.class);
        main.findViewById(R.id.main_wode).performClick();
        Mine.started(MainLoginActivity.class);
        main.findViewById(R.id.main_daquan).performClick();
        Mine.started(LoginActivity.class);
        main.findViewById(R.id.main_fabu).performClick();
        Mine.started(LoginActivity.class);
        assertEquals(0, page(main));
    }

    @Test
    public void thePublishMenuOpensEachPublisher() {
        Mine.login("u-1001");
        MainActivity main = openMain();
        main.findViewById(R.id.main_fabu).performClick();
        // dialogWith returns the shown dialog that holds the given view id, here the publish menu.
        Dialog menu = Mine.dialogWith(R.id.lin_pub_pic);
        menu.findViewById(R.id.lin_pub_pic).performClick();
        Mine.started(SendPictureActivity.class);
        // Picking an entry dismisses the menu as well as starting the publisher.
        assertFalse(menu.isShowing());

        main.findViewById(R.id.main_fabu).performClick();
        // The picture-story entry opens a second dialog, and choosing lin_dialog_tushuo in it
        // starts SendPictureActivity with tushuotype 1.
        Mine.dialogWith(R.id.lin_pub_tushuo).findViewById(R.id.lin_pub_tushuo).performClick();
        Mine.dialogWith(R.id.lin_dialog_tushuo).findViewById(R.id.lin_dialog_tushuo).performClick();
        assertEquals(1, Mine.started(SendPictureActivity.class).getIntExtra("tushuotype", 0));

        main.findViewById(R.id.main_fabu).performClick();
        Mine.dialogWith(R.id.lin_pub_board).findViewById(R.id.lin_pub_board).performClick();
        Mine.started(PictorialActivity1.class);
        main.findViewById(R.id.main_fabu).performClick();
        Mine.dialogWith(R.id.lin_pub_video).findViewById(R.id.lin_pub_video).performClick();
        Mine.started(PubVideoActivity.class);
        main.findViewById(R.id.main_fabu).performClick();
        Mine.dialogWith(R.id.lin_gonglue).findViewById(R.id.lin_gonglue).performClick();
        assertTrue(Mine.started(WebViewActivity.class).getStringExtra("mUrl").contains("userGuideDetail.html"));
    }

    @Test
    public void aShootStoryNeedsAVerifiedName() {
        // The test name implies the two users differ: the store's u-1002 gets a message dialog,
        // while u-1001 goes on to the editor.
        Mine.login("u-1002");
        MainActivity main = openMain();
        main.findViewById(R.id.main_fabu).performClick();
        Mine.dialogWith(R.id.lin_pub_shoot).findViewById(R.id.lin_pub_shoot).performClick();
        Dialog gate = Mine.dialogWith(android.R.id.message);
        assertTrue(((TextView) gate.findViewById(android.R.id.message)).getText().toString().contains("实名认证"));
        // A null next activity confirms that the message dialog blocked the editor rather than
        // showing beside it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The same activity is reused after switching users, so the check is made on each click
        // and not once when the screen opens.
        Mine.login("u-1001");
        main.findViewById(R.id.main_fabu).performClick();
        Mine.dialogWith(R.id.lin_pub_shoot).findViewById(R.id.lin_pub_shoot).performClick();
        Mine.started(PhotoGraphyActivity.class);
    }

    @Test
    public void aSavedShootStoryDraftCanBeResumed() {
        Mine.login("u-1001");
        BeanShoot.DataBean draft = new BeanShoot.DataBean();
        draft.setTitle("Harbour draft");
        // A draft stored under file "BeanShoot", key "shoot" is what makes the shoot entry ask
        // about resuming instead of going straight to the editor.
        SharedPreferencesUtils.save(RuntimeEnvironment.getApplication(), "BeanShoot", "shoot", draft);
        MainActivity main = openMain();
        main.findViewById(R.id.main_fabu).performClick();
        Mine.dialogWith(R.id.lin_pub_shoot).findViewById(R.id.lin_pub_shoot).performClick();
        Dialog resume = Mine.dialogWith(R.id.go_on);
        assertEquals("是否继续上次未编辑完成的摄影号?", ((TextView) resume.findViewById(R.id.text_give_up)).getText().toString());

        // go_on hands the saved bean to the editor as the serializable "dataBean" extra, so its
        // title "Harbour draft" comes through.
        resume.findViewById(R.id.go_on).performClick();
        Intent editor = Mine.started(PhotoGraphyActivity.class);
        assertEquals("Harbour draft", ((BeanShoot.DataBean) editor.getSerializableExtra("dataBean")).getTitle());
    }

    @Test
    public void aShootStoryDraftThatIsGivenUpIsForgotten() {
        Mine.login("u-1001");
        SharedPreferencesUtils.save(RuntimeEnvironment.getApplication(), "BeanShoot", "shoot", new BeanShoot.DataBean());
        MainActivity main = openMain();
        main.findViewById(R.id.main_fabu).performClick();
        Mine.dialogWith(R.id.lin_pub_shoot).findViewById(R.id.lin_pub_shoot).performClick();
        // give_up starts the editor with no dataBean and also removes the saved draft, which the
        // next assertion checks.
        Mine.dialogWith(R.id.give_up).findViewById(R.id.give_up).performClick();
        assertNull(Mine.started(PhotoGraphyActivity.class).getSerializableExtra("dataBean"));
        assertNull(SharedPreferencesUtils.get(RuntimeEnvironment.getApplication(), "BeanShoot", "shoot"));
    }

    @Test
    public void aNewerVersionIsOfferedAndAForcedOneCannotBeDismissed() {
        // The record map is held in the store itself, so changing it changes what the app's
        // version request is answered with.
        Map<String, Object> version = ServerStandIn.store().record("version");
        synchronized (ServerStandIn.store().data) {
            version.put("Version", "9.9");
            version.put("Content", "New filters");
            version.put("force", true);
        }
        try {
            MainActivity main = openMain();
            // The version check runs asynchronously, so the test polls until a dialog with
            // update_version appears.
            Mine.waitFor("the update prompt", () -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.findViewById(R.id.update_version) != null));
            // schemeOf reports the scheme the request for that path arrived with, so this asserts
            // the check went over https.
            assertEquals("https", ServerStandIn.schemeOf("/api/version"));
            Dialog prompt = Mine.dialogWith(R.id.update_version);
            assertEquals("V9.9", ((TextView) prompt.findViewById(R.id.update_version)).getText().toString());
            assertEquals("New filters", ((TextView) prompt.findViewById(R.id.update_content)).getText().toString());
            // With force true the close control is hidden and the dialog cannot be cancelled,
            // leaving the update button as the only way on.
            assertEquals(View.GONE, prompt.findViewById(R.id.dialog_pay_del).getVisibility());
            assertFalse(shadowOf(prompt).isCancelable());

            // Pressing update shows the progress bar, and once the download ends an ACTION_VIEW
            // intent with the APK MIME type is started for the installer.
            prompt.findViewById(R.id.update_btn).performClick();
            assertEquals(View.VISIBLE, prompt.findViewById(R.id.update_progress_bar).getVisibility());
            Mine.waitFor("the installer", () -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
            Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Removes the downloaded APK and its folder, then restores "1.0", the version the app
            // reports, so the next test sees no update.
            new File("/sdcard/WeiShoot/weishoot-1.0.apk").delete();
            new File("/sdcard/WeiShoot").delete();
            synchronized (ServerStandIn.store().data) {
                version.put("Version", "1.0");
                version.put("Content", "Bug fixes");
                version.put("force", false);
            }
        }
    }

    @Test
    public void theSameVersionIsNotOffered() {
        MainActivity main = openMain();
        // A one-slot Boolean array stays null until onSuccess runs, which lets waitFor tell "not
        // answered yet" apart from "answered false".
        Boolean[] update = new Boolean[1];
        MainActivity.checkUpdata(main, new MainActivity.OnUpdateCheckSuccess() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(boolean isUpdate) {
                update[0] = isUpdate;
            }
        });
        Mine.waitFor("the version check", () -> update[0] != null);
        assertFalse(update[0]);
        // Besides the callback saying false, no shown dialog may carry the update layout.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.update_version));
        }
    }

    @Test
    public void deepLinksOpenAShortVideoOrALiveRoomForAUser() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("weishoot://open?type=shortVideo&vid=vd-77"));
        // Opened as a guest, the short-video link is ignored and nothing is started.
        Mine.open(MainActivity.class, link);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Mine.login("u-1002");
        // After login, the same intent opens VideoDetailsActivity with vid taken from the query,
        // vd-77.
        Mine.open(MainActivity.class, link);
        assertEquals("vd-77", Mine.started(VideoDetailsActivity.class).getStringExtra("vid"));

        // A live link needs a server lookup of liveId, so the test waits; the bean passed to
        // PushActivity then carries the title and user name from the store.
        Mine.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("weishoot://open?type=live&liveId=l-5001")));
        Mine.waitFor("the live room", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LiveIListBean.DataBean live = (LiveIListBean.DataBean) Mine.started(PushActivity.class).getSerializableExtra("dataBean");
        assertEquals("Evening street walk", live.getTitle());
        assertEquals("Editor Wang", live.getUserName());
    }

    @Test
    public void aVendorPushOpensItsPage() {
        // JumpJson is itself a JSON string inside n_extras, hence the double escaping; its H5 type
        // sends Code to WebViewActivity as mUrl, and here that happens with no login at all.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("JMessageExtra",
                "{\"n_extras\":{\"type\":\"weishootMsg\",\"JumpJson\":\"{\\\"type\\\":\\\"H5\\\",\\\"data\\\":"
                        + "{\\\"IsLogin\\\":0,\\\"Code\\\":\\\"http://www.photoapp.example/notice.html\\\"}}\"}}");
        Mine.open(MainActivity.class, push);
        assertEquals("http://www.photoapp.example/notice.html", Mine.started(WebViewActivity.class).getStringExtra("mUrl"));
    }

    @Test
    public void beingSignedInElsewhereLogsOutAndAsksToLogInAgain() throws Exception {
        Mine.login("u-1001");
        MainActivity main = openMain();
        // the main screen's own answers (the mine tab stores the user it loads) come before the kick
        Mine.quiet();
        try {
            // Publishing this value on the channel is how the kick event reaches the screen, and
            // Mine.idle lets its observers run.
            MyLiveData.get().getChannel("KICKED_OFFLINE_BY_OTHER_CLIENT").setValue("KICKED_OFFLINE_BY_OTHER_CLIENT");
            Mine.idle();
            // The stored login is cleared before the user answers the dialog.
            assertNull(APP.getInstance().getLoginIfo());
            AlertDialog told = (AlertDialog) Mine.dialogWith(android.R.id.message);
            assertTrue(((TextView) told.findViewById(android.R.id.message)).getText().toString().contains("另一设备登录"));

            // Confirming starts LoginActivity and finishes the main screen.
            told.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Mine.idle();
            Mine.started(LoginActivity.class);
            assertTrue(main.isFinishing());
        } finally {
            // The channel keeps its last value for every later observer in this sandbox: let the next tests start unkicked.
            Field channels = MyLiveData.class.getDeclaredField("channels");
            // Removing the map entry drops the channel together with its stored value, rather than
            // setting a new value that later observers would still receive.
            channels.setAccessible(true);
            ((Map<?, ?>) channels.get(MyLiveData.get())).remove("KICKED_OFFLINE_BY_OTHER_CLIENT");
        }
    }

    /** The phone's gallery: the newest picture is the one the media store was last told of. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the provider instance the app queries and the test share the same newest
         * picture.
         */
        static String newest;
        static long addedSeconds;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED});
            // Whatever the query asks for, it gets one row: the file path and its DATE_ADDED value
            // in seconds.
            cursor.addRow(new Object[]{newest, addedSeconds});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture saved a moment after the main screen came up (the media store counts whole seconds). */
    private static void saveToGallery(String path) throws InterruptedException {
        // Sleeping first puts addedSeconds at least one whole second after openMain ran.
        Thread.sleep(1000);
        Gallery.newest = path;
        Gallery.addedSeconds = System.currentTimeMillis() / 1000;
        // Notifying the images URI fires the app's content observer, and Mine.idle runs its
        // callback before the assertions.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        Mine.idle();
    }

    @Test
    public void aScreenshotIsWarnedOfButAnotherPhotoIsNot() throws InterruptedException {
        // Registering Gallery under MediaStore.AUTHORITY routes the app's media queries to it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        openMain();
        // Counting dialogs before the camera photo shows that an ordinary picture adds none.
        int before = ShadowDialog.getShownDialogs().size();
        saveToGallery("/sdcard/DCIM/Camera/IMG_0001.jpg");
        assertEquals(before, ShadowDialog.getShownDialogs().size());

        // A path inside a Screenshots folder is what raises the warning; text_sure dismisses it.
        saveToGallery("/sdcard/Pictures/Screenshots/Screenshot_0001.png");
        Dialog warning = Mine.dialogWith(R.id.text_sure);
        warning.findViewById(R.id.text_sure).performClick();
        assertFalse(warning.isShowing());
    }

    @Test
    public void theMainScreenAsksForThePermissionsItLacks() {
        // Overrides the grant from freshPreferences for this test only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CAMERA");
        openMain();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The request shows up as a started activity with the platform's REQUEST_PERMISSIONS
        // action, and the names extra lists the missing permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertTrue(Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")).contains("android.permission.CAMERA"));
    }

    @Test
    public void refusedPermissionsLeadToTheAppsSettings() {
        MainActivity main = openMain();
        // Request code 1 with result -1, which is PackageManager.PERMISSION_DENIED, stands for the
        // camera being refused.
        main.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{-1});
        AlertDialog ask = (AlertDialog) Mine.dialogWith(android.R.id.message);
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains("摄像头"));
        // The positive button starts the platform's application details settings screen.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Mine.idle();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void chatScreensLearnUsersAndCirclesFromTheServer() {
        Mine.login("u-1001");
        openMain();
        // The current chat user is set when the screen opens, while the other user and the circle
        // are fetched asynchronously, hence the waits.
        assertEquals("u-1001", RongIM.getInstance().getCurrentUserInfo().getUserId());
        Mine.waitFor("the chat user's name", () -> RongUserInfoManager.getInstance().getUserInfo("u-1003") != null);
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo("u-1003");
        assertEquals("Editor Wang", user.getName());
        assertEquals("http://img1.photoapp.example/head/u-1003.png", String.valueOf(user.getPortraitUri()));
        Mine.waitFor("the circle chat's name", () -> RongUserInfoManager.getInstance().getGroupInfo("c-601") != null);
        assertEquals("风光摄影圈", RongUserInfoManager.getInstance().getGroupInfo("c-601").getName());
    }

    @Test
    public void theDeviceReportKeepsTheAccessCodeTheServerGave() {
        openMain();
        // The report runs when the screen opens, and an accessCode that is no longer empty in
        // SPUtils means the server's answer was stored.
        Mine.waitFor("the device report", () -> !SPUtils.getInstance().getString("accessCode").isEmpty());
        List<Map<String, Object>> reports = ServerStandIn.store().list("reports");
        String code = SPUtils.getInstance().getString("accessCode");
        synchronized (ServerStandIn.store().data) {
            assertEquals(code, reports.get(reports.size() - 1).get("AccessCode"));
        }
        // Records the report count so the wait below can detect the second open's report; that
        // report must carry the same stored code instead of a new one.
        int sent = reports.size();
        openMain();
        Mine.waitFor("the second report", () -> {
            synchronized (ServerStandIn.store().data) {
                return reports.size() > sent;
            }
        });
        synchronized (ServerStandIn.store().data) {
            assertEquals(code, reports.get(reports.size() - 1).get("AccessCode"));
        }
    }
}
