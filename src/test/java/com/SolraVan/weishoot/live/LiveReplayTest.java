/*
 * Drives PushActivity in its replay and live modes, with ShadowTXLivePlayer in place of the
 * player. The tests read the URL the player was given and fire events at its listener. The first
 * test reaches a replay through the home and the all-lives list; the second ends a live and
 * follows the recommended list it shows to another room. Both clear the shadow's static playing
 * field first, so a URL left from an earlier test cannot satisfy their checks.
 */
package com.SolraVan.weishoot.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.LiveRecommendActivity;
import com.SolraVan.weishoot.view.PhotoLiveActivity;
import com.SolraVan.weishoot.view.PushActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Replays: one opened from the home's list of lives plays its recording, and a live that ends offers recommended ones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTXLivePlayer.class)
public class LiveReplayTest {

    static {
        ServerStandIn.start();
    }

    @After
    public void letTheRoomsRequestsEnd() {
        Mine.quiet();
        Mine.idle();
    }

    /** The list's row that shows the title, or null. */
    static View row(RecyclerView list, String title) {
        Mine.shown(list);
        // Returns the first matching child, so later rows with the same title are never reached.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Mine.shown(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aReplayOpenedFromTheHomesLivesPlaysItsRecording() {
        Mine.login("u-1002");
        ShadowTXLivePlayer.playing = null;
        PhotoLiveActivity home = Mine.open(PhotoLiveActivity.class);
        home.findViewById(R.id.anchor_all).performClick();
        LiveRecommendActivity all = Mine.open(LiveRecommendActivity.class, Mine.started(LiveRecommendActivity.class));
        RecyclerView lives = all.findViewById(R.id.live_join_recycler);
        Mine.waitFor(() -> Mine.shown(lives).contains("Harbour at dawn, replay"));
        row(lives, "Harbour at dawn, replay").performClick();

        PushActivity room = Mine.open(PushActivity.class, Mine.started(PushActivity.class));
        SeekBar seekBar = room.findViewById(R.id.seekbar);
        // 45 * 60 + 10 = 2710, the 45:10 replay length in seconds; once it is the seek bar's max,
        // the duration has arrived.
        Mine.waitFor(() -> seekBar.getMax() == 45 * 60 + 10);
        // The player was handed the replay's recording URL rather than a live stream.
        assertEquals("http://vod.livecast.example/vod-5002.mp4", ShadowTXLivePlayer.playing);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
    }

    @Test
    public void whenALiveEndsTheRoomShowsRecommendedLivesAndOneOpens() {
        Mine.login("u-1003");
        ShadowTXLivePlayer.playing = null;
        APP.connect();
        PushActivity room = Mine.open(PushActivity.class, WatchLiveTest.enter("夜景人像实拍"));
        // The room is playing the live stream only once the played URL contains live-1.
        Mine.waitFor(() -> ShadowTXLivePlayer.playing != null && ShadowTXLivePlayer.playing.contains("live-1"));

        // Hands event 2006 straight to the listener the room registered, as the player would.
        ShadowTXLivePlayer.listener.onPlayEvent(2006, new Bundle());
        assertEquals(View.VISIBLE, room.findViewById(R.id.recommend_list_lin).getVisibility());
        // room.findViewById finds this recycle list, not the gift panel's, which is looked up
        // through gift_panel below.
        RecyclerView recommended = room.findViewById(R.id.recycle);
        Mine.waitFor(() -> Mine.shown(recommended).contains("Harbour at dawn, replay"));
        assertTrue(Mine.shown(recommended).contains("Evening street walk"));
        // the gift panel keeps its own list: its gifts are not replaced by the recommended lives
        room.findViewById(R.id.liwu).performClick();
        RecyclerView gifts = room.findViewById(R.id.gift_panel).findViewById(R.id.recycle);
        Mine.waitFor(() -> Mine.shown(gifts).contains("鲜花"));
        // Re-checked after the gift panel has filled its own list.
        assertTrue(Mine.shown(recommended).contains("Evening street walk"));

        row(recommended, "Harbour at dawn, replay").performClick();
        // Opening a recommended replay starts a new PushActivity with the replay's bean and
        // finishes the room whose live ended.
        LiveIListBean.DataBean replay = (LiveIListBean.DataBean) Mine.started(PushActivity.class).getSerializableExtra("dataBean");
        assertEquals("vod-5002", replay.getVideoId());
        assertTrue(room.isFinishing());
    }
}
