/*
 * Drives the report screen end to end under Robolectric, then reads the stored complaint back from
 * ServerStandIn's "complaints" table by the reported post's code. Each test logs in through Feed,
 * opens the screen with openReport, picks a reason, adds screenshots through Publish's picture
 * helpers, submits, and checks what the server kept and which toast appeared. Feed.begin and
 * Feed.end wrap every test, and the server is started once when the class loads, before any test
 * runs.
 */
package com.SolraVan.weishoot.feed;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.publish.Publish;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    static {
        // The static initializer runs once per class load, so the server is up before the first
        // @Before.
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

    /** The report screen as a card's "report" menu item opens it. */
    private static ReportActivity openReport(String tcode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("code", tcode);
        // The stored complaint is expected to carry this value back as its CodeType "1".
        intent.putExtra("codeType", "1");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RadioGroup reasons = activity.findViewById(R.id.report_radio_group);
        // openReport returns only once the reason group holds four buttons, so tests can click a
        // reason by its index straight away.
        Mine.waitFor(() -> reasons.getChildCount() == 4);
        return activity;
    }

    private static Map<String, Object> complaint(String tcode) {
        // Gives null when no complaint for this code has been stored, which the no-reason test
        // relies on.
        return ServerStandIn.store().find("complaints", "Code", tcode);
    }

    @Test
    public void reportPostWithReasonTextAndTwoScreenshots() throws Exception {
        Feed.login("u-1002");
        ReportActivity activity = openReport("t-2002");
        RadioGroup reasons = activity.findViewById(R.id.report_radio_group);
        assertEquals("广告骚扰", ((RadioButton) reasons.getChildAt(1)).getText().toString());

        // The second button (index 1) is expected to be stored as Type 2.
        reasons.getChildAt(1).performClick();
        Publish.pictureFolder();
        activity.findViewById(R.id.report_image).performClick();
        Publish.pickFirstPicture(activity);
        RecyclerView screenshots = activity.findViewById(R.id.report_recycler);
        // After the first pick, position 1 of the list is the item that opens the picker again for
        // the second screenshot.
        screenshots.findViewHolderForAdapterPosition(1).itemView.performClick();
        Publish.pickFirstPicture(activity);
        // The list shows three items for the two pictures picked, while the stored complaint holds
        // two images.
        assertEquals(3, screenshots.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.edit_content)).setText("Spam in the description");
        ((EditText) activity.findViewById(R.id.edit_tel)).setText("13800000002");
        activity.findViewById(R.id.report_submit).performClick();

        // The screen finishes once the server has taken the complaint, so the store is read only
        // after that.
        Mine.waitFor(activity::isFinishing);
        Map<String, Object> complaint = complaint("t-2002");
        assertEquals("u-1002", complaint.get("UCode"));
        assertEquals(2L, ((Number) complaint.get("Type")).longValue());
        assertEquals("1", complaint.get("CodeType"));
        assertEquals("Spam in the description", complaint.get("Content"));
        assertEquals(2, ((List<?>) complaint.get("Images")).size());
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportLostToTheNetworkIsSentAgainWithItsScreenshotOnce() throws Exception {
        Feed.login("u-1002");
        ReportActivity activity = openReport("t-2003");
        ((RadioGroup) activity.findViewById(R.id.report_radio_group)).getChildAt(0).performClick();
        Publish.pictureFolder();
        activity.findViewById(R.id.report_image).performClick();
        Publish.pickFirstPicture(activity);
        // The first submit runs with the network cut off; the test waits for the loading dialog to
        // close so the failed attempt is over before submitting again.
        Mine.offline(() -> {
            activity.findViewById(R.id.report_submit).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            Mine.waitFor(() -> !loading.isShowing());
        });
        activity.findViewById(R.id.report_submit).performClick();
        Mine.waitFor(activity::isFinishing);
        // One image, not two: the screenshot from the failed attempt must not be added a second
        // time when the report is sent again.
        assertEquals(1, ((List<?>) complaint("t-2003").get("Images")).size());
    }

    @Test
    public void reportWithoutReasonIsNotSent() {
        Feed.login("u-1002");
        ReportActivity activity = openReport("t-2003");
        ((EditText) activity.findViewById(R.id.edit_content)).setText("No reason picked");
        activity.findViewById(R.id.report_submit).performClick();
        Mine.waitFor(() -> true);

        // Without a reason the screen stays open, shows this toast and sends nothing.
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(complaint("t-2003"));
    }
}
