/*
 * Drives the photographer list fragment, the pretty-picture activity and the tag picker under
 * Robolectric, with requests answered from ServerStandIn's in-memory store. Each test seeds or
 * edits store records under the lock on store().data and logs a seeded user in with Feed.login. It
 * then builds the screen and checks rows, icons, started intents and the records its taps leave
 * behind. Feed.begin and Feed.end bracket every test so those edits are undone. Rows are found by
 * their text through FeedCardTest.card, which scrolls and lays the list out.
 */
package com.SolraVan.weishoot.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentMasterTab;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ChoicenessActivity;
import com.SolraVan.weishoot.view.LabelActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.PrettypicturesActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photographer ('master') list and the 'pretty picture' tabs, which nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    static {
        // A static initializer runs once, when the class loads and before any test or @Before, so
        // the store already exists when Feed.begin first snapshots it.
        ServerStandIn.start();
    }

    /**
     * Deep-copies the store's data and switches ButterKnife's shared click flag back on, so a tap
     * debounced in an earlier test does not swallow the first tap here.
     */
    @Before
    public void begin() {
        Feed.begin();
    }

    /**
     * Mine.quiet runs first, then the snapshot is put back through a fresh copy, so the saved
     * snapshot itself is never handed to the store and stays unchanged.
     */
    @After
    public void end() {
        Feed.end();
    }

    /**
     * Hosts FragmentMasterTab with a tid argument of "1" in a bare FragmentActivity and returns
     * its rv_master list; every caller here logs a user in before calling it.
     */
    private static RecyclerView masters() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentMasterTab tab = new FragmentMasterTab();
        Bundle arguments = new Bundle();
        arguments.putString("tid", "1");
        tab.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null; a plain commit would leave the view uncreated until the main looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.rv_master);
        // Only the adapter is checked, not the row count, so the list returned may still be empty;
        // callers go on to Mine.shown before looking for rows.
        Mine.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void browseFamousPhotographersFollowAndOpenOne() {
        // Removes any u-1002 → u-1001 follow that the seed or an earlier write left, so the first
        // tap below is a follow rather than an unfollow; PCode is the follower and FCode the one
        // followed, as the waits below confirm.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("follows").removeIf(f -> "u-1002".equals(f.get("PCode")) && "u-1001".equals(f.get("FCode")));
        }
        Feed.login("u-1002");
        RecyclerView list = masters();
        Mine.shown(list);
        View row = FeedCardTest.card(list, "Lin Photo");

        row.findViewById(R.id.master_tab_item_rec).performClick();
        // The icon is read only after the follow record exists and Mine.quiet has run, so the
        // assertion sees the row as bound after the answer.
        Mine.waitFor(() -> ServerStandIn.store().has("follows", "PCode", "u-1002", "FCode", "u-1001"));
        Mine.quiet();
        // mokuai2 is the icon of a followed photographer and group9 that of one not followed, as
        // the second tap shows.
        assertEquals(R.mipmap.mokuai2, followIcon(list, "Lin Photo"));
        // a second tap unfollows, and the icon says so
        FeedCardTest.card(list, "Lin Photo").findViewById(R.id.master_tab_item_rec).performClick();
        // Waited for rather than asserted, since the second tap's icon turns only after its
        // request; the store is checked once the icon has turned.
        Mine.waitFor(() -> followIcon(list, "Lin Photo") == R.mipmap.group9);
        assertFalse(ServerStandIn.store().has("follows", "PCode", "u-1002", "FCode", "u-1001"));
        // Tapping the row outside the follow icon opens MasterHpageActivity and passes the row's
        // user code under TUcode.
        FeedCardTest.card(list, "Lin Photo").performClick();
        // getNextStartedActivity takes the oldest start the shadow application recorded and not
        // yet returned, so it is read right after the tap whose start is checked.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MasterHpageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u-1001", next.getStringExtra("TUcode"));
    }

    /** The follow icon of the photographer's row as bound now. */
    private static int followIcon(RecyclerView list, String name) {
        // The row is found again on each call rather than held, since the adapter may rebind or
        // replace the view after an answer.
        ImageView icon = FeedCardTest.card(list, name).findViewById(R.id.master_tab_item_rec);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it compares
        // directly with the R.mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFollowThatFailsShowsTheFollowIconAgain() {
        // u-1001's own row is the one tapped, so this first tap asks to follow oneself.
        Feed.login("u-1001");
        RecyclerView list = masters();
        Mine.shown(list);
        // the server refuses a follow of oneself
        FeedCardTest.card(list, "Lin Photo").findViewById(R.id.master_tab_item_rec).performClick();
        // Asserted straight after the tap with no wait: the icon turns to mokuai2 before any
        // answer, and the wait below then sees it turn back to group9 once the request fails.
        assertEquals(R.mipmap.mokuai2, followIcon(list, "Lin Photo"));
        Mine.waitFor(() -> followIcon(list, "Lin Photo") == R.mipmap.group9);

        // The second half fails at the transport instead, for a user other than the photographer
        // tapped.
        Feed.login("u-1003");
        RecyclerView other = masters();
        Mine.shown(other);
        // OkHttpUtils holds one shared client, so the original is kept and put back in the finally
        // block; without that every later test would run behind the throwing interceptor.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // newBuilder keeps the existing client's settings and adds an interceptor that throws
        // IOException on every call, so each request fails as if the device were offline.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            FeedCardTest.card(other, "Lin Photo").findViewById(R.id.master_tab_item_rec).performClick();
            assertEquals(R.mipmap.mokuai2, followIcon(other, "Lin Photo"));
            Mine.waitFor(() -> followIcon(other, "Lin Photo") == R.mipmap.group9);
        } finally {
            OkHttpUtils.initClient(client);
        }
    }

    @Test
    public void aRowReusedForAPhotographerWhoIsNotFamousHidesTheBadge() {
        // Marks u-1001 famous and adds a second photographer copied from that record but not
        // famous, with one topic of three photos; the next test shows that a photographer with
        // fewer pictures is left off the list.
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> lin = ServerStandIn.store().find("users", "UCode", "u-1001");
            lin.put("IsFamous", "1");
            Map<String, Object> newcomer = new LinkedHashMap<>(lin);
            newcomer.put("UCode", "u-new");
            newcomer.put("NickName", "Newcomer Ma");
            newcomer.put("IsFamous", "0");
            ServerStandIn.store().list("users").add(newcomer);
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("TCode", ServerStandIn.store().newCode("t-"));
            topic.put("UCode", "u-new");
            List<Map<String, Object>> photos = new ArrayList<>();
            for (String name : new String[]{"ma1.jpg", "ma2.jpg", "ma3.jpg"}) {
                photos.add(new LinkedHashMap<>(Collections.singletonMap("ImgName", name)));
            }
            topic.put("photolist", photos);
            ServerStandIn.store().list("topics").add(topic);
        }
        Feed.login("u-1002");
        RecyclerView list = masters();
        Mine.shown(list);
        View lin = FeedCardTest.card(list, "Lin Photo");
        // u-1001's row shows the master_tab_img badge while its IsFamous is "1".
        assertEquals(View.VISIBLE, lin.findViewById(R.id.master_tab_img).getVisibility());
        // Lin Photo's row, reused for the newcomer, drops the badge
        int newcomer = list.getChildAdapterPosition(FeedCardTest.card(list, "Newcomer Ma"));
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(lin), newcomer);
        // The held view holder is rebound to the newcomer's position, and its badge must then be
        // GONE; a binder that only ever set VISIBLE would leave the badge on the reused row.
        assertEquals(View.GONE, lin.findViewById(R.id.master_tab_img).getVisibility());
    }

    @Test
    public void aPhotographerWithFewerThanThreePicturesIsNotListed() {
        // Copies u-1002 as a photographer marked isCele "1" but with no topics and so zero
        // pictures; the copy is read without the lock and only the add takes it.
        Map<String, Object> newcomer = new LinkedHashMap<>(ServerStandIn.store().find("users", "UCode", "u-1002"));
        newcomer.put("UCode", "u-new");
        newcomer.put("NickName", "Newcomer Ma");
        newcomer.put("isCele", "1");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("users").add(newcomer);
        }
        Feed.login("u-1003");
        // The trailing bar, as in the entry texts Mine.shown joins, keeps a longer name that
        // begins the same way from counting as a match.
        assertFalse(Mine.shown(masters()).contains("Newcomer Ma|"));
    }

    @Test
    public void prettyPictureTabsShowTheBestPostsOfTheirCategory() {
        Map<String, Object> category = new LinkedHashMap<>();
        // Category 401, named Night, with Type "4"; the pager's first page title is then expected
        // to be Night.
        category.put("TId", "401");
        category.put("TCName", "Night");
        category.put("Type", "4");
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("topicTypes").add(category);
            // Both t-2003 and t-2004 become best posts, but only t-2003 carries 401 in its
            // comma-separated Tid, so the Night grid holds exactly one item.
            for (String tcode : new String[]{"t-2003", "t-2004"}) {
                ServerStandIn.store().find("topics", "TCode", tcode).put("IsBest", "1");
            }
            ServerStandIn.store().find("topics", "TCode", "t-2003").put("Tid", "13,401");
        }
        Feed.login("u-1002");
        PrettypicturesActivity pretty = Robolectric.buildActivity(PrettypicturesActivity.class).setup().get();
        ViewPager tabs = pretty.findViewById(R.id.pretty_vp);
        Mine.waitFor(() -> tabs.getAdapter() != null);
        assertEquals("Night", tabs.getAdapter().getPageTitle(0).toString());
        // A one-element array lets the lambda store the grid it found, since locals captured by a
        // lambda must be effectively final.
        RecyclerView[] grid = new RecyclerView[1];
        Mine.waitFor(() -> {
            grid[0] = tabs.findViewById(R.id.pretty_tab_fragment_list);
            return grid[0] != null && grid[0].getAdapter() != null;
        });
        Mine.shown(grid[0]);
        assertEquals(1, grid[0].getAdapter().getItemCount());
        // Tapping the grid's picture opens NewPicDetailActivity with the post as the serializable
        // "topiclist" extra.
        grid[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pic_img).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t-2003", ((BeanTopicList.DataBean) next.getSerializableExtra("topiclist")).getTCode());

        RecyclerView allBest = pretty.findViewById(R.id.pp_rv);
        Mine.waitFor(() -> allBest.getAdapter() != null);
        // The expected count comes from the store: best posts not marked IsDel "1", capped at ten,
        // so two best posts give 2 and fifteen would give 10.
        List<Map<String, Object>> best = Mine.records("topics", "IsBest", "1");
        best.removeIf(topic -> "1".equals(topic.get("IsDel")));
        assertEquals(Math.min(10, best.size()), allBest.getAdapter().getItemCount());
        // The wait compares against the old adapter object because the refresh is expected to
        // install a new adapter; the count after it must be the same, not doubled.
        RecyclerView.Adapter<?> before = allBest.getAdapter();
        Mine.drag(pretty.findViewById(R.id.pretty_pic_refresh_layout), 400);
        Mine.waitFor(() -> allBest.getAdapter() != before);
        assertEquals(Math.min(10, best.size()), allBest.getAdapter().getItemCount());

        // pp_jrjx starts ChoicenessActivity; that recorded intent builds the activity, whose
        // choic_rv must reach at least the same capped count.
        pretty.findViewById(R.id.pp_jrjx).performClick();
        Intent featured = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChoicenessActivity.class.getName(), featured.getComponent().getClassName());
        RecyclerView today = Robolectric.buildActivity(ChoicenessActivity.class, featured).setup().get().findViewById(R.id.choic_rv);
        Mine.waitFor(() -> today.getAdapter().getItemCount() >= Math.min(10, best.size()));
    }

    /** The tag picker over two picture categories, once they are shown. */
    private static LabelActivity labels() {
        synchronized (ServerStandIn.store().data) {
            // Adds two Type "4" categories, 401 Night and 402 Snow, in that order, so row 0 is
            // Night and row 1 is Snow, as the first picking test asserts.
            for (String[] tag : new String[][]{{"401", "Night"}, {"402", "Snow"}}) {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("TId", tag[0]);
                category.put("TCName", tag[1]);
                category.put("Type", "4");
                ServerStandIn.store().list("topicTypes").add(category);
            }
        }
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class).setup().get();
        RecyclerView grid = labels.findViewById(R.id.rv_label);
        Mine.waitFor(() -> grid.getAdapter() != null);
        Mine.shown(grid);
        return labels;
    }

    /**
     * Taps item_label_img of the row at that adapter position; findViewHolderForAdapterPosition
     * returns null for a row not laid out, and the call then throws NullPointerException, which is
     * why labels() shows the grid first.
     */
    private static void tap(LabelActivity labels, int row) {
        ((RecyclerView) labels.findViewById(R.id.rv_label)).findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.item_label_img).performClick();
    }

    @Test
    public void pickTheCategoriesOfInterest() {
        Feed.login("u-1002");
        LabelActivity labels = labels();
        assertTrue(Mine.shown(labels.findViewById(R.id.rv_label)).contains("Night|Snow|"));
        // Picks are kept in tap order, so tapping 401 and then 402 is saved as "401,402" in the
        // user's topicTagPicks record.
        tap(labels, 0);
        tap(labels, 1);
        labels.findViewById(R.id.label_put).performClick();
        // The picker finishing marks the save as done; the stored record is read only after that.
        Mine.waitFor(labels::isFinishing);
        assertEquals("401,402", Mine.records("topicTagPicks", "UCode", "u-1002").get(0).get("TId"));
        assertEquals("https", ServerStandIn.schemeOf("/api/addTopicTag"));
    }

    @Test
    public void aCategoryPickedAndDroppedAgainLeavesNothingToSave() {
        Feed.login("u-1002");
        LabelActivity labels = labels();
        tap(labels, 0);
        // A second tap on the same row drops the pick, leaving nothing selected.
        tap(labels, 0);
        labels.findViewById(R.id.label_put).performClick();
        // Mine.settle is used without a condition, since the expected outcome is that no save is
        // sent and the picker stays open.
        Mine.settle();
        assertFalse(labels.isFinishing());
        assertTrue(Mine.records("topicTagPicks", "UCode", "u-1002").isEmpty());
    }
}
