/*
 * Tests of how tapped JPush notifications are routed. Messages.onTop fakes the running-task list:
 * the app in front, another app in front, or nothing running. Messages.tap broadcasts the opened
 * action, and each test then checks which screen was started and with which extras. Further tests
 * call JPushReceiver directly, open OpenClickActivity with a vendor tap whose data URI holds JSON,
 * and post an EventBus event that makes the main screen show a banner.
 */
package com.SolraVan.weishoot.messages;

import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.JPushMsgBean;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.JPushReceiver;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.OfficialActivity;
import com.SolraVan.weishoot.view.OpenClickActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.PushActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.shinichi.library.bean.BeanTopicList;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    static {
        ServerStandIn.start();
    }

    /**
     * IN_FRONT is reported as the top activity when the app is in front. OTHER_APP is a class
     * outside the app.
     */
    private static final String IN_FRONT = "com.SolraVan.weishoot.view.MainActivity";
    private static final String OTHER_APP = "com.example.launcher.Home";

    @Test
    public void aTappedMessageOpensItsPageWhileTheAppIsInFront() {
        Messages.login("u-1001");
        Messages.onTop(IN_FRONT);
        // An H5 jump with IsLogin 0 opens the web view, with its Code as mUrl.
        Messages.tap(Messages.weishootMsg("{\"type\":\"H5\",\"data\":{\"IsLogin\":0,\"Code\":\"http://www.photoapp.example/week.html\"}}"));
        assertEquals("http://www.photoapp.example/week.html", Mine.started(WebViewActivity.class).getStringExtra("mUrl"));

        // These are plain extras rather than a weishootMsg: a topic_@ system message opens the
        // post named by Code.
        Messages.tap("{\"type\":\"system_message\",\"message_type\":\"topic_@\",\"Code\":\"t-2001\"}");
        BeanTopicList.DataBean post = (BeanTopicList.DataBean) Mine.started(NewPicDetailActivity.class).getSerializableExtra("topiclist");
        assertEquals("t-2001", post.getTCode());

        // A login-only actionJump, tapped while logged in, opens the photo live screen with its
        // BPId.
        Messages.tap(Messages.weishootMsg("{\"type\":\"actionJump\",\"data\":{\"IsLogin\":1,"
                + "\"android\":{\"type\":\"photoLive\",\"data\":{\"BPId\":\"bp-7\"}}}}"));
        assertEquals("bp-7", Mine.started(PhotoliveDetailActivity.class).getStringExtra("BPId"));
    }

    @Test
    public void aLiveNotificationOpensTheRoomEvenFromTheBackground() {
        Messages.login("u-1002");
        Messages.onTop(OTHER_APP);
        // The live notification is tapped while another app is on top, yet it still leads to the
        // room.
        Messages.tap("{\"type\":\"live_in\",\"liveId\":\"l-5001\",\"headUrl\":\"http://img1.photoapp.example/head/u-1003.png\"}");
        // The room is started only after an asynchronous step, so the test waits until a started
        // activity is queued.
        Mine.waitFor("the live room", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LiveIListBean.DataBean live = (LiveIListBean.DataBean) Mine.started(PushActivity.class).getSerializableExtra("dataBean");
        // The room's title comes from the store's entry for l-5001.
        assertEquals("Evening street walk", live.getTitle());
    }

    @Test
    public void aLinkNotificationTappedInTheBackgroundOpensNothing() {
        Messages.onTop(OTHER_APP);
        // A system_redirect tapped from the background starts no screen. Called directly while in
        // front, the same extras open the page in the last test but two.
        Messages.tap("{\"type\":\"system_redirect\",\"APPMADE\":\"http://www.photoapp.example/a.html\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTapThatCannotBeRoutedOpensTheMainScreen() {
        // A null argument leaves the task list empty, as if the app were not running, and the tap
        // falls back to the main screen.
        Messages.onTop(null);
        Messages.tap(Messages.weishootMsg("{\"type\":\"H5\",\"data\":{\"IsLogin\":0,\"Code\":\"http://www.photoapp.example/week.html\"}}"));
        Mine.started(MainActivity.class);

        Messages.onTop(IN_FRONT);
        // An app_in tap while in front also leads to the main screen.
        Messages.tap("{\"type\":\"app_in\",\"NickName\":\"Editor Wang\"}");
        Mine.started(MainActivity.class);
    }

    @Test
    public void aLoginOnlyPageWithoutAnAddressAsksToLogIn() {
        Messages.onTop(IN_FRONT);
        // IsLogin is 1 and Code carries no address, so the tap asks the user to log in.
        Messages.tap(Messages.weishootMsg("{\"type\":\"H5\",\"data\":{\"IsLogin\":1,\"Code\":\"\"}}"));
        Mine.started(LoginActivity.class);
    }

    @Test
    public void aLoginOnlyJumpTappedWhileLoggedOutAsksToLogIn() {
        Messages.onTop(IN_FRONT);
        // The same login-only jump is delivered three ways: broadcast while in front, broadcast
        // from the background, and passed straight to JPushReceiver.
        String jump = Messages.weishootMsg("{\"type\":\"actionJump\",\"data\":{\"IsLogin\":1,"
                + "\"android\":{\"type\":\"photoLive\",\"data\":{\"BPId\":\"bp-7\"}}}}");
        Messages.tap(jump);
        Mine.started(LoginActivity.class);

        Messages.onTop(OTHER_APP);
        Messages.tap(jump);
        Mine.started(LoginActivity.class);

        Messages.onTop(IN_FRONT);
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                Messages.notification(JPushInterface.ACTION_NOTIFICATION_OPENED, jump));
        Mine.started(LoginActivity.class);
    }

    @Test
    public void theOlderReceiverRoutesALinkNotification() {
        Messages.onTop(IN_FRONT);
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), Messages.notification(
                JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"system_redirect\",\"APPMADE\":\"http://www.photoapp.example/a.html\"}"));
        assertEquals("http://www.photoapp.example/a.html", Mine.started(WebViewActivity.class).getStringExtra("mUrl"));
    }

    @Test
    public void aVendorChannelTapOpensTheInteractionsOrTheMainScreen() {
        // The vendor tap carries its JSON in the data URI. n_extras holds a weishootMsg follow
        // push, which opens the interactions box.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).setData(Uri.parse(
                "{\"msg_id\":\"123\",\"rom_type\":1,\"n_extras\":" + Messages.weishootMsg("{\"type\":\"UserAttention\"}") + "}"));
        Mine.open(OpenClickActivity.class, tap);
        assertEquals(OfficialActivity.MSG_HUDONG, Mine.started(OfficialActivity.class).getStringExtra("msg"));

        // Extras holding only a liveId are not routed and fall back to the main screen.
        Mine.open(OpenClickActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .setData(Uri.parse("{\"n_extras\":{\"liveId\":\"l-5001\"}}")));
        Mine.started(MainActivity.class);
    }

    @Test
    public void aVendorChannelLoginOnlyJumpTappedWhileLoggedOutAsksToLogInAndCloses() {
        OpenClickActivity tap = Mine.open(OpenClickActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class)
                .setData(Uri.parse("{\"n_extras\":" + Messages.weishootMsg("{\"type\":\"actionJump\",\"data\":{\"IsLogin\":1,"
                        + "\"android\":{\"type\":\"photoLive\",\"data\":{\"BPId\":\"bp-7\"}}}}") + "}")));
        Mine.started(LoginActivity.class);
        // After starting the login screen, OpenClickActivity finishes itself.
        assertTrue(tap.isFinishing());
    }

    @Test
    public void aRecommendedPictureShowsABannerOnTheMainScreen() {
        Messages.login("u-1001");
        MainActivity main = Mine.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A JPushMsgBean posted with APP_IN_JINGPIN makes the main screen show a banner, and
        // Mine.idle lets the event be delivered.
        EventBus.getDefault().post(new JPushMsgBean(true, MainActivity.APP_IN_JINGPIN));
        Mine.idle();
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("图片被设为精品", ((TextView) banner.getContentView().findViewById(R.id.text_msg)).getText().toString());
        // The banner's close button dismisses it.
        banner.getContentView().findViewById(R.id.rel_close_pop).performClick();
        assertEquals(false, banner.isShowing());
        main.finish();
    }
}
