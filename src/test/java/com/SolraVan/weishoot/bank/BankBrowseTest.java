package com.SolraVan.weishoot.bank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.BankActivity;
import com.SolraVan.weishoot.view.BankShootActivity;
import com.SolraVan.weishoot.view.BankTypeActivity;
import com.SolraVan.weishoot.view.NewFindActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.bean.BeanTopicList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The whole picture list by category, opened from discover, and the professional photos, opened from the bank's home. */
@RunWith(RobolectricTestRunner.class)
public class BankBrowseTest {

    static {
        ServerStandIn.start();
    }

    /**
     * The store outlives each test, so whatever a test added has to be taken out here or the next
     * test would see it.
     */
    @After
    public void end() {
        // Quiet and idle come before the removals, so the clean-up follows whatever the test left
        // pending.
        Mine.quiet();
        Mine.idle();
        // Only the added post is matched by its TCode, so the seeded topics stay as they are.
        Mine.read(store -> store.list("topics").removeIf(topic -> "t-2951".equals(topic.get("TCode"))));
        // Clears u-1002's collects even when the collect test stopped between its two clicks, so
        // the next run again starts from none.
        Mine.read(store -> store.list("photoCollects").removeIf(collect -> "u-1002".equals(collect.get("UCode"))));
    }

    /** u-1002's picture post t-2951 of the category, with one photo; end() removes it. */
    private static void storePost(String typeCode) {
        // Builds the post as a plain map of strings, the same shape that the store's list of
        // topics holds.
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("TCode", "t-2951");
        post.put("UCode", "u-1002");
        post.put("TType", "1");
        post.put("TypeCode", typeCode);
        post.put("IsDel", "0");
        // Seconds since the epoch as a string; for example 1234567 ms gives "1234".
        post.put("CreateDate", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> photo = new LinkedHashMap<>();
        photo.put("PCode", "p-3951");
        photo.put("ImgName", "http://img1.photoapp.example/photo/p-3951.jpg");
        // Wrapped in an ArrayList because Collections.singletonList cannot be changed once it sits
        // in the store.
        post.put("photolist", new ArrayList<>(Collections.singletonList(photo)));
        // Mine.read is also used for writing; the boolean from add is ignored.
        Mine.read(store -> store.list("topics").add(post));
    }

    @Test
    public void theWholePictureListShowsThePostsOfTheChosenCategory() {
        Mine.login("u-1002");
        // Type code 12 puts the post in the category that the test later picks at adapter position
        // 1.
        storePost("12");

        NewFindActivity find = Mine.open(NewFindActivity.class);
        find.findViewById(R.id.lin_all_pic).performClick();
        // The intent started by the click is passed on, so the screen gets the extras that
        // discover gave it.
        BankTypeActivity all = Mine.open(BankTypeActivity.class, Mine.started(BankTypeActivity.class));
        RecyclerView categories = all.findViewById(R.id.recycle_type);
        RecyclerView pictures = all.findViewById(R.id.recycler_type_detail);
        // Both adapters are set only once the replies arrive, so the test waits for both before it
        // reads either list.
        Mine.waitFor(() -> categories.getAdapter() != null && pictures.getAdapter() != null);
        assertTrue(Mine.shown(categories).startsWith("风光|人像|街拍|"));

        // Picking a category puts a new adapter in place, so the old one is kept and the wait
        // below ends when the reference changes.
        RecyclerView.Adapter<?> first = pictures.getAdapter();
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Mine.waitFor(() -> pictures.getAdapter() != first);
        Mine.shown(pictures);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bank_image).performClick();
        // The picture's click starts the detail screen with the post as a Serializable extra under
        // "topiclist".
        BeanTopicList.DataBean opened = (BeanTopicList.DataBean) Mine.started(NewPicDetailActivity.class).getSerializableExtra("topiclist");
        assertEquals("t-2951", opened.getTCode());
    }

