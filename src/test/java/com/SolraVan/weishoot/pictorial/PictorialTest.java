package com.SolraVan.weishoot.pictorial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.dialog.DialogGoodNight;
import com.SolraVan.weishoot.fragment.FragmentPictorial1;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MakeGoodNightActivity;
import com.SolraVan.weishoot.view.MakePictorialActivity;
import com.SolraVan.weishoot.view.MyPictorialActivity;
import com.SolraVan.weishoot.view.PictorialActivity1;
import com.SolraVan.weishoot.view.SearchTemplateActivity;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        ServerStandIn.start();
    }

    @Test
    public void freeAndVipTemplatesAreListedAndOpenTheMaker() {
        Pictorial.login("u-1001");
        PictorialActivity1 screen = Robolectric.buildActivity(PictorialActivity1.class).setup().get();
        Mine.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof FragmentPictorial1);
        RecyclerView free = page.getView().findViewById(R.id.recycler_free);
        RecyclerView vip = page.getView().findViewById(R.id.recycler_vip);
        Mine.waitFor(() -> Mine.shown(free).contains("National Day|") && Mine.shown(vip).contains("Gold Edition|"));
        assertTrue(Mine.shown(free).contains("Harbour Daily|限时免费|"));
        assertFalse(Mine.shown(free).contains("Gold Edition|"));
        assertTrue(Mine.shown(vip).contains("Gold Edition|6.00元|"));

        free.getChildAt(0).findViewById(R.id.item_board_image).performClick();
        Intent make = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakePictorialActivity.class.getName(), make.getComponent().getClassName());
        assertEquals("cp-1", make.getStringExtra("CPId"));
        assertEquals("Harbour Daily", make.getStringExtra("picName"));
    }

    @Test
    public void searchFiltersTemplatesByKeywordAndKind() {
        Pictorial.login("u-1001");
        SearchTemplateActivity search = Robolectric.buildActivity(SearchTemplateActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.recycler_fragment_pic);
        Mine.waitFor(() -> Mine.shown(results).contains("Quiet Night|"));
        assertTrue(Mine.shown(results).contains("Harbour Daily|"));

        ((EditText) search.findViewById(R.id.huabao_et)).setText("gold");
        search.findViewById(R.id.lin_pic_all).performClick();
        RecyclerView types = shadowOf(APP.mApp).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listView);
        assertTrue(Mine.shown(types).contains("普通画报|"));
        types.getChildAt(1).performClick();
        Mine.waitFor(() -> !Mine.shown(results).contains("Quiet Night|"));
        assertFalse(Mine.shown(results).contains("Harbour Daily|"));
        assertTrue(Mine.shown(results).contains("Gold Edition|6.00元|"));
    }

    private static MakePictorialActivity maker(String cpId, String picName, int isVip, String price) {
        Map<String, Object> tpl = Mine.read(store -> store.find("coverTpls", "CPId", cpId));
        Intent intent = new Intent(APP.mApp, MakePictorialActivity.class);
        intent.putExtra("urlPng", String.valueOf(tpl.get("PicUrlpng")));
        intent.putExtra("makeInfo", String.valueOf(tpl.get("MakeInfo")));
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
        Intent album = shadowOf(make).getNextStartedActivityForResult().intent;
        assertNotNull(album);

        java.io.File picked = java.io.File.createTempFile("picked", ".jpg");
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(picked.getPath()));
        Intent result = new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
        shadowOf(make).receiveResult(album, Activity.RESULT_OK, result);
        View root = make.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TextView publish = null;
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
        assertEquals("画报,节日,National Day", mine.get(0).get("Mark"));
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
        Mine.waitFor(() -> "6.00元/次".equals(use.getText().toString()));
        assertEquals(View.VISIBLE, make.findViewById(R.id.btn_vip).getVisibility());
        make.findViewById(R.id.btn_use).performClick();
        View pay = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_tv);
        assertEquals("6.00", ((TextView) pay).getText().toString());
        assertEquals(null, shadowOf(make).getNextStartedActivityForResult());

        Pictorial.login("u-1003");
        MakePictorialActivity paid = maker("cp-3", "Gold Edition", 1, "6.00");
        TextView left = paid.findViewById(R.id.text_use);
        Mine.waitFor(() -> "剩余1次".equals(left.getText().toString()));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_vip).getVisibility());
    }

    @Test
    public void withoutPictorialsMyListSaysSo() {
        Pictorial.login("u-1003");
        MyPictorialActivity list = Robolectric.buildActivity(MyPictorialActivity.class).setup().get();
        Mine.waitFor(() -> Mine.shown(list.getWindow().getDecorView()).contains("画报是一种趋势"));
    }

    @Test
    public void aGoodNightCardIsMadeAndItsShareCounted() {
        Pictorial.login("u-1001");
        Map<String, Object> greet = Mine.read(store -> store.find("coverGreets", "CPId", "cg-1"));
        PicBoardBean.DataBean card = new Gson().fromJson(new Gson().toJson(greet), PicBoardBean.DataBean.class);
        Intent intent = new Intent(APP.mApp, MakeGoodNightActivity.class).putExtra("databean", card);
        MakeGoodNightActivity make = Robolectric.buildActivity(MakeGoodNightActivity.class, intent).setup().get();
        View preview = make.findViewById(R.id.share_goodnight_layout);
        Mine.waitFor(() -> Mine.shown(preview).contains("Good night, city lights|"));
        assertTrue(Mine.shown(preview).contains("15|"));

        View root = make.getWindow().getDecorView();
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
        Mine.waitFor(() -> !Mine.records("coverGreetShares", "coverId", "cg-1").isEmpty());
        Map<String, Object> share = Mine.records("coverGreetShares", "coverId", "cg-1").get(0);
        assertEquals("u-1001", share.get("UCode"));
        assertEquals("501", share.get("coverGreetTempId"));
        assertEquals("gv-1", share.get("verseId"));
    }
}
