/*
 * Robolectric tests cover the pictorial screens: template lists (free, VIP, category and search),
 * the showcase, the home tab, the banner, the maker, the pay check and the good-night card. Each
 * test logs a seeded user in with Pictorial.login, builds a screen, waits through Mine.waitFor for
 * expected text, taps, and checks the next started intent's component and extras. Tests that add
 * records to the store (pictorials, topicTypes, ads) remove them in finally, so other tests see
 * only the seeded data. Several tests also use ServerStandIn.schemeOf to assert that a request
 * path was called over https.
 */
package com.SolraVan.weishoot.pictorial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import cc.shinichi.library.bean.BeanTopicList;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.dialog.DialogGoodNight;
import com.SolraVan.weishoot.fragment.FragmentPictorial1;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.AllPictorialActivity;
import com.SolraVan.weishoot.fragment.FragmentTabuabao;
import com.SolraVan.weishoot.view.GoodNightMoreActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.MakeGoodNightActivity;
import com.SolraVan.weishoot.view.MakePictorialActivity;
import com.SolraVan.weishoot.view.MyPictorialActivity;
import com.SolraVan.weishoot.view.PictorialGoodActivity;
import com.SolraVan.weishoot.view.PictorialActivity1;
import com.SolraVan.weishoot.view.SearchTemplateActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.bean.PicBoardBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictorial (画报) templates: browsing, searching, making one from a template and seeing my pictorials. */
@RunWith(RobolectricTestRunner.class)
public class PictorialTest {

    static {
        // This runs once when the class loads, before any test method.
        ServerStandIn.start();
    }

    @Test
    public void freeAndVipTemplatesAreListedAndOpenTheMaker() {
        Pictorial.login("u-1001");
        PictorialActivity1 screen = Robolectric.buildActivity(PictorialActivity1.class).setup().get();
        // The screen adds its fragments after loading, so the test waits until the first one
        // exists.
        Mine.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof FragmentPictorial1);
        RecyclerView free = page.getView().findViewById(R.id.recycler_free);
        RecyclerView vip = page.getView().findViewById(R.id.recycler_vip);
        // Both lists fill from requests, so the wait holds until a template reaches each of them.
        Mine.waitFor(() -> Mine.shown(free).contains("National Day|") && Mine.shown(vip).contains("Gold Edition|"));
        // Shown texts are joined with "|", so "Harbour Daily" must be directly followed by its
        // "限时免费" label.
        assertTrue(Mine.shown(free).contains("Harbour Daily|限时免费|"));
        assertFalse(Mine.shown(free).contains("Gold Edition|"));
        // The VIP list shows the price with two decimals and the 元 suffix.
        assertTrue(Mine.shown(vip).contains("Gold Edition|6.00元|"));

