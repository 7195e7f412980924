/*
 * Drives the photo-publishing screen and the screens it opens, end to end under Robolectric,
 * against the store behind ServerStandIn that the app's requests reach. Before every test,
 * openPublishScreen records the size of the "topics" list, logs in u-1001, writes a 640x480 PNG
 * for the picker and waits for the three categories to load; after it, dropAdded trims "topics"
 * back to that size so posts made by one test don't leak into the next. Child screens are built by
 * hand from the Intent the publish screen started, and their answer is carried back with
 * receiveResult. Reads of the store hold its data lock, as Publish's helpers do.
 */
package com.SolraVan.weishoot.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.bean.BeanFansList;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.fragment.PicDetailsFragment;
import com.SolraVan.weishoot.view.AllTalkActivity;
import com.SolraVan.weishoot.view.FansListActivity;
import com.SolraVan.weishoot.view.NewPicDetailActivity;
import com.SolraVan.weishoot.view.PublicGoodsActivity;
import com.SolraVan.weishoot.view.PublicSuccessActivity;
import com.SolraVan.weishoot.view.SearchPoiActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.ShareToCircleActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishPhotoTest {

    static {
        // Runs once when the class loads, before any @Before, so the requests the activity makes
        // during setup already have something to answer them.
        ServerStandIn.start();
    }

    /**
     * Built fresh by openPublishScreen before every test; tests destroy it at their end, including
     * those that work on another screen.
     */
    private ActivityController<SendPictureActivity> controller;

    /**
     * The cut point dropSince uses: if "topics" held 40 records here and a test publishes one, the
     * list reaches 41 and dropSince clears from index 40 on.
     */
    private int topicsBefore;

    /**
     * Tests compare this file's length and bytes with what the detail page shows and what the
     * uploaded address returns.
     */
    private File picture;

    @After
    public void dropAdded() {
        // dropSince calls quiet first, so a post whose answer is still in flight is stored before
        // the trim rather than after it; Math.min covers a list that got shorter than the recorded
        // size.
        Publish.dropSince("topics", topicsBefore);
    }

    @Before
    public void openPublishScreen() throws Exception {
        // Taken before anything in setup can add a topic, so every record past this index belongs
        // to the test.
        topicsBefore = Publish.size("topics");
        // login reads the user record from the store under its lock and sets it as the app's login
        // info, so the activity built below already counts as u-1001.
        Publish.login("u-1001");
        // Also sets the stubs.pictures.dir property to the new folder, which is where the pickers
        // are pointed.
        picture = Publish.pictureFolder();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its checks for camera and storage pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(SendPictureActivity.class, new Intent(app, SendPictureActivity.class)).setup();
        RecyclerView categories = controller.get().findViewById(R.id.recy_pic_class);
        // Tests click category positions 0 and 1, so the wait makes sure all three rows exist
        // before any test starts.
        Mine.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
    }

    /**
     * The first cell opens the picker; Publish.pickFirstPicture builds that screen from the
     * started Intent, ticks its first picture, confirms and feeds the result back, so the grid
     * count of 2 is the picked picture plus the cell that opens the picker again.
     */
    private void pickPicture() throws Exception {
        RecyclerView pictures = controller.get().findViewById(R.id.sendp_rv);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Publish.pickFirstPicture(controller.get());
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    /** Skips any screen started before the post (a stale request) until the success screen comes. */
    private static boolean published(Activity send) {
        // Each call to Publish.next removes an Intent from the queue, so this loop consumes every
        // screen started so far; it returns false once the queue is empty, and a waitFor around it
        // keeps asking until the success screen arrives.
        for (Intent started; (started = Publish.next(send)) != null; ) {
            if (started.getComponent() != null
                    && PublicSuccessActivity.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static int postsOf(String ucode) {
        // Counts topics whose UCode is the given code; ucode.equals also copes with a topic that
        // has no UCode. Callers hold the store's data lock.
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
        RecyclerView pictures = send.findViewById(R.id.sendp_rv);
        // After one pick the cell that opens the picker sits at position 1, so clicking it picks a
        // second picture and the grid grows to 3 cells, which the stored photolist of size 2
        // confirms.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Publish.pickFirstPicture(send);
        assertEquals(3, pictures.getAdapter().getItemCount());
        ((EditText) send.findViewById(R.id.public_edit_text)).setText("Evening light over the pier");
        send.findViewById(R.id.lin_class).performClick();
        Mine.waitFor(() -> true);
        RecyclerView categories = send.findViewById(R.id.recy_pic_class);
        // The second category; the stored post's Tid of "12" is checked against this choice.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        int before;
        // Counted under the lock so the count is not taken while the store is being written.
        synchronized (ServerStandIn.store().data) {
            before = postsOf("u-1001");
        }
        send.findViewById(R.id.public_text).performClick();

        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the Intent it took; since Publish.next
        // removes it from the queue, asking again would not return it.
        Mine.waitFor(() -> (started[0] = Publish.next(send)) != null);
        assertEquals(PublicSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        Map<String, Object> post;
        synchronized (ServerStandIn.store().data) {
            // Exactly one new post by u-1001, so the last topic is taken as that post.
            assertEquals(before + 1, postsOf("u-1001"));
            List<Map<String, Object>> topics = ServerStandIn.store().list("topics");
            post = topics.get(topics.size() - 1);
        }
        assertEquals("12", post.get("Tid"));
        assertEquals(2, ((List<?>) post.get("photolist")).size());
        // Checked with contains, since the stored Title can hold more than the typed text, as the
        // mention test shows.
        assertEquals(true, String.valueOf(post.get("Title")).contains("Evening light over the pier"));
        controller.destroy();

        // Built from the very Intent the publish screen started, so it carries whatever the
        // publish screen passed on.
        PublicSuccessActivity success = Robolectric.buildActivity(PublicSuccessActivity.class, started[0]).setup().get();
        RecyclerView shown = success.findViewById(R.id.recycler_pub_success);
        assertEquals(1, shown.getAdapter().getItemCount());
        // The success screen shows the stored Title unchanged.
        assertEquals(String.valueOf(post.get("Title")), ((TextView) success.findViewById(R.id.text_pub_success_desc)).getText().toString());

        success.findViewById(R.id.lin_pub_success_share_circle).performClick();
        Intent share = Publish.next(success);
        assertEquals(ShareToCircleActivity.class.getName(), share.getComponent().getClassName());
        ShareToCircleActivity circles = Robolectric.buildActivity(ShareToCircleActivity.class, share).setup().get();
        RecyclerView mine = circles.findViewById(R.id.recycler_shareToCircle);
        // Waits for two of the user's circles; frames then lets the rows be laid out so that the
        // view holder at position 0 exists.
        Mine.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 2);
        Publish.frames();
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        Mine.waitFor(() -> "推送成功".equals(ShadowToast.getTextOfLatestToast()));
        // post is the map read earlier from the store's list, so CCode shows up here only if the
        // push updates that same record in place.
        assertEquals("c-601", post.get("CCode"));

        // the picture page shows the sent picture's size and dimensions, and its address answers the bytes sent
        success.findViewById(R.id.text_pub_success_see).performClick();
        // The detail page is opened from the Intent that the see button started.
        NewPicDetailActivity detail = Mine.open(NewPicDetailActivity.class, Mine.started(NewPicDetailActivity.class));
        Mine.waitFor(() -> Mine.fragment(detail.getSupportFragmentManager(), PicDetailsFragment.class) != null);
        RecyclerView rows = Mine.fragment(detail.getSupportFragmentManager(), PicDetailsFragment.class).getView().findViewById(R.id.comment_rv);
        Mine.waitFor(() -> rows.getAdapter() != null);
        // Row 1 holds the upload size; each pass of the wait lays the list out again and looks the
        // holder up again, because it may not exist until the row is shown.
        rows.scrollToPosition(1);
        TextView[] size = new TextView[1];
        Mine.waitFor(() -> {
            Mine.shown(rows);
            size[0] = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.upload_size);
            return size[0].length() > 0;
        });
        // Worked example: a 12800-byte file gives 12800 / 1024.0 = 12.5, so "12.5KB | 640*480";
        // Locale.ROOT keeps the decimal point a dot.
        assertEquals(String.format(Locale.ROOT, "%.1fKB | 640*480", picture.length() / 1024.0), size[0].getText().toString());
        // ImgName of the first photo is the address the picture was stored at; opening it must
        // return exactly the bytes of the file written in setup.
        String address = String.valueOf(((Map<?, ?>) ((List<?>) post.get("photolist")).get(0)).get("ImgName"));
        try (InputStream sent = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), sent.readAllBytes());
        }
    }

    @Test
    public void attachUpToThreeGoodsToPost() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.guanlian).performClick();
        Intent request = Publish.next(send);
        assertEquals(PublicGoodsActivity.class.getName(), request.getComponent().getClassName());
        PublicGoodsActivity goods = Robolectric.buildActivity(PublicGoodsActivity.class, request).setup().get();
        RecyclerView offered = goods.findViewById(R.id.rv2);
        // Four goods are offered before any is added.
        Mine.waitFor(() -> offered.getAdapter().getItemCount() == 4);
        // Each add takes the good out of the offered list, so position 0 is a new good every time;
        // frames before each click lets the list lay out its changed rows. Four goods less three
        // leave one.
        for (int i = 0; i < 3; i++) {
            Publish.frames();
            offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_add).performClick();
        }
        Publish.frames();
        // A fourth add is refused with the three-item limit toast, and the offered list keeps its
        // last good.
        offered.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_add).performClick();
        assertEquals("只能添加3件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, offered.getAdapter().getItemCount());

        // clickText finds the save control by its text and fails the test if none shows it; the
        // result is then carried back by hand.
        Publish.clickText(goods.getWindow().getDecorView(), "保存");
        shadowOf(send).receiveResult(request, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        Publish.frames();
        // The three goods reach the publish screen, and the edit link becomes visible.
        assertEquals(3, ((RecyclerView) send.findViewById(R.id.goods_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, send.findViewById(R.id.bianji).getVisibility());

        // Goods are attached before the picture here; publishInFirstCategory picks the picture
        // itself.
        List<?> attached = (List<?>) publishInFirstCategory(send).get("GoodsId");
        assertEquals(3, attached.size());
        // The store holds the id as a Long, so 803L is expected; an Integer 803 would not be equal
        // to it.
        assertEquals(803L, ((Map<?, ?>) attached.get(2)).get("goodId"));
        controller.destroy();
    }

    @Test
    public void pickPlaceFromPoiSearch() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.image_Location).performClick();
        // Answers the screen's own permission request with a results array of all zeros, which is
        // PERMISSION_GRANTED for each permission asked.
        String[] asked = shadowOf(send).getLastRequestedPermission().requestedPermissions;
        send.onRequestPermissionsResult(2, asked, new int[asked.length]);
        Intent search = Publish.next(send);
        assertEquals(SearchPoiActivity.class.getName(), search.getComponent().getClassName());
        SearchPoiActivity poi = Robolectric.buildActivity(SearchPoiActivity.class, search).setup().get();
        // Waits until the current-location row shows, that is, until the screen has finished its
        // first load.
        Mine.waitFor(() -> poi.findViewById(R.id.lin_dangqian).getVisibility() == View.VISIBLE);

        poi.findViewById(R.id.image_fresh).performClick();
        // An empty keyword is refused with a toast before any search is sent.
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) poi.findViewById(R.id.search_poi)).setText("故宫");
        poi.findViewById(R.id.image_fresh).performClick();
        RecyclerView places = poi.findViewById(R.id.recycler_searchPoi);
        Mine.waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        Publish.frames();
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent back = Publish.next(poi);
        assertEquals(SendPictureActivity.class.getName(), back.getComponent().getClassName());
        // Picking a place starts the publish screen again; newIntent hands that Intent to the
        // existing activity instead of building a new one, and the location box then holds the
        // place name.
        controller.newIntent(back);
        assertEquals("故宫博物院", ((EditText) send.findViewById(R.id.edit_location)).getText().toString());

        pickPicture();
        send.findViewById(R.id.lin_class).performClick();
        Publish.frames();
        ((RecyclerView) send.findViewById(R.id.recy_pic_class)).findViewHolderForAdapterPosition(0).itemView.performClick();
        send.findViewById(R.id.public_text).performClick();
        Mine.waitFor(() -> published(send));
        synchronized (ServerStandIn.store().data) {
            Map<String, Object> post = null;
            // Finds the post by the place's coordinates, keeping the last match; if none matches,
            // post stays null and the next line fails.
            for (Map<String, Object> topic : ServerStandIn.store().list("topics")) {
                if ("39.916345,116.397155".equals(topic.get("Coordinate"))) {
                    post = topic;
                }
            }
            assertEquals("故宫博物院", post.get("PicAddress"));
        }
        controller.destroy();
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Lays the list out first, then looks only at attached children, so a row scrolled out of
        // view is not found; null means "not yet", which the waitFor callers rely on.
        Publish.frames();
        Mine.shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Publish.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Publishes the post with the picked picture in the first category, and answers the post stored. */
    private Map<String, Object> publishInFirstCategory(SendPictureActivity send) throws Exception {
        // Picks the picture itself, so callers must not have picked one already or the grid count
        // check inside pickPicture fails. The last topic is returned as the new post.
        pickPicture();
        send.findViewById(R.id.lin_class).performClick();
        Publish.frames();
        ((RecyclerView) send.findViewById(R.id.recy_pic_class)).findViewHolderForAdapterPosition(0).itemView.performClick();
        send.findViewById(R.id.public_text).performClick();
        Mine.waitFor(() -> published(send));
        synchronized (ServerStandIn.store().data) {
            List<Map<String, Object>> topics = ServerStandIn.store().list("topics");
            return topics.get(topics.size() - 1);
        }
    }

    @Test
    public void mentionAFollowingAndATopicInTheText() throws Exception {
        SendPictureActivity send = controller.get();
        EditText text = send.findViewById(R.id.public_edit_text);
        text.setText("Night walk with ");
        text.setSelection(text.length());
        // Inserted at the cursor like a typed character; this is what makes the screen open the
        // follow list, as the next assertion checks.
        text.getText().insert(text.getSelectionStart(), "@");
        Intent request = Publish.next(send);
        assertEquals(FansListActivity.class.getName(), request.getComponent().getClassName());
        FansListActivity follows = Robolectric.buildActivity(FansListActivity.class, request).setup().get();
        RecyclerView people = follows.findViewById(R.id.fans_rv);
        Mine.waitFor(() -> row(people, "Editor Wang") != null);
        row(people, "Editor Wang").performClick();
        // The chosen person comes back through the list's result, and the text gains "@" and the
        // nickname.
        shadowOf(send).receiveResult(request, shadowOf(follows).getResultCode(), shadowOf(follows).getResultIntent());
        assertEquals("Night walk with @Editor Wang", text.getText().toString());

        text.getText().append(' ');
        text.setSelection(text.length());
        // "#" opens the topic list in the same way "@" opened the follow list.
        text.getText().insert(text.length(), "#");
        request = Publish.next(send);
        assertEquals(AllTalkActivity.class.getName(), request.getComponent().getClassName());
        AllTalkActivity topics = Robolectric.buildActivity(AllTalkActivity.class, request).setup().get();
        RecyclerView talks = topics.findViewById(R.id.recycler_type_detail);
        Mine.waitFor(() -> row(talks, "#城市夜色") != null);
        row(talks, "#城市夜色").performClick();
        shadowOf(send).receiveResult(request, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("Night walk with @Editor Wang #城市夜色", text.getText().toString());

        String title = String.valueOf(publishInFirstCategory(send).get("Title"));
        // The stored Title carries the mentions as JSON-like entries: the friend u-1003 and the
        // topic tk-501 with its text.
        assertTrue(title, title.contains("\"type\":\"friend\",\"code\":\"u-1003\""));
        assertTrue(title, title.contains("\"text\":\"#城市夜色\",\"type\":\"talk\",\"code\":\"tk-501\""));
        controller.destroy();
    }

    @Test
    public void aSecondTopicReplacesTheFirstAndTheTextKeepsTo140() {
        SendPictureActivity send = controller.get();
        EditText text = send.findViewById(R.id.public_edit_text);
        text.setText("Harbour ");
        for (String[] talk : new String[][]{{"tk-501", "城市夜色"}, {"tk-502", "我的家乡"}}) {
            text.setSelection(text.length());
            text.getText().insert(text.length(), "#");
            Intent request = Publish.next(send);
            TalkBean.DataBean picked = new TalkBean.DataBean();
            picked.setTalkCode(talk[0]);
            picked.setTalkTitle(talk[1]);
            // The topic list's answer is built by hand with AT_RESULT2, as if each topic had been
            // picked; the second one replaces the first instead of being added after it.
            shadowOf(send).receiveResult(request, SendPictureActivity.AT_RESULT2, new Intent().putExtra("result", picked));
        }
        assertEquals("Harbour #我的家乡", text.getText().toString());

        StringBuilder longText = new StringBuilder();
        // "light " is 6 characters, so the loop stops at 22 repeats, 132 characters.
        while (longText.length() < 130) {
            longText.append("light ");
        }
        text.setText(longText);
        text.setSelection(text.length());
        text.getText().insert(text.length(), "@");
        Intent request = Publish.next(send);
        BeanFansList.DataBean friend = new BeanFansList.DataBean();
        friend.setUCode("u-1003");
        friend.setNickName("Editor Wang");
        // Adding "@Editor Wang" would make 132 + 12 = 144 characters, over 140, so the mention is
        // refused with a toast and the text, including the typed "@", is back to longText.
        shadowOf(send).receiveResult(request, SendPictureActivity.AT_RESULT, new Intent().putExtra("result", friend));
        assertEquals("字数不能大于140字", ShadowToast.getTextOfLatestToast());
        assertEquals(longText.toString(), text.getText().toString());
        Publish.quiet();
        // Checks that the request for topic categories went out over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/topicTalkClassData"));
        controller.destroy();
    }

    @Test
    public void tagsAreUpToSevenCharactersAndNotRepeated() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.lin_biaoqian).performClick();
        Mine.waitFor(() -> send.findViewById(R.id.tag_dialog).getVisibility() == View.VISIBLE);
        EditText tag = send.findViewById(R.id.edit_bottom);
        tag.setText("八个字的长长标签");
        // An 8-character tag is refused with the 7-character limit toast and the box is emptied.
        assertEquals("标签字数已达7字上限", ShadowToast.getTextOfLatestToast());
        assertEquals("", tag.getText().toString());
        tag.setText("晨雾");
        send.findViewById(R.id.text_sure).performClick();
        tag.setText("晨雾");
        send.findViewById(R.id.text_sure).performClick();
        // Adding the same tag a second time is refused with a toast.
        assertEquals("请勿添加重复的标签", ShadowToast.getTextOfLatestToast());
        RecyclerView offered = send.findViewById(R.id.tag_recycler);
        row(offered, "日出").performClick();
        RecyclerView chosen = send.findViewById(R.id.tag_select_recycler);
        // One typed tag plus one picked from the offered list.
        assertEquals(2, chosen.getAdapter().getItemCount());
        send.findViewById(R.id.image_close).performClick();
        assertEquals("已选2个标签", ((TextView) send.findViewById(R.id.text_pic_tag)).getText().toString());

        // Tags are sent as one comma-joined string in the order they were chosen.
        assertEquals("晨雾,日出", publishInFirstCategory(send).get("Mark"));
        controller.destroy();
    }

    @Test
    public void aPriceChangedAfterARefusedPublishIsTheOneSent() throws Exception {
        SendPictureActivity send = controller.get();
        Publish.addTags(send, "晨雾", "码头", "渔船");
        pickPicture();
        ((SwitchButton) send.findViewById(R.id.sendp_swb)).setChecked(true);
        send.findViewById(R.id.lin_class).performClick();
        Publish.frames();
        ((RecyclerView) send.findViewById(R.id.recy_pic_class)).findViewHolderForAdapterPosition(0).itemView.performClick();
        EditText price = send.findViewById(R.id.edit_desc_tubei_money);
        price.setText("300");
        send.findViewById(R.id.public_text).performClick();
        // The first publish, at price 300, is refused because the sale terms are not agreed to, so
        // nothing is posted at that price.
        assertEquals("请您同意图片售卖协议", ShadowToast.getTextOfLatestToast());

        price.setText("500");
        ((CompoundButton) send.findViewById(R.id.check_agree_http)).setChecked(true);
        send.findViewById(R.id.public_text).performClick();
        Mine.waitFor(() -> published(send));
        Map<String, Object> post = Mine.read(store -> store.list("topics").get(store.list("topics").size() - 1));
        // The stored Price is the string "500", the value set after the refusal, not the 300 typed
        // before it.
        assertEquals("500", ((Map<?, ?>) ((List<?>) post.get("photolist")).get(0)).get("Price"));
        controller.destroy();
    }

    @Test
    public void cameraAndDeviceGoWithThePost() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.lin_photo_info).performClick();
        // Tapping the info row shows the camera and device fields.
        assertEquals(View.VISIBLE, send.findViewById(R.id.lin_show_info).getVisibility());
        ((EditText) send.findViewById(R.id.edit_from)).setText("Nikon Z6");
        ((CompoundButton) send.findViewById(R.id.image_from)).setChecked(true);
        // Read before publishing, so the check below compares with what the screen showed.
        String device = ((TextView) send.findViewById(R.id.text_phoneModel)).getText().toString();

        Map<String, Object> post = publishInFirstCategory(send);
        assertEquals("Nikon Z6", post.get("Camera"));
        assertEquals(device, post.get("Device"));
        controller.destroy();
    }

    /**
     * The push-to-circle screen for t-2001, once its first page of my own circles shows: a search sent before that
     * answer could be replaced by it.
     */
    private static ShareToCircleActivity circlesToPushTo() {
        // The screen is built directly for topic t-2001 with type "1" rather than from a success
        // screen, and the wait for two circles makes sure the first page has arrived before a test
        // searches.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareToCircleActivity.class)
                .putExtra("TCode", "t-2001").putExtra("type", "1");
        ShareToCircleActivity circles = Robolectric.buildActivity(ShareToCircleActivity.class, intent).setup().get();
        Mine.waitFor(() -> ((RecyclerView) circles.findViewById(R.id.recycler_shareToCircle)).getAdapter().getItemCount() == 2);
        return circles;
    }

    @Test
    public void circlesToPushToAreSearchedByName() {
        ShareToCircleActivity circles = circlesToPushTo();
        RecyclerView found = circles.findViewById(R.id.recycler_shareToCircle);
        EditText key = circles.findViewById(R.id.to_search);
        key.requestFocus();
        // Focus is set on both the view and the activity's shadow, so the Enter key is handled as
        // coming from the focused box.
        shadowOf(circles).setCurrentFocus(key);
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        key.dispatchKeyEvent(enter);
        // Enter with an empty box is refused with a toast before any search is sent.
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());

        key.setText("胶片");
        key.dispatchKeyEvent(enter);
        Mine.waitFor(() -> row(found, "胶片俱乐部") != null);
        // One circle matches the keyword.
        assertEquals(1, found.getAdapter().getItemCount());

        key.setText("没有这个圈子");
        key.dispatchKeyEvent(enter);
        Mine.waitFor(() -> circles.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE);
        // A keyword with no match leaves the list empty and shows the empty view.
        assertEquals(0, found.getAdapter().getItemCount());
        // Destroys the publish screen built in setup, though this test does not use it.
        controller.destroy();
    }

    @Test
    public void aSearchAfterLoadingMoreOfMyCirclesStartsAtTheFirstPage() {
        ShareToCircleActivity circles = circlesToPushTo();
        RecyclerView found = circles.findViewById(R.id.recycler_shareToCircle);
        // Dragging the refresh layout up loads a further page of circles, and quiet waits for it,
        // so the search below starts after more than one page is loaded.
        Mine.drag(circles.findViewById(R.id.smartrefreshlayout_share), -400);
        Mine.quiet();

        EditText key = circles.findViewById(R.id.to_search);
        key.requestFocus();
        shadowOf(circles).setCurrentFocus(key);
        key.setText("胶片");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Mine.waitFor(() -> row(found, "胶片俱乐部") != null);
        controller.destroy();
    }

    @Test
    public void leavingWithTextAsksBeforeDroppingIt() {
        SendPictureActivity send = controller.get();
        ((EditText) send.findViewById(R.id.public_edit_text)).setText("Half a caption");
        // Leaving with typed text opens a dialog instead of finishing.
        send.findViewById(R.id.sendp_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Going on closes the dialog and the screen stays open.
        ask.findViewById(R.id.go_on).performClick();
        assertFalse(ask.isShowing());
        assertFalse(send.isFinishing());

        send.findViewById(R.id.sendp_back).performClick();
        // Giving up finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.give_up).performClick();
        assertTrue(send.isFinishing());
        Publish.quiet();
        controller.destroy();
    }

    @Test
    public void aShootAndSendPostTakesThePictureAndLetsItGo() {
        // With sendType "1" a separate controller is built, while the one from setup stays unused
        // until destroyed.
        ActivityController<SendPictureActivity> shoot = Robolectric.buildActivity(SendPictureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendPictureActivity.class).putExtra("sendType", "1")).setup();
        SendPictureActivity send = shoot.get();
        RecyclerView pictures = send.findViewById(R.id.sendp_rv);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first cell starts the image grid for a result; its answer is built by hand as one
        // ImageItem that points at the setup picture.
        ShadowActivity.IntentForResult camera = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), camera.intent.getComponent().getClassName());
        ImageItem taken = new ImageItem();
        taken.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(taken);
        shadowOf(send).receiveResult(camera.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        assertEquals(2, pictures.getAdapter().getItemCount());

        Mine.shown(pictures);
        // Each picture cell carries a delete button; deleting the only picture leaves just the
        // cell that opens the picker.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del_imge).performClick();
        assertEquals(1, pictures.getAdapter().getItemCount());
        Publish.quiet();
        shoot.destroy();
    }

    @Test
    public void publishAsksForPictureThenCategory() throws Exception {
        SendPictureActivity send = controller.get();
        send.findViewById(R.id.public_text).performClick();
        // Without a picture, publishing is refused first; the category is asked for only once a
        // picture is there.
        assertEquals("最少上传一张图片", ShadowToast.getTextOfLatestToast());

        pickPicture();
        send.findViewById(R.id.public_text).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        Mine.waitFor(() -> true);
        // No screen was started, so neither refusal reached the server.
        assertNull(Publish.next(send));
        controller.destroy();
    }
}
