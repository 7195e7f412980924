/*
 * Drives the shoot-story list screen through Robolectric against ServerStandIn, signed in as
 * different users, and checks each menu action against both the screen and the server's store.
 * openFirstCategory builds PhotoActivity and hands back the first tab's list, menu opens a row's
 * popup, and edit opens the editor from that popup. Tests that change a shared story row put the
 * seeded value back, so later tests see the same two stories.
 */
package com.SolraVan.weishoot.publish;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentPhotoTab;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ImageStoryActivity;
import com.SolraVan.weishoot.view.PhotoActivity;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.SolraVan.weishoot.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShootListTest {

    static {
        // Runs once when the class loads, so the server is up before any test builds an activity.
        ServerStandIn.start();
    }

    /** Opens the shoot-story screen and waits for the first category's stories. */
    private static RecyclerView openFirstCategory(PhotoActivity[] opened) {
        Application app = RuntimeEnvironment.getApplication();
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, new Intent(app, PhotoActivity.class))
                .setup().get();
        opened[0] = activity;
        ViewPager pager = activity.findViewById(R.id.photo_vp);
        // The pager's adapter is set only once the categories arrive, so the wait checks for both
        // the adapter and its two pages.
        Mine.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("旅行", pager.getAdapter().getPageTitle(0).toString());
        RecyclerView[] list = new RecyclerView[1];
        // The page's view and its adapter can appear later than the pager's adapter, so the lookup
        // is repeated inside the wait.
        Mine.waitFor(() -> {
            list[0] = (RecyclerView) pager.getChildAt(0).findViewById(R.id.photo_rv);
            return list[0] != null && list[0].getAdapter() != null;
        });
        // Lets layout run, so findViewHolderForAdapterPosition finds bound rows instead of null.
        Publish.frames();
        return list[0];
    }

    private static View menu(RecyclerView list, int position) {
        // A row that has not been laid out has no view holder, so the list scrolls to it and lets
        // frames run before the click.
        list.scrollToPosition(position);
        Publish.frames();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_photo_more).performClick();
        // The row's more button shows a PopupWindow, and Robolectric keeps the latest one, so its
        // content view is the menu with the action buttons.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void browseCategoryCollectAndDeleteOwnStory() {
        Publish.login("u-1001");
        PhotoActivity[] activity = new PhotoActivity[1];
        RecyclerView list = openFirstCategory(activity);
        // The first category holds two seeded stories: row 0 belongs to u-1001 and row 1 to
        // another user, so one menu offers delete and the other offers collect.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("海边三日", ((TextView) first.findViewById(R.id.item_photo_title)).getText().toString());

        View others = menu(list, 1);
        others.findViewById(R.id.shoot_set_shoucang).performClick();
        // Collecting is checked only in the server's collects table, by user code and story code.
        Mine.waitFor(() -> ServerStandIn.store().has("collects", "UCode", "u-1001", "Code", "sh-4002"));

        View own = menu(list, 0);
        own.findViewById(R.id.shoot_pop_del).performClick();
        // Delete drops the row from the adapter, so two items become one.
        Mine.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The lock on the store's data keeps the check and the reset from interleaving with other
        // access to that map.
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> shoot = ServerStandIn.store().find("shoots", "SCode", "sh-4001");
            // Deleting only marks the row with IsDel "1" and keeps it; the test sets it back to
            // "0" for later tests.
            assertEquals("1", shoot.get("IsDel"));
            shoot.put("IsDel", "0");
        }
    }

    @Test
    public void adminRecommendsStory() {
        Publish.login("u-1003");
        PhotoActivity[] activity = new PhotoActivity[1];
        RecyclerView list = openFirstCategory(activity);
        View menu = menu(list, 1);
        TextView recommend = menu.findViewById(R.id.shoot_set_recommend);
        // u-1003 gets admin entries in the other user's menu, and the recommend entry shows its
        // set-text while the row is not recommended.
        assertEquals("设为推荐", recommend.getText().toString());
        recommend.performClick();
        Mine.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast comes after the server has answered, so the flag can be read right away.
        assertEquals("1", ServerStandIn.store().find("shoots", "SCode", "sh-4002").get("IsRecommend"));
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().find("shoots", "SCode", "sh-4002").put("IsRecommend", "0");
        }
    }

    @Test
    public void adminFilesStoryUnderPictureStories() {
        Publish.login("u-1003");
        PhotoActivity[] activity = new PhotoActivity[1];
        RecyclerView list = openFirstCategory(activity);
        // Filing under picture stories sets STId on sh-4002, which is what ImageStoryActivity
        // lists.
        menu(list, 1).findViewById(R.id.shoot_set_story).performClick();
        Mine.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        ImageStoryActivity stories = Robolectric.buildActivity(ImageStoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageStoryActivity.class)).setup().get();
        RecyclerView shown = stories.findViewById(R.id.recycler_joke);
        Mine.waitFor(() -> shown.getAdapter() != null);
        Publish.frames();
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals("雪山徒步", ((TextView) shown.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_photo_title)).getText().toString());
        // a tap opens the story's page once
        shown.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A second Publish.next returning null shows that one tap started only one activity.
        assertEquals(WebViewActivity.class.getName(), Publish.next(stories).getComponent().getClassName());
        assertNull(Publish.next(stories));
        synchronized (ServerStandIn.store().data) {
            // Clearing STId takes the story out of the picture-story list again.
            ServerStandIn.store().find("shoots", "SCode", "sh-4002").put("STId", "");
        }
    }

    @Test
    public void pullingUpPastTheLastPictureStoryKeepsTheList() {
        // The row is filed straight into the store here rather than through the admin menu, and
        // the finally block clears STId even if an assertion fails.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().find("shoots", "SCode", "sh-4002").put("STId", "4101");
        }
        try {
            ImageStoryActivity stories = Robolectric.buildActivity(ImageStoryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ImageStoryActivity.class)).setup().get();
            RecyclerView shown = stories.findViewById(R.id.recycler_joke);
            Mine.waitFor(() -> shown.getAdapter() != null);
            Publish.frames();
            // A negative drag on the refresh layout pulls up to load more, past the only story.
            Mine.drag(stories.findViewById(R.id.joke_smart), -400);
            Publish.quiet();
            // Loading a page with nothing new leaves the one story in place, neither cleared nor
            // doubled.
            assertEquals(1, shown.getAdapter().getItemCount());
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().find("shoots", "SCode", "sh-4002").put("STId", "");
            }
        }
    }

    @Test
    public void adminTakesAStoryOutOfFocusAndItsBadgeGoes() {
        Publish.login("u-1003");
        PhotoActivity[] activity = new PhotoActivity[1];
        RecyclerView list = openFirstCategory(activity);
        list.scrollToPosition(1);
        Publish.frames();
        // Row 1 starts focused (IsFocus "1"), which shows the badge.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_photo_isrecommend).getVisibility());
        try {
            // The focus entry toggles, so on a focused story it turns focus off and the toast says
            // it was cancelled.
            menu(list, 1).findViewById(R.id.shoot_set_jiaodain).performClick();
            Mine.waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("0", ServerStandIn.store().find("shoots", "SCode", "sh-4002").get("IsFocus"));
            // Frames let the list rebind row 1 so the badge reflects the new flag.
            Publish.frames();
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.item_photo_isrecommend).getVisibility());
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().find("shoots", "SCode", "sh-4002").put("IsFocus", "1");
            }
        }
    }

    /** Opens the editor on the story at the position of the first category, from its menu. */
    private static PhotoGraphyActivity edit(int position) {
        PhotoActivity[] activity = new PhotoActivity[1];
        RecyclerView list = openFirstCategory(activity);
        // Edit does not open the editor itself; PhotoActivity starts it, so the intent it started
        // is built into a real PhotoGraphyActivity and carries the chosen story.
        menu(list, position).findViewById(R.id.shoot_set_edit).performClick();
        Intent editing = Publish.next(activity[0]);
        assertEquals(PhotoGraphyActivity.class.getName(), editing.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoGraphyActivity.class, editing).setup().get();
    }

    @Test
    public void authorEditsOwnStory() throws Exception {
        Publish.login("u-1001");
        PhotoGraphyActivity editor = edit(0);
        EditText title = editor.findViewById(R.id.edit_title);
        assertEquals("海边三日", title.getText().toString());
        // The editor is filled from the stored story: its title and its one content block.
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.sendg_rv)).getAdapter().getItemCount());

        title.setText("海边三日记");
        editor.findViewById(R.id.publish).performClick();
        Intent[] opened = new Intent[1];
        Mine.waitFor(() -> (opened[0] = Publish.next(editor)) != null);
        // The preview URL still carries the block's old text, since only the title changed.
        assertTrue(opened[0].getStringExtra("mUrl").contains("<p>海边三日</p>"));
        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class, opened[0]).setup().get();
        // The story is saved only from the preview page's publish button.
        Publish.clickText(preview.getWindow().getDecorView(), "发布");
        Mine.waitFor(() -> "海边三日记".equals(ServerStandIn.store().find("shoots", "SCode", "sh-4001").get("Title"))
                && Publish.next(preview) != null);
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> shoot = ServerStandIn.store().find("shoots", "SCode", "sh-4001");
            // The old title is put back; the author code and content block must survive the edit
            // unchanged.
            shoot.put("Title", "海边三日");
            assertEquals("u-1001", shoot.get("CreateUCode"));
            assertTrue(String.valueOf(shoot.get("HtmlContent")).contains("\"Content\":\"海边三日\""));
        }
    }

    @Test
    public void publishingAStoryNeedsAVerifiedName() {
        Publish.login("u-1002");
        // u-1002 opens the editor on row 1, the story that is not u-1001's; publishing then shows
        // the verify dialog instead of a preview.
        PhotoGraphyActivity editor = edit(1);
        editor.findViewById(R.id.publish).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(Publish.shows(ask.getWindow().getDecorView(), "去认证"));
        // Nothing is started while the dialog is up.
        assertEquals(null, Publish.next(editor));
    }

    @Test
    public void recommendedStoriesShowWithoutArguments() {
        Publish.login("u-1001");
        FragmentPhotoTab recommended = new FragmentPhotoTab();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, with no arguments bundle, so its view exists on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommended).commitNow();
        RecyclerView list = recommended.getView().findViewById(R.id.photo_rv);
        Mine.waitFor(() -> list.getAdapter() != null && Mine.shown(list).contains("海边三日|"));
    }
}
