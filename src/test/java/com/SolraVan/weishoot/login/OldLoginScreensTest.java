/*
 * Robolectric tests for the two fragment-based login and register screens, each added on its own
 * into a bare FragmentActivity. show() sets up the SDKs, commits the fragment and returns its root
 * view. The local type and tap helpers look fields up in that view instead of an activity, and tap
 * idles the main looper after each click. Replies from ServerStandIn are awaited with the shared
 * Screens helpers.
 */
package com.SolraVan.weishoot.login;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentLogin;
import com.SolraVan.weishoot.fragment.FragmentRegister;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.SolraVan.weishoot.login.Screens.idle;
import static com.SolraVan.weishoot.login.Screens.sentCode;
import static com.SolraVan.weishoot.login.Screens.waitFor;
import static com.SolraVan.weishoot.login.Screens.waitForNextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The older login and register screens, each shown on its own. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginScreensTest {

    static {
        // Starts the server when the class loads, before any fragment is shown.
        ServerStandIn.start();
    }

    private static View show(Fragment fragment) {
        APP.mApp.initSDK();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before returning, and idle() then runs any posted work,
        // so getView() returns the laid-out view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    private static void type(View screen, int id, String text) {
        // The field is cast to TextView so that Screens.type can take its EditText branch and
        // replace the text inside the existing Editable.
        Screens.type((TextView) screen.findViewById(id), text);
    }

    private static void tap(View screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, so the assertions that follow can
        // read its toasts.
        idle();
    }

    @Test
    public void oldLoginScreenLogsInWithPassword() {
        View screen = show(new FragmentLogin());
        type(screen, R.id.login_name, "13800000001");
        // Only the name is filled in, so the tap is refused with the empty-field toast.
        tap(screen, R.id.login_btn);
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.login_pwd, "pass1001");
        tap(screen, R.id.login_btn);
        // The login reply arrives asynchronously, so the test waits for a stored login before
        // checking the UCode.
        waitFor("the login", () -> APP.mApp.getLoginIfo() != null);
        assertEquals("u-1001", APP.mApp.getLoginIfo().getUCode());
        assertEquals("https", ServerStandIn.schemeOf("/api/login"));
        waitForNextStarted(MainActivity.class);
    }

    @Test
    public void oldRegisterScreenRegistersWithTheSentCode() {
        View screen = show(new FragmentRegister());
        type(screen, R.id.register_tel, "13900000081");
        tap(screen, R.id.register_sendyzm);
        type(screen, R.id.register_yzm, sentCode("13900000081"));
        type(screen, R.id.register_pwd, "123456");
        tap(screen, R.id.register_tv);
        // "123456" is digits only and is refused, so no user with this number exists yet.
        assertEquals("请输入6-18位数字及字母的组合的密码", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.user("Telephone", "13900000081"));
        // Resetting the toasts makes sure the next assertion sees a new toast and not the one left
        // from the previous refusal.
        ShadowToast.reset();
        // "abc123!" has a character that is neither a digit nor a letter, so it is refused with
        // the same toast.
        type(screen, R.id.register_pwd, "abc123!");
        tap(screen, R.id.register_tv);
        assertEquals("请输入6-18位数字及字母的组合的密码", ShadowToast.getTextOfLatestToast());

        // "abc12345" mixes digits and letters within 6 to 18 characters. The register request goes
        // out, and the new record stores the password as typed.
        type(screen, R.id.register_pwd, "abc12345");
        tap(screen, R.id.register_tv);
        waitFor("the new account", () -> Screens.user("Telephone", "13900000081") != null);
        assertEquals("abc12345", Screens.user("Telephone", "13900000081").get("Password"));
        assertEquals("https", ServerStandIn.schemeOf("/index.php/api/regist"));
    }
}
