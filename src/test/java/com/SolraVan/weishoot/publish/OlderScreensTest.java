/*
 * Drives older publishing screens under Robolectric against the records kept in ServerStandIn's
 * store: the earth exploration list, the circle picker, the pic-say home, the older story editor,
 * the tag-scoring preview and the rich-text bold toggle. Tests that need a user log one in with
 * Publish.login, open the screen through open, click through its views, then check the store, the
 * latest toast or the next intent the screen started. Any test that adds or changes a store record
 * undoes it in a finally block that holds the store's data lock, so other tests find the records
 * as before even when an assertion fails. The preview tests also reset static fields of
 * SendPreviewActivity, because those outlive each activity.
 */
package com.SolraVan.weishoot.publish;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.lzy.imagepicker.bean.ImageItem;
import com.SolraVan.weishoot.view.ImageEarthActivity;
import com.SolraVan.weishoot.view.PhotoActivity;
import com.SolraVan.weishoot.view.PhotoEdtActivity;
import com.SolraVan.weishoot.view.SendPreviewActivity;
import com.SolraVan.weishoot.view.PhotographyEditActivity;
import com.SolraVan.weishoot.view.SelectCircleActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.TushuoDetailsActivity;
import com.SolraVan.weishoot.view.TushuoHomeActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older publishing screens that nothing in the app opens, each from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    static {
        // Runs once when the class loads, so the server is up before any test opens a screen that
        // calls it.
        ServerStandIn.start();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first requests
     * exist on return; the intent carries whatever extras the screen reads in onCreate.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row of the list that shows the text, once the list has it. */
    private static View row(RecyclerView list, String text) {
        // A one-element array, because the lambda may only capture effectively final locals and
        // must still hand the matched row back out.
        View[] found = new View[1];
        // Each pass runs pending frames, then forces an exact 1080x1920 measure and layout so the
        // RecyclerView binds children even though no real window lays it out. It then scans the
        // bound children, and the last child showing the text wins.
        Mine.waitFor(() -> {
            Publish.frames();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Publish.shows(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            // Returning true ends the wait as soon as a matching row is bound; until then every
            // pass measures and scans again.
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Files sh-4002 under the earth category through its row menu, then checks that
     * ImageEarthActivity lists it and opens its page.
     */
    @Test
    public void earthExplorationListsTheStoriesFiledUnderIt() {
        Publish.login("u-1003");
        Application app = RuntimeEnvironment.getApplication();
        PhotoActivity shoots = open(PhotoActivity.class, new Intent(app, PhotoActivity.class));
        RecyclerView[] list = new RecyclerView[1];
        // Waits for exactly two items, the user's shoots, so that row() below does not search a
        // list that is still loading.
        Mine.waitFor(() -> (list[0] = shoots.findViewById(R.id.photo_rv)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() == 2);
        row(list[0], "雪山徒步").findViewById(R.id.item_photo_more).performClick();
        // The more button shows a PopupWindow; the application shadow returns the latest one
        // shown, which holds the menu entries.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.shoot_set_earth).performClick();
        // Both the stored STId of 4100 and the toast must be present, since the server call
        // answers asynchronously and either can arrive first.
        Mine.waitFor(() -> "4100".equals(ServerStandIn.store().find("shoots", "SCode", "sh-4002").get("STId"))
                && "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        try {
            ImageEarthActivity earth = open(ImageEarthActivity.class, new Intent(app, ImageEarthActivity.class));
            RecyclerView filed = earth.findViewById(R.id.recycler_joke);
            row(filed, "雪山徒步").performClick();
            // The intent that the earth screen started when its row was clicked.
            Intent opened = Publish.next(earth);
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            // The extras' string form is searched for the shoot code, so the check does not depend
            // on the key the screen stores it under.
            assertTrue(String.valueOf(opened.getExtras()).contains("sh-4002"));
            Publish.quiet();
        } finally {
            // Clears STId under the store's lock so sh-4002 drops out of the earth list for later
            // tests, even when an assertion above failed.
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().find("shoots", "SCode", "sh-4002").put("STId", "");
            }
        }
    }

    /**
     * Adds a topic of u-1001, tries to confirm with no circle picked, then picks the first circle
     * and expects the topic's CCode to become c-601.
     */
    @Test
    public void pushMyPostToACircleIChoose() {
        Publish.login("u-1001");
        Map<String, Object> post = new LinkedHashMap<>();
        // Built and added under the data lock so the server never sees a half-filled topic;
        // newCode supplies a fresh code with the t- prefix.
        synchronized (ServerStandIn.store().data) {
            post.put("TCode", ServerStandIn.store().newCode("t-"));
            post.put("UCode", "u-1001");
            post.put("Tid", "11");
            post.put("IsDel", "0");
            ServerStandIn.store().list("topics").add(post);
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCircleActivity.class)
                    .putExtra("TCode", String.valueOf(post.get("TCode")));
            SelectCircleActivity circles = open(SelectCircleActivity.class, intent);
            // Nothing is selected yet, so this first confirm must be refused with the toast
            // checked below.
            Publish.clickText(circles.getWindow().getDecorView(), "确定");
            assertEquals("请选择需要推送到的圈子", ShadowToast.getTextOfLatestToast());

            RecyclerView mine = circles.findViewById(R.id.select_circle_recycler);
            Mine.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() > 0);
            Publish.frames();
            // Picks the circle at adapter position 0; the test expects it to be c-601 for this
            // user.
            mine.findViewHolderForAdapterPosition(0).itemView.performClick();
            Publish.clickText(circles.getWindow().getDecorView(), "确定");
            // The screen finishing is the sign that the push request came back successfully.
            Mine.waitFor(circles::isFinishing);
            assertEquals("推送成功", ShadowToast.getTextOfLatestToast());
            // post is the very map added to the store's topics list, so a CCode written into that
            // record is read here without a new lookup.
            assertEquals("c-601", post.get("CCode"));
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("topics").remove(post);
            }
        }
    }

    /**
     * The first page is loaded inside Mine.offline so it fails; dragging the select_circle_smart
     * view by -400 pixels afterwards asks for more, and that request must fill the list with the
     * user's circles.
     */
    @Test
    public void loadingMoreAfterTheFirstPageFailedShowsMyCircles() {
        Publish.login("u-1001");
        SelectCircleActivity circles = Mine.offline(() -> {
            SelectCircleActivity screen = open(SelectCircleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectCircleActivity.class));
            // Runs while still offline, so what the screen queued on opening is handled without
            // the server.
            Publish.quiet();
            return screen;
        });
        Mine.drag(circles.findViewById(R.id.select_circle_smart), -400);
        RecyclerView mine = circles.findViewById(R.id.select_circle_recycler);
        Mine.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() > 0);
        assertTrue(Mine.shown(mine).contains("风光摄影圈"));
    }

    /**
     * Stores a recommended pic-say post in category 92 with one photo; the home list must show it
     * and open TushuoDetailsActivity with its TCode, and the publish dialog's pic-say entry must
     * start SendPictureActivity with tushuotype 1.
     */
    @Test
    public void picSayHomeListsRecommendedPostsAndStartsOne() {
        Publish.login("u-1001");
        Map<String, Object> post = new LinkedHashMap<>();
        synchronized (ServerStandIn.store().data) {
            post.put("TCode", ServerStandIn.store().newCode("t-"));
            post.put("UCode", "u-1002");
            post.put("TType", "1");
            post.put("Tid", "41,92");
            post.put("TypeCode", "92");
            post.put("PhotoNewsVersion", 1);
            post.put("NewsTitle", "巷口的早点摊");
            post.put("Title", "");
            // Seconds since the epoch as a string, the same form as the fixed dates in PicSayTest
            // such as 1717400000.
            post.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
            post.put("IsDel", "0");
            post.put("IsRecommend", "1");
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("PCode", ServerStandIn.store().newCode("p-"));
            photo.put("ImgName", "http://img1.photoapp.example/photo/tushuo.jpg");
            photo.put("IsSale", 0);
            post.put("photolist", Collections.singletonList(photo));
            ServerStandIn.store().list("topics").add(post);
        }
        try {
            TushuoHomeActivity home = open(TushuoHomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TushuoHomeActivity.class));
            row(home.findViewById(R.id.recycle), "巷口的早点摊").performClick();
            Intent opened = Publish.next(home);
            assertEquals(TushuoDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(post.get("TCode"), opened.getStringExtra("TCode"));

            Publish.clickText(home.getWindow().getDecorView(), "发布");
            // The publish button shows a dialog; its lin_dialog_tushuo entry starts the editor.
            ShadowDialog.getLatestDialog().findViewById(R.id.lin_dialog_tushuo).performClick();
            Intent editor = Publish.next(home);
            assertEquals(SendPictureActivity.class.getName(), editor.getComponent().getClassName());
            // getIntExtra falls back to 0 here, so reading 1 proves the extra was really set.
            assertEquals(1, editor.getIntExtra("tushuotype", 0));
            Publish.quiet();
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("topics").remove(post);
            }
        }
    }

    /** The older story editor, opened on sh-4003 with the given picture blocks. */
    private static PhotographyEditActivity oldEditor(int pictures) {
        // Builds a JSON array of picture blocks with empty Content; for pictures = 2 it gives
        // [{"Picture":".../lens-0.jpg","Content":""},{"Picture":".../lens-1.jpg","Content":""}],
        // with a comma written before every block except the first.
        StringBuilder blocks = new StringBuilder("[");
        for (int i = 0; i < pictures; i++) {
            blocks.append(i == 0 ? "" : ",").append("{\"Picture\":\"http://img1.photoapp.example/shoot/lens-").append(i)
                    .append(".jpg\",\"Content\":\"\"}");
        }
        return oldEditor(blocks.append("]").toString());
    }

    /**
     * Wraps the JSON blocks as the content of a sh-4003 story with category 32 and passes it under
     * the dataBean extra, the same extra for every editor test here.
     */
    private static PhotographyEditActivity oldEditor(String blocks) {
        BeanShoot.DataBean story = new BeanShoot.DataBean();
        story.setSCode("sh-4003");
        story.setTitle("旧镜头新玩法");
        story.setCType("32");
        story.setCName("器材");
        story.setContent(blocks);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotographyEditActivity.class).putExtra("dataBean", story);
        return open(PhotographyEditActivity.class, intent);
    }

    @Test
    public void olderEditorSavesTheStory() {
        Publish.login("u-1002");
        PhotographyEditActivity editor = oldEditor(3);
        ((EditText) editor.findViewById(R.id.edit_title)).setText("老镜头的新玩法");
        editor.findViewById(R.id.publish).performClick();
        try {
            Mine.waitFor(() -> "老镜头的新玩法".equals(ServerStandIn.store().find("shoots", "SCode", "sh-4003").get("Title"))
                    && editor.isFinishing());
            assertEquals(WebViewActivity.class.getName(), Publish.next(editor).getComponent().getClassName());
            // With blocks lens-0, lens-1 and lens-2 the stored cover is their three URLs joined by
            // commas, as the next test pins down, so it ends with the last picture.
            assertTrue(String.valueOf(ServerStandIn.store().find("shoots", "SCode", "sh-4003").get("CoverImgNew"))
                    .endsWith("lens-2.jpg"));
        } finally {
            // Puts back the title and cover that publishing overwrote, so other tests see sh-4003
            // as before.
            synchronized (ServerStandIn.store().data) {
                Map<String, Object> shoot = ServerStandIn.store().find("shoots", "SCode", "sh-4003");
                shoot.put("Title", "旧镜头新玩法");
                shoot.put("CoverImgNew", "http://img1.photoapp.example/shoot/sh-4003.jpg");
            }
        }
    }

    @Test
    public void olderEditorTakesTheCoversFromPicturesNotFromATextBlock() {
        Publish.login("u-1002");
        // img is the URL prefix and lens opens a block's JSON up to that prefix, so lens +
        // "0.jpg\",\"Content\":\"\"}" completes one picture block.
        String img = "http://img1.photoapp.example/shoot/lens-", lens = "{\"Picture\":\"" + img;
        PhotographyEditActivity editor = oldEditor("[{\"Content\":\"序\"}," + lens + "0.jpg\",\"Content\":\"\"},"
                + lens + "1.jpg\"}," + lens + "2.jpg\",\"Content\":\"\"}]");
        // Keeps the stored Content before publishing replaces it, so the finally block can restore
        // it.
        Map<String, Object> shoot = ServerStandIn.store().find("shoots", "SCode", "sh-4003");
        Object content = shoot.get("Content");
        try {
            editor.findViewById(R.id.publish).performClick();
            Mine.waitFor(editor::isFinishing);
            assertEquals(img + "0.jpg," + img + "1.jpg," + img + "2.jpg", shoot.get("CoverImgNew"));
        } finally {
            synchronized (ServerStandIn.store().data) {
                shoot.put("Content", content);
                shoot.put("CoverImgNew", "http://img1.photoapp.example/shoot/sh-4003.jpg");
            }
        }
    }

    @Test
    public void olderEditorNeedsATitleAndThreePictures() {
        Publish.login("u-1002");
        PhotographyEditActivity editor = oldEditor(2);
        editor.findViewById(R.id.publish).performClick();
        assertEquals("最少上传三张图片", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.edit_title)).setText("");
        editor.findViewById(R.id.publish).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        Publish.quiet();
    }

    /** The tag-scoring preview, opened on one picked picture. */
    private static SendPreviewActivity preview() throws IOException {
        // Called before the picture path is built from the stubs.pictures.dir system property.
        Publish.pictureFolder();
        ImageItem picture = new ImageItem();
        picture.path = new File(System.getProperty("stubs.pictures.dir"), "harbour.png").getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendPreviewActivity.class)
                .putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(picture)));
        return open(SendPreviewActivity.class, intent);
    }

    /** Drops the score and tags that the preview keeps in static fields. */
    private static void clearPreview() {
        // These are static, so without this the next preview would start with this test's score
        // and tags.
        SendPreviewActivity.SCORE = 0;
        SendPreviewActivity.list.clear();
        SendPreviewActivity.locationList.clear();
        SendPreviewActivity.tagSelectList.clear();
    }

    @Test
    public void tagScoringPreviewAddsAPlaceTagAndGoesOnToPublish() throws Exception {
        SendPreviewActivity preview = preview();
        try {
            preview.findViewById(R.id.send_preview_next).performClick();
            assertTrue(Publish.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    "抱歉，您的标签评分不足20分，快去添加标签提升分数后再进行发布吧"));
            ShadowDialog.getLatestDialog().dismiss();

            preview.findViewById(R.id.lin_location).performClick();
            Dialog tags = ShadowDialog.getLatestDialog();
            // The name field is still empty here, so adding must be refused with a toast.
            tags.findViewById(R.id.dialog_tag_text_add).performClick();
            assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
            ((EditText) tags.findViewById(R.id.text_tag_name)).setText("故宫");
            tags.findViewById(R.id.dialog_tag_text_add).performClick();
            // dialog_tag_text_add puts the typed name into the dialog; dialog_tag_btn_add then
            // confirms the dialog's tags onto the preview.
            tags.findViewById(R.id.dialog_tag_btn_add).performClick();
            // The label carries the count of place tags in brackets, here one.
            assertEquals("位置地点(1)", ((TextView) preview.findViewById(R.id.text_preview_location)).getText().toString());

            preview.findViewById(R.id.send_preview_next).performClick();
            Dialog score = ShadowDialog.getLatestDialog();
            assertTrue(Publish.shows(score.getWindow().getDecorView(), "恭喜您的标签评分已达20分，达到60分可以进行售卖作品，您确定继续发布吗？"));
            score.findViewById(R.id.go_on).performClick();
            Intent send = Publish.next(preview);
            assertEquals(SendPictureActivity.class.getName(), send.getComponent().getClassName());
            assertEquals("故宫", send.getStringExtra("PicTag"));
        } finally {
            clearPreview();
        }
    }

    @Test
    public void aTagCategoryConfirmedTwicePublishesItsTagOnceAndClosesTheScoreDialog() throws Exception {
        SendPreviewActivity preview = preview();
        try {
            preview.findViewById(R.id.lin_location).performClick();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.text_tag_name)).setText("故宫");
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tag_text_add).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tag_btn_add).performClick();
            preview.findViewById(R.id.lin_location).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tag_btn_add).performClick();

            preview.findViewById(R.id.send_preview_next).performClick();
            Dialog score = ShadowDialog.getLatestDialog();
            score.findViewById(R.id.go_on).performClick();
            assertTrue(!score.isShowing());
            assertEquals("故宫", Publish.next(preview).getStringExtra("PicTag"));
        } finally {
            clearPreview();
        }
    }

    @Test
    public void richTextEditorTogglesBoldOnTheSelection() {
        PhotoEdtActivity editor = open(PhotoEdtActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoEdtActivity.class));
        Mine.rearmClicks();
        EditText text = editor.findViewById(R.id.editor);
        text.setText("江面起雾");
        text.setSelection(0, 2);
        editor.findViewById(R.id.txt_bold).performClick();
        ImageView bold = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bold_img);
        // getCreatedFromResId tells which drawable resource the icon was loaded from, which is how
        // on and off are told apart.
        assertEquals(R.drawable.un_bold, shadowOf(bold.getDrawable()).getCreatedFromResId());
        bold.performClick();
        Publish.frames();
        assertEquals(R.drawable.bold, shadowOf(bold.getDrawable()).getCreatedFromResId());
        StyleSpan[] spans = text.getText().getSpans(0, 2, StyleSpan.class);
        // Exactly one span, so a single click added one bold span over characters 0 to 2, not two.
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());

        Mine.rearmClicks();
        editor.findViewById(R.id.txt_bold).performClick();
        ImageView again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bold_img);
        assertEquals(R.drawable.bold, shadowOf(again.getDrawable()).getCreatedFromResId());
    }
}
