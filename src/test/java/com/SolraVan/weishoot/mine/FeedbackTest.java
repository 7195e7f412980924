package com.SolraVan.weishoot.mine;

import android.widget.EditText;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.IdeaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings → feedback (IdeaActivity): the message and contact reach the server; an empty message sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        Mine.login("u-1001");
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        ((EditText) idea.findViewById(R.id.idea_msg)).setText("The map page crashes on rotate");
        ((EditText) idea.findViewById(R.id.idea_phone)).setText("13800000001");
        idea.findViewById(R.id.idea_push).performClick();

        Mine.waitFor(idea::isFinishing);
        // The record is found by its message text; exactly one must exist.
        assertEquals(1, Mine.records("feedback", "errorContent", "The map page crashes on rotate").size());
        assertEquals("13800000001", Mine.records("feedback", "errorContent", "The map page crashes on rotate").get(0).get("contact"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
    }

    @Test
    public void anEmptyMessageSendsNothing() {
        Mine.login("u-1001");
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        // Counting first keeps records from other tests out of the comparison.
        int before = Mine.read(store -> store.list("feedback").size());
        ((EditText) idea.findViewById(R.id.idea_phone)).setText("13800000001");
        idea.findViewById(R.id.idea_push).performClick();

        // There is no answer to wait for, so settle gives any request 300 ms and idles the looper
        // before the checks.
        Mine.settle();
        assertFalse(idea.isFinishing());
        assertEquals(before, (int) Mine.read(store -> store.list("feedback").size()));
    }
}
