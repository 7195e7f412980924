/*
 * Drives the publish screen from picking a file through to the stored video row. open logs in
 * u-1001 and builds PubVideoActivity. pickVideo writes a small clip into a temp folder and clicks
 * the video picker. It then uses answer twice: first on the file list, then on the crop screen.
 * answer builds whichever screen the activity started and clicks through it, then hands that
 * screen's result back to the activity. The tests check the stored row, or the order in which the
 * checks refuse an incomplete form.
 */
package com.SolraVan.weishoot.vlog;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MyVideoActivity;
import com.SolraVan.weishoot.view.PubVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PubVideoTest {

    static {
        ServerStandIn.start();
    }

    /** Opens the publish screen once the categories have come. */
    private static PubVideoActivity open() {
        // Every publish test runs as u-1001, which is the CreateUCode checked after publishing.
        Mine.login("u-1001");
        Application app = RuntimeEnvironment.getApplication();
        PubVideoActivity activity = Robolectric.buildActivity(PubVideoActivity.class,
                new Intent(app, PubVideoActivity.class)).setup().get();
        Vlog.quiet();
        return activity;
    }

    /** Answers the screen that the activity opened for a result, by clicking what the user clicks there. */
    private static void answer(Activity activity, boolean pickFirst, String confirm) throws ClassNotFoundException {
        // The opened screen is built from the exact intent the activity sent, so its class and
        // extras come from the activity and not from the test.
        Intent request = shadowOf(activity).getNextStartedActivity();
        Activity opened = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        View root = opened.getWindow().getDecorView();
        if (pickFirst) {
            ListView files = Mine.all(root, ListView.class).get(0);
            // Clicks the first row of the first ListView on the screen; while a file is picked,
            // this is the only clip in the temp folder.
            files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        }
        Vlog.find(root, confirm).performClick();
        // The confirm click must finish the opened screen, and its result code and intent are then
        // delivered back to the activity.
        assertTrue(opened.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Picks a video on the publish screen and takes it whole through the crop screen. */
    private static void pickVideo(PubVideoActivity activity) throws IOException, ClassNotFoundException {
        // A 4096-byte file of zeros named .mp4 stands as the clip, in a fresh temp folder so that
        // it is the only file listed.
        File folder = Files.createTempDirectory("videos").toFile();
        File clip = new File(folder, "harbour.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        // The property is set only while the file list is built and answered, and it is cleared
        // before the crop screen opens.
        System.setProperty("stubs.pictures.dir", folder.getAbsolutePath());
        // Registers an 8x8 bitmap as the frame at time 1 for this path, so reading a frame of the
        // clip returns an image.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Storage permission is granted before the picker is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.video_img).performClick();
        answer(activity, true, "使用");
        System.clearProperty("stubs.pictures.dir");
        // The crop screen is confirmed without choosing anything, so the whole clip is kept.
        answer(activity, false, "完成");
        // text_change_cover becomes visible only after the picked video is accepted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_change_cover).getVisibility());
    }

    @Test
    public void pickUploadAndPublishAVideo() throws IOException, ClassNotFoundException {
        PubVideoActivity activity = open();
        pickVideo(activity);

        ((EditText) activity.findViewById(R.id.tushuo_title)).setText("Harbour walk");
        activity.findViewById(R.id.tushuo_fenlei).performClick();
        // The category dialog is confirmed with whatever choice it shows first.
        Vlog.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Vlog.find(activity.getWindow().getDecorView(), "发布").performClick();

        // The array lets the lambda in finally read the saved row. It stays null if a check fails
        // before the lookup.
        Map<String, Object>[] saved = new Map[1];
        try {
            Mine.waitFor(() -> activity.isFinishing());
            assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
            // The lookup uses "Harbourwalk" because the space is removed from the stored title.
            saved[0] = Mine.read(store -> store.find("vlogVideos", "Title", "Harbourwalk"));
            assertEquals("101", saved[0].get("Type"));
            assertEquals("u-1001", saved[0].get("CreateUCode"));
            // Status "0" marks a new video as awaiting review, the same value VideoDetailTest sets
            // for its under-review case.
            assertEquals("0", saved[0].get("Status"));
            assertTrue(String.valueOf(saved[0].get("VideoId")).startsWith("vod-"));
            assertTrue(String.valueOf(saved[0].get("CoverURL")).endsWith(".jpg"));
            // After publishing, the screen starts MyVideoActivity.
            assertEquals(MyVideoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            Vlog.quiet();
        } finally {
            Mine.read(store -> store.list("vlogVideos").remove(saved[0]));
        }
    }

    @Test
    public void publishingNeedsATitleAndAVideo() {
        PubVideoActivity activity = open();
        View publish = Vlog.find(activity.getWindow().getDecorView(), "发布");

        // The title is checked before the video: with neither, the title toast appears first.
        publish.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.tushuo_title)).setText("Harbour walk");
        publish.performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoNeedsACategoryAndAPriceWithinTheLimitsToBeSold() throws IOException, ClassNotFoundException {
        PubVideoActivity activity = open();
        pickVideo(activity);
        ((EditText) activity.findViewById(R.id.tushuo_title)).setText("Harbour walk");
        View publish = Vlog.find(activity.getWindow().getDecorView(), "发布");
        publish.performClick();
        // With a title and a video but no category, the category check refuses the publish.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        activity.switchButton.toggle();
        // Runs the main-looper tasks due within one second, so the toggle's effect is applied
        // before the visibility check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_tubei_money).getVisibility());
        publish.performClick();
        assertEquals("请选择价格", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_desc_tubei_money)).setText("200000");
        publish.performClick();
        assertEquals("单价不能高于100000图贝", ShadowToast.getTextOfLatestToast());
        // After text_money and text_sale4 are clicked, the agreement check is reached, and 2000 is
        // then refused against the 1000 limit.
        activity.findViewById(R.id.text_money).performClick();
        activity.findViewById(R.id.text_sale4).performClick();
        publish.performClick();
        assertEquals("请先阅读并同意视频售卖协议", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_desc_tubei_money)).setText("2000");
        publish.performClick();
        assertEquals("单价不能高于1000元", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts stored a video under this title.
        assertEquals(0, Mine.records("vlogVideos", "Title", "Harbourwalk").size());
    }
}
