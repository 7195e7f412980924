/*
 * Tests creating a topic through the form and editing one through the detail screen's manage menu.
 * fillIn builds a fresh form, waits for the class list, confirms the class picker and fills in the
 * content and title. When asked, it also answers the cover picker with a temporary file. send taps
 * the title bar's right title, which submits the form. The edit test adds its own topic to the
 * store and, in finally, removes it and clears the static SquareDetailActivity.change flag.
 */
package com.SolraVan.weishoot.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CreateTalkActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateTalkTest {

    static {
        // Runs once when the class loads, before any form sends a request.
        ServerStandIn.start();
    }

    /** The new-topic form with a class picked, the text filled in and, when asked, a cover chosen. */
    private static CreateTalkActivity fillIn(String title, boolean cover) throws Exception {
        // The intent carries no "talkCode", so the form opens empty, ready to create a topic; the
        // edit test reaches the form through the detail screen instead.
        CreateTalkActivity create = Robolectric.buildActivity(CreateTalkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateTalkActivity.class)).setup().get();
        // The class list loads from the server, and the picker below needs it.
        Mine.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) create.findViewById(R.id.recycler_talk_type))
                .getAdapter() != null);
        Community.click(create.findViewById(R.id.lin_talk_class));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is confirmed without choosing a class, so its default stays, and the next
        // assertion checks that it is 风光.
        Community.click(Community.viewWithText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("风光", Community.text(create, R.id.text_talk_class));
        ((EditText) create.findViewById(R.id.edit_talk_content)).setText("下雨天的街道");
        ((EditText) create.findViewById(R.id.text_talk_title)).setText(title);
        // The cover intent the form started is answered with RESULT_OK and a "result" list holding
        // one path, in the shape of a picker's reply.
        if (cover) {
            create.findViewById(R.id.rel_up_cover).performClick();
            Intent picked = shadowOf(create).getNextStartedActivity();
            // A real temporary file, so the path points to something on disk.
            File file = File.createTempFile("cover", ".jpg");
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getPath());
            shadowOf(create).receiveResult(picked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        }
        return create;
    }

    private static void send(CreateTalkActivity create) {
        // Community.titleLayout walks the window's views to the first TitleLayout, and its right
        // title is the send button.
        Community.click(Community.titleLayout(create).getRightTitle());
    }

    @Test
    public void createATopicAndOpenIt() throws Exception {
        Community.login("u-1002");
        CreateTalkActivity create = fillIn("雨中街景", false);
        send(create);
        // Without a cover the form refuses to send and shows a toast, so nothing is stored.
        assertEquals("封面不能为空", ShadowToast.getTextOfLatestToast());

        // A fresh form is built rather than reusing the first one, which is still open and unsent.
        create = fillIn("雨中街景", true);
        send(create);
        CreateTalkActivity sent = create;
        // The form finishes once the topic is created, and only then is the store searched by
        // title.
        Mine.waitFor(sent::isFinishing);
        Map<String, Object> talk = ServerStandIn.store().find("talks", "talkTitle", "雨中街景");
        assertNotNull(talk);
        assertEquals("u-1002", talk.get("AnchorUCode"));
        assertEquals("下雨天的街道", talk.get("TalkContent"));
        Intent detail = shadowOf(sent).getNextStartedActivity();
        assertEquals(SquareDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen opens with the talkCode the server gave the stored record.
        assertEquals(talk.get("talkCode"), detail.getStringExtra("talkCode"));
    }

    @Test
    public void aTitleThatIsTakenPointsToTheTopicThatHasIt() throws Exception {
        Community.login("u-1002");
        // The title 城市夜色 is already taken, so sending brings up a dialog that names the existing
        // topic instead of creating a new one.
        CreateTalkActivity create = fillIn("城市夜色", true);
        send(create);
        Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Community.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该话题已存在"));
    }

    @Test
    public void theManagerEditsATopicFromItsManageMenu() {
        // A topic managed by u-1001 is added straight into the store; the test keeps the map so it
        // can read the edit back from it and remove it afterwards.
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("talkCode", "tk-591");
        topic.put("talkTitle", "晨雾湖面");
        topic.put("TalkContent", "清晨的湖");
        topic.put("classId", "1");
        topic.put("TalkClassName", "风光");
        topic.put("talkPurpose", "2");
        topic.put("AnchorUCode", "u-1001");
        topic.put("TalkClout", "3");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("talks").add(topic);
        }
        try {
            Mine.rearmClicks();
            Community.login("u-1001");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareDetailActivity.class);
            intent.putExtra("talkCode", "tk-591");
            SquareDetailActivity talk = Robolectric.buildActivity(SquareDetailActivity.class, intent).setup().get();
            // The label turns to "话题管理" only after the server's answer shows that u-1001 manages
            // this topic.
            TextView manage = talk.findViewById(R.id.talk_topic_gz);
            Mine.waitFor(() -> "话题管理".equals(manage.getText().toString()));
            Community.click(manage);
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.findViewById(R.id.edit_talk).performClick();
            CreateTalkActivity form = Robolectric.buildActivity(CreateTalkActivity.class,
                    shadowOf(talk).getNextStartedActivity()).setup().get();
            EditText content = form.findViewById(R.id.edit_talk_content);
            Mine.waitFor(() -> "清晨的湖".equals(content.getText().toString()));
            assertEquals("晨雾湖面", Community.text(form, R.id.text_talk_title));
            // In edit mode the title is shown but locked, so an edit cannot rename the topic.
            assertFalse(form.findViewById(R.id.text_talk_title).isEnabled());
            assertEquals("风光", Community.text(form, R.id.text_talk_class));

            // Empty content is turned down with a toast, and the form stays open.
            content.setText("");
            send(form);
            assertEquals("话题内容不能为空", ShadowToast.getTextOfLatestToast());
            content.setText("雾散之前的湖");
            send(form);
            Mine.waitFor(form::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // The edit is read from the same map that was added to the store; talkPurpose keeps
            // its "2".
            assertEquals("雾散之前的湖", topic.get("TalkContent"));
            assertEquals("2", topic.get("talkPurpose"));
            // The edit sets this static flag, which outlives the activities, so finally clears it
            // for later tests.
            assertTrue(SquareDetailActivity.change);
            Mine.quiet();
        } finally {
            SquareDetailActivity.change = false;
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("talks").remove(topic);
            }
        }
    }
}
