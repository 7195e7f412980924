package com.SolraVan.weishoot.bank;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;
import com.SolraVan.weishoot.view.BankCreateNeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Posting a photo demand (BankCreateNeedActivity, opened from the demands list): title, content and a reward. */
@RunWith(RobolectricTestRunner.class)
public class CreateNeedTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Searches depth first in child order and returns the first match or null. With a text given,
     * the match is cast to TextView, so the type passed must be a TextView or one of its
     * subclasses.
     */
    private static View find(View root, String text, Class<?> type) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the reward kind (0 图贝, 1 现金) in the picker that the reward row opens. */
    private static void chooseReward(BankCreateNeedActivity form, int kind) {
        form.findViewById(R.id.need_choose).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((NumberPicker) find(root, null, NumberPicker.class)).setValue(kind);
        find(root, "确定", TextView.class).performClick();
    }

    private static void fill(BankCreateNeedActivity form, String title, String content, String price) {
        ((EditText) form.findViewById(R.id.need_edit_title)).setText(title);
        ((EditText) form.findViewById(R.id.need_edit_content)).setText(content);
        ((EditText) form.findViewById(R.id.need_edit_price)).setText(price);
    }

    private static Map<String, Object> demand(String title) {
        Store store = ServerStandIn.store();
        synchronized (store.data) {
            return store.find("photoDemands", "Title", title);
        }
    }

    @Test
    public void postedDemandIsKeptWithItsCashReward() {
        Mine.login("u-1001");
        BankCreateNeedActivity form = Robolectric.buildActivity(BankCreateNeedActivity.class).setup().get();
        fill(form, "Harbour at dawn", "Fog and boats, landscape format", "50");
        chooseReward(form, 1);
        assertEquals("现金", ((TextView) form.findViewById(R.id.need_choose_type)).getText().toString());
        form.findViewById(R.id.need_pub).performClick();

        // The form closes itself after a successful post, so waiting for isFinishing waits for the
        // server's reply.
        Mine.waitFor(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> posted = demand("Harbour at dawn");
        assertEquals("u-1001", posted.get("UCode"));
        // Picker kind 1 (现金) is stored as RType "2".
        assertEquals("2", posted.get("RType"));
        assertEquals("50", posted.get("RPrice"));
        // Removes the record so a later run's lookup by title does not find this one.
        Mine.read(store -> store.list("photoDemands").remove(posted));
    }

    @Test
    public void incompleteOrOutOfRangeDemandsAreNotSent() {
        Mine.login("u-1001");
        BankCreateNeedActivity form = Robolectric.buildActivity(BankCreateNeedActivity.class).setup().get();
        // The checks run in order and only the first failure is shown: first the title, then the
        // reward kind, then the price range for the chosen kind.
        fill(form, "", "Street at night", "300");
        form.findViewById(R.id.need_pub).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        fill(form, "Night street", "Street at night", "300");
        form.findViewById(R.id.need_pub).performClick();
        assertEquals("请选择悬赏方式", ShadowToast.getTextOfLatestToast());

        chooseReward(form, 0);
        fill(form, "Night street", "Street at night", "100");
        form.findViewById(R.id.need_pub).performClick();
        // 100 is below the smallest points reward and 5000 is above the largest cash reward; the
        // exact limits are not tested.
        assertEquals("售卖图贝偏小", ShadowToast.getTextOfLatestToast());

        chooseReward(form, 1);
        fill(form, "Night street", "Street at night", "5000");
        form.findViewById(R.id.need_pub).performClick();
        assertEquals("售卖现金偏大", ShadowToast.getTextOfLatestToast());
        // After all four refusals the form is still open and no demand with that title is stored.
        assertFalse(form.isFinishing());
        assertEquals(null, demand("Night street"));
    }
}