        free.getChildAt(0).findViewById(R.id.item_board_image).performClick();
        Intent make = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakePictorialActivity.class.getName(), make.getComponent().getClassName());
        // The maker gets the template's CPId and name as string extras.
        assertEquals("cp-1", make.getStringExtra("CPId"));
        assertEquals("Harbour Daily", make.getStringExtra("picName"));
        assertEquals("https", ServerStandIn.schemeOf("/api/getSomeTypeCoverTpl"));
    }

    /** The free or VIP section that the "more" of the pictorial page opens, as it lists its templates. */
    private static RecyclerView section(PictorialActivity1 screen, int more, String title) {
        // The page fragment at index 0 holds both "more" views, ll_free and ll_vip.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        page.getView().findViewById(more).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(AllPictorialActivity.class.getName(), open.getComponent().getClassName());
        // The section screen is built from the intent the tap started, so it receives the extras
        // that choose free or VIP.
        AllPictorialActivity all = Robolectric.buildActivity(AllPictorialActivity.class, open).setup().get();
        assertTrue(Mine.shown(all.getWindow().getDecorView()).contains(title + "|"));
        return all.findViewById(R.id.recycler_all);
    }

    @Test
    public void theFreeAndVipSectionsListAllTheirTemplatesAndOpenTheMaker() {
        Pictorial.login("u-1001");
        PictorialActivity1 screen = Robolectric.buildActivity(PictorialActivity1.class).setup().get();
        Mine.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        // Each section must list only its own kind: free lacks Gold Edition and VIP lacks Harbour
        // Daily.
        RecyclerView free = section(screen, R.id.ll_free, "免费专区");
        Mine.waitFor(() -> Mine.shown(free).contains("National Day|"));
        assertTrue(Mine.shown(free).contains("Harbour Daily|"));
        assertFalse(Mine.shown(free).contains("Gold Edition|"));

        RecyclerView vip = section(screen, R.id.ll_vip, "VIP专区");
        Mine.waitFor(() -> Mine.shown(vip).contains("Gold Edition|6.00元|"));
        assertFalse(Mine.shown(vip).contains("Harbour Daily|"));
        vip.getChildAt(0).findViewById(R.id.item_board_image).performClick();
        // The section activity is not returned, so the VIP list's context is used to reach the
        // activity that started the maker.
        Intent make = shadowOf((android.app.Activity) vip.getContext()).getNextStartedActivity();
        assertEquals(MakePictorialActivity.class.getName(), make.getComponent().getClassName());
        assertEquals("cp-3", make.getStringExtra("CPId"));
        // A charged template passes its price on as the string "6.00".
        assertEquals("6.00", make.getStringExtra("price"));
        Mine.quiet();
    }

    @Test
    public void theGoodNightCardsAreListedAndOpenTheCardMaker() {
        Pictorial.login("u-1001");
        PictorialActivity1 screen = Robolectric.buildActivity(PictorialActivity1.class).setup().get();
        Mine.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.good_night_huabao).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodNightMoreActivity.class.getName(), open.getComponent().getClassName());
        GoodNightMoreActivity more = Robolectric.buildActivity(GoodNightMoreActivity.class, open).setup().get();
        RecyclerView newest = more.findViewById(R.id.recycle_clazz);
        RecyclerView all = more.findViewById(R.id.recycle_subclazz);
        // Both lists load separately, so the wait holds until the newest list and the full list
        // have rows.
        Mine.waitFor(() -> Mine.shown(newest).contains("Quiet Night|") && Mine.shown(all).contains("晚安|"));
        // The card list shows only good-night cards, not pictorial templates.
        assertFalse(Mine.shown(all).contains("Harbour Daily|"));

        all.getChildAt(0).findViewById(R.id.item_board_image).performClick();
        Intent make = shadowOf(more).getNextStartedActivity();
        assertEquals(MakeGoodNightActivity.class.getName(), make.getComponent().getClassName());
        // The card is passed whole as a serializable bean, and its CPId is cg-1.
        assertEquals("cg-1", ((PicBoardBean.DataBean) make.getSerializableExtra("databean")).getCPId());
        Mine.quiet();
        assertEquals("https", ServerStandIn.schemeOf("/api/getNewestCoverGreet"));
        assertEquals("https", ServerStandIn.schemeOf("/api/getSomeTypeCoverTpl"));
    }

    /**
     * One photo entry is built whose PCode and image URL are both derived from the topic code.
     */
    private static List<Map<String, Object>> photos(String tcode) {
        Map<String, Object> photo = new java.util.LinkedHashMap<>();
        photo.put("PCode", "p-" + tcode);
        photo.put("ImgName", "http://img1.photoapp.example/cover/" + tcode + ".jpg");
        List<Map<String, Object>> photos = new ArrayList<>();
        photos.add(photo);
        return photos;
    }

    /**
     * A pictorial made by u-1002 from template cp-1; only IsBest differs between the two records
     * the showcase test adds.
     */
    private static Map<String, Object> madePictorial(String tcode, String best) {
        Map<String, Object> made = new java.util.LinkedHashMap<>();
        made.put("TCode", tcode);
        made.put("UCode", "u-1002");
        made.put("CPId", "cp-1");
        made.put("CreateDate", "1717400000");
        made.put("IsDel", "0");
        made.put("IsBest", best);
        made.put("photolist", photos(tcode));
        return made;
    }

    @Test
    public void theShowcaseListsTheBestMadePictorialsAndOpensOne() {
        Map<String, Object> best = madePictorial("t-best-test", "1");
        Map<String, Object> plain = madePictorial("t-plain-test", "0");
        // With &&, the second add runs only when the first returns true.
        Mine.read(store -> store.list("pictorials").add(best) && store.list("pictorials").add(plain));
        try {
            Pictorial.login("u-1001");
            PictorialGoodActivity showcase = Robolectric.buildActivity(PictorialGoodActivity.class).setup().get();
            RecyclerView grid = showcase.findViewById(R.id.pico_good_rv);
            long shown = Mine.read(store -> store.list("pictorials").stream()
                    .filter(p -> "1".equals(p.get("IsBest")) && !"1".equals(p.get("IsDel"))).count());
            Mine.waitFor(() -> grid.getAdapter().getItemCount() == Math.min(10, shown));
            Mine.shown(grid);
            grid.getChildAt(0).performClick();
            Intent detail = shadowOf(showcase).getNextStartedActivity();
            // The tapped first row must be the added best pictorial, and the plain one must not be
            // first.
            assertEquals("t-best-test", ((BeanTopicList.DataBean) detail.getSerializableExtra("topiclist")).getTCode());
        } finally {
            Mine.read(store -> store.list("pictorials").remove(best) && store.list("pictorials").remove(plain));
        }
    }

    /** The fragment of the type among the screen's fragments and theirs, or null. */
    @Test
    public void theHomePictorialTabListsMadePictorialsAndTheCardsAndAnAdminRecommendsOne() {
        Map<String, Object> tab = new java.util.LinkedHashMap<>();
        // A topic type named 画报 with Type "1" is added so the home screen shows a 画报 tab.
        tab.put("TId", "-3");
        tab.put("TCName", "画报");
        tab.put("Type", "1");
        Map<String, Object> made = madePictorial("t-pictorial-test", "0");
        Mine.read(store -> store.list("topicTypes").add(tab) && store.list("pictorials").add(made));
        try {
            Pictorial.login("u-1003");
            MainActivity main = Mine.open(MainActivity.class);
            Mine.selectHomeTab(main, "画报");
            FragmentTabuabao[] home = new FragmentTabuabao[1];
            // A one-slot array lets the lambda store the found fragment, since a lambda cannot
            // assign a local variable.
            Mine.waitFor(() -> (home[0] = Mine.fragment(main.getSupportFragmentManager(), FragmentTabuabao.class)) != null
                    && home[0].getView() != null && Mine.shown(home[0].getView()).contains("开通画报会员，万张画报免费用|"));
            View page = home[0].getView();
            assertTrue(Mine.shown(page).contains("立即开通|"));
            Mine.waitFor(() -> Mine.shown(page.findViewById(R.id.viewpager_haubao)).contains("晚安|"));
            RecyclerView posts = page.findViewById(R.id.rv_tab);
            Mine.waitFor(() -> Mine.shown(posts).contains("Chen Lens|"));

            // A long click opens a popup whose first action must read 设为推荐 for u-1003.
            posts.getChildAt(0).performLongClick();
            View menu = shadowOf(APP.mApp).getLatestPopupWindow().getContentView();
            TextView recommend = menu.findViewById(R.id.shoot_set_recommend);
            assertEquals("设为推荐", recommend.getText().toString());
            recommend.performClick();
            // The recommend call is seen on the added map, with IsRecommend set to "1", and in the
            // success toast.
            Mine.waitFor(() -> "1".equals(made.get("IsRecommend")) && "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("https", ServerStandIn.schemeOf("/api/setRecommend"));

            page.findViewById(R.id.text_pass_vvvip).performClick();
            // The VIP link carries the logged-in user's code as the ucode parameter.
            assertEquals("http://www.photo-app.example/hbVip.html?ucode=u-1003",
                    Mine.started(WebViewActivity.class).getStringExtra("mUrl"));
            // This is called between two clicks on the same page, before the "more" tap.
            Mine.rearmClicks();
            page.findViewById(R.id.more_tv).performClick();
            Mine.started(GoodNightMoreActivity.class);
            Mine.quiet();
        } finally {
            Mine.read(store -> store.list("topicTypes").remove(tab) && store.list("pictorials").remove(made));
        }
    }

    @Test
    public void theBannerOfThePictorialPageOpensItsLink() {
        Map<String, Object> ad = new java.util.LinkedHashMap<>();
        // The advert sits in the "ads" record under Pictorial, then PictorialTop, as a one-item
        // list.
        ad.put("AImage", "http://img1.photoapp.example/ad/pictorial.jpg");
        ad.put("ALink", "http://www.photo-app.example/pictorialWeek.html");
        Map<String, Object> ads = new java.util.LinkedHashMap<>();
        ads.put("PictorialTop", java.util.Collections.singletonList(ad));
        Mine.read(store -> store.record("ads").put("Pictorial", ads));
        try {
            Pictorial.login("u-1001");
            PictorialActivity1 screen = Robolectric.buildActivity(PictorialActivity1.class).setup().get();
            Mine.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
            View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
            View banner = page.findViewById(R.id.huabao_banner);
            View root = screen.getWindow().getDecorView();
            // The banner is shown from the start; its images come with the advert's answer.
            Mine.waitFor(() -> {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return banner.getVisibility() == View.VISIBLE && !Mine.all(banner, ImageView.class).isEmpty();
            });
            // Tapping the first banner image opens the advert's link in the mUrl extra.
            Mine.all(banner, ImageView.class).get(0).performClick();
            assertEquals("http://www.photo-app.example/pictorialWeek.html",
                    shadowOf(screen).getNextStartedActivity().getStringExtra("mUrl"));
            Mine.quiet();
            assertEquals("https", ServerStandIn.schemeOf("/api/getADs"));
        } finally {
            Mine.read(store -> store.record("ads").remove("Pictorial"));
        }
    }

    @Test
    public void aCategoryTabListsOnlyItsTemplates() {
        Pictorial.login("u-1001");
        PictorialActivity1 screen = Robolectric.buildActivity(PictorialActivity1.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tableLayout);
        // Two tabs are expected: one for the main page and 节日 for the single category.
        Mine.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("节日", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting the tab adds the category's fragment as the second one.
        Mine.waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        Fragment festival = screen.getSupportFragmentManager().getFragments().get(1);
        // The category page reuses the recycler_vip list id for its grid.
        RecyclerView grid = festival.getView().findViewById(R.id.recycler_vip);
        Mine.waitFor(() -> Mine.shown(grid).contains("Harbour Daily|") && Mine.shown(grid).contains("National Day|"));
        // Gold Edition is not in this category, so it must be absent.
        assertFalse(Mine.shown(grid).contains("Gold Edition|"));
        Mine.quiet();
    }

    @Test
    public void searchFiltersTemplatesByKeywordAndKind() {
        Pictorial.login("u-1001");
        SearchTemplateActivity search = Robolectric.buildActivity(SearchTemplateActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_fragment_pic);
        // Before any filter, the results mix card and pictorial templates.
        Mine.waitFor(() -> Mine.shown(results).contains("Quiet Night|"));
        assertTrue(Mine.shown(results).contains("Harbour Daily|"));

        ((EditText) search.findViewById(R.id.huabao_et)).setText("gold");
        search.findViewById(R.id.lin_pic_all).performClick();
        RecyclerView types = shadowOf(APP.mApp).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listView);
        assertTrue(Mine.shown(types).contains("普通画报|"));
        // The second entry of the kind popup is chosen, and the results reload.
        types.getChildAt(1).performClick();
        Mine.waitFor(() -> !Mine.shown(results).contains("Quiet Night|"));
        assertFalse(Mine.shown(results).contains("Harbour Daily|"));
        assertTrue(Mine.shown(results).contains("Gold Edition|6.00元|"));
    }

    private static MakePictorialActivity maker(String cpId, String picName, int isVip, String price) {
        // The extras are read from the seeded template record, so the maker opens as if the
        // template list had launched it.
        Map<String, Object> tpl = Mine.read(store -> store.find("coverTpls", "CPId", cpId));
        Intent intent = new Intent(APP.mApp, MakePictorialActivity.class);
        intent.putExtra("urlPng", String.valueOf(tpl.get("PicUrlpng")));
        intent.putExtra("makeInfo", String.valueOf(tpl.get("MakeInfo")));
        // isVIP is passed as an int; the tests use 0 for a free template and 1 for a charged one.
        intent.putExtra("isVIP", isVip);
        intent.putExtra("APPMADE", String.valueOf(tpl.get("PicUrl")));
        intent.putExtra("typeName", String.valueOf(tpl.get("CoverName")));
        intent.putExtra("picName", picName);
        intent.putExtra("CPId", cpId);
        intent.putExtra("price", price);
        return Robolectric.buildActivity(MakePictorialActivity.class, intent).setup().get();
    }

    @Test
    public void aPictorialIsMadeFromAFreeTemplateAndListedAsMine() throws Exception {
        Pictorial.login("u-1002");
        MakePictorialActivity make = maker("cp-2", "National Day", 0, "0.00");
        Mine.settle();
        make.findViewById(R.id.btn_use).performClick();
        // Tapping use asks an album for a result, and that intent is answered below.
        Intent album = shadowOf(make).getNextStartedActivityForResult().intent;
        assertNotNull(album);

        // An empty temp file stands as the picked photo; only its path is passed on.
        java.io.File picked = java.io.File.createTempFile("picked", ".jpg");
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picked.getPath()));
        // The result is keyed by keyOfEasyPhotosResult with RESULT_OK, holding exactly one Photo.
        Intent result = new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
        shadowOf(make).receiveResult(album, Activity.RESULT_OK, result);
        View root = make.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView publish = null;
        // The loop keeps the last visible 发布, so a hidden label with the same text is skipped.
        for (TextView text : Mine.all(root, TextView.class)) {
            if ("发布".equals(text.getText().toString()) && text.getVisibility() == View.VISIBLE) {
                publish = text;
            }
        }
        assertNotNull(publish);
        publish.performClick();
        Mine.waitFor(() -> !Mine.records("pictorials", "UCode", "u-1002").isEmpty());
        List<Map<String, Object>> mine = Mine.records("pictorials", "UCode", "u-1002");
        assertEquals("cp-2", mine.get(0).get("CPId"));
        // Mark joins 画报, the category 节日 and the template name with commas.
        assertEquals("画报,节日,National Day", mine.get(0).get("Mark"));
        // After publishing, the maker finishes and opens the user's own list, which then holds one
        // entry.
        Mine.waitFor(() -> make.isFinishing());
        assertEquals(MyPictorialActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());

        MyPictorialActivity list = Robolectric.buildActivity(MyPictorialActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_my_pictorial);
        Mine.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aChargedTemplateAsksToPayUnlessAUseIsLeft() {
        Pictorial.login("u-1001");
        MakePictorialActivity make = maker("cp-3", "Gold Edition", 1, "6.00");
        TextView use = make.findViewById(R.id.text_use);
        // u-1001 has no use left, so the price per use is shown and the VIP button stays visible.
        Mine.waitFor(() -> "6.00元/次".equals(use.getText().toString()));
        assertEquals(View.VISIBLE, make.findViewById(R.id.btn_vip).getVisibility());
        make.findViewById(R.id.btn_use).performClick();
        // Tapping use opens a pay dialog showing the price instead of starting the album.
        View pay = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_tv);
        assertEquals("6.00", ((TextView) pay).getText().toString());
        assertEquals(null, shadowOf(make).getNextStartedActivityForResult());

        Pictorial.login("u-1003");
        MakePictorialActivity paid = maker("cp-3", "Gold Edition", 1, "6.00");
        TextView left = paid.findViewById(R.id.text_use);
        // u-1003 has one use left, so the count is shown and the VIP button is gone.
        Mine.waitFor(() -> "剩余1次".equals(left.getText().toString()));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_vip).getVisibility());
    }

    @Test
    public void withoutPictorialsMyListSaysSo() {
        Pictorial.login("u-1003");
        MyPictorialActivity list = Robolectric.buildActivity(MyPictorialActivity.class).setup().get();
        // A user with no pictorials sees the empty-list text.
        Mine.waitFor(() -> Mine.shown(list.getWindow().getDecorView()).contains("画报是一种趋势"));
    }

    @Test
    public void aGoodNightCardIsMadeAndItsShareCounted() {
        Pictorial.login("u-1001");
        Map<String, Object> greet = Mine.read(store -> store.find("coverGreets", "CPId", "cg-1"));
        // A Gson round trip turns the store's map into the bean type that the intent carries.
        PicBoardBean.DataBean card = new Gson().fromJson(new Gson().toJson(greet), PicBoardBean.DataBean.class);
        Intent intent = new Intent(APP.mApp, MakeGoodNightActivity.class).putExtra("databean", card);
        MakeGoodNightActivity make = Robolectric.buildActivity(MakeGoodNightActivity.class, intent).setup().get();
        View preview = make.findViewById(R.id.share_goodnight_layout);
        Mine.waitFor(() -> Mine.shown(preview).contains("Good night, city lights|"));
        // The preview shows the verse and the number 15 read from the card data.
        assertTrue(Mine.shown(preview).contains("15|"));

        View root = make.getWindow().getDecorView();
        // Each poll lays the screen out and taps share only while no good-night dialog is on top.
        // This repeats the tap until the screen accepts it, without opening a second dialog.
        Mine.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (!(ShadowDialog.getLatestDialog() instanceof DialogGoodNight)) {
                make.findViewById(R.id.good_night_share).performClick();
            }
            return ShadowDialog.getLatestDialog() instanceof DialogGoodNight && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wx_home).performClick();
        // Sharing to the WeChat home writes a share record keyed by the card's id cg-1.
        Mine.waitFor(() -> !Mine.records("coverGreetShares", "coverId", "cg-1").isEmpty());
        Map<String, Object> share = Mine.records("coverGreetShares", "coverId", "cg-1").get(0);
        assertEquals("u-1001", share.get("UCode"));
        // The share also records the card template id 501 and the verse id gv-1.
        assertEquals("501", share.get("coverGreetTempId"));
        assertEquals("gv-1", share.get("verseId"));
    }
}
