package com.SolraVan.weishoot.messages;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.CommentActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.MsgActivity;
import com.SolraVan.weishoot.view.NoticeActivity;
import com.SolraVan.weishoot.view.UserCenterActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older message lists: new messages from the home feed, notices from the user centre, comments on one's posts. */
@RunWith(RobolectricTestRunner.class)
public class OlderListsTest {

    static {
        // The server is started when the class loads, so it is up before the first test.
        ServerStandIn.start();
    }

    @Before
    public void rearmClicks() {
        Mine.rearmClicks();
    }

    private static RecyclerView rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.comment_rv);
        // The wait needs at least one row, so this helper cannot be used where a list should stay
        // empty. The last test uses settle instead.
        Mine.waitFor("the list", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void theHomeFeedsMessageEntryListsWhoLikedMyPosts() {
        Messages.login("u-1001");
        MainActivity main = Mine.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The entry view is only present once the home feed has loaded, so the wait polls until
        // findViewById stops returning null.
        Mine.waitFor("the home feed", () -> main.findViewById(R.id.new_msg_lin) != null);
        main.findViewById(R.id.new_msg_lin).performClick();
        // The started intent is opened as a real activity, so its list can load.
        MsgActivity messages = Mine.open(MsgActivity.class, Mine.started(MsgActivity.class));
        RecyclerView list = rows(messages);
        // The expected count is derived from the store because other tests may add likes.
        assertEquals(othersLikesOfMyPosts("u-1001"), list.getAdapter().getItemCount());
        assertTrue(Messages.shows(Messages.row(list, "Chen Lens"), "Chen Lens"));
    }

    /** Other users' likes of the user's posts, as the store holds them (other tests may add some). */
    private static int othersLikesOfMyPosts(String ucode) {
        int count = 0;
        synchronized (ServerStandIn.store().data) {
            for (java.util.Map<String, Object> zan : ServerStandIn.store().list("zans")) {
                // Each like is matched to its topic through FCode. Likes whose topic is not in the
                // store are skipped.
                java.util.Map<String, Object> topic = ServerStandIn.store().find("topics", "TCode", zan.get("FCode"));
                // Only likes on the user's own topics by someone else are counted. A like by
                // u-1002 on a u-1001 topic counts for u-1001, but u-1001 liking its own topic does
                // not.
                if (topic != null && ucode.equals(topic.get("UCode")) && !ucode.equals(zan.get("UCode"))) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void aNoticeFromTheUserCentreOpensItsPage() {
        Messages.login("u-1001");
        UserCenterActivity centre = Mine.open(UserCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class));
        centre.findViewById(R.id.weishoot_notice).performClick();
        NoticeActivity notices = Mine.open(NoticeActivity.class, Mine.started(NoticeActivity.class));
        Messages.row(rows(notices), "The picture bank opens on Monday").performClick();
        // The notice opens its page in the web view, with the address passed as mUrl.
        assertEquals("http://www.photoapp.example/notice/1.html", Mine.started(WebViewActivity.class).getStringExtra("mUrl"));
    }

    @Test
    public void theCommentListShowsOthersCommentsOnMyPostsOnly() {
        Messages.login("u-1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("who", CommentActivity.COMMENT);
        RecyclerView list = rows(Mine.open(CommentActivity.class, intent));
        // The row holding "Lovely fog" must also show its author, Chen Lens.
        assertTrue(Messages.shows(Messages.row(list, "Lovely fog"), "Chen Lens"));

        // The same intent is reused after switching to u-1002, whose list is expected to be empty.
        Messages.login("u-1002");
        CommentActivity theirs = Mine.open(CommentActivity.class, intent);
        // The list should stay empty, so rows() would time out. settle waits a fixed second before
        // the count is read.
        Messages.settle();
        assertEquals(0, ((RecyclerView) theirs.findViewById(R.id.comment_rv)).getAdapter().getItemCount());
    }
}
