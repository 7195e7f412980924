/*
 * Robolectric tests of the topic square screens: SquareNewActivity, the older SquareActivity, and
 * SubjectActivity as both the all-topics list and the post's topic picker. Each test logs in a
 * user and builds a screen. It waits through Mine.waitFor until rows loaded from ServerStandIn
 * appear, then taps a row and checks the started intent or the activity's result. Rows are found
 * by their shown title, for example "#城市夜色" on the new square and "#城市夜色#" on the older screens,
 * and a tap must carry topic code tk-501 or tk-502. The carousel test cuts the shared talks list
 * down to one talk and restores it in finally.
 */
package com.SolraVan.weishoot.community;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.SquareActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.SquareNewActivity;
import com.SolraVan.weishoot.view.SubjectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void theSquareShowsHotJoinedManagedTopicsAndNewWorks() {
        // The hot, joined, managed and new-works lists each load on their own, so each gets its
        // own wait; for u-1001 the no-subscribe view is expected to show.
        Community.login("u-1001");
        SquareNewActivity square = Robolectric.buildActivity(SquareNewActivity.class).setup().get();
        RecyclerView hot = square.findViewById(R.id.recycler_hot_talk);
        Mine.waitFor(() -> Community.row(hot, "#城市夜色") != null);
        // The hot row shows the topic's heat after a label, 230 for tk-501.
        assertEquals("热度230", Community.text(Community.row(hot, "#城市夜色"), R.id.hot_hot));
        Mine.waitFor(() -> Community.row(square.findViewById(R.id.recycler_join), "#城市夜色") != null);
        Mine.waitFor(() -> Community.row(square.findViewById(R.id.recycler_manage), "#城市夜色") != null);
        Mine.waitFor(() -> square.findViewById(R.id.lin_no_subscribe).getVisibility() == View.VISIBLE);
        Mine.waitFor(() -> Community.row(square.findViewById(R.id.recycler_talk_new), "#城市夜色") != null);

        Community.row(hot, "#城市夜色").performClick();
        Intent detail = shadowOf(square).getNextStartedActivity();
        assertEquals(SquareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tk-501", detail.getStringExtra("talkCode"));
    }

    @Test
    public void aOneCardCarouselKeepsWorkingAfterAPullToRefresh() {
        Community.login("u-1001");
        List<Map<String, Object>> talks = ServerStandIn.store().list("talks");
        List<Map<String, Object>> others;
        synchronized (ServerStandIn.store().data) {
            // Copies every talk after the first and removes the copies under the store's lock,
            // leaving one talk so the carousel has a single card; finally appends the copies again
            // after that first talk, in the same order.
            others = new ArrayList<>(talks.subList(1, talks.size()));
            talks.removeAll(others);
        }
        try {
            SquareNewActivity square = Robolectric.buildActivity(SquareNewActivity.class).setup().get();
            ViewPager carousel = square.findViewById(R.id.top_talk_vp);
            Mine.waitFor(() -> carousel.getAdapter().getCount() == 1);
            Mine.quiet();
            // The answers wait (a slow network) while the screen lays out again after the pull.
            synchronized (ServerStandIn.store().data) {
                ((SmartRefreshLayout) square.findViewById(R.id.smart_talk)).autoRefresh();
                Mine.idle();
                carousel.requestLayout();
                carousel.measure(0, 0);
            }
            Mine.quiet();
            // Once the refresh has been answered, the carousel must still report exactly one card.
            assertEquals(1, carousel.getAdapter().getCount());
        } finally {
            synchronized (ServerStandIn.store().data) {
                talks.addAll(others);
            }
        }
    }

    /** The view under the root that takes the tap on the text: the text's nearest clickable container. */
    private static View tappable(View root, String text) {
        // Starts at the view showing the text and climbs parents until one has a click listener;
        // the result is null when no view under the root shows the text.
        View view = Community.viewWithText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theOldSquareShowsRewardTopicsAndTheirPictures() {
        Community.login("u-1001");
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        RecyclerView feed = square.findViewById(R.id.talk_recycle);
        // At least two items are needed: position 0 is the header with the topic carousel, and
        // position 1 is the first work card used below.
        Mine.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 2);
        Mine.quiet();
        Mine.shown(feed);
        View header = feed.findViewHolderForAdapterPosition(0).itemView;
        Mine.shown(header.findViewById(R.id.top_talk_vp));
        View reward = tappable(header, "#城市夜色#");
        // The tappable container of the reward topic must also show the reward label.
        assertTrue(Community.shows(reward, "奖励"));
        reward.performClick();
        Intent talk = shadowOf(square).getNextStartedActivity();
        assertEquals(SquareDetailActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("tk-501", talk.getStringExtra("talkCode"));

        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_talk_img1).performClick();
        Intent picture = shadowOf(square).getNextStartedActivity();
        assertEquals(NewPicDetailActivity.class.getName(), picture.getComponent().getClassName());
        // The picture intent carries the work as a serializable bean; looking up its TCode in the
        // store's topics confirms that the work belongs to tk-501.
        String work = ((BeanTopicList.DataBean) picture.getSerializableExtra("topiclist")).getTCode();
        assertEquals("tk-501", Mine.read(store -> store.find("topics", "TCode", work).get("talkCode")));
        Community.done();
    }

    @Test
    public void allTopicsOfTheOldSquareListRewardedAndRecommendedOnes() {
        Community.login("u-1001");
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        // The title bar's right title opens the all-topics list with isAll "1", and that intent is
        // then used to build SubjectActivity directly.
        Community.click(Community.titleLayout(square).getRightTitle());
        Intent opened = shadowOf(square).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("isAll"));
        Mine.quiet();
        SubjectActivity topics = Robolectric.buildActivity(SubjectActivity.class, opened).setup().get();
        RecyclerView recommended = topics.findViewById(R.id.rv3);
        Mine.waitFor(() -> Community.row(topics.findViewById(R.id.fans_rv), "#城市夜色#") != null
                && Community.row(recommended, "#我的家乡#") != null);
        // tk-502 is only recommended, so it shows in rv3 but not among the rewarded topics in
        // fans_rv.
        assertNull(Community.row(topics.findViewById(R.id.fans_rv), "#我的家乡#"));
        Community.row(recommended, "#我的家乡#").performClick();
        Intent detail = shadowOf(topics).getNextStartedActivity();
        assertEquals(SquareDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("tk-502", detail.getStringExtra("talkCode"));
        Community.done();
    }

    @Test
    public void pickingATopicForAPostFromTheTopicsIPostedIn() {
        Mine.rearmClicks();
        Community.login("u-1001");
        SubjectActivity picker = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        RecyclerView recent = picker.findViewById(R.id.rv2);
        Mine.waitFor(() -> Community.row(recent, "#城市夜色#") != null);
        Mine.quiet();
        EditText keyword = picker.findViewById(R.id.to_search);
        keyword.requestFocus();
        // Focus is set on the box and also as the activity's current focus before Enter is sent;
        // an empty keyword is refused with a toast.
        shadowOf(picker).setCurrentFocus(keyword);
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

        // Picking a recent topic ends the picker with result code AT_RESULT2 and the topic's bean
        // under the extra result, here carrying tk-501.
        Community.row(recent, "#城市夜色#").performClick();
        assertTrue(picker.isFinishing());
        assertEquals(SendPictureActivity.AT_RESULT2, shadowOf(picker).getResultCode());
        assertEquals("tk-501", ((TalkBean.DataBean) shadowOf(picker).getResultIntent().getSerializableExtra("result")).getTalkCode());
        Community.done();
    }
}
