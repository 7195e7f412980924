/*
 * Tests SkinActivity, opened with the user's current background URL as bgUrl. Saving a picked
 * official background writes its URL to the user, raises that background's MakeCount and sets
 * FragmentMainMine.isChange. Saving before anything is picked shows no toast at all. On the upload
 * tab, a picked image is refused until a name is typed and the terms box is checked; then it is
 * added to the backgrounds store and can be kept as the user's background. restoreBackground
 * resets the user's BackgroundPath after every test.
 */
package com.SolraVan.weishoot.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.SkinActivity;
import com.google.android.material.tabs.TabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the homepage background (SkinActivity): an official one, or an uploaded picture that is also shared. */
@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    static {
        // Starts ServerStandIn once, when the class loads, before any test method runs.
        ServerStandIn.start();
    }

    @After
    public void restoreBackground() {
        // Runs after each test so that other tests read the seeded background again.
        Mine.read(store -> store.find("users", "UCode", "u-1001").put("BackgroundPath", "http://img1.photoapp.example/bg/u-1001.jpg"));
    }

    @Test
    public void aChosenOfficialBackgroundBecomesMine() {
        Mine.login("u-1001");
        Intent intent = new Intent(APP.mApp, SkinActivity.class);
        intent.putExtra("bgUrl", APP.mApp.getLoginIfo().getBackgroundPath());
        SkinActivity skin = Robolectric.buildActivity(SkinActivity.class, intent).setup().get();
        RecyclerView official = skin.findViewById(R.id.rv_tab_headline);
        // The official list has loaded once 12| is shown. The save below is expected to bring
        // bg-1's MakeCount to 13.
        Mine.waitFor(() -> Mine.shown(official).contains("12|"));
        assertTrue(Mine.shown(official).contains("7|"));

        // Clicking rel_bg on the first item picks that background and makes the keep button
        // visible.
        official.getChildAt(0).findViewById(R.id.rel_bg).performClick();
        assertEquals(View.VISIBLE, skin.findViewById(R.id.text_skin_keep).getVisibility());
        skin.findViewById(R.id.text_skin_keep).performClick();

        // The test waits for the 保存成功 toast as the sign that the save has been answered.
        Mine.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://img1.photoapp.example/bg/official-sea.jpg",
                Mine.records("users", "UCode", "u-1001").get(0).get("BackgroundPath"));
        assertEquals("13", Mine.records("backgrounds", "BId", "bg-1").get(0).get("MakeCount"));
        assertTrue(FragmentMainMine.isChange);
    }

    @Test
    public void savingBeforeChoosingABackgroundSendsNothing() {
        Mine.login("u-1001");
        Intent intent = new Intent(APP.mApp, SkinActivity.class);
        intent.putExtra("bgUrl", APP.mApp.getLoginIfo().getBackgroundPath());
        SkinActivity skin = Robolectric.buildActivity(SkinActivity.class, intent).setup().get();
        skin.findViewById(R.id.text_skin_keep).performClick();
        Mine.quiet();
        // No toast has been shown at all, so the keep click had no visible effect.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUploadedPictureIsSharedAndKeptAsMyBackground() throws Exception {
        Mine.login("u-1001");
        Intent intent = new Intent(APP.mApp, SkinActivity.class);
        intent.putExtra("bgUrl", APP.mApp.getLoginIfo().getBackgroundPath());
        SkinActivity skin = Robolectric.buildActivity(SkinActivity.class, intent).setup().get();
        ((TabLayout) skin.findViewById(R.id.skin_tab)).getTabAt(2).select();
        Mine.settle();
        skin.findViewById(R.id.image_btn_select).performClick();
        Intent picker = shadowOf(skin).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("background", ".jpg");
        // A few fixed bytes are written so that a real file exists to upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff});
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // ImagePicker returns ImageItem objects under EXTRA_RESULT_ITEMS, together with its own
        // result code rather than RESULT_OK.
        shadowOf(skin).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));

        skin.findViewById(R.id.image_btn_up).performClick();
        // The checks run in order, the name first and then the terms. Each refused click only
        // shows a toast.
        assertEquals("请先输入背景名称", ShadowToast.getTextOfLatestToast());
        ((EditText) skin.findViewById(R.id.edit_up_bg)).setText("Harbour");
        skin.findViewById(R.id.image_btn_up).performClick();
        assertEquals("抱歉，请先阅读并接受条款后再上传", ShadowToast.getTextOfLatestToast());
        ((CheckBox) skin.findViewById(R.id.check_up_bg)).setChecked(true);
        skin.findViewById(R.id.image_btn_up).performClick();
        // The upload counts as done once a backgrounds record named Harbour exists. It is stored
        // with IsBest set to 0.
        Mine.waitFor(() -> !Mine.records("backgrounds", "Name", "Harbour").isEmpty());
        assertEquals("0", Mine.records("backgrounds", "Name", "Harbour").get(0).get("IsBest"));

        skin.findViewById(R.id.text_skin_keep).performClick();
        Mine.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String background = String.valueOf(Mine.records("users", "UCode", "u-1001").get(0).get("BackgroundPath"));
        // The kept URL is the user's background path followed by a further part after u-1001-bg-,
        // so only the prefix is checked.
        assertTrue(background, background.startsWith("http://img1.photoapp.example/bg/u-1001-bg-"));
    }
}
