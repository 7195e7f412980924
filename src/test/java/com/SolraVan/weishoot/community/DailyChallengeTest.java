/*
 * Tests the daily challenge screen, built straight from an intent with its extras. open() passes
 * the challenge name, its code ts-1, state "0", fromType "adapter" and a bean parsed from JSON.
 * The tests cover liking an entry, joining the challenge, opening without fromType, and a guest
 * being sent to log in. The like test puts back the store's like record and count in finally.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CompetitionJrBean;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.TodayPasActivity;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily challenge, which nothing in the app opens: tested from its own screen, as a running challenge. */
@RunWith(RobolectricTestRunner.class)
public class DailyChallengeTest {

    static {
        // Runs once when the class loads, so the screen's requests have a server.
        ServerStandIn.start();
    }

    private static TodayPasActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayPasActivity.class);
        intent.putExtra("name", "城市夜色");
        intent.putExtra("TsCode", "ts-1");
        intent.putExtra("state", "0");
        intent.putExtra("fromType", "adapter");
        // The bean sets only NickNames and UserHeads, and the head strip shows that nickname.
        intent.putExtra("bean", new Gson().fromJson("{\"NickNames\":\"Chen Lens\",\"UserHeads\":\"\"}", CompetitionJrBean.DataBean.class));
        return Robolectric.buildActivity(TodayPasActivity.class, intent).setup().get();
    }

    @Test
    public void todaysChallengeShowsItsEntriesToLikeAndJoin() {
        Community.login("u-1002");
        TodayPasActivity challenge = open();
        // The header shows the name extra wrapped in "#" marks.
        assertEquals("今日赛事", Community.text(challenge, R.id.today_title));
        assertEquals("#城市夜色#", Community.text(challenge, R.id.tpas_name));
        RecyclerView entries = challenge.findViewById(R.id.tpas_rv);
        // The wait covers both entries, because the like checks below read a row for each.
        Mine.waitFor(() -> Community.row(entries, "Lin Photo") != null && Community.row(entries, "Editor Wang") != null);
        assertTrue(Mine.shown(challenge.findViewById(R.id.rv_taps_head)).contains("Chen Lens|"));

        // For u-1002, Lin Photo's like button starts disabled and Editor Wang's starts enabled.
        assertFalse(Community.row(entries, "Lin Photo").findViewById(R.id.item_tpas_dz).isEnabled());
        View like = Community.row(entries, "Editor Wang").findViewById(R.id.item_tpas_dz);
        assertTrue(like.isEnabled());
        like.performClick();
        // The button is disabled as soon as it is tapped, before the server answers.
        assertFalse(like.isEnabled());
        try {
            // The toast shows first, then the "zans" record for u-1002 and t-2004 is checked.
            Mine.waitFor(() -> "点赞成功 +1".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(ServerStandIn.store().has("zans", "UCode", "u-1002", "FCode", "t-2004"));
        } finally {
            // This runs in finally, so even a failed wait removes the like and lowers t-2004's
            // GoodCount by one.
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("zans").removeIf(z -> "u-1002".equals(z.get("UCode")) && "t-2004".equals(z.get("FCode")));
                Object count = ServerStandIn.store().find("topics", "TCode", "t-2004").get("GoodCount");
                ServerStandIn.store().find("topics", "TCode", "t-2004").put("GoodCount", ((Number) count).longValue() - 1);
            }
        }

        // The join button opens SendPictureActivity with the challenge's TsCode.
        challenge.findViewById(R.id.textComp).performClick();
        Intent join = shadowOf(challenge).getNextStartedActivity();
        assertEquals(SendPictureActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("ts-1", join.getStringExtra("TsCode"));
        Community.done();
    }

    @Test
    public void aChallengeOpenedWithoutFromTypeShowsItsEntries() {
        Community.login("u-1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayPasActivity.class);
        intent.putExtra("TsCode", "ts-1");
        intent.putExtra("state", "0");
        // This intent has no fromType, name or bean; the screen still loads its entries from
        // TsCode and state.
        TodayPasActivity challenge = Robolectric.buildActivity(TodayPasActivity.class, intent).setup().get();
        Mine.waitFor(() -> Community.row(challenge.findViewById(R.id.tpas_rv), "Lin Photo") != null);
        Community.done();
    }

    @Test
    public void aGuestWhoJoinsIsAskedToLogIn() {
        // With the login cleared the user is a guest, so the join tap starts LoginActivity instead
        // of the picture form.
        APP.mApp.clearLoginInfo();
        TodayPasActivity challenge = open();
        Mine.waitFor(() -> Community.row(challenge.findViewById(R.id.tpas_rv), "Lin Photo") != null);
        challenge.findViewById(R.id.textComp).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
        Community.done();
    }
}
