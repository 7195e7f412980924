/*
 * Robolectric tests for the three-step flow of phone, SMS code and password screens, used both to
 * register a new number and to reset a forgotten password. After each step, waitForNextStarted and
 * then openNext reopen the started screen with the exact intent the previous screen sent, so any
 * extras it carries reach the next step. Checks fall on toasts, the store's user records and the
 * scheme of each request. Tests that open InPutPhoneActivity directly put a type extra of 2 into
 * its intent.
 */
package com.SolraVan.weishoot.login;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.ui.login.LoginNewActivity;
import com.SolraVan.weishoot.newstart.ui.register.InPutCodeActivity;
import com.SolraVan.weishoot.newstart.ui.register.InPutPhoneActivity;
import com.SolraVan.weishoot.newstart.ui.register.InPutPwdActivity;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.SolraVan.weishoot.login.Screens.nextStarted;
import static com.SolraVan.weishoot.login.Screens.open;
import static com.SolraVan.weishoot.login.Screens.openNext;
import static com.SolraVan.weishoot.login.Screens.sentCode;
import static com.SolraVan.weishoot.login.Screens.tap;
import static com.SolraVan.weishoot.login.Screens.type;
import static com.SolraVan.weishoot.login.Screens.waitFor;
import static com.SolraVan.weishoot.login.Screens.waitForNextStarted;
import static com.SolraVan.weishoot.login.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static {
        // Starts the server when the class loads, before any screen is opened.
        ServerStandIn.start();
    }

    /** Types the code into the first box of the code row; the row spreads it over its boxes. */
    private static void typeCode(Activity screen, String code) {
        // et_code is a ViewGroup whose first child must be an EditText, or the cast throws.
        Screens.type((EditText) ((ViewGroup) screen.findViewById(R.id.et_code)).getChildAt(0), code);
    }

    @Test
    public void registerWithPhoneSmsCodeAndPassword() {
        MainLoginActivity entry = open(MainLoginActivity.class);
        // The agreement must be ticked before register_btn starts the phone screen.
        tap(entry, R.id.lin_agree);
        tap(entry, R.id.register_btn);

        InPutPhoneActivity phone = openNext(InPutPhoneActivity.class);
        type(phone, R.id.login_name, "13900000031");
        tap(phone, R.id.img_btn_login);
        // The server reply to the phone step arrives asynchronously, so the test waits for
        // InPutCodeActivity to be started.
        waitForNextStarted(InPutCodeActivity.class);

        InPutCodeActivity code = openNext(InPutCodeActivity.class);
        typeCode(code, sentCode("13900000031"));
        // The SMS request has already been answered by this point, so its scheme is recorded.
        assertEquals("https", ServerStandIn.schemeOf("/api/sendMsgCode"));
        tap(code, R.id.img_btn_login);
        waitForNextStarted(InPutPwdActivity.class);

        InPutPwdActivity password = openNext(InPutPwdActivity.class);
        type(password, R.id.login_name, "abc12345");
        tap(password, R.id.img_btn_login);
        // A finished registration leads back to LoginNewActivity, not to MainActivity.
        waitForNextStarted(LoginNewActivity.class);

        Map<String, Object> user = Screens.user("Telephone", "13900000031");
        assertNotNull(user);
        assertEquals("abc12345", user.get("Password"));
        assertEquals("https", ServerStandIn.schemeOf("/index.php/api/regist"));
    }

    @Test
    public void registeredNumberCannotRegisterAgain() {
        // The phone screen is opened directly, with a type extra of 2 in its intent, rather than
        // from the entry screen.
        InPutPhoneActivity phone = open(InPutPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InPutPhoneActivity.class)
                        .putExtra("type", 2));
        type(phone, R.id.login_name, "13800000001");
        tap(phone, R.id.img_btn_login);
        // 13800000001 already belongs to a user in the store, so the server reply is refused with
        // a toast and no screen is started.
        waitForToast("该手机号已注册");
        assertNull(nextStarted());
    }

    @Test
    public void wrongCodeIsRefused() {
        InPutPhoneActivity phone = open(InPutPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InPutPhoneActivity.class)
                        .putExtra("type", 2));
        type(phone, R.id.login_name, "13900000032");
        tap(phone, R.id.img_btn_login);
        waitForNextStarted(InPutCodeActivity.class);
        InPutCodeActivity code = openNext(InPutCodeActivity.class);
        String sent = sentCode("13900000032");
        // Three digits are refused at once with the six-digit toast, before any request.
        typeCode(code, "123");
        tap(code, R.id.img_btn_login);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that cannot match the sent one: if the sent code is "000000" it
        // types "111111", otherwise "000000".
        typeCode(code, sent.equals("000000") ? "111111" : "000000");
        tap(code, R.id.img_btn_login);
        waitForToast("验证码错误");
        assertNull(nextStarted());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndLogsIn() {
        // Adds a user of this test's own, so changing its password does not affect users that
        // other tests rely on.
        Screens.newUser("u-forget-1", "13900000041", "old12345");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_forget_tv);

        InPutPhoneActivity phone = openNext(InPutPhoneActivity.class);
        type(phone, R.id.login_name, "13900000041");
        tap(phone, R.id.img_btn_login);
        waitForNextStarted(InPutCodeActivity.class);

        InPutCodeActivity code = openNext(InPutCodeActivity.class);
        typeCode(code, sentCode("13900000041"));
        tap(code, R.id.img_btn_login);
        waitForNextStarted(InPutPwdActivity.class);

        InPutPwdActivity password = openNext(InPutPwdActivity.class);
        // The password screen keeps the same rules as registration: "123456" and "new123!" are
        // each refused with the same toast, and "new12345" is accepted.
        type(password, R.id.login_name, "123456");
        tap(password, R.id.img_btn_login);
        assertEquals("请输入6-18位数字及字母的组合的密码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        type(password, R.id.login_name, "new123!");
        tap(password, R.id.img_btn_login);
        assertEquals("请输入6-18位数字及字母的组合的密码", ShadowToast.getTextOfLatestToast());

        type(password, R.id.login_name, "new12345");
        tap(password, R.id.img_btn_login);
        waitFor("the login", () -> APP.mApp.getLoginIfo() != null);
        // A successful reset logs straight in as the same account, and the store record now holds
        // the new password.
        assertEquals("u-forget-1", APP.mApp.getLoginIfo().getUCode());
        assertEquals("new12345", Screens.user("UCode", "u-forget-1").get("Password"));
        waitForNextStarted(MainActivity.class);
    }

    @Test
    public void unregisteredNumberCannotResetAPassword() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_forget_tv);
        InPutPhoneActivity phone = openNext(InPutPhoneActivity.class);
        // No user in the store has this number, so the reset is refused with a toast and no screen
        // is started.
        type(phone, R.id.login_name, "13900000049");
        tap(phone, R.id.img_btn_login);
        waitForToast("该手机号未注册");
        assertNull(nextStarted());
    }
}
