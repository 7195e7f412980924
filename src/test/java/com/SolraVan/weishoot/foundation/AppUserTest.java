/*
 * Checks the app-wide login state kept by APP and the shinichi library helpers it relies on: the
 * user set in memory, read back from SharedPreferences and cleared on logout; objects saved and
 * removed under a key; and named LiveData channels from MyLiveData. user builds a
 * BeanLogin.DataBean from JSON the way a server answer is parsed. The tests expect the Robolectric
 * application to be the APP instance held in APP.mApp.
 */
package com.SolraVan.weishoot.foundation;

import android.os.Looper;

import androidx.lifecycle.Observer;

import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.interfa.APP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUserTest {

    private static BeanLogin.DataBean user(String ucode, String nick) {
        // The values are pasted into the JSON unescaped, so they must not contain quotes;
        // IDCardCheck 1 marks the user as checked.
        return GsonTools.getObj("{\"UCode\":\"" + ucode + "\",\"NickName\":\"" + nick + "\",\"IDCardCheck\":1}",
                BeanLogin.DataBean.class);
    }

    @Test
    public void userIsStoredReadBackAndClearedByLogout() {
        APP app = (APP) RuntimeEnvironment.getApplication();
        assertSame(app, APP.mApp);
        assertNull(app.getLoginIfo());
        // With no user, getUcode gives an empty string rather than null.
        assertEquals("", APP.getUcode(app));

        app.setmLoginInof(user("U-1", "Ann"));
        assertEquals("U-1", APP.getUcode(app));
        assertEquals("Ann", APP.getInstance().getLoginIfo().getNickName());
        // realNameCheck is expected to return 1 for a user whose IDCardCheck is 1.
        assertEquals(1, app.realNameCheck(app, "verify"));

        // eixt is the logout: both the in-memory user and the stored code are gone afterwards.
        app.eixt();
        assertNull(app.getLoginIfo());
        assertEquals("", APP.getUcode(app));
    }

    @Test
    public void loginWrittenStraightToPreferencesIsSeenAfterALoggedOutRead() {
        // The login screens store "Ucode" and "login_json" themselves, after APP has already read "logged out".
        APP app = (APP) RuntimeEnvironment.getApplication();
        assertNull(app.getLoginIfo());
        SharedPreferencesUtils.setParam(app, "Ucode", "U-2");
        SharedPreferencesUtils.setParam(app, "login_json", GsonTools.toJson(user("U-2", "Bo")));
        // getLoginIfo must read the preferences again rather than keep its earlier null, and must
        // pick up the rewritten nick name too.
        assertEquals("Bo", app.getLoginIfo().getNickName());

        SharedPreferencesUtils.setParam(app, "login_json", GsonTools.toJson(user("U-2", "Bob")));
        assertEquals("Bob", app.getLoginIfo().getNickName());

        app.clearLoginInfo();
        assertNull(app.getLoginIfo());
    }

    @Test
    public void savedObjectComesBackAndNullRemovesIt() {
        APP app = (APP) RuntimeEnvironment.getApplication();
        ArrayList<String> draft = new ArrayList<>();
        draft.add("cover.jpg");
        SharedPreferencesUtils.save(app, "BeanShoot", "shoot", draft);
        assertEquals(draft, SharedPreferencesUtils.get(app, "BeanShoot", "shoot"));
        // Saving null under the key removes the entry, so reading it back gives null.
        SharedPreferencesUtils.save(app, "BeanShoot", "shoot", null);
        assertNull(SharedPreferencesUtils.get(app, "BeanShoot", "shoot"));
        // A key that was never written gives back the default passed in.
        assertEquals(5, SharedPreferencesUtils.getParam(app, "count", 5));
    }

    @Test
    public void liveDataChannelDeliversToItsObservers() {
        final List<Object> seen = new ArrayList<>();
        Observer<Object> observer = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                seen.add(value);
            }
        };
        MyLiveData.get().getChannel("test-channel").observeForever(observer);
        // setValue delivers at once on the main thread; the typed and untyped lookups reach the
        // same channel.
        MyLiveData.get().getChannel("test-channel", Integer.class).setValue(3);
        MyLiveData.get().getChannel("test-channel").postValue("posted");
        // postValue only queues the value on the main looper, so it reaches the observer once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Set on another channel, this value must not reach the observer.
        MyLiveData.get().getChannel("other-channel").setValue("not mine");
        MyLiveData.get().getChannel("test-channel").removeObserver(observer);

        // Exactly two values, in order: the 3 that was set, then the posted string.
        assertEquals(2, seen.size());
        assertEquals(3, seen.get(0));
        assertEquals("posted", seen.get(1));
        assertSame(MyLiveData.get().getChannel("test-channel"), MyLiveData.get().getChannel("test-channel", String.class));
    }
}
