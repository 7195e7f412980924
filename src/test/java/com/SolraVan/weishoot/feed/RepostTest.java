/*
 * Exercises reposting through ZhuanActivity and the screens around it: starting from a feed card's
 * share popup, mentioning friends through the picker answered with SendPictureActivity.AT_RESULT,
 * posting, and then opening, deleting and sharing the stored repost. repostBy finds a repost in
 * ServerStandIn's "topics" table, and repostT2004 with openMyRepost set up a repost by u-1001 that
 * several tests build on. Robolectric records started activities instead of launching them, so
 * screens are built from those recorded intents. Feed.begin and Feed.end wrap every test.
 */
package com.SolraVan.weishoot.feed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanFansList;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.FansListActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.ZhuanActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepostTest {

    static {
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

    /** The repost screen as a card's "forward" item opens it. */
    private static ZhuanActivity openRepost(BeanTopicList.DataBean post) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanActivity.class);
        // The post goes in as the "dataBean" extra, the same shape a card's forward item sends.
        intent.putExtra("dataBean", post);
        return Robolectric.buildActivity(ZhuanActivity.class, intent).setup().get();
    }

    /**
     * Gives the first topic by this user whose OriginalType is "0", which marks a repost here, or
     * null when there is none; calling equals on the known strings keeps missing fields from
     * throwing.
     */
    private static Map<String, Object> repostBy(String ucode) {
        for (Map<String, Object> topic : ServerStandIn.store().list("topics")) {
            if (ucode.equals(topic.get("UCode")) && "0".equals(topic.get("OriginalType"))) {
                return topic;
            }
        }
        return null;
    }

    @Test
    public void repostFromACardWithTextAndAMention() {
        Feed.login("u-1003");
        RecyclerView feed = FeedCardTest.openFeed();
        // The card is found by its text; tapping its share area opens a popup of choices, and
        // zhuanfa is the repost item in it.
        FeedCardTest.card(feed, "Fog over the harbour at six").findViewById(R.id.homefoot_share_lin).performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choices.getContentView().findViewById(R.id.zhuanfa).performClick();
        // The started activity is only recorded, so the test builds ZhuanActivity from that intent
        // itself.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZhuanActivity.class.getName(), opened.getComponent().getClassName());
        ZhuanActivity activity = Robolectric.buildActivity(ZhuanActivity.class, opened).setup().get();
        EditText text = activity.findViewById(R.id.zhuan_edit_text);
        text.setText("Worth a look ");
        text.setSelection(text.length());
        // Typing "@" through the editable, rather than setText, is what makes the screen start the
        // friend picker for a result.
        text.getText().insert(text.getSelectionStart(), "@");

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FansListActivity.class.getName(), picker.intent.getComponent().getClassName());
        BeanFansList.DataBean friend = GsonTools.getObj(
                new Gson().toJson(ServerStandIn.store().find("users", "UCode", "u-1001")), BeanFansList.DataBean.class);
        // The picker's answer is the user's store record turned into BeanFansList.DataBean through
        // JSON; the screen then puts the nick name after the "@".
        shadowOf(activity).receiveResult(picker.intent, SendPictureActivity.AT_RESULT, new Intent().putExtra("result", friend));
        assertEquals("Worth a look @Lin Photo", text.getText().toString());

        activity.findViewById(R.id.zhuan_public_text).performClick();
        Mine.waitFor(() -> repostBy("u-1003") != null);
        Map<String, Object> repost = repostBy("u-1003");
        String content = String.valueOf(repost.get("ForwardContent"));
        // ForwardContent is JSON text in which the plain part and the mention are separate
        // entries, the mention keeping the user's code rather than the nick name.
        assertTrue(content, content.contains("\"text\":\"Worth a look \""));
        assertTrue(content, content.contains("\"code\":\"u-1001\""));
        assertEquals("t-2001", ((Map<?, ?>) repost.get("OriginalTopic")).get("TCode"));
        // Reposting sets the original's ReprintNum to "1" in the store.
        assertEquals("1", ServerStandIn.store().find("topics", "TCode", "t-2001").get("ReprintNum"));
        Mine.waitFor(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After posting, the screen finishes and opens MasterHpageActivity.
        assertEquals(MasterHpageActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Types "@" at the end of the text and answers the friend picker that it opens with the user. */
    private static void mention(ZhuanActivity activity, EditText text, String ucode) {
        // The caret goes to the end first, so the "@" and the name land after anything already
        // typed.
        text.setSelection(text.length());
        text.getText().insert(text.getSelectionStart(), "@");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        BeanFansList.DataBean friend = GsonTools.getObj(
                new Gson().toJson(ServerStandIn.store().find("users", "UCode", ucode)), BeanFansList.DataBean.class);
        shadowOf(activity).receiveResult(picker.intent, SendPictureActivity.AT_RESULT, new Intent().putExtra("result", friend));
    }

    @Test
    public void mentionsOfNamesThatStartAlikeAreSentOnceEach() {
        Feed.login("u-1003");
        // Renames u-1002 to "Lin", a prefix of u-1001's "Lin Photo", so matching names by prefix
        // would find one mention twice.
        Mine.read(store -> store.find("users", "UCode", "u-1002").put("NickName", "Lin"));
        ZhuanActivity activity = openRepost(Feed.post("t-2001"));
        EditText text = activity.findViewById(R.id.zhuan_edit_text);
        mention(activity, text, "u-1001");
        text.getText().append(" and ");
        mention(activity, text, "u-1002");
        text.getText().append(" ok");
        assertEquals("@Lin Photo and @Lin ok", text.getText().toString());
        activity.findViewById(R.id.zhuan_public_text).performClick();
        Mine.waitFor(() -> repostBy("u-1003") != null);
        String content = String.valueOf(repostBy("u-1003").get("ForwardContent"));
        // Splitting on the friend marker gives one more piece than there are markers: two mentions
        // give 3 pieces, a doubled mention would give more.
        assertEquals(content, 3, content.split("\"type\":\"friend\"").length);
        assertTrue(content, content.contains("\"text\":\" and \""));
    }

    @Test
    public void repostOfADeletedPostKeepsTheText() {
        Feed.login("u-1002");
        BeanTopicList.DataBean gone = Feed.post("t-2002");
        // A code the store does not hold, so the server refuses the repost.
        gone.setTCode("t-gone");
        ZhuanActivity activity = openRepost(gone);
        EditText text = activity.findViewById(R.id.zhuan_edit_text);
        text.setText("Still here");
        activity.findViewById(R.id.zhuan_public_text).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shows while the request runs and closes on the failure; the screen
        // stays open with the typed text and nothing is stored.
        assertTrue(loading.isShowing());
        Mine.waitFor(() -> !loading.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("Still here", text.getText().toString());
        assertEquals(null, repostBy("u-1002"));
    }

    @Test
    public void openARepostedPost() {
        repostT2004();
        FeedCardTest.card(FeedCardTest.openFeed(), "Dusk, three times").performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZhuanPicDetailActivity.class.getName(), intent.getComponent().getClassName());
        ZhuanPicDetailActivity activity = Robolectric.buildActivity(ZhuanPicDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        // The name is filled from the server's answer, so the asserts wait until it appears.
        Mine.waitFor(() -> "Lin Photo".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
        // The detail screen shows the repost's own text along with the original's banner.
        assertTrue(FeedCardTest.shows(activity.findViewById(android.R.id.content), "Dusk, three times"));
    }

    /** u-1001's repost of t-2004 opened in its detail screen, once its answer is shown. */
    private static ZhuanPicDetailActivity openMyRepost() {
        // Opens the detail screen with the "topiclist" extra built from the stored repost's TCode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanPicDetailActivity.class)
                .putExtra("topiclist", Feed.post(String.valueOf(repostBy("u-1001").get("TCode"))));
        ZhuanPicDetailActivity activity = Robolectric.buildActivity(ZhuanPicDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.name);
        Mine.waitFor(() -> "Lin Photo".equals(name.getText().toString()));
        return activity;
    }

    @Test
    public void openARepostWithoutTitleMore() {
        repostT2004();
        // Drops TitleMore from the stored repost to check that the detail screen still shows the
        // repost's text without it.
        Mine.read(store -> repostBy("u-1001").remove("TitleMore"));
        ZhuanPicDetailActivity activity = openMyRepost();
        Mine.quiet();
        assertTrue(FeedCardTest.shows(activity.findViewById(android.R.id.content), "Dusk, three times"));
    }

    @Test
    public void deleteMyRepostClosesItsScreen() {
        repostT2004();
        ZhuanPicDetailActivity activity = openMyRepost();
        // The first TitleLayout on the screen is the title bar; its right image opens the dialog
        // holding the delete item.
        Mine.all(activity.getWindow().getDecorView(), TitleLayout.class).get(0).getRightImg().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.del).performClick();
        Mine.waitFor(activity::isFinishing);
        // Deleting marks the repost with IsDel "1" in the store rather than removing the row.
        assertEquals("1", repostBy("u-1001").get("IsDel"));
        // The delete request is expected to have gone over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/delTopic"));
    }

    /** Reposts t-2004 as u-1001 through the repost screen. */
    private static void repostT2004() {
        Feed.login("u-1001");
        ZhuanActivity repostScreen = openRepost(Feed.post("t-2004"));
        ((EditText) repostScreen.findViewById(R.id.zhuan_edit_text)).setText("Dusk, three times");
        repostScreen.findViewById(R.id.zhuan_public_text).performClick();
        Mine.waitFor(() -> repostBy("u-1001") != null);
    }

    @Test
    public void shareARepostSharesTheOriginalsPage() throws ReflectiveOperationException {
        repostT2004();
        FeedCardTest.card(FeedCardTest.openFeed(), "Dusk, three times").findViewById(R.id.homefoot_share_lin).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof Dialog_Bottom_web && sheet.isShowing());
        // ShareUrl is a private field of Dialog_Bottom_web, so it is read through reflection.
        java.lang.reflect.Field link = Dialog_Bottom_web.class.getDeclaredField("ShareUrl");
        link.setAccessible(true);
        // The link names the original's author u-1003 and its code t-2004, not the repost's.
        assertTrue(String.valueOf(link.get(sheet)).endsWith("?u=u-1003&t=t-2004"));
        sheet.findViewById(R.id.vx_share).performClick();
        sheet.findViewById(R.id.del_share).performClick();
        // After the share button and then del_share, the sheet is no longer showing.
        assertFalse(sheet.isShowing());
    }
}
