/*
 * Robolectric tests of the topic detail screen SquareDetailActivity. They cover subscribing,
 * commenting from the bottom bar, replying to a comment, the bottom button's two roles, asking to
 * manage a topic, a guest's subscribe, and taps made before the topic loads. open builds the
 * screen for a topic code and waits until the title reads "#" plus the topic's title, so later
 * steps act on a loaded topic. Entries that tests add to the store are added under the store's
 * data lock, and the two comment tests remove their comments afterwards.
 */
package com.SolraVan.weishoot.community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.interfa.APP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {

    static {
        ServerStandIn.start();
    }

    private static SquareDetailActivity open(String talkCode) {
        // Defaults to tk-501's title, which most tests open.
        return open(talkCode, "城市夜色");
    }

    private static SquareDetailActivity open(String talkCode, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareDetailActivity.class);
        intent.putExtra("talkCode", talkCode);
        SquareDetailActivity talk = Robolectric.buildActivity(SquareDetailActivity.class, intent).setup().get();
        // For tk-501 the wait ends when the title view reads "#城市夜色".
        Mine.waitFor(() -> ("#" + title).equals(Community.text(talk, R.id.talk_detail_title)));
        return talk;
    }

    @Test
    public void openATopicSubscribeAndSeeItsWorks() {
        Community.login("u-1003");
        SquareDetailActivity talk = open("tk-501");
        assertEquals("拍下你眼中的城市夜晚", Community.text(talk, R.id.talk_detail_desc));
        assertEquals("230热度", Community.text(talk, R.id.talk_detail_hot_count));
        assertEquals("订阅", Community.text(talk, R.id.talk_detail_sub));

        // Subscribing changes the button's text, adds a talkSubscriptions entry for this user and
        // topic, and shows a success toast.
        talk.findViewById(R.id.talk_detail_sub).performClick();
        Mine.waitFor(() -> "已订阅".equals(Community.text(talk, R.id.talk_detail_sub)));
        assertTrue(ServerStandIn.store().has("talkSubscriptions", "UCode", "u-1003", "talkCode", "tk-501"));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        ((androidx.viewpager.widget.ViewPager) talk.findViewById(R.id.vp_square_detail)).setCurrentItem(1);
        Mine.waitFor(() -> Community.shows(talk.getWindow().getDecorView(), "Chen Lens"));
    }

    @Test
    public void tapsBeforeTheTopicHasLoadedDoNothing() {
        Community.login("u-1003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareDetailActivity.class);
        intent.putExtra("talkCode", "tk-501");
        SquareDetailActivity talk;
        // The stand-in answers under this lock, so the topic's detail cannot arrive before the taps.
        synchronized (ServerStandIn.store().data) {
            talk = Robolectric.buildActivity(SquareDetailActivity.class, intent).setup().get();
            talk.findViewById(R.id.talk_share).performClick();
            talk.findViewById(R.id.talk_hot_join).performClick();
            talk.findViewById(R.id.talk_detail_desc).performClick();
        }
        // The topic's detail arrives only after the lock is released; the test checks that the
        // title then loads and the screen settles, with the early taps having no effect.
        Mine.waitFor(() -> "#城市夜色".equals(Community.text(talk, R.id.talk_detail_title)));
        Mine.quiet();
    }

    @Test
    public void commentOnATopicFromItsBottomBar() {
        Community.login("u-1002");
        SquareDetailActivity talk = open("tk-501");
        // The comments' first, empty page comes first, or its answer could empty the list after the comment.
        Mine.waitFor(() -> talk.findViewById(R.id.lin_no_comment).getVisibility() == View.VISIBLE);
        TextView button = talk.findViewById(R.id.bottom_join_talk);
        EditText box = talk.findViewById(R.id.edit_bottom);
        // With the box focused and the keyboard reported open, the bottom button turns into the
        // publish-comment button.
        box.requestFocus();
        Community.keyboard(talk, true);
        assertEquals("发布评论", button.getText().toString());
        Community.click(button);
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        box.setText("灯光很有味道");
        Community.click(button);
        // Once sent, the button returns to its join-topic text, the store holds the comment with
        // FCode tk-501 and UCode u-1002, and the box is emptied.
        Mine.waitFor(() -> "参与话题".equals(button.getText().toString()));
        Map<String, Object> comment = ServerStandIn.store().find("comments", "Contents", "灯光很有味道");
        assertEquals("tk-501", comment.get("FCode"));
        assertEquals("u-1002", comment.get("UCode"));
        assertEquals("", box.getText().toString());
        android.widget.ExpandableListView list = talk.findViewById(R.id.talk_comment);
        // The list is laid out by hand through layOut so that its rows exist before the text is
        // searched for.
        Mine.waitFor(() -> list.getVisibility() == View.VISIBLE && Community.shows(layOut(list), "灯光很有味道"));
        Mine.quiet();
        // Removes the added comment so that later tests see only the seeded comments.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("comments").remove(comment);
        }
    }

    @Test
    public void withTheKeyboardClosedAndNoTextTheBottomButtonOpensThePublishPage() {
        Community.login("u-1002");
        SquareDetailActivity talk = open("tk-501");
        Community.keyboard(talk, true);
        Community.keyboard(talk, false);
        TextView button = talk.findViewById(R.id.bottom_join_talk);
        assertEquals("参与话题", button.getText().toString());
        Community.click(button);
        Intent publish = shadowOf(talk).getNextStartedActivity();
        assertEquals(SendPictureActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("tk-501", ((TalkBean.DataBean) publish.getSerializableExtra("result")).getTalkCode());
    }

    @Test
    public void replyToACommentOfATopic() {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("CCode", "cm-590");
        // A top-level comment by u-1001 on tk-501: empty PCode and RCode, CType "11", its contents
        // a JSON array of text parts, and CreateDate in seconds since the epoch.
        comment.put("CType", "11");
        comment.put("FCode", "tk-501");
        comment.put("PCode", "");
        comment.put("RCode", "");
        comment.put("UCode", "u-1001");
        comment.put("Contents", "[{\"type\":\"text\",\"text\":\"夜景真好看\"}]");
        comment.put("CreateDate", System.currentTimeMillis() / 1000);
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("comments").add(comment);
        }
        try {
            Community.login("u-1002");
            SquareDetailActivity talk = open("tk-501");
            android.widget.ExpandableListView list = talk.findViewById(R.id.talk_comment);
            Mine.waitFor(() -> Community.viewWithText(layOut(list), "夜景真好看") != null);
            View row = Community.viewWithText(list, "夜景真好看");
            // Climbs from the text view to the list's direct child, the comment's row, which holds
            // the itemview that opens the replies dialog.
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.itemview).performClick();
            Dialog replies = ShadowDialog.getLatestDialog();
            // The dialog shows the name of the comment's author, Lin Photo for u-1001, once its
            // data has arrived.
            Mine.waitFor(() -> "Lin Photo".equals(Community.text(replies.getWindow().getDecorView(), R.id.comment_item_userName)));
            replies.findViewById(R.id.add_comment).performClick();
            // A reply with no text is refused with a toast.
            assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

            ((EditText) replies.findViewById(R.id.edit_text)).setText("同感");
            replies.findViewById(R.id.add_comment).performClick();
            Mine.waitFor(() -> "1条回复".equals(Community.text(replies.getWindow().getDecorView(), R.id.dialog_dz_count)));
            // schemeOf for the add-comment path is expected to be https.
            assertEquals("https", ServerStandIn.schemeOf("/api/Comment/addComment"));
            Map<String, Object> reply = ServerStandIn.store().find("comments", "Contents", "同感");
            assertEquals("cm-590", reply.get("PCode"));
            assertEquals("u-1002", reply.get("UCode"));
            Community.done();
        } finally {
            synchronized (ServerStandIn.store().data) {
                // Removes the comment and every reply whose PCode is cm-590, even when an
                // assertion above failed.
                ServerStandIn.store().list("comments").removeIf(c -> "cm-590".equals(c.get("CCode")) || "cm-590".equals(c.get("PCode")));
            }
        }
    }

    private static View layOut(View list) {
        // Measures and lays out the list with EXACTLY specs at 1080 by 1920 so that it makes its
        // visible rows, then returns the same list so a call can be chained.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void subscribingAsksAGuestToLogIn() {
        // Clearing the login info makes the user a guest, so subscribing shows a login prompt and
        // starts LoginActivity.
        APP.mApp.clearLoginInfo();
        SquareDetailActivity talk = open("tk-501");
        talk.findViewById(R.id.talk_detail_sub).performClick();
        assertEquals("请您先登录后再订阅话题", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(talk).getNextStartedActivity().getComponent().getClassName());
    }

    /** Asks to manage the open topic, through its apply button and the dialog's two steps; the dialog's answer. */
    private static String applyToManage(SquareDetailActivity talk) {
        View apply = talk.findViewById(R.id.image_apply_topic_talk);
        // The apply button is tapped only after it has become visible.
        Mine.waitFor(() -> apply.getVisibility() == View.VISIBLE);
        Community.click(apply);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // text_talk_next moves the dialog to its second step, and text_apply sends the
        // application.
        dialog.findViewById(R.id.text_talk_next).performClick();
        dialog.findViewById(R.id.text_apply).performClick();
        TextView answer = dialog.findViewById(R.id.text_dialog_desc);
        // The answer counts only once its text is not empty and its container is visible.
        Mine.waitFor(() -> answer.getText().length() > 0 && dialog.findViewById(R.id.rel_dialog_desc).getVisibility() == View.VISIBLE);
        return answer.getText().toString();
    }

    @Test
    public void applyToManageATopicThatHasNoManager() {
        Map<String, Object> topic = new LinkedHashMap<>();
        // tk-590 is added with no AnchorUCode; the application is expected to be accepted and
        // recorded in talkManagerApplications.
        topic.put("talkCode", "tk-590");
        topic.put("talkTitle", "老街门牌");
        topic.put("TalkContent", "门牌号里的故事");
        topic.put("TalkClout", "5");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("talks").add(topic);
        }
        Community.login("u-1002");
        SquareDetailActivity talk = open("tk-590", "老街门牌");
        assertEquals("申请已提交，请等待审核", applyToManage(talk));
        assertTrue(ServerStandIn.store().has("talkManagerApplications", "UCode", "u-1002", "talkCode", "tk-590"));
    }

    @Test
    public void aTopicWithAManagerTakesNoApplication() {
        Community.login("u-1003");
        SquareDetailActivity talk = open("tk-501");
        // tk-501 already has a manager, so the dialog answers with the already-hosted message.
        assertEquals("该话题已有主持人", applyToManage(talk));
    }
}
