package com.SolraVan.weishoot.feed;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.OrderSureBean;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.OrderSureActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicDetailTest {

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

    /** Opens a post as a feed card does (PicDetailActivity.toThis) and waits until its pictures are shown. */
    private static NewPicDetailActivity openPost(String tcode) {
        Application app = RuntimeEnvironment.getApplication();
        PicDetailActivity.toThis(app, Feed.post(tcode));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), started.getComponent().getClassName());
        NewPicDetailActivity activity = Robolectric.buildActivity(NewPicDetailActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Feed.waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private static DialogPinglun openComments(NewPicDetailActivity activity) {
        activity.findViewById(R.id.comment_frame).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogPinglun && dialog.isShowing()) {
                return (DialogPinglun) dialog;
            }
        }
        throw new AssertionError("the comment list did not open");
    }

    private static TextView counter(View view) {
        return (TextView) outsidePages(view, R.id.content_tv);
    }

    /** The screen's own view of that id, outside the pages, whose items use the same ids. */
    private static View outsidePages(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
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

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2  Fog over the harbour at six", counter(activity.findViewById(android.R.id.content)).getText().toString());
        assertEquals("Lin Photo", ((TextView) activity.findViewById(R.id.nickname)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.zan_dot)).getText().toString());
        pager.setCurrentItem(1);
        Feed.waitFor(() -> true);
        String position = counter(activity.findViewById(android.R.id.content)).getText().toString();
        assertTrue(position, position.startsWith("2/2"));
    }

    @Test
    public void readWriteAndDeleteOwnComment() {
        Feed.login("u-1001");
        NewPicDetailActivity activity = openPost("t-2003");
        DialogPinglun dialog = openComments(activity);
        ExpandableListView list = dialog.findViewById(R.id.detail_page_lv_comment);
        Feed.waitFor(() -> "0条评论".equals(((TextView) dialog.findViewById(R.id.dialog_dz_count)).getText().toString()));

        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Warm lanterns");
        dialog.findViewById(R.id.add_comment).performClick();
        Feed.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        Map<String, Object> comment = ServerStandIn.store().find("comments", "Contents", "Warm lanterns");
        assertEquals("t-2003", comment.get("FCode"));
        assertEquals("u-1001", comment.get("UCode"));
        assertEquals("1条评论", ((TextView) dialog.findViewById(R.id.dialog_dz_count)).getText().toString());
        assertEquals("1", ServerStandIn.store().find("topics", "TCode", "t-2003").get("CommentCount"));

        View row = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("Warm lanterns", ((TextView) row.findViewById(R.id.comment_item_content)).getText().toString());
        row.findViewById(R.id.del_parent).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Feed.waitFor(() -> ServerStandIn.store().find("comments", "Contents", "Warm lanterns") == null);
        Feed.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void emptyCommentIsNotSent() {
        Feed.login("u-1001");
        NewPicDetailActivity activity = openPost("t-2004");
        DialogPinglun dialog = openComments(activity);
        Feed.waitFor(() -> "0条评论".equals(((TextView) dialog.findViewById(R.id.dialog_dz_count)).getText().toString()));

        dialog.findViewById(R.id.add_comment).performClick();
        Feed.waitFor(() -> true);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertNull(ServerStandIn.store().find("comments", "FCode", "t-2004"));
    }

    @Test
    public void buyAPictureOnSaleGoesToTheOrder() {
        Feed.login("u-1003");
        NewPicDetailActivity activity = openPost("t-2002");
        outsidePages(activity.findViewById(android.R.id.content), R.id.buy).performClick();
        Intent[] next = new Intent[1];
        Feed.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(OrderSureActivity.class.getName(), next[0].getComponent().getClassName());
        OrderSureBean order = (OrderSureBean) next[0].getSerializableExtra("orderBean");
        assertEquals("p-3003", order.getCode());
        assertEquals("20", order.getPrice());
        assertEquals("1", order.getType());
    }

    @Test
    public void aBoughtPictureIsNotBoughtAgain() {
        Feed.login("u-1001");
        NewPicDetailActivity activity = openPost("t-2002");
        outsidePages(activity.findViewById(android.R.id.content), R.id.buy).performClick();
        Feed.waitFor(() -> true);
        assertEquals("作品已经购买，点击右下方下载即可", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Dialog openReward(String tcode) {
        NewPicDetailActivity activity = openPost(tcode);
        outsidePages(activity.findViewById(android.R.id.content), R.id.ds_tv).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_pay_put) != null) {
                return dialog;
            }
        }
        throw new AssertionError("the reward dialog did not open");
    }

    private static Map<String, Object> rewardOrder(String ucode, String tcode) {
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
        reward.findViewById(R.id.radio2).performClick();
        assertEquals("5", ((EditText) reward.findViewById(R.id.input_money)).getText().toString());
        reward.findViewById(R.id.dialog_pay_rbwx).performClick();
        reward.findViewById(R.id.dialog_pay_put).performClick();

        Feed.waitFor(() -> rewardOrder("u-1002", "t-2003") != null);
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
        Feed.waitFor(() -> true);
        assertEquals("打赏金额不可低于0元", ShadowToast.getTextOfLatestToast());
        assertTrue(reward.isShowing());
        assertNull(rewardOrder("u-1002", "t-2001"));
    }
}
