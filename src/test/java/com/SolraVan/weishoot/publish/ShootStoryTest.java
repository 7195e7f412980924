package com.SolraVan.weishoot.publish;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShootStoryTest {

    static {
        ServerStandIn.start();
    }

    private PhotoGraphyActivity activity;

    @Before
    public void openEditor() throws Exception {
        Publish.login("u-1001");
        Publish.pictureFolder();
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(PhotoGraphyActivity.class, new Intent(app, PhotoGraphyActivity.class)).setup().get();
    }

    /** Opens the category picker once the categories have come, and takes the first one. */
    private void chooseFirstCategory() {
        Publish.waitFor(() -> {
            activity.findViewById(R.id.sendg_lay).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) root.getChildAt(1)).setValue(0);
        Publish.clickText(root, "确定");
        assertEquals("旅行", ((TextView) activity.findViewById(R.id.sendg_tvselect)).getText().toString());
    }

    /** Waits out the publish button's guard against double taps, then taps it. */
    private void publish() throws InterruptedException {
        Thread.sleep(600);
        activity.findViewById(R.id.publish).performClick();
    }

    @Test
    public void writeAndPublishShootStory() throws Exception {
        ((EditText) activity.findViewById(R.id.edit_title)).setText("春日骑行");
        chooseFirstCategory();
        for (int cover : new int[]{R.id.cover_1, R.id.cover_2, R.id.cover_3}) {
            activity.findViewById(cover).performClick();
            Publish.pickFirstPicture(activity);
        }
        activity.findViewById(R.id.graphy_add).performClick();
        Publish.frames();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_pic).performClick();
        Publish.pickFirstPicture(activity);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.sendg_rv)).getAdapter().getItemCount());

        publish();
        Intent[] opened = new Intent[1];
        Publish.waitFor(() -> (opened[0] = Publish.next(activity)) != null);
        assertEquals(WebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertTrue(opened[0].getStringExtra("mUrl").contains("春日骑行"));

        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class, opened[0]).setup().get();
        Publish.clickText(preview.getWindow().getDecorView(), "发布");
        Publish.waitFor(() -> ServerStandIn.store().find("shoots", "Title", "春日骑行") != null && Publish.next(preview) != null);
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> shoot = ServerStandIn.store().find("shoots", "Title", "春日骑行");
            assertEquals("u-1001", shoot.get("CreateUCode"));
            assertEquals("31", shoot.get("CType"));
            assertEquals(3, String.valueOf(shoot.get("CoverImgNew")).split(",").length);
            assertTrue(String.valueOf(shoot.get("CoverImgNew")).startsWith("http://img1.photoapp.example/story/"));
            assertTrue(String.valueOf(shoot.get("HtmlContent")).contains("http://img1.photoapp.example/story/"));
        }
        assertTrue(preview.isFinishing());
    }

    @Test
    public void publishNeedsTitleCategoryAndCovers() throws Exception {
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
