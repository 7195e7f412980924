/*
 * Tests the pic-say features: the user's own list, keeping it across a screen rotation, browsing
 * recommended posts of a category, editing and publishing a post, and the pic-say channel on the
 * home screen. storePicSay writes posts straight into the store's topics list, while the publish
 * helper fills in SendPictureActivity as a user would. keepCount and dropAdded bracket every test,
 * recording the size of topics before it runs and dropping what was added after, so posts from one
 * test do not show up in another. Checks read rows of the lists, the next intent a screen started,
 * or the stored topic under the store's data lock.
 */
package com.SolraVan.weishoot.publish;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.utils.CommonDialogs;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.PicSayActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.TushuoDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicSayTest {

    static {
        ServerStandIn.start();
    }

    /**
     * The size of topics before the test; dropAdded hands it to Publish.dropSince to remove what
     * the test added.
     */
    private int topicsBefore;

    @Before
    public void keepCount() {
        topicsBefore = Publish.size("topics");
    }

    @After
    public void dropAdded() {
        Publish.dropSince("topics", topicsBefore);
    }

    /** A picture-say post of the user, as publishing one stores it (category 41 first in its Tid, the first layout). */
    private static String storePicSay(String ucode, String newsTitle, String tid, String recommended, long createDate) {
        synchronized (ServerStandIn.store().data) {
            String tcode = ServerStandIn.store().newCode("t-");
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("PCode", ServerStandIn.store().newCode("p-"));
            photo.put("ImgName", "http://img1.photoapp.example/photo/tushuo.jpg");
            photo.put("IsSale", 0);
            List<Map<String, Object>> photos = new ArrayList<>();
            photos.add(photo);
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("TCode", tcode);
            topic.put("UCode", ucode);
            topic.put("TType", "1");
            topic.put("Tid", tid);
            // TypeCode is the last id in tid: "41,93" gives "93", and a tid with no comma gives
            // lastIndexOf -1, so index 0 and the whole string.
            topic.put("TypeCode", tid.substring(tid.lastIndexOf(',') + 1));
            topic.put("PhotoNewsVersion", 1);
            topic.put("NewsTitle", newsTitle);
            topic.put("Title", "");
            topic.put("CreateDate", String.valueOf(createDate));
            topic.put("IsDel", "0");
            topic.put("IsRecommend", recommended);
            topic.put("photolist", photos);
            ServerStandIn.store().list("topics").add(topic);
            return tcode;
        }
    }

    /** Waits for the first post row of a pic-say list (its empty view counts as a row until the answer lands). */
    private static void firstRow(RecyclerView list) {
        // The row must hold tab_new_title, because the empty view sits at position 0 until the
        // answer arrives and lacks that view.
        Mine.waitFor(() -> {
            Publish.frames();
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && first.itemView.findViewById(R.id.tab_new_title) != null;
        });
    }

    /** Picks a picture and the first category, writes the title and a story of the line, and publishes. */
    private static void publish(SendPictureActivity send, String title, String line) throws Exception {
        // Opens the picture picker and picks the first picture before anything else is filled in.
        send.findViewById(R.id.tushuo_img).performClick();
        Publish.pickFirstPicture(send);
        // Clicks the category field again on each pass until a dialog is showing, then confirms
        // its first choice with the button labelled 确定.
        Mine.waitFor(() -> {
            send.findViewById(R.id.tushuo_fenlei).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        Publish.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) send.findViewById(R.id.tushuo_title)).setText(title);
        StringBuilder story = new StringBuilder();
        // The story is the line repeated until it reaches at least 80 characters; a 17-character
        // line is appended 5 times, giving 85. editOwnPicSay shows that shorter text is refused.
        while (story.length() < 80) {
            story.append(line);
        }
        ((EditText) send.findViewById(R.id.tushuo_public_edit_text)).setText(story);
        send.findViewById(R.id.public_text).performClick();
        // The editor finishes once publishing succeeds, so later checks can read the stored post.
        Mine.waitFor(send::isFinishing);
    }

    @Test
    public void myPicSayListShowsOnlyPicSayPostsAndOpensThem() {
        Publish.login("u-1002");
        storePicSay("u-1002", "雨后的老街", "41,91", "0", 1717400000);
        storePicSay("u-1001", "别人的图说", "41,92", "0", 1717400000);
        Application app = RuntimeEnvironment.getApplication();
        PicSayActivity activity = Robolectric.buildActivity(PicSayActivity.class, new Intent(app, PicSayActivity.class))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.comment_rv);
        firstRow(list);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView title = row.findViewById(R.id.tab_new_title);
        assertEquals("雨后的老街", title.getText().toString());
        row.performClick();
        Intent opened = Publish.next(activity);
        assertEquals(NewPicDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void myPicSayListStaysWhenTheScreenTurns() {
        Publish.login("u-1002");
        storePicSay("u-1002", "雨后的老街", "41,91", "0", 1717400000);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PicSayActivity> screen = Robolectric.buildActivity(PicSayActivity.class,
                new Intent(app, PicSayActivity.class)).setup();
        firstRow(screen.get().findViewById(R.id.comment_rv));

        screen.recreate();
        // After recreate there must be exactly one fragment, so the restored list fragment is not
        // joined by a second copy.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        RecyclerView list = screen.get().findViewById(R.id.comment_rv);
        firstRow(list);
        assertEquals("雨后的老街", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tab_new_title)).getText().toString());
    }

    @Test
    public void browseRecommendedPicSayOfCategoryAndOpenOne() {
        Publish.login("u-1001");
        String older = storePicSay("u-1003", "桥下的光", "41,93", "1", 1717500000);
        storePicSay("u-1003", "夜市人间", "41,93", "1", 1717500100);
        storePicSay("u-1003", "未推荐的图说", "41,93", "0", 1717500200);
        // A plain activity serves only as the starter, so the intent that start() sends can be
        // read from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TushuoDetailsActivity.start(home, "93", false, true);
        Intent started = shadowOf(home).getNextStartedActivity();
        TushuoDetailsActivity category = Robolectric.buildActivity(TushuoDetailsActivity.class, started).setup().get();
        RecyclerView pages = category.findViewById(R.id.recyclerview_vertical);
        Mine.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() >= 2);
        Publish.frames();
        assertEquals(2, pages.getAdapter().getItemCount());
        assertTrue(Publish.shows(pages.findViewHolderForAdapterPosition(0).itemView, "夜市人间"));

        category.findViewById(R.id.chankan_more).performClick();
        TushuoDetailsActivity grid = Robolectric.buildActivity(TushuoDetailsActivity.class, Publish.next(category)).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerview_vertical);
        Mine.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // list is scrolled there and frames run first.
        list.scrollToPosition(2);
        Publish.frames();
        View oldest = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("桥下的光", ((TextView) oldest.findViewById(R.id.item_find_desc)).getText().toString());
        oldest.performClick();
        Intent pager = Publish.next(grid);
        assertEquals(TushuoDetailsActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(older, pager.getStringExtra("TCode"));
        TushuoDetailsActivity post = Robolectric.buildActivity(TushuoDetailsActivity.class, pager).setup().get();
        RecyclerView posts = post.findViewById(R.id.recyclerview_vertical);
        Mine.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 3);
        Publish.frames();
        // The pager opened on the older post shows that post at position 0, although the category
        // holds three.
        assertTrue(Publish.shows(posts.findViewHolderForAdapterPosition(0).itemView, "桥下的光"));
    }

    @Test
    public void seeMoreOfACategoryWithoutPicSayKeepsTheScreen() {
        Publish.login("u-1001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TushuoDetailsActivity.start(home, "99", false, true);
        TushuoDetailsActivity category = Robolectric.buildActivity(TushuoDetailsActivity.class, Publish.next(home)).setup().get();
        Mine.waitFor(() -> category.findViewById(R.id.chankan_more).hasOnClickListeners());
        category.findViewById(R.id.chankan_more).performClick();
        assertTrue(!category.isFinishing());
    }

    @Test
    public void editOwnPicSay() {
        Publish.login("u-1003");
        String tcode = storePicSay("u-1003", "旧标题", "41,91", "0", 1717600000);
        Application app = RuntimeEnvironment.getApplication();
        PicSayActivity mine = Robolectric.buildActivity(PicSayActivity.class, new Intent(app, PicSayActivity.class))
                .setup().get();
        RecyclerView list = mine.findViewById(R.id.comment_rv);
        // The list first needs an adapter with items before its rows can be checked.
        Mine.waitFor(() -> list.getAdapter().getItemCount() > 0);
        Publish.frames();
        // the list may show an earlier answer first: wait until its first row is the pic-say stored here
        Mine.waitFor(() -> {
            Publish.frames();
            return list.findViewHolderForAdapterPosition(0) != null
                    && Publish.shows(list.findViewHolderForAdapterPosition(0).itemView, "旧标题");
        });
        // The row's more_admin button shows a popup whose topic_pop_edit entry starts
        // SendPictureActivity filled in with the post.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_admin).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.topic_pop_edit).performClick();
        Intent editing = Publish.next(mine);
        assertEquals(SendPictureActivity.class.getName(), editing.getComponent().getClassName());
        SendPictureActivity edit = Robolectric.buildActivity(SendPictureActivity.class, editing).setup().get();
        EditText title = edit.findViewById(R.id.tushuo_title);
        assertEquals("旧标题", title.getText().toString());

        title.setText("新标题");
        EditText text = edit.findViewById(R.id.tushuo_public_edit_text);
        text.setText("太短");
        edit.findViewById(R.id.public_text).performClick();
        // A two-character story is refused for being under the 80-character minimum before
        // anything is sent.
        assertEquals("请输入至少80字描述", ShadowToast.getTextOfLatestToast());
        StringBuilder story = new StringBuilder();
        while (story.length() < 80) {
            story.append("雨停以后，老街的石板路映着灯光。");
        }
        text.setText(story);
        edit.findViewById(R.id.public_text).performClick();
        Mine.waitFor(edit::isFinishing);
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> post = ServerStandIn.store().find("topics", "TCode", tcode);
            // The edit must write the new title to NewsTitle and the story to Title of the same
            // TCode.
            assertEquals("新标题", post.get("NewsTitle"));
            assertEquals(story.toString(), post.get("Title"));
        }
    }

    @Test
    public void publishPicSayAndSeeItInMyList() throws Exception {
        Publish.login("u-1001");
        Publish.pictureFolder();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SendPictureActivity.startTushuo(home, 0);
        SendPictureActivity send = Robolectric.buildActivity(SendPictureActivity.class, Publish.next(home)).setup().get();
        assertEquals(View.VISIBLE, send.findViewById(R.id.tushuo).getVisibility());

        publish(send, "江边的早晨", "雾从江面升起，渡船一只接一只靠岸。");
        Intent opened = Publish.next(send);
        assertEquals(PicSayActivity.class.getName(), opened.getComponent().getClassName());

        PicSayActivity mine = Robolectric.buildActivity(PicSayActivity.class, opened).setup().get();
        RecyclerView list = mine.findViewById(R.id.comment_rv);
        firstRow(list);
        assertEquals("江边的早晨", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tab_new_title)).getText().toString());
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> post = ServerStandIn.store().find("topics", "NewsTitle", "江边的早晨");
            // Picking the first category gives a Tid of 41 then 91, and this path stores version
            // 1.
            assertEquals("41,91", post.get("Tid"));
            // Read through Number because the stored version is compared as a long whatever
            // integer type holds it.
            assertEquals(1L, ((Number) post.get("PhotoNewsVersion")).longValue());
        }
    }

    @Test
    public void publishPicSayWithAMainTitleInAHeadlineCategory() throws Exception {
        Publish.login("u-1001");
        Publish.pictureFolder();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialogs.setTushuoDialog(home);
        Mine.dialogWith(R.id.lin_dialog_main).findViewById(R.id.lin_dialog_main).performClick();
        SendPictureActivity send = Robolectric.buildActivity(SendPictureActivity.class, Publish.next(home)).setup().get();
        publish(send, "港口的新航线", "新的航线今天开通，第一班船在清晨离港。");
        assertEquals("时事", ((TextView) send.findViewById(R.id.text_pic_type)).getText().toString());
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> post = ServerStandIn.store().find("topics", "NewsTitle", "港口的新航线");
            assertEquals("41,5109,121", post.get("Tid"));
            assertEquals(2L, ((Number) post.get("PhotoNewsVersion")).longValue());
        }
    }

    @Test
    public void picSayChannelOnHomeShowsRecommendedPostsAndCategories() {
        Publish.login("u-1002");
        String tcode = storePicSay("u-1003", "码头的清晨", "41,100", "1", System.currentTimeMillis() / 1000);
        // Permissions are granted before MainActivity is built.
        Mine.grantMainScreenPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager channels = main.findViewById(R.id.home_vp);
        int[] picSay = {-1};
        Mine.waitFor(() -> {
            // Scans every page title on each pass, since the adapter and its pages can arrive
            // after setup.
            for (int i = 0; channels.getAdapter() != null && i < channels.getAdapter().getCount(); i++) {
                if ("图说".equals(String.valueOf(channels.getAdapter().getPageTitle(i)))) {
                    picSay[0] = i;
                }
            }
            return picSay[0] >= 0;
        });
        channels.setCurrentItem(picSay[0]);
        RecyclerView[] list = new RecyclerView[1];
        View[] row = new View[1];
        Mine.waitFor(() -> {
            Publish.frames();
            list[0] = main.findViewById(R.id.recycle);
            if (list[0] != null) {
                Mine.shown(list[0]);
            }
            for (int i = 0; list[0] != null && i < list[0].getChildCount(); i++) {
                if (Publish.shows(list[0].getChildAt(i), "码头的清晨")) {
                    row[0] = list[0].getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        Intent opened = Publish.next(main);
        assertEquals(TushuoDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tcode, opened.getStringExtra("TCode"));

        Intent[] byCategory = new Intent[1];
        Mine.waitFor(() -> {
            // Each attempt re-arms clicks before clicking, and the loop repeats until the click
            // has started an activity.
            Mine.rearmClicks();
            main.findViewById(R.id.dongwu).performClick();
            return (byCategory[0] = Publish.next(main)) != null;
        });
        Intent category = byCategory[0];
        assertEquals(TushuoDetailsActivity.class.getName(), category.getComponent().getClassName());
        TushuoDetailsActivity first = Robolectric.buildActivity(TushuoDetailsActivity.class, category).setup().get();
        RecyclerView pages = first.findViewById(R.id.recyclerview_vertical);
        Mine.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
        Publish.frames();
        assertTrue(Publish.shows(pages.findViewHolderForAdapterPosition(0).itemView, "码头的清晨"));
        synchronized (ServerStandIn.store().data) {
            // Marks the post deleted in the store once the checks are done.
            ServerStandIn.store().find("topics", "TCode", tcode).put("IsDel", "1");
        }
        Publish.quiet();
    }
}
