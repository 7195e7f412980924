package com.SolraVan.weishoot.mine;

import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MyColectActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My collections (MyColectActivity): the collected posts, and removing the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void checkedPostsAreRemovedFromMyCollection() {
        Mine.login("u-1001");
        int collected = Mine.read(store -> {
            int count = 0;
            for (Map<String, Object> collect : store.list("collects")) {
                Map<String, Object> topic = store.find("topics", "TCode", collect.get("Code"));
                Object type = collect.get("Type");
                if ("u-1001".equals(collect.get("UCode")) && (type == null || "".equals(type) || "1".equals(type))
                        && topic != null && !"1".equals(topic.get("IsDel"))) {
                    count++;
                }
            }
            return count;
        });
        assertTrue(collected >= 2);
        MyColectActivity collects = Robolectric.buildActivity(MyColectActivity.class).setup().get();
        RecyclerView posts = Mine.all(collects.getWindow().getDecorView(), RecyclerView.class).get(0);
        Mine.waitFor(() -> {
            Mine.shown(posts);
            return Mine.all(posts, CheckBox.class).size() == collected;
        });

        TitleLayout title = Mine.all(collects.getWindow().getDecorView(), TitleLayout.class).get(0);
        title.right_title.performClick();
        assertEquals("取消", title.right_title.getText().toString());
        Mine.shown(posts);
        List<CheckBox> boxes = Mine.all(posts, CheckBox.class);
        assertTrue(boxes.get(0).isShown());
        for (CheckBox box : boxes) {
            box.setChecked(true);
        }
        collects.findViewById(R.id.cancle).performClick();

        Mine.waitFor(() -> {
            Mine.shown(posts);
            return Mine.all(posts, CheckBox.class).isEmpty();
        });
        assertFalse(Mine.read(store -> store.has("collects", "UCode", "u-1001", "Code", "t-2002")
                || store.has("collects", "UCode", "u-1001", "Code", "t-2004")));
        assertEquals("取消收藏", title.right_title.getText().toString());
    }
    /** The list of the collections screen's tab, once the tab is selected. */
    private static RecyclerView tab(MyColectActivity collects, int position, String type) {
        ((TabLayout) collects.findViewById(R.id.tablayout)).getTabAt(position).select();
        Mine.idle();
        for (Fragment page : collects.getSupportFragmentManager().getFragments()) {
            if (type.equals(page.getArguments().getString("type"))) {
                return Mine.all(page.getView(), RecyclerView.class).get(0);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    @Test
    public void collectedShootStoriesAndPictorialsShowInTheirOwnTabs() {
        Mine.login("u-1002");
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("ImgName", "http://img1.photoapp.example/cover/t-collect-pictorial.jpg");
        Map<String, Object> pictorial = new LinkedHashMap<>();
        pictorial.put("TCode", "t-collect-pictorial");
        pictorial.put("UCode", "u-1003");
        pictorial.put("CreateDate", "1717400000");
        pictorial.put("IsDel", "0");
        pictorial.put("photolist", Collections.singletonList(photo));
        List<Map<String, Object>> collected = new ArrayList<>();
        for (String[] code : new String[][]{{"sh-4001", "3"}, {"t-collect-pictorial", "2"}}) {
            Map<String, Object> collect = new LinkedHashMap<>();
            collect.put("UCode", "u-1002");
            collect.put("Code", code[0]);
            collect.put("Type", code[1]);
            collected.add(collect);
        }
        Mine.read(store -> store.list("pictorials").add(pictorial) && store.list("collects").addAll(collected));
        try {
            MyColectActivity collects = Robolectric.buildActivity(MyColectActivity.class).setup().get();
            RecyclerView shoots = tab(collects, 1, "3");
            Mine.waitFor(() -> Mine.shown(shoots).contains("海边三日|"));
            assertTrue(Mine.shown(shoots).contains("Lin Photo|"));
            RecyclerView pictorials = tab(collects, 2, "2");
            Mine.waitFor(() -> Mine.shown(pictorials).contains("Editor Wang|"));
        } finally {
            Mine.quiet();
            Mine.read(store -> store.list("pictorials").remove(pictorial) && store.list("collects").removeAll(collected));
        }
    }
}
