/*
 * Opens the detail screen of stored videos and checks following, commenting, the review state,
 * load failure, deleting one's own comment and buying a video. open logs in u-1001 and waits until
 * the title leaves its layout text. Tests that change stored rows put the old values back in
 * finally. settle runs after each test so that replies still due do not reach the next one.
 */
package com.SolraVan.weishoot.vlog;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.OrderSureActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    static {
        ServerStandIn.start();
    }

    /** Lets the answers of the requests that the screens sent come in before the next test. */
    @After
    public void settle() {
        Vlog.quiet();
    }

    private static VideoDetailsActivity open(String vid) {
        Mine.login("u-1001");
        Application app = RuntimeEnvironment.getApplication();
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent(app, VideoDetailsActivity.class).putExtra("vid", vid)).setup().get();
        TextView title = activity.findViewById(R.id.titledetail);
        // "titledetail" is the layout's text until the video's answer sets the title.
        Mine.waitFor(() -> title.getText().length() > 0 && !"titledetail".contentEquals(title.getText()));
        return activity;
    }

    private static boolean follows() {
        // True when the store holds a follow row from u-1001 to u-1002.
        return Mine.read(store -> store.has("follows", "PCode", "u-1001", "FCode", "u-1002"));
    }

    private static boolean commented(String text) {
        // True when the store holds a comment on video 502 with exactly this text.
        return Mine.read(store -> store.has("comments", "FCode", "502", "Contents", text));
    }

    @Test
    public void watchFollowTheAuthorAndComment() {
        VideoDetailsActivity activity = open("502");
        assertEquals("Metering in one minute", ((TextView) activity.findViewById(R.id.titledetail)).getText().toString());
        assertEquals("Chen Lens", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        TextView follow = activity.findViewById(R.id.guanzhu);
        // The starting state is read from the store, so the test works whether or not u-1001
        // already follows; the two clicks bring it back to that state.
        boolean wasFollowing = follows();
        assertEquals(wasFollowing ? "已关注" : "关注", follow.getText().toString());

        follow.performClick();
        // Waits first for the store row to change, then for the button label to match it.
        Mine.waitFor(() -> follows() != wasFollowing);
        Mine.waitFor(() -> follow.getText().toString().equals(wasFollowing ? "关注" : "已关注"));
        // Each later click on this screen is preceded by Mine.rearmClicks.
        Mine.rearmClicks();
        follow.performClick();
        Mine.waitFor(() -> follows() == wasFollowing);

        TextView send = activity.findViewById(R.id.pinglun_tv);
        assertEquals("发布评论", send.getText().toString());
        ((EditText) activity.findViewById(R.id.pinglun_edt)).setText("Nice metering tip");
        Mine.rearmClicks();
        send.performClick();
        Mine.waitFor(() -> commented("Nice metering tip"));
        assertEquals("https", ServerStandIn.schemeOf("/api/Comment/addComment"));
        // Sending a comment clears the input box.
        Mine.waitFor(() -> ((EditText) activity.findViewById(R.id.pinglun_edt)).getText().length() == 0);
        // Removes every stored comment with this text, so the test leaves no comment behind.
        Mine.read(store -> store.list("comments").removeIf(c -> "Nice metering tip".equals(c.get("Contents"))));
    }

    @Test
    public void emptyCommentIsNotSent() {
        VideoDetailsActivity activity = open("502");
        TextView send = activity.findViewById(R.id.pinglun_tv);
        // The send button shows this label before the empty check is tried.
        Mine.waitFor(() -> "发布评论".contentEquals(send.getText()));
        Mine.rearmClicks();
        send.performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoUnderReviewIsNeitherCommentedNorShared() {
        Map<String, Object> video = Mine.read(store -> store.find("vlogVideos", "VId", "502"));
        // Video 502 is set to Status "0" for this test and set back to "1" in finally.
        Mine.read(store -> video.put("Status", "0"));
        try {
            VideoDetailsActivity activity = open("502");
            TextView send = activity.findViewById(R.id.pinglun_tv);
            Mine.waitFor(() -> "发布评论".equals(send.getText().toString()));
            ((EditText) activity.findViewById(R.id.pinglun_edt)).setText("Too early");
            Mine.rearmClicks();
            send.performClick();
            assertEquals("视频正在审核中，审核通过后才可进行评评论", ShadowToast.getTextOfLatestToast());
            // The refused comment must not reach the store.
            assertFalse(commented("Too early"));

            // The share button is the right-hand image of the first TitleLayout on the screen.
            Mine.all(activity.getWindow().getDecorView(), TitleLayout.class).get(0).getRightImg().performClick();
            assertEquals("视频审核中，暂无法分享", ShadowToast.getTextOfLatestToast());
        } finally {
            Mine.read(store -> video.put("Status", "1"));
        }
    }

    @Test
    public void aVideoThatIsGoneDoesNotLeaveTheLoadingDialogUp() {
        Mine.login("u-1001");
        Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("vid", "no-such-video")).setup();
        Mine.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog, and it must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The position of the comment list's row that shows the text, laid out on screen, or -1. */
    private static int row(ExpandableListView comments, String text) {
        // Measures the list 1080 wide and at most 1920 tall, then lays it out, so that it creates
        // child views to scan.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        comments.layout(0, 0, 1080, comments.getMeasuredHeight());
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (Mine.shown(comments.getChildAt(i)).contains(text + "|")) {
                // The child index is returned and used as the list position, which matches while
                // the list is not scrolled.
                return i;
            }
        }
        return -1;
    }

    @Test
    public void myCommentIsListedAndDeletedFromItsMenu() {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("CCode", "c-vlog-1");
        comment.put("CType", "9");
        comment.put("FCode", "502");
        comment.put("PCode", "");
        comment.put("RCode", "");
        comment.put("UCode", "u-1001");
        comment.put("Contents", "Delete me");
        // CreateDate is set in seconds, not milliseconds.
        comment.put("CreateDate", System.currentTimeMillis() / 1000);
        Mine.read(store -> store.list("comments").add(comment));
        try {
            VideoDetailsActivity activity = open("502");
            TextView more = activity.findViewById(R.id.more_pinglun);
            // The more_pinglun label appears once the comments have loaded.
            Mine.waitFor(() -> "查看更多评论".contentEquals(more.getText()));
            Vlog.quiet();
            ExpandableListView comments = activity.findViewById(R.id.detail_page_lv_comment);
            int mine = row(comments, "Delete me");
            // Clicking one's own comment opens a popup whose id2 item deletes it.
            comments.performItemClick(comments.getChildAt(mine), mine, comments.getItemIdAtPosition(mine));
            TextView delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id2);
            assertEquals("删除", delete.getText().toString());
            delete.performClick();
            // The list is laid out again on each poll until the text is gone.
            Mine.waitFor(() -> row(comments, "Delete me") < 0);
            assertFalse(Mine.read(store -> store.list("comments").contains(comment)));
        } finally {
            Mine.read(store -> store.list("comments").remove(comment));
        }
    }

    @Test
    public void aVideoOnSaleIsPaidForInTubeiAndThenDownloads() {
        Map<String, Object> video = Mine.read(store -> store.find("vlogVideos", "VId", "502"));
        Map<String, Object> purse = Mine.read(store -> store.find("integrations", "UCode", "u-1001"));
        // The starting balance is kept so the test can compute the expected balance and restore
        // it.
        Object tubei = purse.get("Integration");
        // Copies of both lists let finally drop, with retainAll, every entry the purchase added.
        List<Map<String, Object>> orders = Mine.read(store -> new ArrayList<>(store.list("payOrders")));
        List<Map<String, Object>> records = Mine.read(store -> new ArrayList<>(store.list("walletRecords")));
        Mine.read(store -> {
            video.put("IsSale", "1");
            video.put("isOnlyMoney", "0");
            // Mine.read takes a lambda that yields a value, so the block ends with a put.
            return video.put("Price", "850");
        });
        try {
            // APP.mApp.initSDK is called before the purchase flow starts.
            APP.mApp.initSDK();
            Mine.login("u-1001");
            ActivityController<VideoDetailsActivity> controller = Robolectric.buildActivity(VideoDetailsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class).putExtra("vid", "502")).setup();
            TextView buy = controller.get().findViewById(R.id.pinglun_tv);
            // A video on sale shows this buy label on the comment button.
            Mine.waitFor(() -> "购买素材".contentEquals(buy.getText()));
            buy.performClick();
            Mine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // The balance request must have gone out over https before the order screen opens.
            assertEquals("https", ServerStandIn.schemeOf("/api/getIntegrationRecord"));
            OrderSureActivity order = Mine.open(OrderSureActivity.class, Mine.started(OrderSureActivity.class));
            // The order screen shows the stored balance unchanged.
            assertEquals(String.valueOf(tubei), ((TextView) order.findViewById(R.id.order_text_tubei)).getText().toString());
            ((EditText) order.findViewById(R.id.order_edit_name)).setText("Lin");
            // Paying must lower Integration by the price of 850; for example, a balance of 10000
            // becomes 9150.
            order.findViewById(R.id.order_text_pay).performClick();
            Mine.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
            // the app sends 850/100 = 8.5 yuan; the order is priced from the video
            assertEquals(String.valueOf(Integer.parseInt(String.valueOf(tubei)) - 850), purse.get("Integration"));

            // Pausing and resuming refreshes the screen, and the button then offers the download.
            controller.pause().resume();
            assertEquals("下载视频", buy.getText().toString());
            // A newly opened screen also shows the download, so the purchase is kept in the store.
            TextView again = open("502").findViewById(R.id.pinglun_tv);
            Mine.waitFor(() -> "下载视频".contentEquals(again.getText()));
        } finally {
            Mine.read(store -> {
                video.put("IsSale", "0");
                video.put("Price", "0");
                purse.put("Integration", tubei);
                // retainAll keeps only entries equal to ones present before the test and drops
                // those the payment added.
                store.list("payOrders").retainAll(orders);
                return store.list("walletRecords").retainAll(records);
            });
        }
    }
}
