package com.SolraVan.weishoot.messages;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMessageTest {

    static {
        ServerStandIn.start();
    }

    @Before
    public void rearmClicks() {
        Mine.rearmClicks();
    }

    /** A home pop-up for the user, whose link leads to a post. */
    @SuppressWarnings("unchecked")
    private static void alert(String ucode, String title, int isLogin) {
        // Gson builds the alert as a nested Map from JSON text. MId is derived from the title's
        // hashCode, so two alerts with the same title share an id. IsLogin comes from the
        // parameter, and jumpTitle is the text the link later shows.
        Map<String, Object> alert = new Gson().fromJson("{\"MId\":\"m-home-" + title.hashCode() + "\",\"Type\":\"system\","
                + "\"UCode\":\"" + ucode + "\",\"SenderUCode\":\"u-1003\",\"Title\":\"" + title + "\",\"IsRead\":\"0\","
                + "\"IsDel\":\"0\",\"CreateDate\":\"2024-07-02 08:00:00\",\"JumpType\":\"actionJump\","
                + "\"JumpJson\":{\"type\":\"actionJump\",\"data\":{\"IsLogin\":" + isLogin + ",\"jumpPhoto\":\"\","
                + "\"jumpTitle\":\"See the post\",\"android\":{\"type\":\"topic\",\"data\":{\"TCode\":\"t-2001\"}}}}}", Map.class);
        // The store's data object is locked, so marking older alerts read and adding the new one
        // happen as one step with respect to any other code that locks the same object.
        synchronized (ServerStandIn.store().data) {
            for (Map<String, Object> earlier : ServerStandIn.store().list("homeAlerts")) {
                // Every earlier alert for the same user gets IsRead "1", so the new alert is the
                // only unread one for that user.
                if (ucode.equals(earlier.get("UCode"))) {
                    earlier.put("IsRead", "1");
                }
            }
            ServerStandIn.store().list("homeAlerts").add(alert);
        }
    }

    private static Dialog popUp(String title) {
        // A one-element array carries the match out of the lambda, because a lambda may only
        // capture effectively final locals.
        Dialog[] shown = new Dialog[1];
        Mine.waitFor("the home pop-up", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs that are no longer showing are skipped. If several match, the last one
                // in the shown list wins.
                TextView text = dialog.isShowing() ? dialog.findViewById(R.id.home_msg_title) : null;
                if (text != null && title.equals(text.getText().toString())) {
                    shown[0] = dialog;
                }
            }
            // The wait ends as soon as a matching dialog has been found.
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void theHomePopUpLeadsToThePost() {
        alert("u-1001", "Your harbour photo is on the front page", 1);
        Messages.login("u-1001");
        Mine.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog popUp = popUp("Your harbour photo is on the front page");
        TextView link = popUp.findViewById(R.id.home_msg_desc);
        // The link shows the alert's jumpTitle with ">" appended.
        assertEquals("See the post>", link.getText().toString());

        link.performClick();
        // The post handed to the detail screen carries the TCode from the JumpJson's android data.
        BeanTopicList.DataBean post = (BeanTopicList.DataBean) Mine.started(NewPicDetailActivity.class).getSerializableExtra("topiclist");
        assertEquals("t-2001", post.getTCode());
        assertFalse(popUp.isShowing());
    }

    @Test
    public void iKnowClosesThePopUpWithoutOpeningAnything() {
        alert("u-1002", "New contest for portraits", 0);
        Messages.login("u-1002");
        Mine.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog popUp = popUp("New contest for portraits");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }
        popUp.findViewById(R.id.text_i_know).performClick();
        assertFalse(popUp.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
