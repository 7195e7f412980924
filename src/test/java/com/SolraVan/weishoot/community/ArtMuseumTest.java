package com.SolraVan.weishoot.community;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.ArtActivity;
import com.SolraVan.weishoot.view.CreateCircleActivity;
import com.SolraVan.weishoot.view.JpActivity;
import com.SolraVan.weishoot.view.MyArtMusumActivity;
import com.SolraVan.weishoot.view.SearchCircleActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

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
        Community.waitFor(() -> Community.row(famous, "光影美术馆") != null);
        return art;
    }

    @Test
    public void museumsShowFamousAndRecommendedAndAnAdminTakesTheRecommendationBack() {
        Community.login("u-1003");
        ArtActivity art = openMuseums();
        RecyclerView recommended = art.findViewById(R.id.circle_tuijian_rv);
        Community.waitFor(() -> Community.row(recommended, "光影美术馆") != null);

        Community.click(art.findViewById(R.id.circle_famous_tv));
        Intent famousList = shadowOf(art).getNextStartedActivity();
        assertEquals(JpActivity.class.getName(), famousList.getComponent().getClassName());
        JpActivity jp = Robolectric.buildActivity(JpActivity.class, famousList).setup().get();
        RecyclerView jpList = jp.findViewById(R.id.jptj_rv);
        Community.waitFor(() -> Community.row(jpList, "光影美术馆") != null);
        assertEquals("加入", Community.text(Community.row(jpList, "光影美术馆"), R.id.circle_add));

        Community.row(recommended, "光影美术馆").performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView unmark = menu.findViewById(R.id.settuijain);
        assertEquals("取消推荐", unmark.getText().toString());
        unmark.performClick();
        Community.waitFor(() -> "0".equals(ServerStandIn.store().find("circles", "CCode", "c-604").get("IsRecommend")));
        Community.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyAnAdminGetsTheMarkMenu() {
        Community.login("u-1001");
        ArtActivity art = openMuseums();
        Community.row((RecyclerView) art.findViewById(R.id.circle_famous_rv), "光影美术馆").performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchMuseumsByName() {
        Community.login("u-1001");
        ArtActivity art = openMuseums();
        Community.click(art.findViewById(R.id.circle_et));
        Intent opened = shadowOf(art).getNextStartedActivity();
        SearchCircleActivity search = Robolectric.buildActivity(SearchCircleActivity.class, opened).setup().get();

        search.findViewById(R.id.search_put).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_circle)).setText("水彩");
        search.findViewById(R.id.search_put).performClick();
        Community.waitFor(() -> "没有找到相关圈子".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) search.findViewById(R.id.search_circle)).setText("美术");
        search.findViewById(R.id.search_put).performClick();
        RecyclerView found = search.findViewById(R.id.search_circle_rv);
        Community.waitFor(() -> Community.row(found, "光影美术馆") != null);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void createAMuseumWithNameIntroductionAndHead() throws Exception {
        Community.login("u-1003");
        ArtActivity art = openMuseums();
        // The header's add button; the rows of the lists below have their own circle_add (join) buttons.
        java.lang.reflect.Field add = ArtActivity.class.getDeclaredField("circleAdd");
        add.setAccessible(true);
        Community.click((android.view.View) add.get(art));
        Intent opened = shadowOf(art).getNextStartedActivity();
        assertEquals(CreateCircleActivity.class.getName(), opened.getComponent().getClassName());
        CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class, opened).setup().get();

        ((EditText) create.findViewById(R.id.create_circle_name)).setText("街角画廊");
        create.findViewById(R.id.create_circle_put).performClick();
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.create_circle_introduction)).setText("每周一展");
        create.findViewById(R.id.create_circle_put).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.create_circle_icon).performClick();
        Intent picker = shadowOf(create).getNextStartedActivity();
        File head = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = head.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(create).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        create.findViewById(R.id.create_circle_put).performClick();
        Community.waitFor(create::isFinishing);
        Map<String, Object> made = ServerStandIn.store().find("circles", "CName", "街角画廊");
        assertNotNull(made);
        assertEquals("每周一展", made.get("Introduction"));
        assertEquals(ArtActivity.type, made.get("CType"));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        Intent mine = shadowOf(create).getNextStartedActivity();
        assertEquals(MyArtMusumActivity.class.getName(), mine.getComponent().getClassName());
        MyArtMusumActivity museums = Robolectric.buildActivity(MyArtMusumActivity.class, mine).setup().get();
        RecyclerView created = museums.findViewById(R.id.circle_creat_rv);
        Community.waitFor(() -> Community.row(created, "街角画廊") != null);
    }
}
