/*
 * Exercises feed cards on the home screen, the headline list and the recommended channel under
 * Robolectric against ServerStandIn's store. The tests cover likes, follows, collects, comments,
 * shares, paging, and the per-card admin and report menus. openFeed brings the seeded posts to the
 * top and builds MainActivity; card and shows find a row by its text and are reused by other test
 * classes. Taps are followed by waits on store records or on rebound row labels, and several tests
 * end by checking that the paths they hit came in over https.
 */
package com.SolraVan.weishoot.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ShareAdsBean;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.fragment.FragmentMainHeadline;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.LongPicActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedCardTest {

    static {
        // Runs once on class load, so the store exists before the first Feed.begin snapshot.
        ServerStandIn.start();
    }

    @Before
    public void begin() {
        Feed.begin();
    }

    @After
    public void end() {
        Feed.end();
    }

    /** The home tab's first feed list, once its cards have come in. */
    static RecyclerView openFeed() {
        // onTop dates t-2001 to t-2004 at now, now−1, now−2 and now−3 seconds, making them the
        // four newest posts in that order whatever earlier tests stored.
        Feed.onTop("t-2001", "t-2002", "t-2003", "t-2004");
        Mine.grantMainScreenPermissions();
        // MainActivity is built only after the permissions are granted, so its startup sees them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] feed = new RecyclerView[1];
        // Waits for more than one item rather than just an adapter; rv_tab is looked up on every
        // pass, since it may not be in the hierarchy on the first.
        Mine.waitFor(() -> {
            feed[0] = main.findViewById(R.id.rv_tab);
            return feed[0] != null && feed[0].getAdapter() != null && feed[0].getAdapter().getItemCount() > 1;
        });
        return feed[0];
    }

    /** The card of the post whose text is given, laid out on screen. */
    static View card(RecyclerView feed, String text) {
        // Walks every adapter position: scrollToPosition only requests a layout, so the exact
        // 1080×1920 measure and layout make RecyclerView create that holder at once. The first
        // holder whose text contains the string is returned, and a list without one fails the
        // test.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    /**
     * Depth-first: true if the view itself or any descendant is a TextView whose text contains the
     * string; views that are neither TextView nor ViewGroup count as false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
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
    public void likeFollowAndCollectFromACard() {
        Feed.login("u-1003");
        RecyclerView feed = openFeed();
        View card = card(feed, "A portrait by the window");
        assertEquals("Chen Lens", ((TextView) card.findViewById(R.id.tapiclname)).getText().toString());

        // lv_icon likes the post: the zans record pairs the liker's UCode with the post code
        // t-2002 under FCode.
        card.findViewById(R.id.lv_icon).performClick();
        Mine.waitFor(() -> ServerStandIn.store().has("zans", "UCode", "u-1003", "FCode", "t-2002"));
        // After the like the count reads "2" and the like button is disabled, so the same card
        // offers no second like.
        assertEquals("2", ((TextView) card.findViewById(R.id.topicldzcount)).getText().toString());
        assertFalse(card.findViewById(R.id.lv_icon).isEnabled());

        TextView follow = card.findViewById(R.id.tapiclgz);
        assertEquals("关注", follow.getText().toString());
        // The follow label changes only after the follow is stored, and the card is looked up
        // again because the rebind may give the post a different row view.
        follow.performClick();
        Mine.waitFor(() -> ServerStandIn.store().has("follows", "PCode", "u-1003", "FCode", "u-1002"));
        Mine.waitFor(() -> "私信".equals(((TextView) card(feed, "A portrait by the window")
                .findViewById(R.id.tapiclgz)).getText().toString()));

        // sc_lin toggles the collect: the first tap adds a collects record and, after Mine.quiet,
        // the second removes it; the card is fetched afresh before each tap.
        card(feed, "A portrait by the window").findViewById(R.id.sc_lin).performClick();
        Mine.waitFor(() -> ServerStandIn.store().has("collects", "UCode", "u-1003", "Code", "t-2002"));
        Mine.quiet();
        card(feed, "A portrait by the window").findViewById(R.id.sc_lin).performClick();
        Mine.waitFor(() -> !ServerStandIn.store().has("collects", "UCode", "u-1003", "Code", "t-2002"));
        // schemeOf is read for each path the test hit; both collect calls are expected over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/addCollect"));
        assertEquals("https", ServerStandIn.schemeOf("/api/removeCollect"));
    }

    @Test
    public void cardOpensThePostAndItsComments() {
        Feed.login("u-1003");
        RecyclerView feed = openFeed();
        View card = card(feed, "Fog over the harbour at six");

        // Every shown dialog is checked, since getShownDialogs also lists dialogs opened earlier;
        // the flag is true if any still-showing one is a DialogPinglun.
        card.findViewById(R.id.comments_lin).performClick();
        boolean commentsOpen = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            commentsOpen |= dialog instanceof DialogPinglun && dialog.isShowing();
        }
        assertTrue(commentsOpen);

        // A tap on the card body itself opens NewPicDetailActivity.
        card.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void shareACardToWeChatEarnsPointsOnce() throws ReflectiveOperationException {
        Feed.login("u-1002");
        // mAdsBean is private to Dialog_Bottom_Home, so the field is opened once by reflection
        // here and read through shareAd on each pass.
        java.lang.reflect.Field advert = Dialog_Bottom_Home.class.getDeclaredField("mAdsBean");
        advert.setAccessible(true);
        RecyclerView feed = openFeed();
        // Shares the same post twice: homefoot_share_lin opens a popup, its share entry opens the
        // bottom share dialog, and the loop keeps the last showing Dialog_Bottom_Home it finds.
        for (int time = 1; time <= 2; time++) {
            card(feed, "Three cities at dusk").findViewById(R.id.homefoot_share_lin).performClick();
            PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            choices.getContentView().findViewById(R.id.share).performClick();
            Dialog_Bottom_Home share = null;
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof Dialog_Bottom_Home && dialog.isShowing()) {
                    share = (Dialog_Bottom_Home) dialog;
                }
            }
            assertNotNull(share);
            // share is reassigned on the next pass, so an effectively final copy is what the
            // lambda captures.
            Dialog_Bottom_Home opened = share;
            Mine.waitFor(() -> shareAd(advert, opened) != null);
            // The advert shown is the image of the first shareAds record marked IsBest "1".
            assertEquals(Mine.records("shareAds", "IsBest", "1").get(0).get("ImgUrl"), shareAd(advert, share).getImgUrl());
            share.findViewById(R.id.dialog_wx_home).performClick();
            // The two toasts differ only in their digit, 1 after the first share and 0 after the
            // second, so only the first share earns points; the shares record for u-1002 and
            // t-2004 is checked after the loop.
            String expected = time == 1 ? "分享成功获得1图贝" : "分享成功获得0图贝";
            Mine.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            // Dismissing keeps the second pass from picking up this dialog as still showing.
            share.dismiss();
        }
        assertTrue(ServerStandIn.store().has("shares", "UCode", "u-1002", "TCode", "t-2004"));
    }

    /** The share advert that the share sheet took from the server for its picture (the post is an editor's pick). */
    private static ShareAdsBean.DataBean shareAd(java.lang.reflect.Field advert, Dialog_Bottom_Home share) {
        // IllegalAccessException becomes an AssertionError so neither the lambda nor the caller
        // has to handle a checked exception.
        try {
            return (ShareAdsBean.DataBean) advert.get(share);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void makeALongShareImageOfACard() {
        Feed.login("u-1002");
        card(openFeed(), "Three cities at dusk").findViewById(R.id.homefoot_share_lin).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share).performClick();
        // getLatestDialog is taken to be the share dialog the entry just opened; the cast fails
        // the test if it is any other dialog.
        Dialog_Bottom_Home share = (Dialog_Bottom_Home) ShadowDialog.getLatestDialog();
        Intent[] next = new Intent[1];
        // The tap sits inside the condition, so it is repeated on every pass until a started
        // activity has been recorded.
        Mine.waitFor(() -> {
            share.findViewById(R.id.dialog_share_img_img).performClick();
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(LongPicActivity.class.getName(), next[0].getComponent().getClassName());
        // LongPicActivity is built from the recorded intent; it must not finish during setup and
        // must have put a drawable into long_pic_img.
        LongPicActivity longPicture = Robolectric.buildActivity(LongPicActivity.class, next[0]).setup().get();
        assertFalse(longPicture.isFinishing());
        assertNotNull(((ImageView) longPicture.findViewById(R.id.long_pic_img)).getDrawable());
    }

    @Test
    public void theHeadlineListShowsCardsThatOpenTheirPost() {
        Feed.login("u-1002");
        Feed.onTop("t-2001", "t-2002", "t-2003", "t-2004");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FragmentMainHeadline is hosted alone in a bare FragmentActivity and committed with
        // commitNow, so rv_tab_headline exists when looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentMainHeadline()).commitNow();
        RecyclerView headlines = host.findViewById(R.id.rv_tab_headline);
        Mine.waitFor(() -> headlines.getAdapter().getItemCount() > 1);
        card(headlines, "Lanterns and steam").performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card for "Lanterns and steam" belongs to t-2003, and the detail intent carries that
        // post as the "topiclist" extra.
        assertEquals("t-2003", ((BeanTopicList.DataBean) detail.getSerializableExtra("topiclist")).getTCode());
    }

    /** Stores a copy of a seeded post under another code and text, dated the given seconds from now. */
    private static void storePost(String tcode, String text, long secondsFromNow) {
        // The copy is a shallow HashMap of t-2003 with a new code, Describe, TitleMore and
        // CreateDate; the text is spliced into TitleMore's JSON unescaped, so it must contain no
        // quote or backslash.
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> post = new HashMap<>(ServerStandIn.store().find("topics", "TCode", "t-2003"));
            post.put("TCode", tcode);
            post.put("Describe", text);
            post.put("TitleMore", "[{\"type\":\"text\",\"text\":\"" + text + "\"}]");
            post.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000 + secondsFromNow));
            ServerStandIn.store().list("topics").add(post);
        }
    }

    @Test
    public void theHeadlinesRefreshWhenPulledDownAndLoadTheNextPageAtTheirEnd() {
        // Twelve posts dated from 99 down to 88 seconds ahead, so Pier study 1 is the newest of
        // them and Pier study 12 the oldest.
        for (int i = 1; i <= 12; i++) {
            storePost("t-page-" + i, "Pier study " + i, 100 - i);
        }
        Feed.login("u-1002");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentMainHeadline()).commitNow();
        RecyclerView headlines = host.findViewById(R.id.rv_tab_headline);
        Mine.waitFor(() -> Mine.shown(headlines).contains("Pier study 1|"));
        // The first page's size is kept to tell when a further page has been appended.
        int firstPage = headlines.getAdapter().getItemCount();

        // Dated 200 seconds ahead, this post is newer than all twelve, so after the pull it must
        // be the first row.
        storePost("t-page-new", "Fresh from the pier", 200);
        // A drag of 400 on smart_fragment_headline pulls the list down to refresh.
        Mine.drag(host.findViewById(R.id.smart_fragment_headline), 400);
        Mine.waitFor(() -> shows(headlines.findViewHolderForAdapterPosition(0).itemView, "Fresh from the pier"));

        // Scrolling far past the end reaches the last row; the count must then exceed the first
        // page's and Pier study 12 must be among the rows.
        headlines.scrollBy(0, 100000);
        Mine.waitFor(() -> headlines.getAdapter().getItemCount() > firstPage);
        assertNotNull(card(headlines, "Pier study 12"));
    }

    @Test
    public void anAdminFilesFocusesAndUnrecommendsAStoryOfTheRecommendedChannel() {
        synchronized (ServerStandIn.store().data) {
            // Dating sh-4001 a minute ahead makes it newer than the other seeded shoots.
            ServerStandIn.store().find("shoots", "SCode", "sh-4001").put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000 + 60));
        }
        Feed.login("u-1003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentTab recommended = new FragmentTab();
        Bundle arguments = new Bundle();
        // A tid of "-1" selects the recommended channel, the one that lists shoots such as
        // sh-4001.
        arguments.putString("tid", "-1");
        recommended.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommended).commitNow();
        RecyclerView feed = host.findViewById(R.id.rv_tab);
        Mine.waitFor(() -> feed.getAdapter().getItemCount() > 1);

        // shoot_set_story files the shoot under STId 4101 and shoot_set_jiaodain sets its IsFocus
        // to "1"; the menu is reopened for each action.
        menu(feed, "海边三日").findViewById(R.id.shoot_set_story).performClick();
        Mine.waitFor(() -> "4101".equals(ServerStandIn.store().find("shoots", "SCode", "sh-4001").get("STId")));
        menu(feed, "海边三日").findViewById(R.id.shoot_set_jiaodain).performClick();
        Mine.waitFor(() -> "1".equals(ServerStandIn.store().find("shoots", "SCode", "sh-4001").get("IsFocus")));
        // The recommend entry shows one of its two labels while IsRecommend is set, and after the
        // tap and the store write it shows the other.
        TextView recommend = menu(feed, "海边三日").findViewById(R.id.shoot_set_recommend);
        assertEquals("取消推荐", recommend.getText().toString());
        recommend.performClick();
        Mine.waitFor(() -> "0".equals(ServerStandIn.store().find("shoots", "SCode", "sh-4001").get("IsRecommend")));
        Mine.waitFor(() -> "设为推荐".equals(((TextView) menu(feed, "海边三日").findViewById(R.id.shoot_set_recommend)).getText().toString()));
        assertEquals("https", ServerStandIn.schemeOf("/api/setShootClass"));
        assertEquals("https", ServerStandIn.schemeOf("/api/setShootFocus"));
        assertEquals("https", ServerStandIn.schemeOf("/api/setRecommend"));
    }

    /** Opens the card's "more" menu and returns it. */
    private static View menu(RecyclerView feed, String text) {
        // Each call taps more_admin and opens a new popup, so labels read from it reflect the card
        // as it is bound now.
        card(feed, text).findViewById(R.id.more_admin).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** A post of u-1002's, newer than the seeded ones, for the admin to act on. */
    private static void postToManage() {
        // A shallow copy of t-2002 saved as t-admin, dated now, with IsRecommend "0"; the record
        // is read outside the lock and only the add takes it.
        Map<String, Object> post = new HashMap<>(ServerStandIn.store().find("topics", "TCode", "t-2002"));
        post.put("TCode", "t-admin");
        post.put("TitleMore", "[{\"type\":\"text\",\"text\":\"Harbour lights for the editor\"}]");
        post.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
        post.put("IsRecommend", "0");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topics").add(post);
        }
    }

    @Test
    public void anAdminMarksBestRecommendsPinsFamousAndDeletesAPost() {
        // Seeded before the login and openFeed, so the first feed request already includes
        // t-admin.
        postToManage();
        Feed.login("u-1003");
        RecyclerView feed = openFeed();
        String text = "Harbour lights for the editor";

        View menu = menu(feed, text);
        // Each entry is tapped from a freshly opened menu, and its label is checked to flip once
        // the store shows the new flag.
        assertEquals("设为精品", ((TextView) menu.findViewById(R.id.topic_set_jingpin)).getText().toString());
        menu.findViewById(R.id.topic_set_jingpin).performClick();
        Mine.waitFor(() -> "1".equals(ServerStandIn.store().find("topics", "TCode", "t-admin").get("IsBest")));
        Mine.waitFor(() -> "取消精品".equals(((TextView) menu(feed, text).findViewById(R.id.topic_set_jingpin)).getText().toString()));

        assertEquals("设为推荐", ((TextView) menu(feed, text).findViewById(R.id.topic_set_recommend)).getText().toString());
        menu(feed, text).findViewById(R.id.topic_set_recommend).performClick();
        Mine.waitFor(() -> "1".equals(ServerStandIn.store().find("topics", "TCode", "t-admin").get("IsRecommend")));
        Mine.waitFor(() -> "取消推荐".equals(((TextView) menu(feed, text).findViewById(R.id.topic_set_recommend)).getText().toString()));

        menu(feed, text).findViewById(R.id.topic_set_top).performClick();
        // IsPushTop is compared through String.valueOf, so a stored string "1" and a stored
        // integer 1 both match.
        Mine.waitFor(() -> "1".equals(String.valueOf(ServerStandIn.store().find("topics", "TCode", "t-admin").get("IsPushTop"))));

        assertEquals("设为大咖", ((TextView) menu(feed, text).findViewById(R.id.topic_set_daka)).getText().toString());
        // topic_set_daka acts on the post's author, not the post: the flag lands on u-1002's user
        // record as isCele "1".
        menu(feed, text).findViewById(R.id.topic_set_daka).performClick();
        Mine.waitFor(() -> "1".equals(ServerStandIn.store().find("users", "UCode", "u-1002").get("isCele")));

        // The card count is taken before the delete; the post is then marked IsDel "1" in the
        // store and the list must hold exactly one card fewer.
        int cards = feed.getAdapter().getItemCount();
        menu(feed, text).findViewById(R.id.topic_pop_del).performClick();
        Mine.waitFor(() -> "1".equals(ServerStandIn.store().find("topics", "TCode", "t-admin").get("IsDel")));
        Mine.waitFor(() -> feed.getAdapter().getItemCount() == cards - 1);
        assertEquals("https", ServerStandIn.schemeOf("/api/setBest"));
        assertEquals("https", ServerStandIn.schemeOf("/api/setRecommend"));
        assertEquals("https", ServerStandIn.schemeOf("/api/setTopicPushTop"));
        assertEquals("https", ServerStandIn.schemeOf("/api/setFamous"));
        assertEquals("https", ServerStandIn.schemeOf("/api/delTopic"));
    }

    @Test
    public void aUserMayReportOthersPostsButNotManageThem() {
        // u-1001 opens the menu of u-1002's post: delete, best and top are hidden, and report
        // opens ReportActivity with the post code under "code".
        Feed.login("u-1001");
        RecyclerView feed = openFeed();
        View menu = menu(feed, "A portrait by the window");
        assertEquals(View.GONE, menu.findViewById(R.id.topic_pop_del).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.topic_set_jingpin).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.topic_set_top).getVisibility());
        menu.findViewById(R.id.topic_set_jubao).performClick();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("t-2002", report.getStringExtra("code"));

        // On the fog post the menu is the reverse: report is hidden and delete is shown.
        menu = menu(feed, "Fog over the harbour at six");
        assertEquals(View.GONE, menu.findViewById(R.id.topic_set_jubao).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.topic_pop_del).getVisibility());
    }

    @Test
    public void aGuestIsSentToLogInToLike() {
        // No Feed.login call comes before this test's feed.
        RecyclerView feed = openFeed();
        View card = card(feed, "Lanterns and steam");
        card.findViewById(R.id.lv_icon).performClick();
        // The like tap must start LoginActivity and leave no zans record with an empty UCode for
        // t-2003.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ServerStandIn.store().has("zans", "UCode", "", "FCode", "t-2003"));
    }
}
