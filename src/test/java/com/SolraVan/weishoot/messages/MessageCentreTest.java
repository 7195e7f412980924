package com.SolraVan.weishoot.messages;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.OfficialActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    static {
        ServerStandIn.start();
    }

    private static OfficialActivity openBox(String box) {
        // The "msg" extra selects which box OfficialActivity lists, for example MSG_HUDONG or
        // MSG_OFFICIAL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficialActivity.class).putExtra("msg", box);
        return Mine.open(OfficialActivity.class, intent);
    }

    private static RecyclerView rows(OfficialActivity screen, int atLeast) {
        RecyclerView list = screen.findViewById(R.id.comment_rv);
        // The rows arrive after the server answers, so the helper waits until the adapter holds at
        // least atLeast items. Callers pass the count of seeded messages plus any copies they
        // added.
        Mine.waitFor("the messages", () -> list.getAdapter().getItemCount() >= atLeast);
        return list;
    }

    /** A copy of the stored message mid under the code copyMid, with the given fields (name, value, …), added to the store. */
    private static Map<String, Object> storedCopy(String mid, String copyMid, Object... fields) {
        Map<String, Object> copy = new LinkedHashMap<>();
        synchronized (ServerStandIn.store().data) {
            // If find returns null, putAll throws, so mid must already exist in "messages". The
            // copy is shallow, so nested values such as Content lists are shared with the
            // original.
            copy.putAll(ServerStandIn.store().find("messages", "MId", mid));
            // A new MId makes the copy a separate message, both in the list and for deletion.
            copy.put("MId", copyMid);
            // The fields are read as name and value pairs. Two pairs give i = 0 and i = 2, and an
            // odd count would fail on fields[i + 1].
            for (int i = 0; i < fields.length; i += 2) {
                copy.put((String) fields[i], fields[i + 1]);
            }
            ServerStandIn.store().list("messages").add(copy);
        }
        // The returned map is the very object held in the store, so delete can watch its IsDel
        // field change.
        return copy;
    }

    /** Deletes the row that shows the text through its long-press menu, and waits until the store marks it deleted. */
    private static void delete(RecyclerView list, String text, Map<String, Object> message) {
        Messages.row(list, text).performLongClick();
        // The long-press menu is the latest popup window, and its delete entry sends the deletion.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_only_del).performClick();
        // The wait ends only when the store has set IsDel to "1" on this message's own map.
        Mine.waitFor("the deletion", () -> "1".equals(message.get("IsDel")));
    }

    private static Map<String, Object> storedComment(String contents) {
        // The loop returns the first comment with matching Contents, or null. It reads the store
        // without taking the lock.
        for (Map<String, Object> comment : ServerStandIn.store().list("comments")) {
            if (contents.equals(comment.get("Contents"))) {
                return comment;
            }
        }
        return null;
    }

    @Test
    public void aFollowPushOpensInteractionsWhereACommentIsRepliedTo() {
        Messages.login("u-1001");
        Messages.onTop("com.SolraVan.weishoot.view.MainActivity");
        // A follow push is tapped while the main screen is reported on top.
        Messages.tap(Messages.weishootMsg("{\"type\":\"UserAttention\"}"));
        Intent opened = Mine.started(OfficialActivity.class);
        // The follow push routes to the interactions box.
        assertEquals(OfficialActivity.MSG_HUDONG, opened.getStringExtra("msg"));

        OfficialActivity screen = Mine.open(OfficialActivity.class, opened);
        // The wait requires at least two rows, the seeded follow and the seeded comment.
        RecyclerView list = rows(screen, 2);
        assertTrue(Messages.shows(Messages.row(list, "followed you"), "Chen Lens"));
        View comment = Messages.row(list, "评论:Lovely fog");
        // On a comment row, the item_hudong_gz view opens the reply bar. On a follow row the same
        // id is the follow button.
        comment.findViewById(R.id.item_hudong_gz).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_bottom_pl).getVisibility());

        ((EditText) screen.findViewById(R.id.edit_bottom)).setText("Thank you!");
        screen.findViewById(R.id.text_send_pl).performClick();
        Mine.waitFor("the reply", () -> storedComment("Thank you!") != null);
        // The reply is checked in the store by its text, and its request must have gone over
        // https.
        assertEquals("https", ServerStandIn.schemeOf("/api/Comment/addComment"));
        Map<String, Object> reply = storedComment("Thank you!");
        // The stored reply is tied to post t-2001 and parent comment c-901, has CType "1", and
        // belongs to the logged-in user.
        assertEquals("t-2001", reply.get("FCode"));
        assertEquals("c-901", reply.get("PCode"));
        assertEquals("1", reply.get("CType"));
        assertEquals("u-1001", reply.get("UCode"));
        Mine.waitFor("the reply bar to close", () -> screen.findViewById(R.id.lin_bottom_pl).getVisibility() == View.GONE);
    }

    @Test
    public void aNewFollowerIsFollowedBackFromItsMessage() {
        Messages.login("u-1001");
        OfficialActivity screen = openBox(OfficialActivity.MSG_HUDONG);
        TextView follow = Messages.row(rows(screen, 2), "followed you").findViewById(R.id.item_hudong_gz);
        // The follow button shows the not-yet-followed label before the click and the followed
        // label once the server has answered.
        assertEquals("关注", follow.getText().toString());
        try {
            follow.performClick();
            RecyclerView list = screen.findViewById(R.id.comment_rv);
            Mine.waitFor("the follow", () -> "已关注".equals(((TextView) Messages.row(list, "followed you")
                    .findViewById(R.id.item_hudong_gz)).getText().toString()));
            assertTrue(ServerStandIn.store().has("follows", "PCode", "u-1001", "FCode", "u-1002"));
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("follows").removeIf(f -> "u-1001".equals(f.get("PCode")) && "u-1002".equals(f.get("FCode")));
            }
        }
    }

    @Test
    public void anEmptyReplyIsNotSentAndTheBarStaysOpen() {
        Messages.login("u-1001");
        OfficialActivity screen = openBox(OfficialActivity.MSG_HUDONG);
        Messages.row(rows(screen, 2), "评论:Lovely fog").findViewById(R.id.item_hudong_gz).performClick();
        // The comment count is taken before sending, so the test can prove that nothing was
        // stored.
        int comments = ServerStandIn.store().list("comments").size();
        screen.findViewById(R.id.text_send_pl).performClick();
        // No request is expected, so there is nothing to wait on. settle simply lets a second of
        // replies come in before the count is checked.
        Messages.settle();
        assertEquals(comments, ServerStandIn.store().list("comments").size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_bottom_pl).getVisibility());
    }

    @Test
    public void aSystemNoticeOpensItsPageAndCanBeDeleted() {
        // A copy of notice m-101 with its own title gives the test a row it can delete without
        // touching the seeded one.
        Map<String, Object> notice = storedCopy("m-101", "m-test-del", "Title", "Gallery closes early",
                "CreateDate", "2024-07-01 08:00:00");
        Messages.login("u-1001");
        OfficialActivity screen = openBox(OfficialActivity.MSG_OFFICIAL);
        // Two rows are expected, the seeded notice and its copy.
        RecyclerView list = rows(screen, 2);

        Messages.row(list, "Spring photo week").performClick();
        // Clicking the notice opens its page in the web view, with the address passed as mUrl.
        assertEquals("http://www.photoapp.example/spring.html", Mine.started(WebViewActivity.class).getStringExtra("mUrl"));

        delete(list, "Gallery closes early", notice);
        // The popup is captured after the deletion so the test can check at the end that the menu
        // closed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("https", ServerStandIn.schemeOf("/api/deleteMyMessage"));
        // Only the seeded notice remains after the copy is deleted, and it still shows its text.
        Mine.waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Messages.shows(Messages.row(list, "Spring photo week"), "Share your spring photos"));
        assertFalse(menu.isShowing());
    }

    @Test
    public void anInteractionCanBeDeleted() {
        // Content is replaced by a one-item list whose text the copied row shows, which makes the
        // copy distinguishable from the original.
        Map<String, Object> like = storedCopy("m-103", "m-test-hd",
                "Content", java.util.Collections.singletonList(java.util.Collections.singletonMap("text", "liked your story")));
        Messages.login("u-1001");
        OfficialActivity screen = openBox(OfficialActivity.MSG_HUDONG);
        // Three rows are expected (two seeded plus the copy), and two remain once the copy is
        // gone.
        RecyclerView list = rows(screen, 3);
        delete(list, "liked your story", like);
        Mine.waitFor("the row to go", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aMentionCanBeDeleted() {
        // The copy shows the same text as m-104. delete clicks the first row that row() finds, yet
        // waits on the copy's IsDel, so the copy must be listed before the original.
        Map<String, Object> mention = storedCopy("m-104", "m-test-at", "CreateDate", "2024-06-05 18:30:00");
        Messages.login("u-1001");
        OfficialActivity screen = openBox(OfficialActivity.MSG_ATME);
        delete(rows(screen, 2), "Three cities at dusk with @Lin Photo", mention);
        assertEquals("https", ServerStandIn.schemeOf("/api/deleteMyMessage"));
    }

    @Test
    public void mentionsShowWhoWasNamedAndOpenThePost() {
        Messages.login("u-1001");
        OfficialActivity screen = openBox(OfficialActivity.MSG_ATME);
        View mention = Messages.row(rows(screen, 1), "Three cities at dusk with @Lin Photo");
        assertTrue(Messages.shows(mention, "Editor Wang"));
        mention.performClick();
        BeanTopicList.DataBean post = (BeanTopicList.DataBean) Mine.started(NewPicDetailActivity.class).getSerializableExtra("topiclist");
        // Clicking the mention opens post t-2004 in the detail screen.
        assertEquals("t-2004", post.getTCode());
    }
}
