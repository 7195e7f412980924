/*
 * Robolectric tests cover the art museum screens against the ServerStandIn store: the famous and
 * recommended lists on ArtActivity, the famous list in JpActivity, search with paging in
 * SearchCircleActivity, creation in CreateCircleActivity with its validation and image picker, and
 * the joined and applied lists. They also cover the recommend and famous toggles that u-1003 can
 * reach and u-1001 cannot. openMuseums gives each test a museum screen whose famous list has
 * loaded. Tests that flip c-604's IsRecommend or IsFamous flag set it back, and tests that add
 * circles or memberships remove them, so the next test finds c-604 as before.
 */
package com.SolraVan.weishoot.community;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ArtActivity;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.CreateCircleActivity;
import com.SolraVan.weishoot.view.JpActivity;
import com.SolraVan.weishoot.view.MyArtMusumActivity;
import com.SolraVan.weishoot.view.SearchCircleActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArtMuseumTest {

    static {
        ServerStandIn.start();
    }

    private static ArtActivity openMuseums() {
        ArtActivity art = Robolectric.buildActivity(ArtActivity.class).setup().get();
        RecyclerView famous = art.findViewById(R.id.circle_famous_rv);
        // Only the famous list is awaited here; a test that needs the recommended list waits for
        // it itself.
        Mine.waitFor(() -> Community.row(famous, "光影美术馆") != null);
        return art;
    }

    @Test
    public void museumsShowFamousAndRecommendedAndAnAdminTakesTheRecommendationBack() {
        Community.login("u-1003");
        ArtActivity art = openMuseums();
        RecyclerView recommended = art.findViewById(R.id.circle_tuijian_rv);
        Mine.waitFor(() -> Community.row(recommended, "光影美术馆") != null);

        // The famous label opens JpActivity, which is built from the started intent so it reads
        // the same extras.
        Community.click(art.findViewById(R.id.circle_famous_tv));
        Intent famousList = shadowOf(art).getNextStartedActivity();
        assertEquals(JpActivity.class.getName(), famousList.getComponent().getClassName());
        JpActivity jp = Robolectric.buildActivity(JpActivity.class, famousList).setup().get();
        RecyclerView jpList = jp.findViewById(R.id.jptj_rv);
        Mine.waitFor(() -> Community.row(jpList, "光影美术馆") != null);
        // Before this user joins, the row's circle_add button shows the join label.
        assertEquals("加入", Community.text(Community.row(jpList, "光影美术馆"), R.id.circle_add));

        Community.row(recommended, "光影美术馆").performLongClick();
        // A long press on the recommended row opens a dialog. Its settuijain item reads as the
        // undo label because c-604 is recommended at this point.
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView unmark = menu.findViewById(R.id.settuijain);
        assertEquals("取消推荐", unmark.getText().toString());
        unmark.performClick();
        // The store record, not the screen, shows the change took effect: c-604's IsRecommend
        // becomes "0".
        Mine.waitFor(() -> "0".equals(ServerStandIn.store().find("circles", "CCode", "c-604").get("IsRecommend")));
        Mine.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("https", ServerStandIn.schemeOf("/api/getArtMuseum"));
        assertEquals("https", ServerStandIn.schemeOf("/api/getUnRecommendCircles"));
        assertEquals("https", ServerStandIn.schemeOf("/api/setCircleRecommend"));
        // Sets c-604 back to recommended so later tests list it as before.
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().find("circles", "CCode", "c-604").put("IsRecommend", "1");
        }
    }

    @Test
    public void onlyAnAdminGetsTheMarkMenu() {
        Community.login("u-1001");
        ArtActivity art = openMuseums();
        Community.row((RecyclerView) art.findViewById(R.id.circle_famous_rv), "光影美术馆").performLongClick();
        // Robolectric clears its dialog record between tests, so null here means u-1001's long
        // press opened no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchMuseumsByName() {
        Community.login("u-1001");
        ArtActivity art = openMuseums();
        // Tapping the search field on the museum screen opens SearchCircleActivity instead of
        // taking input there.
        Community.click(art.findViewById(R.id.circle_et));
        Intent opened = shadowOf(art).getNextStartedActivity();
        SearchCircleActivity search = Robolectric.buildActivity(SearchCircleActivity.class, opened).setup().get();

        search.findViewById(R.id.search_put).performClick();
        // With the box empty, the search button gives a toast before anything is listed.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_circle)).setText("水彩");
        search.findViewById(R.id.search_put).performClick();
        Mine.waitFor(() -> "没有找到相关圈子".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) search.findViewById(R.id.search_circle)).setText("美术");
        search.findViewById(R.id.search_put).performClick();
        RecyclerView found = search.findViewById(R.id.search_circle_rv);
        Mine.waitFor(() -> Community.row(found, "光影美术馆") != null);
        // The "美术" keyword matches exactly one museum in the store.
        assertEquals(1, found.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.search_circle)).setText("水彩");
        search.findViewById(R.id.search_put).performClick();
        // A later search with no match empties the earlier results instead of keeping them, so the
        // count drops from 1 to 0.
        Mine.waitFor(() -> found.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextOneAsksForTheSamePage() {
        List<Map<String, Object>> added = new ArrayList<>();
        // Twenty-one museums with one name fill a first page of 20, leaving one row for the second
        // page.
        for (int i = 1; i <= 21; i++) {
            Map<String, Object> museum = new LinkedHashMap<>();
            museum.put("CCode", "c-hall-" + i);
            museum.put("CName", "长廊画馆" + i);
            museum.put("CType", "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
            added.add(museum);
        }
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("circles").addAll(added);
        }
        // The current client is kept so it can be reinstalled after the failing one, in the test
        // and again in finally.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        try {
            Community.login("u-1001");
            ArtActivity art = openMuseums();
            Community.click(art.findViewById(R.id.circle_et));
            SearchCircleActivity search = Robolectric.buildActivity(SearchCircleActivity.class,
                    shadowOf(art).getNextStartedActivity()).setup().get();
            ((EditText) search.findViewById(R.id.search_circle)).setText("长廊画馆");
            search.findViewById(R.id.search_put).performClick();
            RecyclerView found = search.findViewById(R.id.search_circle_rv);
            Mine.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 20);

            // Every request through this client throws an IOException, so the next load-more
            // fails.
            OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
                throw new IOException("offline");
            }).build());
            // Row 19 is the last of the 20 loaded rows, so the pull below asks for the next page.
            found.scrollToPosition(19);
            Mine.idle();
            Mine.drag(search.findViewById(R.id.search_circle_smart), -400);
            // The failed load ends with the network-error toast.
            Mine.waitFor(() -> "网络开了小差".equals(ShadowToast.getTextOfLatestToast()));
            OkHttpUtils.initClient(client);
            Mine.drag(search.findViewById(R.id.search_circle_smart), -400);
            // With the original client back, the next pull brings the one missing row: 20 + 1 =
            // 21. The failed attempt did not move the page forward.
            Mine.waitFor(() -> found.getAdapter().getItemCount() == 21);
        } finally {
            OkHttpUtils.initClient(client);
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("circles").removeAll(added);
            }
        }
    }

    @Test
    public void createAMuseumWithNameIntroductionAndHead() throws Exception {
        Community.login("u-1003");
        ArtActivity art = openMuseums();
        // The header's add button; the rows of the lists below have their own circle_add (join) buttons.
        java.lang.reflect.Field add = ArtActivity.class.getDeclaredField("circleAdd");
        // setAccessible lets the field be read whatever its declared access.
        add.setAccessible(true);
        Community.click((android.view.View) add.get(art));
        Intent opened = shadowOf(art).getNextStartedActivity();
        assertEquals(CreateCircleActivity.class.getName(), opened.getComponent().getClassName());
        CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class, opened).setup().get();

        ((EditText) create.findViewById(R.id.create_circle_name)).setText("街角画廊");
        create.findViewById(R.id.create_circle_put).performClick();
        // With only a name filled in, the description is asked for first.
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.create_circle_introduction)).setText("每周一展");
        create.findViewById(R.id.create_circle_put).performClick();
        // With the name and description filled in, the head image is the next thing asked for, so
        // the checks run in the order name, description, head.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.create_circle_icon).performClick();
        // The icon starts the picker. Its intent is kept so the result can be delivered as an
        // answer to that request.
        Intent picker = shadowOf(create).getNextStartedActivity();
        // A real file with a few bytes gives the upload a path that exists.
        File head = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = head.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result is delivered as ImagePicker returns one: RESULT_CODE_ITEMS, with the picked
        // ImageItem list under EXTRA_RESULT_ITEMS.
        shadowOf(create).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        create.findViewById(R.id.create_circle_put).performClick();
        // The screen finishes once creation succeeds.
        Mine.waitFor(create::isFinishing);
        Map<String, Object> made = ServerStandIn.store().find("circles", "CName", "街角画廊");
        assertNotNull(made);
        assertEquals("每周一展", made.get("Introduction"));
        // The new circle is stored with the museum type that ArtActivity holds in
        // ArtActivity.type.
        assertEquals(ArtActivity.type, made.get("CType"));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals("https", ServerStandIn.schemeOf("/api/addCircle"));

        Intent mine = shadowOf(create).getNextStartedActivity();
        // After creating, the app opens MyArtMusumActivity, where the new museum appears in the
        // created list.
        assertEquals(MyArtMusumActivity.class.getName(), mine.getComponent().getClassName());
        MyArtMusumActivity museums = Robolectric.buildActivity(MyArtMusumActivity.class, mine).setup().get();
        RecyclerView created = museums.findViewById(R.id.circle_creat_rv);
        Mine.waitFor(() -> Community.row(created, "街角画廊") != null);
    }

    @Test
    public void myMuseumsShowTheOnesIJoinedAndTheOnesIAskedToJoin() {
        // c-705 is added with ISAllow set. Joining it then leaves u-1001 in the applied list and
        // out of the joined one, unlike c-604.
        Map<String, Object> asking = new LinkedHashMap<>();
        asking.put("CCode", "c-705");
        asking.put("CName", "旧物影像馆");
        asking.put("CType", ArtActivity.type);
        asking.put("CreateUCode", "u-1002");
        asking.put("IsFamous", "1");
        asking.put("ISAllow", 1);
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("circles").add(asking);
        }
        try {
            Mine.rearmClicks();
            Community.login("u-1001");
            ArtActivity art = openMuseums();
            Community.click(art.findViewById(R.id.circle_famous_tv));
            JpActivity famous = Robolectric.buildActivity(JpActivity.class, shadowOf(art).getNextStartedActivity()).setup().get();
            RecyclerView list = famous.findViewById(R.id.jptj_rv);
            Mine.waitFor(() -> Community.row(list, "旧物影像馆") != null && Community.row(list, "光影美术馆") != null);
            Community.row(list, "光影美术馆").findViewById(R.id.circle_add).performClick();
            // Each join is checked in the store's circleMembers records before the screen's
            // reaction is checked.
            Mine.waitFor(() -> ServerStandIn.store().has("circleMembers", "UCode", "u-1001", "CCode", "c-604"));
            // After joining c-604, its button switches to the chat label.
            Mine.waitFor(() -> "聊天".equals(Community.text(Community.row(list, "光影美术馆"), R.id.circle_add)));
            Community.row(list, "旧物影像馆").findViewById(R.id.circle_add).performClick();
            Mine.waitFor(() -> ServerStandIn.store().has("circleMembers", "UCode", "u-1001", "CCode", "c-705"));
            Mine.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("https", ServerStandIn.schemeOf("/api/joinCircle"));
            Mine.quiet();

            Community.click(art.findViewById(R.id.my_art_tv));
            MyArtMusumActivity mine = Robolectric.buildActivity(MyArtMusumActivity.class, shadowOf(art).getNextStartedActivity()).setup().get();
            RecyclerView joined = mine.findViewById(R.id.circle_join_rv);
            Mine.waitFor(() -> Community.row(joined, "光影美术馆") != null);
            // c-705 has a membership record, yet it is missing from the joined list.
            assertNull(Community.row(joined, "旧物影像馆"));
            Mine.quiet();
            // The title bar's right text opens JpActivity as the applied list, and its title is
            // checked below.
            Community.click(Community.titleLayout(mine).getRightTitle());
            JpActivity applied = Robolectric.buildActivity(JpActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
            assertEquals("已申请", Community.text(applied, R.id.title));
            RecyclerView waiting = applied.findViewById(R.id.jptj_rv);
            Mine.waitFor(() -> Community.row(waiting, "旧物影像馆") != null);
            // The applied row shows the waiting label, and c-604 is not listed there.
            assertEquals("待通过", Community.text(Community.row(waiting, "旧物影像馆"), R.id.circle_add));
            assertNull(Community.row(waiting, "光影美术馆"));
            Mine.quiet();
        } finally {
            synchronized (ServerStandIn.store().data) {
                // Removes the added circle and both of u-1001's memberships, so the next run
                // starts from a non-member again.
                ServerStandIn.store().list("circles").remove(asking);
                ServerStandIn.store().list("circleMembers").removeIf(m -> "u-1001".equals(m.get("UCode"))
                        && ("c-604".equals(m.get("CCode")) || "c-705".equals(m.get("CCode"))));
            }
        }
    }

    @Test
    public void anAdminTakesAMuseumOffTheFamousListFromItsPage() {
        Community.login("u-1003");
        ArtActivity art = openMuseums();
        // Tapping a famous row opens CircleParticularsActivity for that museum.
        Community.row((RecyclerView) art.findViewById(R.id.circle_famous_rv), "光影美术馆").performClick();
        Intent opened = shadowOf(art).getNextStartedActivity();
        assertEquals(CircleParticularsActivity.class.getName(), opened.getComponent().getClassName());
        CircleParticularsActivity museum = Robolectric.buildActivity(CircleParticularsActivity.class, opened).setup().get();
        Mine.waitFor(() -> "光影美术馆".equals(Community.text(museum, R.id.circle_par_name)));
        try {
            Community.click(museum.findViewById(R.id.circle_par_more));
            // The more button shows a popup window, read from the application's shadow.
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The click goes to the text's parent, the menu row, not to the text itself.
            Community.click((View) Community.viewWithText(menu, "取消名家艺术馆").getParent());
            Mine.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
            // The store shows IsFamous cleared to "0" for c-604.
            assertEquals("0", ServerStandIn.store().find("circles", "CCode", "c-604").get("IsFamous"));
            Mine.quiet();
            Community.click(museum.findViewById(R.id.circle_par_more));
            // Reopening the menu shows the set-famous item, so the menu follows the current flag.
            assertNotNull(Community.viewWithText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                    "设置名家艺术馆"));
            Community.done();
        } finally {
            synchronized (ServerStandIn.store().data) {
                // c-604 is restored to famous in finally, so it runs even when a check above
                // fails.
                ServerStandIn.store().find("circles", "CCode", "c-604").put("IsFamous", "1");
            }
        }
    }
}
