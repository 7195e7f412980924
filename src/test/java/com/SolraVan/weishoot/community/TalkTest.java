package com.SolraVan.weishoot.community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LoginActivity;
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
        return open(talkCode, "城市夜色");
    }

    private static SquareDetailActivity open(String talkCode, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareDetailActivity.class);
        intent.putExtra("talkCode", talkCode);
        SquareDetailActivity talk = Robolectric.buildActivity(SquareDetailActivity.class, intent).setup().get();
        Community.waitFor(() -> ("#" + title).equals(Community.text(talk, R.id.talk_detail_title)));
        return talk;
    }

    @Test
    public void openATopicSubscribeAndSeeItsWorks() {
        Community.login("u-1003");
        SquareDetailActivity talk = open("tk-501");
        assertEquals("拍下你眼中的城市夜晚", Community.text(talk, R.id.talk_detail_desc));
        assertEquals("230热度", Community.text(talk, R.id.talk_detail_hot_count));
        assertEquals("订阅", Community.text(talk, R.id.talk_detail_sub));

        talk.findViewById(R.id.talk_detail_sub).performClick();
        Community.waitFor(() -> "已订阅".equals(Community.text(talk, R.id.talk_detail_sub)));
        assertTrue(ServerStandIn.store().has("talkSubscriptions", "UCode", "u-1003", "talkCode", "tk-501"));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());

        ((androidx.viewpager.widget.ViewPager) talk.findViewById(R.id.vp_square_detail)).setCurrentItem(1);
        Community.waitFor(() -> Community.shows(talk.getWindow().getDecorView(), "Chen Lens"));
    }

    @Test
    public void subscribingAsksAGuestToLogIn() {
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
        Community.waitFor(() -> apply.getVisibility() == View.VISIBLE);
        Community.click(apply);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_talk_next).performClick();
        dialog.findViewById(R.id.text_apply).performClick();
        TextView answer = dialog.findViewById(R.id.text_dialog_desc);
        Community.waitFor(() -> answer.getText().length() > 0 && dialog.findViewById(R.id.rel_dialog_desc).getVisibility() == View.VISIBLE);
        return answer.getText().toString();
    }

    @Test
    public void applyToManageATopicThatHasNoManager() {
        Map<String, Object> topic = new LinkedHashMap<>();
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
        assertEquals("该话题已有主持人", applyToManage(talk));
    }
}
