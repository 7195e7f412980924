/*
 * Writes new shoot stories in PhotoGraphyActivity end to end: title, category, three covers and
 * picture or video blocks, then the preview page and publishing to ServerStandIn. Each test starts
 * from openEditor, which records the shoots count, signs in u-1001 and opens an empty editor;
 * dropAdded then removes every shoot added since, so tests do not see each other's stories. The
 * helpers split publishing into steps: chooseFirstCategory, addCoversAndAPicture, then preview for
 * the WebViewActivity intent, whose own publish button saves the story.
 */
package com.SolraVan.weishoot.publish;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AddAnnationActivity;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.SolraVan.weishoot.view.PubWorksActivity;
import com.SolraVan.weishoot.view.VideoViewActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.After;
import org.junit.Before;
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
import java.util.Map;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShootStoryTest {

    static {
        ServerStandIn.start();
    }

    private PhotoGraphyActivity activity;

    /**
     * The shoots count taken before each test, so dropAdded knows which rows are new.
     */
    private int shootsBefore;

    @After
    public void dropAdded() {
        Publish.dropSince("shoots", shootsBefore);
    }

    @Before
    public void openEditor() throws Exception {
        // The count is taken before login or any activity exists, so everything the test creates
        // comes after it.
        shootsBefore = Publish.size("shoots");
        Publish.login("u-1001");
        Publish.pictureFolder();
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(PhotoGraphyActivity.class, new Intent(app, PhotoGraphyActivity.class)).setup().get();
    }

    /** Opens the category picker once the categories have come, and takes the first one. */
    private void chooseFirstCategory() {
        // Until the categories have loaded, a tap on the category row shows no dialog, so the tap
        // is repeated inside the wait until one shows.
        Mine.waitFor(() -> {
            activity.findViewById(R.id.sendg_lay).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        // The dialog's layout puts the NumberPicker second under its root; value 0 is the first
        // category.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) root.getChildAt(1)).setValue(0);
        Publish.clickText(root, "确定");
        // Confirming writes the chosen category's name into the editor.
        assertEquals("旅行", ((TextView) activity.findViewById(R.id.sendg_tvselect)).getText().toString());
    }

    /** Waits out the publish button's guard against double taps, then taps it. */
    private void publish() throws InterruptedException {
        Thread.sleep(600);
        activity.findViewById(R.id.publish).performClick();
    }

    /** Gives the story its three covers (the picked picture) and one picture block. */
    private void addCoversAndAPicture() throws Exception {
        // Each cover slot opens the picker, and the first picture fills it, so all three covers
        // are the same picture.
        for (int cover : new int[]{R.id.cover_1, R.id.cover_2, R.id.cover_3}) {
            activity.findViewById(cover).performClick();
            Publish.pickFirstPicture(activity);
        }
        activity.findViewById(R.id.graphy_add).performClick();
        Publish.frames();
        // The add button opens a popup whose picture entry starts the picker for a new block.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_pic).performClick();
        Publish.pickFirstPicture(activity);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.sendg_rv)).getAdapter().getItemCount());
    }

    /** Publishes, waits for the preview page and answers the address it shows. */
    private Intent preview() throws Exception {
        publish();
        Intent[] opened = new Intent[1];
        // Publishing moves on only after uploads finish, so the wait catches the next activity
        // started.
        Mine.waitFor(() -> (opened[0] = Publish.next(activity)) != null);
        assertEquals(WebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        return opened[0];
    }

    @Test
    public void writeAndPublishShootStory() throws Exception {
        ((EditText) activity.findViewById(R.id.edit_title)).setText("春日骑行");
        chooseFirstCategory();
        addCoversAndAPicture();

        Intent opened = preview();
        assertTrue(opened.getStringExtra("mUrl").contains("春日骑行"));

        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        Publish.clickText(preview.getWindow().getDecorView(), "发布");
        Mine.waitFor(() -> ServerStandIn.store().find("shoots", "Title", "春日骑行") != null && Publish.next(preview) != null);
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> shoot = ServerStandIn.store().find("shoots", "Title", "春日骑行");
            assertEquals("u-1001", shoot.get("CreateUCode"));
            // "31" is the type the store records for a shoot story.
            assertEquals("31", shoot.get("CType"));
            // The three cover addresses are stored as one comma-separated string, so the split
            // gives three.
            assertEquals(3, String.valueOf(shoot.get("CoverImgNew")).split(",").length);
            assertTrue(String.valueOf(shoot.get("CoverImgNew")).startsWith("http://img1.photoapp.example/story/"));
            assertTrue(String.valueOf(shoot.get("HtmlContent")).contains("http://img1.photoapp.example/story/"));
        }
        // Publishing from the preview also closes it.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void annotateAPictureOfTheStory() throws Exception {
        ((EditText) activity.findViewById(R.id.edit_title)).setText("古镇一日");
        chooseFirstCategory();
        addCoversAndAPicture();
        RecyclerView blocks = activity.findViewById(R.id.sendg_rv);
        Publish.frames();
        blocks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pic_annotation).performClick();
        // The annotation tap starts AddAnnationActivity for a result.
        Intent request = Publish.next(activity);
        assertEquals(AddAnnationActivity.class.getName(), request.getComponent().getClassName());
        AddAnnationActivity note = Robolectric.buildActivity(AddAnnationActivity.class, request).setup().get();
        ((EditText) note.findViewById(R.id.edt)).setText("清晨的石桥");
        Publish.clickText(note.getWindow().getDecorView(), "完成");
        // Robolectric does not carry a result between activities built apart, so the note's result
        // code and intent are handed to the editor by hand.
        shadowOf(activity).receiveResult(request, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        Publish.frames();
        assertEquals("清晨的石桥", ((TextView) blocks.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.pic_annotation)).getText().toString());

        // The note is rendered into the preview HTML as its own paragraph under the picture.
        assertTrue(preview().getStringExtra("mUrl").contains("<p class=\"note\">清晨的石桥</p>"));
        Publish.quiet();
    }

    @Test
    public void keepADraftAndResumeItFromThePublishMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PubWorksActivity menu = Robolectric.buildActivity(PubWorksActivity.class, new Intent(app, PubWorksActivity.class))
                .setup().get();
        ((CheckBox) menu.findViewById(R.id.check_agree_http)).setChecked(true);
        menu.findViewById(R.id.rel_pub_shoot).performClick();
        activity = Robolectric.buildActivity(PhotoGraphyActivity.class, Publish.next(menu)).setup().get();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("晚风");
        chooseFirstCategory();
        activity.findViewById(R.id.sendg_back).performClick();
        Dialog keep = ShadowDialog.getLatestDialog();
        assertEquals("是否保留此次编辑?", ((TextView) keep.findViewById(R.id.text_give_up)).getText().toString());
        // Keeping the edit saves a draft and closes the editor.
        keep.findViewById(R.id.go_on).performClick();
        assertTrue(activity.isFinishing());

        // With a draft saved, the same entry asks to resume instead of starting fresh.
        menu.findViewById(R.id.rel_pub_shoot).performClick();
        Dialog resume = ShadowDialog.getLatestDialog();
        assertEquals("是否继续上次未编辑完成的摄影号?", ((TextView) resume.findViewById(R.id.text_give_up)).getText().toString());
        resume.findViewById(R.id.go_on).performClick();
        activity = Robolectric.buildActivity(PhotoGraphyActivity.class, Publish.next(menu)).setup().get();
        // The resumed editor gets back the title and the category, but not covers or blocks, so
        // they are added again below.
        assertEquals("晚风", ((EditText) activity.findViewById(R.id.edit_title)).getText().toString());
        assertEquals("旅行", ((TextView) activity.findViewById(R.id.sendg_tvselect)).getText().toString());

        addCoversAndAPicture();
        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class, preview()).setup().get();
        Publish.clickText(preview.getWindow().getDecorView(), "发布");
        Mine.waitFor(() -> ServerStandIn.store().find("shoots", "Title", "晚风") != null && Publish.next(preview) != null);
        assertEquals("31", ServerStandIn.store().find("shoots", "Title", "晚风").get("CType"));
        // Publishing clears the saved draft from shared preferences.
        assertEquals(null, SharedPreferencesUtils.get(app, "BeanShoot", "shoot"));
    }

    @Test
    public void aVideoBlockIsUploadedBeforeThePreviewAndPublished() throws Exception {
        File clip = new File(System.getProperty("stubs.pictures.dir"), "river.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Only the clip's file and size matter here, so 4096 zero bytes will do.
            out.write(new byte[4096]);
        }
        // Giving the retriever a frame for this path at time 1 lets the editor take a thumbnail
        // from the clip.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) activity.findViewById(R.id.edit_title)).setText("江上行");
        chooseFirstCategory();
        addCoversAndAPicture();
        activity.findViewById(R.id.graphy_add).performClick();
        Publish.frames();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_video).performClick();
        // The picker is answered twice for the video entry before the block appears.
        Publish.pickFirstPicture(activity);
        Publish.pickFirstPicture(activity);
        RecyclerView blocks = activity.findViewById(R.id.sendg_rv);
        // The video block lands at position 0, ahead of the picture block added earlier.
        assertEquals(2, blocks.getAdapter().getItemCount());
        Publish.frames();
        View video = blocks.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_tag).getVisibility());
        video.findViewById(R.id.photo_img).performClick();
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, Publish.next(activity)).setup().get();
        // Before the preview, the block plays the clip from its local path.
        assertEquals(clip.getAbsolutePath(), ((JzvdStd) player.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl());

        Intent opened = preview();
        // The video is uploaded before the preview, so the HTML already points at the uploaded
        // copy.
        assertTrue(opened.getStringExtra("mUrl").contains("<video src=\"http://vod.photoapp.example/vod-"));
        Publish.frames();
        blocks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_img).performClick();
        // After the upload the same block plays the uploaded clip, and the wait allows for the
        // player getting its source late.
        JzvdStd uploaded = Robolectric.buildActivity(VideoViewActivity.class, Publish.next(activity)).setup().get()
                .findViewById(R.id.jz_video);
        Mine.waitFor(() -> uploaded.jzDataSource != null
                && String.valueOf(uploaded.jzDataSource.getCurrentUrl()).matches("http://vod\\.photoapp\\.example/vod-.*\\.mp4"));
        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        Publish.clickText(preview.getWindow().getDecorView(), "发布");
        Mine.waitFor(() -> ServerStandIn.store().find("shoots", "Title", "江上行") != null && Publish.next(preview) != null);
        assertTrue(String.valueOf(ServerStandIn.store().find("shoots", "Title", "江上行").get("HtmlContent"))
                .contains("\"Video\":\"vod-"));
    }

    @Test
    public void publishNeedsTitleCategoryAndCovers() throws Exception {
        // The checks run in a fixed order, and each publish call waits out the tap guard, so each
        // toast names the next missing part: title, then category, then the three covers.
        publish();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_title)).setText("春日骑行");
        publish();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        chooseFirstCategory();
        publish();
        assertEquals("请上传3张封面", ShadowToast.getTextOfLatestToast());
    }
}
