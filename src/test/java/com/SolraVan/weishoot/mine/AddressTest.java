package com.SolraVan.weishoot.mine;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AddLiveActivity;
import com.SolraVan.weishoot.view.LiveListActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account security → shipping addresses: the list, adding one, editing one, and a wrong phone number. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void addedAddressShowsInTheListAsTheNewDefault() {
        Mine.login("u-1002");
        // setup() runs create, start, resume and visible; the controller is kept so the list can
        // be paused and resumed around the form.
        ActivityController<LiveListActivity> list = Robolectric.buildActivity(LiveListActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.live_rv);
        // settle sleeps 300 ms and idles the looper, letting the first load arrive and
        // ButterKnife's debouncing accept the add click below.
        Mine.settle();

        list.get().findViewById(R.id.live_add).performClick();
        // Robolectric only records started activities, so the form is built by hand from the
        // recorded intent.
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddLiveActivity.class.getName(), add.getComponent().getClassName());
        // Stopping the list here lets the later start and resume replay the return from the form,
        // which is when the new address has to appear.
        list.pause().stop();
        AddLiveActivity form = Robolectric.buildActivity(AddLiveActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edt_name)).setText("Chen");
        ((EditText) form.findViewById(R.id.edt_tel)).setText("13800000002");
        ((EditText) form.findViewById(R.id.edt_detail_address)).setText("8 Window Lane");
        ((SwitchButton) form.findViewById(R.id.addlive_swb)).setChecked(true);
        // Advances the main looper's clock by one second, so work the form posted with a delay has
        // run before the save click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.addlive_ok).performClick();
        Mine.waitFor(form::isFinishing);

        list.start().resume();
        // shown lays the list out at 1080x1920 first, so its rows exist before their texts are
        // read.
        Mine.waitFor(() -> Mine.shown(rv).contains("8 Window Lane"));
        // Every visible text is followed by "|", so "Chen|" matches the whole name rather than the
        // start of a longer text.
        assertTrue(Mine.shown(rv).contains("Chen|"));
        // records keeps store order, so the last of u-1002's records is taken as the one just
        // added; the checked switch should make it the default.
        List<Map<String, Object>> mine = Mine.records("shipAddresses", "UCode", "u-1002");
        assertEquals("1", mine.get(mine.size() - 1).get("Isdefault"));
    }

    @Test
    public void tappingAnAddressEditsIt() {
        Mine.login("u-1001");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.live_rv);
        // The seeded address must be shown before the first row can be tapped.
        Mine.waitFor(() -> Mine.shown(rv).contains("1 Harbour Road"));
        rv.getChildAt(0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddLiveActivity form = Robolectric.buildActivity(AddLiveActivity.class, edit).setup().get();
        // The edit intent carries the existing address into the form's fields.
        assertEquals("1 Harbour Road", ((EditText) form.findViewById(R.id.edt_detail_address)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_detail_address)).setText("2 Harbour Road");
        form.findViewById(R.id.addlive_ok).performClick();
        Mine.waitFor(form::isFinishing);

        // The edit rewrites record sa-1 in place: its Address changes, and u-1001 still has
        // exactly one record.
        assertEquals("2 Harbour Road", Mine.records("shipAddresses", "Said", "sa-1").get(0).get("Address"));
        assertEquals(1, Mine.records("shipAddresses", "UCode", "u-1001").size());
    }

    @Test
    public void aWrongPhoneNumberKeepsTheFormOpenWithTheServersMessage() {
        Mine.login("u-1003");
        // Built with no intent, the form is in its new-address state.
        AddLiveActivity form = Robolectric.buildActivity(AddLiveActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edt_name)).setText("Wang");
        ((EditText) form.findViewById(R.id.edt_tel)).setText("12345");
        ((EditText) form.findViewById(R.id.edt_detail_address)).setText("3 Dusk Street");
        form.findViewById(R.id.addlive_ok).performClick();

        // The server's refusal arrives as a toast; on a timeout, waitFor's message includes the
        // latest toast text.
        Mine.waitFor(() -> "请填写正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The refused save must leave no record for u-1003.
        assertTrue(Mine.records("shipAddresses", "UCode", "u-1003").isEmpty());
    }
}
