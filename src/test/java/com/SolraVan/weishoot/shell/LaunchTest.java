/*
 * Robolectric tests of the launcher's first start: the privacy terms dialog, the launch advert
 * with its countdown, and which screen the app opens next. Each test starts from cleared SPUtils
 * preferences, so LaunchActivity shows the terms first unless a test stores isFirstAgreeApp as
 * false. agreeAndSeeAdvert agrees to the terms and waits until the skip text shows its countdown;
 * the advert tests then tap the skip text or the advert image, or let time pass. Tests that change
 * the store's launch adverts restore them in a finally block.
 */
package com.SolraVan.weishoot.shell;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LaunchActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.PushActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static {
        // Starts the server once per class load, before any test runs.
        ServerStandIn.start();
    }

    /** A first start: utilcodex keeps its preferences object across the tests of a sandbox. */
    @Before
    public void firstStart() {
        // Clearing the preferences also drops a stored isFirstAgreeApp, so the terms dialog
        // appears again.
        SPUtils.getInstance().clear();
    }

    /** Starts the launcher on a first start, agrees to the privacy terms and waits for the launch advert. */
    private static LaunchActivity agreeAndSeeAdvert() {
        LaunchActivity launch = Mine.open(LaunchActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.btn_agree).performClick();
        // Agreeing must close the dialog at once.
        assertFalse(privacy.isShowing());
        TextView skip = launch.findViewById(R.id.tiaoguo_launch);
        // The skip text counts as ready only once it is visible and shows its countdown prefix.
        Mine.waitFor("the launch advert", () -> skip.getVisibility() == View.VISIBLE
                && skip.getText().toString().startsWith("跳转("));
        return launch;
    }

    @Test
    public void agreeingShowsTheLaunchAdvertWithItsCountdownAndSkipOpensMain() {
        LaunchActivity launch = agreeAndSeeAdvert();
        assertFalse(LaunchActivity.isFirstAgreeApp());
        TextView skip = launch.findViewById(R.id.tiaoguo_launch);
        // The countdown starts at 3.
        assertEquals("跳转(3)", skip.getText().toString());

        skip.performClick();
        Mine.started(MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void theEndOfTheCountdownOpensMain() {
        LaunchActivity launch = agreeAndSeeAdvert();
        // Idling the main looper for 4 seconds, one past the countdown of 3, lets it run out and
        // open the main screen without a tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Mine.started(MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void refusingClosesTheAppAndTheTermsComeAgainOnTheNextStart() {
        LaunchActivity launch = Mine.open(LaunchActivity.class);
        // Refusing finishes the launcher without starting any activity and leaves isFirstAgreeApp
        // true, so the next start shows the terms again.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_unAgree).performClick();
        assertTrue(launch.isFinishing());
        assertTrue(LaunchActivity.isFirstAgreeApp());
        assertNull(shadowOf(launch).getNextStartedActivity());

        Mine.open(LaunchActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAgreementAndThePrivacyPolicyOpenInTheInAppBrowser() {
        Mine.open(LaunchActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.text_privacy_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no guaranteed text order, so the links are sorted by start: index 0 is
        // the agreement and index 1 the privacy policy.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Each link opens WebViewActivity on a URL ending with that document's Ugcode.
        links[0].onClick(content);
        assertTrue(Mine.started(WebViewActivity.class).getStringExtra("mUrl").endsWith("Ugcode=80BF5355-1B64-4A2D-90C7-9D97D34B59E9"));
        links[1].onClick(content);
        assertTrue(Mine.started(WebViewActivity.class).getStringExtra("mUrl").endsWith("Ugcode=2AA579B7-D9EF-4C7F-9052-465DC80BD01C"));
    }

    @Test
    public void onceAgreedTheAppOpensMainWithoutAskingOrAdvert() {
        // A stored agreement skips both the dialog and the advert.
        SPUtils.getInstance().put("isFirstAgreeApp", false);
        LaunchActivity launch = Mine.open(LaunchActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        Mine.started(MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void tappingTheAdvertAsksAGuestToLogIn() {
        LaunchActivity launch = agreeAndSeeAdvert();
        // For a guest, tapping the advert opens the login screen, and the main screen is started
        // as well.
        launch.findViewById(R.id.launch_img).performClick();
        Mine.started(LoginActivity.class);
        Mine.started(MainActivity.class);
    }

    @Test
    public void tappingTheAdvertOpensItsLinkForAUser() {
        Mine.login("u-1001");
        LaunchActivity launch = agreeAndSeeAdvert();
        launch.findViewById(R.id.launch_img).performClick();
        // For a logged-in user, the tap opens the advert's link in WebViewActivity with TYPE 1.
        Intent link = Mine.started(WebViewActivity.class);
        assertEquals("http://www.photoapp.example/advertisingH5index.html", link.getStringExtra("mUrl"));
        assertEquals(1, link.getIntExtra(WebViewActivity.TYPE, 0));
        Mine.started(MainActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAdvertOfALiveRoomOpensTheRoom() {
        Map<String, Object> advert;
        synchronized (ServerStandIn.store().data) {
            // The first launch advert in the store's "ads" record; its entries are copied before
            // it is changed.
            advert = ((List<Map<String, Object>>) ((Map<String, Object>) ServerStandIn.store().record("ads").get("launch"))
                    .get("Launch1")).get(0);
        }
        Map<String, Object> seeded = new HashMap<>(advert);
        synchronized (ServerStandIn.store().data) {
            // UrlType 5, together with an ALink that names a live room, makes a tap on the advert
            // open that room.
            advert.put("UrlType", 5);
            advert.put("ALink", "{\"android\":{\"type\":\"live\",\"data\":\"l-5001\"}}");
        }
        try {
            Mine.login("u-1002");
            agreeAndSeeAdvert().findViewById(R.id.launch_img).performClick();
            // Waits until the next started activity is PushActivity, then checks the room id in
            // its "dataBean" extra.
            Mine.waitFor("the live room", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()
                    .equals(PushActivity.class.getName()));
            LiveIListBean.DataBean live = (LiveIListBean.DataBean) Mine.started(PushActivity.class).getSerializableExtra("dataBean");
            assertEquals("l-5001", live.getLiveId());
        } finally {
            synchronized (ServerStandIn.store().data) {
                // Puts the copied values back, so later tests get the store's own advert.
                advert.putAll(seeded);
            }
        }
    }

    @Test
    public void withoutALaunchAdvertTheAppGoesOnToMain() {
        Map<String, Object> ads = ServerStandIn.store().record("ads");
        Object launchAds;
        synchronized (ServerStandIn.store().data) {
            // Without the "launch" entry there is no advert, and agreeing leads straight to the
            // main screen; the entry is put back in the finally block.
            launchAds = ads.remove("launch");
        }
        try {
            LaunchActivity launch = Mine.open(LaunchActivity.class);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
            Mine.waitFor("the main screen", launch::isFinishing);
            Mine.started(MainActivity.class);
        } finally {
            synchronized (ServerStandIn.store().data) {
                ads.put("launch", launchAds);
            }
        }
    }
}
