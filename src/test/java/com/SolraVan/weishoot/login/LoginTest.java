/*
 * Robolectric tests that drive the login screens the way a user would, through the Screens
 * helpers, against ServerStandIn. Each test opens a screen, types into fields and taps buttons.
 * Checks made before any request read the latest toast at once. Checks on a server reply idle the
 * main looper until the reply lands, then look at APP.mApp's stored login, the store's records and
 * the next started activity. APP.mApp and the store are shared by every test, so the WeChat test
 * removes the user it creates in a finally block.
 */
package com.SolraVan.weishoot.login;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.newstart.ui.login.LoginNewActivity;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.MainLoginActivity;
import com.SolraVan.weishoot.view.WXboundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.SolraVan.weishoot.login.Screens.nextStarted;
import static com.SolraVan.weishoot.login.Screens.open;
import static com.SolraVan.weishoot.login.Screens.sentCode;
import static com.SolraVan.weishoot.login.Screens.tap;
import static com.SolraVan.weishoot.login.Screens.type;
import static com.SolraVan.weishoot.login.Screens.waitFor;
import static com.SolraVan.weishoot.login.Screens.waitForNextStarted;
import static com.SolraVan.weishoot.login.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static {
        // A static initializer runs once, when the class loads, so the server is up before any
        // test method builds an activity.
        ServerStandIn.start();
    }

    @Test
    public void entryScreenAsksForTheAgreementThenOpensPhoneLogin() {
        MainLoginActivity entry = open(MainLoginActivity.class);
        // The agreement is not ticked yet, so the tap only shows a toast, and nextStarted() finds
        // no intent.
        tap(entry, R.id.login_btn);
        assertEquals("请您先同意晓影使用协议和隐私保护政策", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Once lin_agree is ticked, the same button starts LoginNewActivity. nextStarted() takes
        // that recorded intent off the queue.
        tap(entry, R.id.lin_agree);
        tap(entry, R.id.login_btn);
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneLoginClosedBeforeItsBackgroundPictureArrivesLoadsNoPicture() {
        // This test builds the activity itself instead of going through Screens.open, so it sets
        // up the SDKs here.
        APP.mApp.initSDK();
        // The whole lifecycle, from setup to destroy, runs while this thread holds the monitor of
        // store.data, the lock the Screens helpers also take around store reads.
        synchronized (ServerStandIn.store().data) {
            // the stand-in answers the background request only once the screen is gone
            Robolectric.buildActivity(LoginNewActivity.class).setup().pause().stop().destroy();
        }
        // No assertion follows, so the test passes as long as nothing throws during the lifecycle
        // or in Mine.quiet().
        Mine.quiet();
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensTheMainScreen() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_name, "13800000002");
        type(login, R.id.login_pwd, "pass1002");
        tap(login, R.id.img_btn_login);

        // The reply comes on another thread, so waitFor sleeps and idles the main looper until a
        // login is stored, for at most 10 s.
        waitFor("the login", () -> APP.mApp.getLoginIfo() != null);
        assertEquals("u-1002", APP.getUcode(login));
        // The expected fan count is the number of follows records whose FCode is u-1002, as a
        // string. For example, two such records should give "2".
        assertEquals(String.valueOf(Mine.records("follows", "FCode", "u-1002").size()), APP.mApp.getLoginIfo().getFanCount());
        // The login request must have reached the server over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/login"));
        // waitForNextStarted only peeks at the queued intent. The screen finishes itself once it
        // has started MainActivity.
        waitForNextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_name, "13800000001");
        type(login, R.id.login_pwd, "nope");
        tap(login, R.id.img_btn_login);

        // The refusal comes from the server reply, so the test polls for the toast instead of
        // reading it right after the tap.
        waitForToast("账号或密码错误");
        assertNull(APP.mApp.getLoginIfo());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_name, "13800000001");
        tap(login, R.id.img_btn_login);
        // The refusal is read straight after the tap, with no waiting, because it is shown before
        // any request goes out.
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(APP.mApp.getLoginIfo());
    }

    @Test
    public void smsCodeLoginWithTheSentCode() {
        LoginActivity login = open(LoginActivity.class);
        // Tapping tv_login_password first switches the screen to the code mode, after which
        // login_pwd takes the SMS code instead of a password.
        tap(login, R.id.tv_login_password);
        type(login, R.id.login_name, "13800000003");
        tap(login, R.id.login_sendyzm);
        // sentCode waits until the store holds a code for this number and the sent toast has
        // shown, then returns that code.
        type(login, R.id.login_pwd, sentCode("13800000003"));
        tap(login, R.id.img_btn_login);

        waitFor("the login", () -> APP.mApp.getLoginIfo() != null);
        assertEquals("u-1003", APP.mApp.getLoginIfo().getUCode());
        waitForNextStarted(MainActivity.class);
    }

    @Test
    public void smsCodeLoginRefusesAWrongNumber() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_login_password);
        // Five digits are not accepted as a phone number, so the toast appears at once and no code
        // is requested.
        type(login, R.id.login_name, "12345");
        tap(login, R.id.login_sendyzm);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
    }

    /** The WeChat button with the sign-in stand-in's account (openid from stubs.wechat.openid) and the agreement ticked. */
    private static void weChatSignIn(String openid) {
        // The properties are set before the taps and cleared after them, so later tests do not see
        // this openid or name.
        System.setProperty("stubs.wechat.openid", openid);
        System.setProperty("stubs.wechat.name", "Wei Xin");
        MainLoginActivity entry = open(MainLoginActivity.class);
        tap(entry, R.id.main_login_weixin);
        // This toast text differs from the one the login button shows, so it is asserted
        // separately.
        assertEquals("请您先同意晓影使用协议和隐私条款", ShadowToast.getTextOfLatestToast());
        tap(entry, R.id.lin_agree);
        tap(entry, R.id.main_login_weixin);
        System.clearProperty("stubs.wechat.openid");
        System.clearProperty("stubs.wechat.name");
    }

    @Test
    public void weChatSignInCreatesTheAccountThatBindsAPhoneAndThenOpensTheMainScreen() {
        weChatSignIn("wx-open-1");
        waitForNextStarted(WXboundActivity.class);
        // The store record that the sign-in created is found by its openid. It is looked up before
        // the try so the finally block can remove it even if an assertion fails.
        Map<String, Object> user = Screens.user("Openid", "wx-open-1");
        try {
            assertEquals("Wei Xin", user.get("NickName"));
            WXboundActivity bind = Screens.openNext(WXboundActivity.class);
            type(bind, R.id.wb_tel, "13900000021");
            tap(bind, R.id.wb_sendyzm);
            type(bind, R.id.wb_yzm, sentCode("13900000021"));
            tap(bind, R.id.wb_tv);

            waitFor("the login", () -> APP.mApp.getLoginIfo() != null);
            // Binding a phone logs in as the account the WeChat sign-in created, not as a new one.
            assertEquals(user.get("UCode"), APP.mApp.getLoginIfo().getUCode());
            assertEquals("13900000021", APP.mApp.getLoginIfo().getTelephone());
            // The bound number is also written to the store record.
            assertEquals("13900000021", Screens.user("Openid", "wx-open-1").get("Telephone"));
            Mine.quiet();

            // After logging out, the queued intents are cleared so that waitForNextStarted cannot
            // find an intent left over from the first round.
            APP.mApp.eixt();
            Mine.quiet();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // A second sign-in with the same openid goes straight to MainActivity, reuses the same
            // UCode and adds no second users record.
            weChatSignIn("wx-open-1");
            waitForNextStarted(MainActivity.class);
            waitFor("the login", () -> APP.mApp.getLoginIfo() != null);
            assertEquals(user.get("UCode"), APP.mApp.getLoginIfo().getUCode());
            assertEquals(1, Mine.records("users", "Openid", "wx-open-1").size());
        } finally {
            Mine.quiet();
            // Removes the created user so other tests looking up this openid start with no record.
            Mine.read(store -> store.list("users").remove(user));
        }
    }
}
