/*
 * Seeds one finished show and one paid gift for anchor u-1003 into ServerStandIn's store, opens
 * the anchor centre and checks its show count, total time and income, then follows its link to the
 * list of shows. The expected count and time are worked out from every liveRecords row of the
 * anchor, not only the seeded one, so rows already in the store count too. The seeded rows are
 * removed again at the end.
 */
package com.SolraVan.weishoot.live;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AnchorCenterActivity;
import com.SolraVan.weishoot.view.LiveCountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The anchor centre: the anchor's shows, their time and the gifts got, and the list of shows it opens. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCentreTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void theCentreCountsTheAnchorsShowsAndGifts() {
        Mine.login("u-1003");
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("recordId", "lr-a1");
        show.put("uCode", "u-1003");
        show.put("LiveTitle", "Street at dusk");
        show.put("StartDate", "2026-11-02 19:00:00");
        show.put("EndDate", "2026-11-02 20:00:00");
        show.put("Duration", "60分钟");
        // seconds is what the total time is summed from; Duration is the text the list shows.
        show.put("seconds", 3600L);
        show.put("peak", 12L);
        // a viewer's flower in the show, paid in 图贝
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("order_id", "po-a1");
        gift.put("UCode", "u-1002");
        gift.put("type", "16");
        gift.put("num", "0.20");
        gift.put("pay_type", "30");
        // more ties the payment to the show by recordId and to the anchor by liveUCode.
        gift.put("more", "{\"costNum\":2,\"recordId\":\"lr-a1\",\"preId\":\"pre-1\",\"payUCode\":\"u-1002\",\"liveUCode\":\"u-1003\"}");
        gift.put("status", "paid");
        // Both adds return true, so the && runs both of them; the same holds for the removes at
        // the end.
        Mine.read(store -> store.list("liveRecords").add(show) && store.list("payOrders").add(gift));
        List<Map<String, Object>> shows = Mine.records("liveRecords", "uCode", "u-1003");
        long seconds = 0;
        for (Map<String, Object> one : shows) {
            seconds += ((Number) one.get("seconds")).longValue();
        }
        // Hours, minutes and seconds from the total: 3600 seconds alone gives 01, 00 and 00.
        String time = String.format("(共计：%02d时%02d分%02d秒)", seconds / 3600, seconds / 60 % 60, seconds % 60);

        AnchorCenterActivity centre = Mine.open(AnchorCenterActivity.class);
        TextView count = centre.findViewById(R.id.center_live_count);
        // The count is the number of shows followed by 场; waiting for it means the centre's answer
        // has arrived before the other texts are read.
        Mine.waitFor(() -> (shows.size() + "场").equals(count.getText().toString()));
        assertEquals(time, ((TextView) centre.findViewById(R.id.center_live_time)).getText().toString());
        // The seeded gift shows up as 20 in the first currency and 0 in cash.
        assertEquals("图贝  20     现金  0", ((TextView) centre.findViewById(R.id.center_live_money)).getText().toString());

        centre.findViewById(R.id.lin_live_data).performClick();
        // The list screen is built from the intent the centre started.
        LiveCountActivity list = Mine.open(LiveCountActivity.class, Mine.started(LiveCountActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_live_count);
        // A row is matched by its title, duration and start time joined with "|".
        Mine.waitFor(() -> Mine.shown(rows).contains("Street at dusk|60分钟|2026-11-02 19:00:00|"));
        Mine.read(store -> store.list("liveRecords").remove(show) && store.list("payOrders").remove(gift));
    }
}