    @Test
    public void theFirstCategoryKeepsItsPostsWhenTheListIsPulledUpAndDown() {
        Mine.login("u-1002");
        // Code 11 is the category shown on opening, so its list holds only the added post.
        storePost("11");

        NewFindActivity find = Mine.open(NewFindActivity.class);
        find.findViewById(R.id.lin_all_pic).performClick();
        BankTypeActivity all = Mine.open(BankTypeActivity.class, Mine.started(BankTypeActivity.class));
        RecyclerView pictures = all.findViewById(R.id.recycler_type_detail);
        Mine.waitFor(() -> pictures.getAdapter() != null);
        assertEquals(1, pictures.getAdapter().getItemCount());

        View list = all.findViewById(R.id.smart_type_list);
        // Pulling up by 400 px must not add the post a second time; the count is still 1 after the
        // load has settled.
        Mine.drag(list, -400);
        Mine.quiet();
        assertEquals(1, pictures.getAdapter().getItemCount());
        RecyclerView.Adapter<?> before = pictures.getAdapter();
        // Pulling down refreshes with a new adapter, which again holds exactly the one post.
        Mine.drag(list, 400);
        Mine.waitFor(() -> pictures.getAdapter() != before);
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    @Test
    public void theProfessionalPhotosAreThoseOnSaleOfEveryPhotoCategory() {
        Mine.login("u-1002");
        // Works out the expected count from the store. For example, if the categories with Type
        // "1" are A and B, and photos on sale sit in A, A and C, then onSale is 2.
        int onSale = Mine.read(store -> {
            List<Object> photoCategories = new ArrayList<>();
            for (Map<String, Object> type : store.list("topicTypes")) {
                if ("1".equals(type.get("Type"))) {
                    photoCategories.add(type.get("TId"));
                }
            }
            int count = 0;
            for (Map<String, Object> photo : store.list("bankPhotos")) {
                if ("1".equals(photo.get("IsSale")) && photoCategories.contains(photo.get("TypeId"))) {
                    count++;
                }
            }
            return count;
        });
        BankActivity home = Mine.open(BankActivity.class);
        home.findViewById(R.id.lin_bank_shoot).performClick();
        BankShootActivity shoot = Mine.open(BankShootActivity.class, Mine.started(BankShootActivity.class));
        RecyclerView photos = shoot.findViewById(R.id.recycler_bank_item);
        Mine.waitFor(() -> photos.getAdapter() != null);
        // Guards against a seed with no matching photo, where both sides of the next check would
        // be 0 and the test would prove nothing.
        assertTrue(onSale > 0);
        // The screen shows at most 10 photos, so 14 on sale gives 10 rows and 3 on sale gives 3.
        assertEquals(Math.min(10, onSale), photos.getAdapter().getItemCount());
        assertTrue(Mine.shown(photos).contains("Lin Photo|"));
    }

    @Test
    public void aProfessionalPhotoIsCollectedAndUncollectedWithItsStar() {
        Mine.login("u-1002");
        BankShootActivity shoot = Mine.open(BankShootActivity.class);
        RecyclerView photos = shoot.findViewById(R.id.recycler_bank_item);
        Mine.waitFor(() -> photos.getAdapter() != null);
        Mine.shown(photos);
        // Starting point: u-1002 has collected nothing, so the first click of the star can only
        // collect.
        assertTrue(Mine.records("photoCollects", "UCode", "u-1002").isEmpty());

        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bank_state).performClick();
        Mine.waitFor("the collect", () -> !Mine.records("photoCollects", "UCode", "u-1002").isEmpty());
        // The list is read again after the collect, so the star clicked next belongs to the item
        // that now shows as collected.
        Mine.quiet();
        Mine.shown(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bank_state).performClick();
        Mine.waitFor("the uncollect", () -> Mine.records("photoCollects", "UCode", "u-1002").isEmpty());
    }
}
