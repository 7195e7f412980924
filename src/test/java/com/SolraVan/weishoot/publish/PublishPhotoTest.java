package com.SolraVan.weishoot.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PublicGoodsActivity;
import com.SolraVan.weishoot.view.PublicSuccessActivity;
import com.SolraVan.weishoot.view.SearchPoiActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.ShareToCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishPhotoTest {

    static {
        ServerStandIn.start();
    }

    private ActivityController<SendPictureActivity> controller;

    @Before
    public void openPublishScreen() throws Exception {
        Publish.login("u-1001");
        Publish.pictureFolder();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(SendPictureActivity.class, new Intent(app, SendPictureActivity.class)).setup();
        RecyclerView categories = controller.get().findViewById(R.id.recy_pic_class);
        Publish.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
    }

    private void pickPicture() throws Exception {
        RecyclerView pictures = controller.get().findViewById(R.id.sendp_rv);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Publish.pickFirstPicture(controller.get());
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    /** Skips any screen started before the post (a stale request) until the success screen comes. */
    private static boolean published(Activity send) {
        for (Intent started; (started = Publish.next(send)) != null; ) {
            if (started.getComponent() != null
                    && PublicSuccessActivity.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static int postsOf(String ucode) {
        int count = 0;
        for (Map<String, Object> topic : ServerStandIn.store().list("topics")) {
            if (ucode.equals(topic.get("UCode"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void publishPhotoWorkThenPushItToMyCircle() throws Exception {
        SendPictureActivity send = controller.get();
        pickPicture();
        ((EditText) send.findViewById(R.id.public_edit_text)).setText("Evening light over the pier");
        send.findViewById(R.id.lin_class).performClick();
        Publish.waitFor(() -> true);
        RecyclerView categories = send.findViewById(R.id.recy_pic_class);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        int before;
        synchronized (ServerStandIn.store().data) {
            before = postsOf("u-1001");
        }
        send.findViewById(R.id.public_text).performClick();

        Intent[] started = new Intent[1];
        Publish.waitFor(() -> (started[0] = Publish.next(send)) != null);
        assertEquals(PublicSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        Map<String, Object> post;
        synchronized (ServerStandIn.store().data) {
            assertEquals(before + 1, postsOf("u-1001"));
            List<Map<String, Object>> topics = ServerStandIn.store().list("topics");
            post = topics.get(topics.size() - 1);
        }
        assertEquals("12", post.get("Tid"));
        assertEquals(1, ((List<?>) post.get("photolist")).size());
        assertEquals(true, String.valueOf(post.get("Title")).contains("Evening light over the pier"));
        controller.destroy();

        PublicSuccessActivity success = Robolectric.buildActivity(PublicSuccessActivity.class, started[0]).setup().get();
        RecyclerView shown = success.findViewById(R.id.recycler_pub_success);
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals(String.valueOf(post.get("Title")), ((TextView) success.findViewById(R.id.text_pub_success_desc)).getText().toString());

        success.findViewById(R.id.lin_pub_success_share_circle).performClick();
        Intent share = Publish.next(success);
        assertEquals(ShareToCircleActivity.class.getName(), share.getComponent().getClassName());
        ShareToCircleActivity circles = Robolectric.buildActivity(ShareToCircleActivity.class, share).setup().get();
        RecyclerView mine = circles.findViewById(R.id.recycler_shareToCircle);
        Publish.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 2);
        Publish.frames();
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        Publish.waitFor(() -> "推送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("c-601", post.get("CCode"));
    }

    @Test
    public void attachUpToThreeGoodsToPost() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.guanlian).performClick();
        Intent request = Publish.next(send);
        assertEquals(PublicGoodsActivity.class.getName(), request.getComponent().getClassName());
        PublicGoodsActivity goods = Robolectric.buildActivity(PublicGoodsActivity.class, request).setup().get();
        RecyclerView offered = goods.findViewById(R.id.rv2);
        Publish.waitFor(() -> offered.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 3; i++) {
            Publish.frames();
            offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_add).performClick();
        }
        Publish.frames();
        offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_add).performClick();
        assertEquals("只能添加3件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, offered.getAdapter().getItemCount());

        Publish.clickText(goods.getWindow().getDecorView(), "保存");
        shadowOf(send).receiveResult(request, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        Publish.frames();
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.goods_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, send.findViewById(R.id.bianji).getVisibility());

        pickPicture();
        send.findViewById(R.id.lin_class).performClick();
        Publish.frames();
        ((RecyclerView) send.findViewById(R.id.recy_pic_class)).findViewHolderForAdapterPosition(0).itemView.performClick();
        send.findViewById(R.id.public_text).performClick();
        Publish.waitFor(() -> published(send));
        synchronized (ServerStandIn.store().data) {
            List<Map<String, Object>> topics = ServerStandIn.store().list("topics");
            List<?> attached = (List<?>) topics.get(topics.size() - 1).get("GoodsId");
            assertEquals(3, attached.size());
            assertEquals(803L, ((Map<?, ?>) attached.get(2)).get("goodId"));
        }
        controller.destroy();
    }

    @Test
    public void pickPlaceFromPoiSearch() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.image_Location).performClick();
        String[] asked = shadowOf(send).getLastRequestedPermission().requestedPermissions;
        send.onRequestPermissionsResult(2, asked, new int[asked.length]);
        Intent search = Publish.next(send);
        assertEquals(SearchPoiActivity.class.getName(), search.getComponent().getClassName());
        SearchPoiActivity poi = Robolectric.buildActivity(SearchPoiActivity.class, search).setup().get();
        Publish.waitFor(() -> poi.findViewById(R.id.lin_dangqian).getVisibility() == View.VISIBLE);

        poi.findViewById(R.id.image_fresh).performClick();
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) poi.findViewById(R.id.search_poi)).setText("故宫");
        poi.findViewById(R.id.image_fresh).performClick();
        RecyclerView places = poi.findViewById(R.id.recycler_searchPoi);
        Publish.waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        Publish.frames();
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent back = Publish.next(poi);
        assertEquals(SendPictureActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        assertEquals("故宫博物院", ((EditText) send.findViewById(R.id.edit_location)).getText().toString());

        pickPicture();
        send.findViewById(R.id.lin_class).performClick();
        Publish.frames();
        ((RecyclerView) send.findViewById(R.id.recy_pic_class)).findViewHolderForAdapterPosition(0).itemView.performClick();
        send.findViewById(R.id.public_text).performClick();
        Publish.waitFor(() -> published(send));
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> post = null;
            for (Map<String, Object> topic : ServerStandIn.store().list("topics")) {
                if ("39.916345,116.397155".equals(topic.get("Coordinate"))) {
                    post = topic;
                }
            }
            assertEquals("故宫博物院", post.get("PicAddress"));
        }
        controller.destroy();
    }

    @Test
    public void publishAsksForPictureThenCategory() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.public_text).performClick();
        assertEquals("最少上传一张图片", ShadowToast.getTextOfLatestToast());

        pickPicture();
        send.findViewById(R.id.public_text).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        Publish.waitFor(() -> true);
        assertNull(Publish.next(send));
        controller.destroy();
    }
}
