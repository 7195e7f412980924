package com.SolraVan.weishoot.mine;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MyColectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
