/*
 * Drives the course screens under Robolectric: a mentor's home, the course tabs and their search,
 * ending a subscription, and the links on the learning page. Each test logs in through Mine, opens
 * a screen, polls with Mine.waitFor until the expected text shows in a list, then checks views,
 * toasts, dialogs and store records. shownList and waitShown find the list of whichever
 * CourseFragment tab is visible, so a test can check a tab switch or a search inside a tab. The
 * subscription test adds back the store record that the app deleted, so later tests still see that
 * subscription.
 */
package com.SolraVan.weishoot.live;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.CourseFragment;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.BuyClassActivity;
import com.SolraVan.weishoot.view.LiveTrainMyActivity;
import com.SolraVan.weishoot.view.MySubscribeActivity;
import com.SolraVan.weishoot.view.TeachHomeActivity;
import com.SolraVan.weishoot.view.TrainCourseActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mentors and courses: a mentor's home with their video courses, the course tabs and the course search. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    static {
        // Runs once when the class loads, so ServerStandIn is started before any test here.
        ServerStandIn.start();
    }

    /** The list of the course tab that the pager shows to the user, or null before it has one. */
    private static RecyclerView shownList(FragmentActivity screen) {
        // The course tabs are child fragments of the activity's fragments, so each host's child
        // manager is searched. The first visible CourseFragment with a view wins.
        for (Fragment host : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                // getUserVisibleHint marks the page the pager shows. A tab whose view is not built
                // yet is skipped, which is why this can return null while the screen loads.
                if (tab instanceof CourseFragment && tab.getUserVisibleHint() && tab.getView() != null) {
                    return tab.getView().findViewById(R.id.recycleview);
                }
            }
        }
        return null;
    }

    /** Waits until the shown tab lists the text. */
    private static void waitShown(FragmentActivity root, String text) {
        // shownList is called again on each poll, because the visible tab changes as the pager
        // settles or another tab is selected.
        Mine.waitFor(() -> {
            RecyclerView list = shownList(root);
            return list != null && Mine.shown(list).contains(text);
        });
    }

    @Test
    public void aMentorsHomeShowsTheirVideoCourses() {
        Mine.login("u-1002");
        // The follower count comes from the store's follows records for u-1001 rather than a fixed
        // number, so the header check holds whatever follows exist.
        String followers = String.valueOf(Mine.records("follows", "FCode", "u-1001").size());
        TeachHomeActivity home = Mine.open(TeachHomeActivity.class);
        TextView name = home.findViewById(R.id.my_train_name);
        // The header is filled only after the load, so the name is awaited before the description
        // is read.
        Mine.waitFor(() -> "Lin Photo".equals(name.getText().toString()));
        // Joins the counted followers with the fixed course count: for example, 4 follows give
        // "4人关注 · 3节课程".
        assertEquals(followers + "人关注 · 3节课程", ((TextView) home.findViewById(R.id.my_train_desc)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.image_teacher_daka).getVisibility());
        RecyclerView courses = home.findViewById(R.id.recycler_record);
        Mine.waitFor(() -> Mine.shown(courses).contains("夜景人像十讲"));
        String shown = Mine.shown(courses);
        // The list text is the failure message, so a failed check prints what was shown.
        assertTrue(shown, shown.contains("¥99.00") && shown.contains("免费") && shown.contains("布光入门"));
        assertFalse("a live course is not a video course", shown.contains("直播答疑"));
        Mine.quiet();
    }

    @Test
    public void aMentorsHomeOfflineDoesNotStayBehindTheLoadingDialog() {
        Mine.login("u-1002");
        Mine.offline(() -> {
            Mine.open(TeachHomeActivity.class);
            Mine.quiet();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void theCourseTabsShowLivesAndCoursesAndTheSearchFindsThem() {
        Mine.login("u-1002");
        TrainCourseActivity train = Mine.open(TrainCourseActivity.class);
        View root = train.getWindow().getDecorView();
        // The first tab is the default one, and this title is what it lists.
        waitShown(train, "Evening street walk");

        ((TabLayout) root.findViewById(R.id.tableLayout)).getTabAt(1).select();
        // Tab 1 lists the lives, and the video course must not show there.
        waitShown(train, "直播答疑：后期调色|");
        assertFalse(Mine.shown(shownList(train)).contains("夜景人像十讲"));
        Mine.quiet();

        // Clicks are rearmed before the search field is tapped. The tap starts a second
        // TrainCourseActivity, whose intent is taken from shadowOf(train) and opened through
        // Mine.open.
        Mine.rearmClicks();
        root.findViewById(R.id.search_course_edt).performClick();
        TrainCourseActivity search = Mine.open(TrainCourseActivity.class, shadowOf(train).getNextStartedActivity());
        View searchRoot = search.getWindow().getDecorView();
        Mine.quiet();
        ((TabLayout) searchRoot.findViewById(R.id.tableLayout)).getTabAt(2).select();
        // Tab 2 is selected before the key is typed, so the search runs in that tab.
        Mine.quiet();
        EditText key = searchRoot.findViewById(R.id.search_course_edt);
        // Focus is set both on the view and on the shadow, so the activity treats the field as
        // current, as a user's tap would; the Enter key then reaches it.
        assertTrue(key.requestFocus());
        shadowOf(search).setCurrentFocus(key);
        key.setText("布光");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitShown(search, "布光入门");
        // The search leaves out courses that do not match the key.
        assertFalse(Mine.shown(shownList(search)).contains("夜景人像十讲"));
        Mine.quiet();
    }

    @Test
    public void aUserEndsASubscriptionAfterChoosingIt() {
        Mine.login("u-1002");
        MySubscribeActivity mine = Mine.open(MySubscribeActivity.class);
        RecyclerView courses = mine.findViewById(R.id.recycler_my_sub);
        Mine.waitFor(() -> Mine.shown(courses).contains("夜景人像十讲"));
        assertTrue(Mine.shown(courses).contains("布光入门"));

        // Tapping the right label turns on choosing, and its text becomes "取消".
        TextView right = mine.findViewById(R.id.text_sub_right);
        right.performClick();
        assertEquals("取消", right.getText().toString());
        // Confirming with no course chosen gives a toast at once; the check does not wait, so no
        // reply from the server is involved.
        mine.findViewById(R.id.text_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on).performClick();
        assertEquals("请选择要取消订阅的课程", ShadowToast.getTextOfLatestToast());

        // Keeps the last row holding the title. If none does, row stays null and the click below
        // throws, which fails the test.
        View row = null;
        for (int i = 0; i < courses.getChildCount(); i++) {
            if (Mine.shown(courses.getChildAt(i)).contains("夜景人像十讲")) {
                row = courses.getChildAt(i);
            }
        }
        row.findViewById(R.id.sub_check).performClick();
        // The cancel button counts the chosen rows: one checked row shows "(1)".
        assertEquals("取消订阅(1)", ((TextView) mine.findViewById(R.id.text_cancel)).getText().toString());
        mine.findViewById(R.id.text_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.go_on).performClick();
        // String.valueOf turns a missing toast into the text "null", so the wait keeps polling
        // instead of failing on null.
        Mine.waitFor(() -> "已取消订阅".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Mine.waitFor(() -> !Mine.shown(courses).contains("夜景人像十讲"));
        assertTrue(Mine.shown(courses).contains("布光入门"));
        // The app's request must have deleted u-1002's collect record for c-1.
        assertFalse(Mine.read(store -> store.has("courseCollects", "uCode", "u-1002", "CourseId", "c-1")));
        Mine.quiet();
        // Puts the deleted subscription back, with the same two fields, so later tests listing
        // u-1002's subscriptions find c-1 again.
        Map<String, Object> again = new LinkedHashMap<>();
        again.put("uCode", "u-1002");
        again.put("CourseId", "c-1");
        Mine.read(store -> store.list("courseCollects").add(again));
    }

    @Test
    public void myLearningPageLeadsToMySubscriptionsAndBoughtCourses() {
        Mine.login("u-1002");
        LiveTrainMyActivity learning = Mine.open(LiveTrainMyActivity.class);
        // The learning page shows the logged-in user's name; u-1002 is "Chen Lens".
        assertEquals("Chen Lens", ((TextView) learning.findViewById(R.id.my_train_name)).getText().toString());

        learning.findViewById(R.id.lin_my_train_sub).performClick();
        // Mine.started gives the intent that the tap started for that class, and the screen is
        // opened from it.
        MySubscribeActivity mine = Mine.open(MySubscribeActivity.class, Mine.started(MySubscribeActivity.class));
        RecyclerView courses = mine.findViewById(R.id.recycler_my_sub);
        Mine.waitFor(() -> Mine.shown(courses).contains("布光入门"));
        Mine.quiet();

        learning.findViewById(R.id.lin_my_train_class).performClick();
        BuyClassActivity bought = Mine.open(BuyClassActivity.class, Mine.started(BuyClassActivity.class));
        // The bought-courses screen is checked only for its heading text.
        assertTrue(Mine.shown(bought.getWindow().getDecorView()).contains("已购买课程"));
    }
}
