/*
 * Robolectric tests of the circle settings screen SetCircleActivity. Each test calls
 * settingsOfNewCircle to add its own circle, owned by u-1002, to the store's circles list. That
 * helper logs the owner in and opens the settings with the same extras the circle's menu passes.
 * Every test uses a different circle code, which keeps the tests apart in the shared store. The
 * tests drive the dialogs and the submit button, then check toasts, whether the activity is
 * finishing, and the circle's entry in the store.
 */
package com.SolraVan.weishoot.community;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.SetCircleActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetCircleTest {

    static {
        ServerStandIn.start();
    }

    /** A circle of u-1002 made for this test, opened in its settings as the circle's menu opens them. */
    private static SetCircleActivity settingsOfNewCircle(String code, String name) {
        // The entry holds the fields the settings screen starts from, with CType "1" and the old
        // introduction that Cms passes below as well.
        Map<String, Object> circle = new LinkedHashMap<>();
        circle.put("CCode", code);
        circle.put("CName", name);
        circle.put("CType", "1");
        circle.put("Introduction", "旧简介");
        circle.put("CreateUCode", "u-1002");
        circle.put("ICoin", "http://img1.photoapp.example/circle/" + code + ".jpg");
        // Changes to the shared list are made under the store's data lock, the same object the
        // other tests lock around their changes.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("circles").add(circle);
        }
        Community.login("u-1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetCircleActivity.class);
        intent.putExtra("Cname", name);
        intent.putExtra("Cicon", (String) circle.get("ICoin"));
        intent.putExtra("Ccode", code);
        intent.putExtra("Cms", "旧简介");
        return Robolectric.buildActivity(SetCircleActivity.class, intent).setup().get();
    }

    @Test
    public void renameACircleAndChangeItsIntroduction() {
        SetCircleActivity settings = settingsOfNewCircle("c-701", "晨跑摄影");
        settings.findViewById(R.id.lin_circle_name).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText nameEdit = nameDialog.findViewById(R.id.text_circle_name);
        // An empty name is refused with a toast, and the same dialog and EditText are then used
        // for a second, valid try.
        nameEdit.setText("");
        nameDialog.findViewById(R.id.dialog_circle_btn).performClick();
        assertEquals("请输入需要修改的圈子名称", ShadowToast.getTextOfLatestToast());
        nameEdit.setText("晨光摄影");
        nameDialog.findViewById(R.id.dialog_circle_btn).performClick();
        // Only the screen's name is checked here; the store is checked after the submit below,
        // once the activity is finishing.
        assertEquals("晨光摄影", Community.text(settings, R.id.circle_name));

        ((EditText) settings.findViewById(R.id.sc_et)).setText("每天六点出发");
        settings.findViewById(R.id.sc_put).performClick();
        // The store and the toast are read only after isFinishing turns true, when the update has
        // been answered.
        Mine.waitFor(settings::isFinishing);
        Map<String, Object> circle = ServerStandIn.store().find("circles", "CCode", "c-701");
        assertEquals("晨光摄影", circle.get("CName"));
        assertEquals("每天六点出发", circle.get("Introduction"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedHeadPictureClosesTheLoadingDialog() throws Exception {
        SetCircleActivity settings = settingsOfNewCircle("c-703", "雨夜摄影");
        settings.findViewById(R.id.lin_circle_head).performClick();
        // The head tap starts the image picker for a result; that intent is answered with
        // RESULT_CODE_ITEMS and one ImageItem pointing at a real temporary file.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.path = File.createTempFile("head", ".jpg").getAbsolutePath();
        shadowOf(settings).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        // Another device dissolved the circle meanwhile.
        synchronized (ServerStandIn.store().data) {
            // With c-703 gone from the store before the submit, the update is expected to be
            // refused with the no-permission toast.
            ServerStandIn.store().list("circles").remove(ServerStandIn.store().find("circles", "CCode", "c-703"));
        }
        settings.findViewById(R.id.sc_put).performClick();
        Mine.waitFor(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog shown during the test, the loading dialog included, must be closed once the
        // refusal has arrived.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void disbandACircleAfterConfirming() {
        SetCircleActivity settings = settingsOfNewCircle("c-702", "夜骑摄影");
        // The exit button asks for confirmation; go_on confirms, after which the screen finishes
        // and c-702 is gone from the store.
        settings.findViewById(R.id.sc_exit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定解散此圈子吗？", ((android.widget.TextView) confirm.findViewById(R.id.text_give_up)).getText().toString());
        confirm.findViewById(R.id.go_on).performClick();
        Mine.waitFor(settings::isFinishing);
        assertNull(ServerStandIn.store().find("circles", "CCode", "c-702"));
    }
}
