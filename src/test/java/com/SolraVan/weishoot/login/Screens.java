package com.SolraVan.weishoot.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the login tests do as a user: open screens, type, tap, wait for the server stand-in's reply. */
final class Screens {

    private Screens() {
    }

    /** Opens the screen in an app that has started past its launcher (privacy terms agreed, SDKs set up). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        APP.mApp.initSDK();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that the app started last, which must be the given one. */
    static <T extends Activity> T openNext(Class<T> screen) {
        Intent next = nextStarted();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types into the field as the keyboard does: the field keeps its Editable, and the text in it is replaced. */
    static void type(Activity activity, int id, String text) {
        type((TextView) activity.findViewById(id), text);
    }

    static void type(TextView field, String text) {
        if (field instanceof EditText) {
            Editable editable = ((EditText) field).getText();
            editable.replace(0, editable.length(), text);
        } else {
            field.setText(text);
        }
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies come on okhttp threads), at most 10 s. */
    static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                Thread.sleep(20);
                idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitForNextStarted(Class<? extends Activity> screen) {
        waitFor("start of " + screen.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
    }

    /** The code that the stand-in's SMS endpoint "sent" to the number, once the screen has shown the reply. */
    static String sentCode(final String telephone) {
        waitFor("an SMS code for " + telephone, () -> smsCode(telephone) != null);
        waitForToast("验证码已发送");
        return smsCode(telephone);
    }

    private static String smsCode(String telephone) {
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            Object code = store.record("smsCodes").get(telephone);
            return code == null ? null : code.toString();
        }
    }

    /** A user of the store's own, for tests that change or delete an account. */
    static Map<String, Object> newUser(String ucode, String telephone, String password) {
        Store store = ServerStandIn.store();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("UCode", ucode);
        user.put("Telephone", telephone);
        user.put("Password", password);
        user.put("UTokenkey", "tk-" + ucode);
        user.put("NickName", "Tester " + ucode);
        user.put("UserHead", "");
        user.put("IsAdmin", "0");
        user.put("IDCardCheck", 0);
        synchronized (store.data) {
            store.list("users").add(user);
        }
        return user;
    }

    static Map<String, Object> user(String field, Object value) {
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            return store.find("users", field, value);
        }
    }

    /** Logs the user in as the login screens do: the user's fields stored through APP. */
    static void logIn(Map<String, Object> user) {
        APP.mApp.setmLoginInof(GsonTools.getObj(GsonTools.toJson(user), BeanLogin.DataBean.class));
    }
}
