/*
 * Robolectric tests of the post detail screens. They cover opening a post from a feed card and
 * swiping its pictures, and writing, replying to, deleting, copying and reporting comments. They
 * also cover buying, rewards, deleted posts, related posts, tags, the map, and the author's lists
 * of rewarders, reposters, buyers and likers. Each test logs in through Feed.login and may first
 * edit ServerStandIn.store() inside a block synchronized on its data. It then drives an activity
 * or dialog and checks both the views and the stored records. Posts are opened either through
 * PicDetailActivity.toThis, which starts NewPicDetailActivity, or by building PicDetailActivity
 * directly with a topiclist extra.
 */
package com.SolraVan.weishoot.feed;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Pinglun;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_ZhuanFa;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_dzllist;
import com.SolraVan.weishoot.fragment.PicDetailsFragment;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MAPActivity;
import com.SolraVan.weishoot.view.MarkListActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.ReportActivity;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicDetailTest {

    static {
        // Runs once when the class loads, so the server is up before the first begin call.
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

    /** Opens a post as a feed card does (PicDetailActivity.toThis) and waits until its pictures are shown. */
    private static NewPicDetailActivity openPost(String tcode) {
        Application app = RuntimeEnvironment.getApplication();
        PicDetailActivity.toThis(app, Feed.post(tcode));
        // toThis only starts an activity from the application, so the test reads that intent back
        // and requires it to target NewPicDetailActivity before building the screen from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), started.getComponent().getClassName());
        NewPicDetailActivity activity = Robolectric.buildActivity(NewPicDetailActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Mine.waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private static DialogPinglun openComments(NewPicDetailActivity activity) {
        activity.findViewById(R.id.comment_frame).performClick();
        // ShadowDialog lists dialogs shown earlier as well, so only a DialogPinglun that is still
        // showing counts; if none is showing, the test fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogPinglun && dialog.isShowing()) {
                return (DialogPinglun) dialog;
            }
        }
        throw new AssertionError("the comment list did not open");
    }

    private static TextView counter(View view) {
        // The content_tv outside the pages holds the position and caption, for example 1/2
        // followed by the first caption on a two-picture post.
        return (TextView) outsidePages(view, R.id.content_tv);
    }

    /** The screen's own view of that id, outside the pages, whose items use the same ids. */
    private static View outsidePages(View view, int id) {
        // The root view itself matches first, then children are searched depth first in child
        // order, and the first match is returned.
        if (view.getId() == id) {
            return view;
        }
        // A ViewPager is never entered, so a page's view with the same id is skipped; the result
        // is null when no match lies outside the pages.
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsidePages(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void openPostAndSwipeItsPictures() {
        Feed.login("u-1002");
        NewPicDetailActivity activity = openPost("t-2001");
        ViewPager pager = activity.findViewById(R.id.viewpager);

        // Post t-2001 has two pictures, so the pager count is 2 and the counter starts at 1/2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2  Fog over the harbour at six", counter(activity.findViewById(android.R.id.content)).getText().toString());
        assertEquals("Lin Photo", ((TextView) activity.findViewById(R.id.nickname)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.zan_dot)).getText().toString());
        pager.setCurrentItem(1);
        Mine.waitFor(() -> true);
        String position = counter(activity.findViewById(android.R.id.content)).getText().toString();
        // Only the 2/2 prefix is required after moving to page 1, so the second caption is not
        // checked.
        assertTrue(position, position.startsWith("2/2"));
    }

    @Test
    public void readWriteAndDeleteOwnComment() {
        Feed.login("u-1001");
        NewPicDetailActivity activity = openPost("t-2003");
        DialogPinglun dialog = openComments(activity);
        ExpandableListView list = dialog.findViewById(R.id.detail_page_lv_comment);
        // The post starts with no comments; waiting for the zero-comment header first means the
        // later count of one comes from this test's comment.
        Mine.waitFor(() -> "0条评论".equals(((TextView) dialog.findViewById(R.id.dialog_dz_count)).getText().toString()));

        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Warm lanterns");
        dialog.findViewById(R.id.add_comment).performClick();
        Mine.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Besides the stored record, the add-comment request must have reached the server over
        // https.
        assertEquals("https", ServerStandIn.schemeOf("/api/Comment/addComment"));
        Map<String, Object> comment = ServerStandIn.store().find("comments", "Contents", "Warm lanterns");
        assertEquals("t-2003", comment.get("FCode"));
        assertEquals("u-1001", comment.get("UCode"));
        assertEquals("1条评论", ((TextView) dialog.findViewById(R.id.dialog_dz_count)).getText().toString());
        // The topic's CommentCount must equal the string "1", so the count is updated in the store
        // as well as on screen.
        assertEquals("1", ServerStandIn.store().find("topics", "TCode", "t-2003").get("CommentCount"));

        // A null convertView makes the adapter build a fresh row for group 0. Its delete control
        // opens a confirm dialog, and the comment is removed only after the positive button is
        // clicked.
        View row = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("Warm lanterns", ((TextView) row.findViewById(R.id.comment_item_content)).getText().toString());
        row.findViewById(R.id.del_parent).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the stored record and the list row must disappear.
        Mine.waitFor(() -> ServerStandIn.store().find("comments", "Contents", "Warm lanterns") == null);
        Mine.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void replyToACommentAndCopyOne() {
        Feed.login("u-1003");
        DialogPinglun dialog = openComments(openPost("t-2001"));
        ExpandableListView list = dialog.findViewById(R.id.detail_page_lv_comment);
        Mine.waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Clicking group 0 turns the input into a reply to that comment's author, which shows in
        // the hint. After sending, the hint goes back to the plain write prompt.
        list.performItemClick(list.getExpandableListAdapter().getGroupView(0, true, null, list), 0, 0);
        EditText input = dialog.findViewById(R.id.edit_text);
        assertEquals("回复 Chen Lens", input.getHint().toString());
        input.setText("Same here");
        dialog.findViewById(R.id.add_comment).performClick();
        Mine.waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
        // The reply is stored with PCode set to c-901, the code of the comment it answers.
        assertEquals("c-901", ServerStandIn.store().find("comments", "Contents", "Same here").get("PCode"));
        String reply = Mine.shown(list.getExpandableListAdapter().getChildView(0, 0, true, null, list));
        assertTrue(reply, reply.contains("Editor Wang") && reply.contains("Same here"));
        assertEquals("写评论...", input.getHint().toString());

        View comment = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        // The long-click listener is called directly for group 0, and its copy entry must put that
        // comment's text on the clipboard.
        list.getOnItemLongClickListener().onItemLongClick(list, comment, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lovely fog", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void longPressOnASecondReplyReportsThatReply() {
        // Two copies of comment c-901 are added under new codes as its replies, inside a block
        // synchronized on the store's data, as every store edit in this class is.
        synchronized (ServerStandIn.store().data) {
            for (String code : new String[] {"c-951", "c-952"}) {
                Map<String, Object> reply = new HashMap<>(ServerStandIn.store().find("comments", "CCode", "c-901"));
                reply.put("CCode", code);
                reply.put("PCode", "c-901");
                ServerStandIn.store().list("comments").add(reply);
            }
        }
        Feed.login("u-1001");
        // The comment list is read from the activity itself, not from a dialog, when the post is
        // opened by openOwnPost.
        ExpandableListView list = openOwnPost("t-2001").findViewById(R.id.detail_page_lv_comment);
        Mine.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(0) == 2);
        // Child 1 of group 0 is the second added reply, so the report screen must receive c-952,
        // not c-951 or the parent code.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getExpandableListAdapter().getChildView(0, 1, true, null, list), 0, 0);
        // The long press shows a popup window, and its id2 entry starts ReportActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id2).performClick();
        assertEquals("c-952", Mine.started(ReportActivity.class).getStringExtra("code"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        Feed.login("u-1001");
        NewPicDetailActivity activity = openPost("t-2004");
        DialogPinglun dialog = openComments(activity);
        Mine.waitFor(() -> "0条评论".equals(((TextView) dialog.findViewById(R.id.dialog_dz_count)).getText().toString()));

        // Sending with an empty input must show a toast and store no comment for t-2004.
        dialog.findViewById(R.id.add_comment).performClick();
        Mine.waitFor(() -> true);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertNull(ServerStandIn.store().find("comments", "FCode", "t-2004"));
    }

    @Test
    public void aBoughtPictureIsNotBoughtAgain() {
        Feed.login("u-1001");
        NewPicDetailActivity activity = openPost("t-2002");
        // The buy control is searched outside the pages because pages reuse its id. User u-1001
        // already owns t-2002, so a toast appears and no activity is started.
        outsidePages(activity.findViewById(android.R.id.content), R.id.buy).performClick();
        Mine.waitFor(() -> true);
        assertEquals("作品已经购买，点击右下方下载即可", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Dialog openReward(String tcode) {
        NewPicDetailActivity activity = openPost(tcode);
        outsidePages(activity.findViewById(android.R.id.content), R.id.ds_tv).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The reward dialog is recognised by having a pay button, not by its class, among
            // dialogs still showing.
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_pay_put) != null) {
                return dialog;
            }
        }
        throw new AssertionError("the reward dialog did not open");
    }

    private static Map<String, Object> rewardOrder(String ucode, String tcode) {
        // Matches payOrders by payer UCode, post Code and type "10" and returns the first match,
        // or null when there is none.
        for (Map<String, Object> order : ServerStandIn.store().list("payOrders")) {
            if (ucode.equals(order.get("UCode")) && tcode.equals(order.get("Code")) && "10".equals(order.get("type"))) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void rewardTheAuthorWithWeChatPay() {
        Feed.login("u-1002");
        Dialog reward = openReward("t-2003");
        assertEquals("Lin Photo", ((TextView) reward.findViewById(R.id.dialog_who)).getText().toString());
        // The second preset amount puts 5 into the input. After WeChat Pay is chosen, the order
        // stores pay_type "20" and num "5.00", and the dialog closes.
        reward.findViewById(R.id.radio2).performClick();
        assertEquals("5", ((EditText) reward.findViewById(R.id.input_money)).getText().toString());
        reward.findViewById(R.id.dialog_pay_rbwx).performClick();
        reward.findViewById(R.id.dialog_pay_put).performClick();

        Mine.waitFor(() -> rewardOrder("u-1002", "t-2003") != null);
        Map<String, Object> order = rewardOrder("u-1002", "t-2003");
        assertEquals("5.00", order.get("num"));
        assertEquals("20", order.get("pay_type"));
        assertEquals("unpaid", order.get("status"));
        assertFalse(reward.isShowing());
    }

    @Test
    public void aZeroRewardIsRefused() {
        Feed.login("u-1002");
        Dialog reward = openReward("t-2001");
        ((EditText) reward.findViewById(R.id.input_money)).setText("0");
        reward.findViewById(R.id.dialog_pay_rbwx).performClick();
        reward.findViewById(R.id.dialog_pay_put).performClick();
        Mine.waitFor(() -> true);
        assertEquals("打赏金额不可低于0元", ShadowToast.getTextOfLatestToast());
        assertTrue(reward.isShowing());
        assertNull(rewardOrder("u-1002", "t-2001"));
    }

    @Test
    public void aDeletedPostSaysSoAndCloses() {
        Feed.login("u-1002");
        synchronized (ServerStandIn.store().data) {
            // IsDel is set to "1" before the screen opens, so the screen must toast and finish
            // itself.
            ServerStandIn.store().find("topics", "TCode", "t-2003").put("IsDel", "1");
        }
        Application app = RuntimeEnvironment.getApplication();
        PicDetailActivity.toThis(app, Feed.post("t-2003"));
        NewPicDetailActivity activity = Robolectric.buildActivity(NewPicDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Mine.waitFor(activity::isFinishing);
        assertEquals("该图帖已删除", ShadowToast.getTextOfLatestToast());
    }

    /** The row (0 the picture, 1 its text, tags and details, 2 the related posts) of the first picture's page, laid out. */
    private static View row(NewPicDetailActivity activity, int index) {
        // Takes the first PicDetailsFragment in the fragment manager's list, which is the first
        // picture's page.
        PicDetailsFragment page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page == null && fragment instanceof PicDetailsFragment) {
                page = (PicDetailsFragment) fragment;
            }
        }
        RecyclerView rows = page.getView().findViewById(R.id.comment_rv);
        Mine.waitFor(() -> rows.getAdapter() != null);
        // A RecyclerView only has holders for laid-out positions, so it is scrolled and drawn
        // through Mine.shown before the holder at index is looked up.
        rows.scrollToPosition(index);
        Mine.shown(rows);
        return rows.findViewHolderForAdapterPosition(index).itemView;
    }

    /** A post of u-1002's with three pictures, tagged like t-2001. */
    private static void sameTagPost() {
        // Copying t-2004's record keeps its pictures, while code, owner and tag are changed. The
        // owner differs from t-2001's author, so the post qualifies for that post's same-tag tab.
        Map<String, Object> post = new HashMap<>(ServerStandIn.store().find("topics", "TCode", "t-2004"));
        post.put("TCode", "t-same");
        post.put("UCode", "u-1002");
        post.put("Mark", "landscape");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topics").add(post);
        }
    }

    @Test
    public void relatedPostsUnderAPicture() {
        sameTagPost();
        Feed.login("u-1002");
        NewPicDetailActivity activity = openPost("t-2001");
        ViewPager tabs = row(activity, 2).findViewById(R.id.new_pic_detail_vp);
        // The second tab's fragment view must exist before either tab's list is read.
        Mine.waitFor(() -> ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView() != null);

        RecyclerView byAuthor = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getView().findViewById(R.id.comment_rv);
        // The expected size of the author tab is the author's posts that are not deleted, are not
        // t-2001 and have a photo list.
        long others = Mine.records("topics", "UCode", "u-1001").stream()
                .filter(t -> !"1".equals(t.get("IsDel")) && !"t-2001".equals(t.get("TCode")) && t.get("photolist") instanceof List).count();
        Mine.shown(byAuthor);
        assertEquals(others, byAuthor.getAdapter().getItemCount());
        RecyclerView sameTag = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.comment_rv);
        // The expected size of the same-tag tab is undeleted landscape posts with a photo list by
        // anyone but u-1001, which includes t-same added above.
        long tagged = Mine.records("topics", "Mark", "landscape").stream()
                .filter(t -> !"1".equals(t.get("IsDel")) && !"u-1001".equals(t.get("UCode")) && t.get("photolist") instanceof List).count();
        assertEquals(tagged, sameTag.getAdapter().getItemCount());
        // The last cell is t-same, copied with three pictures, so its label shows three pictures
        // and clicking it opens that post.
        int last = sameTag.getAdapter().getItemCount() - 1;
        sameTag.scrollToPosition(last);
        Mine.shown(sameTag);
        View cell = sameTag.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("3张", ((TextView) cell.findViewById(R.id.img_muti)).getText().toString());
        cell.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t-same", ((BeanTopicList.DataBean) next.getSerializableExtra("topiclist")).getTCode());
    }

    @Test
    public void aTagListsItsPostsAndThePlaceOpensTheMap() {
        sameTagPost();
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().find("topics", "TCode", "t-2001").put("Coordinate", "22.28,114.16");
        }
        Feed.login("u-1002");
        NewPicDetailActivity activity = openPost("t-2001");
        View details = row(activity, 1);
        // The chips sit in the first child of tapic_list_view, and t-2001 carries exactly one tag.
        ViewGroup tags = (ViewGroup) ((ViewGroup) details.findViewById(R.id.tapic_list_view)).getChildAt(0);
        assertEquals(1, tags.getChildCount());
        assertTrue(FeedCardTest.shows(tags.getChildAt(0), "landscape"));
        tags.getChildAt(0).performClick();
        Intent tagIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarkListActivity.class.getName(), tagIntent.getComponent().getClassName());
        MarkListActivity tag = Robolectric.buildActivity(MarkListActivity.class, tagIntent).setup().get();
        RecyclerView posts = tag.findViewById(R.id.comment_rv);
        // The tag list excludes only deleted posts, not the author's own or those without photo
        // lists as the related tabs do.
        long tagged = Mine.records("topics", "Mark", "landscape").stream().filter(t -> !"1".equals(t.get("IsDel"))).count();
        Mine.waitFor(() -> posts.getAdapter().getItemCount() == tagged);
        String shown = Mine.shown(posts);
        assertTrue(shown, shown.contains("Lin Photo|") && shown.contains("Chen Lens|") && shown.contains("3张"));

        assertEquals("Harbour", ((TextView) details.findViewById(R.id.upload_location)).getText().toString());
        // The coordinate written above is a latitude,longitude pair. Clicking the place starts
        // MAPActivity, whose private marker must sit at 22.28 and 114.16 within 1e-9.
        details.findViewById(R.id.lin_upload_location).performClick();
        Intent mapIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MAPActivity.class.getName(), mapIntent.getComponent().getClassName());
        MAPActivity map = Robolectric.buildActivity(MAPActivity.class, mapIntent).setup().get();
        Object marker = field(map, "marker");
        assertNotNull(marker);
        LatLng at = (LatLng) field(marker, "position");
        assertEquals(22.28, at.latitude, 1e-9);
        assertEquals(114.16, at.longitude, 1e-9);
    }

    /** The author's own post, opened as the list of their headlines opens it (MyTouTiaoActivity). */
    private static PicDetailActivity openOwnPost(String tcode) {
        // Builds PicDetailActivity directly with the post as the topiclist extra, then calls
        // Mine.settle before returning.
        PicDetailActivity activity = Robolectric.buildActivity(PicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PicDetailActivity.class).putExtra("topiclist", Feed.post(tcode))).setup().get();
        Mine.settle();
        return activity;
    }

    /** The list the click opened, once it shows the text. */
    private static <T extends Dialog> T listOpened(View button, Class<T> type, String text) {
        button.performClick();
        // A one-element array lets the lambda hand its result out. On each check the last showing
        // dialog of the type is kept, and the wait ends once its recycle_recycle list shows the
        // text.
        Dialog[] shown = new Dialog[1];
        Mine.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null && Mine.shown(shown[0].findViewById(R.id.recycle_recycle)).contains(text);
        });
        return type.cast(shown[0]);
    }

    @Test
    public void theAuthorSeesWhoRewardedRepostedAndBought() {
        // A forward by u-1003 with a one-part JSON text body is added so the repost list has an
        // entry showing that text.
        Map<String, Object> forward = new HashMap<>();
        forward.put("TCode", "t-2001");
        forward.put("ForwardUCode", "u-1003");
        forward.put("Content", "[{\"type\":\"text\",\"text\":\"Worth a look\"}]");
        forward.put("CreateDate", "2024-06-03 08:00:00");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("forwards").add(forward);
        }
        Feed.login("u-1001");
        PicDetailActivity post = openOwnPost("t-2001");
        Dialog_Bottom_Pinglun rewards = listOpened(post.findViewById(R.id.reward_count), Dialog_Bottom_Pinglun.class, "Chen Lens|");
        assertEquals("全部打赏", ((TextView) rewards.findViewById(R.id.dialog_dz_count)).getText().toString());
        assertTrue(Mine.shown(rewards.findViewById(R.id.recycle_recycle)).contains("打赏了5.0元巨款|"));
        rewards.dismiss();

        Mine.rearmClicks();
        Dialog_Bottom_ZhuanFa reposts = listOpened(post.findViewById(R.id.zhuanfa), Dialog_Bottom_ZhuanFa.class, "Editor Wang|");
        assertTrue(Mine.shown(reposts.findViewById(R.id.recycle_recycle)).contains("Worth a look|"));
        reposts.dismiss();

        Feed.login("u-1002");
        Mine.rearmClicks();
        // After switching to u-1002, the buyer list of that user's own post t-2002 must show a
        // purchase line.
        Dialog_Bottom_Pinglun buyers = listOpened(openOwnPost("t-2002").findViewById(R.id.goumaicishu), Dialog_Bottom_Pinglun.class, "Lin Photo|");
        assertEquals("全部购买", ((TextView) buyers.findViewById(R.id.dialog_dz_count)).getText().toString());
        assertTrue(Mine.shown(buyers.findViewById(R.id.recycle_recycle)).contains("购买了作者的图片|"));
    }

    @Test
    public void aPostWithoutRewardsSaysSo() {
        Feed.login("u-1001");
        // With no rewards stored for t-2003, the list shows its invitation text and no reward
        // amount line.
        Dialog_Bottom_Pinglun rewards = listOpened(openOwnPost("t-2003").findViewById(R.id.reward_count),
                Dialog_Bottom_Pinglun.class, "觉得不错，就打赏一点吧");
        Mine.settle();
        assertFalse(Mine.shown(rewards.findViewById(R.id.recycle_recycle)).contains("元巨款"));
    }

    @Test
    public void anAtSignInAPostsPlainTextIsShownAsText() {
        synchronized (ServerStandIn.store().data) {
            // TitleMore holds a JSON array of typed parts. A text part containing an @ sign must
            // be shown as written, at the end of pic_circle after a space.
            ServerStandIn.store().find("topics", "TCode", "t-2003")
                    .put("TitleMore", "[{\"type\":\"text\",\"text\":\"Mail me at lens@harbour.example\"}]");
        }
        Feed.login("u-1001");
        TextView text = openOwnPost("t-2003").findViewById(R.id.pic_circle);
        assertTrue(text.getText().toString(), text.getText().toString().endsWith(" Mail me at lens@harbour.example"));
    }

    @Test
    public void theListOfWhoLikedAPost() {
        Feed.login("u-1001");
        PicDetailActivity post = openOwnPost("t-2001");
        // The like-list dialog is built and shown directly with the post code. Every zans record
        // for t-2001 must appear by its user's NickName, and the row count must equal the record
        // count.
        Dialog_Bottom_dzllist likes = new Dialog_Bottom_dzllist(post, "t-2001");
        likes.show();
        RecyclerView users = likes.findViewById(R.id.dialog_dz_rv);
        Mine.waitFor(() -> users.getAdapter() != null);
        String shown = Mine.shown(users);
        for (Map<String, Object> like : Mine.records("zans", "FCode", "t-2001")) {
            String name = String.valueOf(Mine.records("users", "UCode", like.get("UCode")).get(0).get("NickName"));
            assertTrue(shown, shown.contains(name));
        }
        assertEquals(Mine.records("zans", "FCode", "t-2001").size(), users.getAdapter().getItemCount());
    }

    private static Object field(Object owner, String name) {
        // Only fields declared on the object's own class are found, not inherited ones, and any
        // reflection failure becomes an AssertionError.
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
