/*
 * Robolectric tests of the managing screen of topic tk-502. manageWork adds a new work by u-1002
 * to the store's topics and sets u-1001 as the topic's AnchorUCode. It then logs in the given
 * user, opens TalkManageActivity and returns the content of the manage popup on the work's card.
 * The tests pick the work with a reason, take it out of the topic, or try to pick it as a user who
 * is not the manager. Each test then checks the work's entry in the store or the dialog's message.
 */
package com.SolraVan.weishoot.community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.TalkManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalkManageTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Counts the works made so far; adding it to the creation time keeps two works made within the
     * same second apart, with the later one newer.
     */
    private static int made;

    /** A new work of u-1002 in the topic tk-502, managed by u-1001, and the manage menu of its card on the topic's managing screen. */
    private static View manageWork(String manager, String tcode, String title) {
        Map<String, Object> photo = new LinkedHashMap<>();
        // The work has one photo with its width and height, so its card has a picture to show.
        photo.put("PCode", "p-" + tcode);
        photo.put("ImgName", "http://img1.photoapp.example/photo/p-" + tcode + ".jpg");
        photo.put("PicWidth", 800);
        photo.put("PicHeight", 600);
        List<Map<String, Object>> photos = new ArrayList<>();
        photos.add(photo);
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("TCode", tcode);
        work.put("UCode", "u-1002");
        work.put("Title", title);
        // Newer than any other work of the topic, so that it is the first card of the list.
        work.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000 + ++made));
        work.put("IsDel", "0");
        work.put("GoodCount", 0);
        work.put("talkCode", "tk-502");
        work.put("photolist", photos);
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topics").add(work);
            // The manager is set on every call; later calls write the same value again.
            ServerStandIn.store().find("talks", "talkCode", "tk-502").put("AnchorUCode", "u-1001");
        }
        Community.login(manager);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkManageActivity.class);
        intent.putExtra("talkCode", "tk-502");
        TalkManageActivity screen = Robolectric.buildActivity(TalkManageActivity.class, intent).setup().get();
        RecyclerView works = screen.findViewById(R.id.recycler_talk_manage);
        // The row is looked up by the shown author name Chen Lens, so the newest-first order set
        // through CreateDate decides which of that author's cards is found.
        Mine.waitFor(() -> Community.row(works, "Chen Lens") != null);
        View row = Community.row(works, "Chen Lens");
        row.findViewById(R.id.item_talk_hot_manager).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theManagerPicksAWorkWithAReason() {
        View menu = manageWork("u-1001", "t-2801", "Rain street");
        menu.findViewById(R.id.edit_talk).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        // Submitting without a reason is refused with a toast, and the same dialog is then used
        // again with a reason.
        pick.findViewById(R.id.text_talk_next).performClick();
        assertEquals("请填写入选理由", ShadowToast.getTextOfLatestToast());
        ((EditText) pick.findViewById(R.id.edit_picked)).setText("构图好");
        pick.findViewById(R.id.text_talk_next).performClick();
        // A successful pick writes TalkPicked "1" and the reason into the work's entry, and the
        // dialog then shows its done message.
        Mine.waitFor(() -> "1".equals(ServerStandIn.store().find("topics", "TCode", "t-2801").get("TalkPicked")));
        assertEquals("构图好", ServerStandIn.store().find("topics", "TCode", "t-2801").get("TalkPickedReason"));
        Mine.waitFor(() -> "已设为入选作品".equals(Community.text(pick.getWindow().getDecorView(), R.id.text_dialog_desc)));
    }

    @Test
    public void theManagerTakesAWorkOutOfTheTopic() {
        View menu = manageWork("u-1001", "t-2802", "Old door");
        menu.findViewById(R.id.restart_talk).performClick();
        // text_dialog_right confirms the removal, after which the work's entry no longer has a
        // talkCode.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_right).performClick();
        Mine.waitFor(() -> ServerStandIn.store().find("topics", "TCode", "t-2802").get("talkCode") == null);
    }

    @Test
    public void onlyTheManagerMayPick() {
        View menu = manageWork("u-1002", "t-2803", "Bridge");
        menu.findViewById(R.id.edit_talk).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((EditText) pick.findViewById(R.id.edit_picked)).setText("好");
        pick.findViewById(R.id.text_talk_next).performClick();
        // u-1002 can open the menu and the dialog, but the answer is the not-the-manager message,
        // and TalkPicked is left unset in the store.
        Mine.waitFor(() -> "您不是该话题的管理员".equals(Community.text(pick.getWindow().getDecorView(), R.id.text_dialog_desc)));
        assertNull(ServerStandIn.store().find("topics", "TCode", "t-2803").get("TalkPicked"));
    }
}
