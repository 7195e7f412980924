/*
 * Drives the photo-demand flow through the app's screens, reading and editing the ServerStandIn
 * store directly. openDemand logs a user in, opens the demand list, clicks seeded demand 7001 and
 * builds NeedDetailActivity from the Intent that the click started. The tests then adopt a work
 * through the pay dialog, submit a new work, post and delete comments, re-sort the list and delete
 * a demand. Records the tests add, and purse changes they cause, are removed by restore or by the
 * test itself. settleRequests runs first, so no in-flight request writes after the rollback.
 */
package com.SolraVan.weishoot.bank;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.fragment.FragmentComment;
import com.SolraVan.weishoot.fragment.FragmentNeedWorks;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.publish.Publish;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.BankPicNeedActivity;
import com.SolraVan.weishoot.view.ImagePreviewActivity;
import com.SolraVan.weishoot.view.NeedDetailActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cc.shinichi.library.dialog.DialogPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo demand (BankPicNeedActivity, then NeedDetailActivity): its reward, comments and works, and adopting a work. */
@RunWith(RobolectricTestRunner.class)
public class NeedDetailTest {

    static {
        ServerStandIn.start();
    }

    /**
     * The seeded demand's content; rows and shown text are located by it.
     */
    private static final String CONTENT = "Boats in morning fog, landscape";

    /** The poster's purse, and how many orders and wallet records there were, before the test paid. */
    private Map<String, Object> purse;
    /**
     * Size of payOrders when keepPurse ran. restore truncates the list back to this size, dropping
     * the orders that the test's payment appended.
     */
    private int orders;
    /**
     * Size of walletRecords when keepPurse ran; restore truncates the list back to it in the same
     * way.
     */
    private int records;

    /**
     * Snapshots u-1001's integrations entry into a new map, so later payments change the store's
     * map but not purse. Only the paying tests call it; restore skips the purse rollback while
     * purse is null.
     */
    private void keepPurse() {
        purse = Mine.read(store -> new LinkedHashMap<>(store.find("integrations", "UCode", "u-1001")));
        orders = Mine.read(store -> store.list("payOrders").size());
        records = Mine.read(store -> store.list("walletRecords").size());
    }

    /** The demand list opened and the seeded demand's row clicked: the detail screen it starts. */
    private static NeedDetailActivity openDemand(String ucode) {
        APP.mApp.initSDK();
        Mine.login(ucode);
        BankPicNeedActivity demands = Robolectric.buildActivity(BankPicNeedActivity.class).setup().get();
        RecyclerView list = demands.findViewById(R.id.recycler_bank_need);
        Mine.waitFor(() -> Mine.shown(list).contains(CONTENT + "|"));
        // The row must show the content, its creation time and the 图贝 reward kind in that order.
        assertTrue(Mine.shown(list), Mine.shown(list).contains(CONTENT + "|2024-06-04 08:00:00|图贝悬赏|"));
        row(list).findViewById(R.id.lin_need_item).performClick();
        // Under Robolectric the click only records the Intent. The test checks that the Intent
        // carries DTid 7001, then builds the detail activity from it.
        Intent next = shadowOf(demands).getNextStartedActivity();
        assertEquals("7001", next.getStringExtra("DTid"));
        NeedDetailActivity detail = Robolectric.buildActivity(NeedDetailActivity.class, next).setup().get();
        TextView reward = detail.findViewById(R.id.need_detail_xuan);
        // Returns only once the reward line reads 300 图贝, so callers start from a detail screen
        // whose demand has loaded.
        Mine.waitFor(() -> "悬赏金额：300图贝".equals(reward.getText().toString()));
        return detail;
    }

    /**
     * First laid-out row whose text contains the demand content. It throws instead of returning
     * null, so a missing row fails with a clear message.
     */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Mine.shown(list.getChildAt(i)).contains(CONTENT + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of the demand");
    }

    /**
     * Picks the FragmentNeedWorks whose "type" argument is 0 and skips any other instance of that
     * class. It returns null until that fragment has a view, so callers wait on it.
     */
    private static RecyclerView works(NeedDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentNeedWorks && fragment.getArguments().getInt("type") == 0 && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.fragment_recycler);
            }
        }
        return null;
    }

    /**
     * Text of the first FragmentComment that has a view, or an empty string if there is none yet,
     * so contains checks simply stay false.
     */
    private static String comments(NeedDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentComment && fragment.getView() != null) {
                return Mine.shown(fragment.getView());
            }
        }
        return "";
    }

    /** A comment by u-1002 on demand 7001. */
    private static Map<String, Object> aComment() {
        // Copied into a LinkedHashMap because Map.of gives an immutable map. The stored record is
        // then a mutable map like the ones the other tests add.
        return new LinkedHashMap<>(Map.of("CCode", "c-7001", "CType", "8", "FCode", "7001",
                "PCode", "", "RCode", "", "UCode", "u-1002", "Contents", "Is colour required?", "CreateDate", 1717900000L));
    }

    /** Waits until no request of the app is in flight, then lets their answers in. */
    static void settleRequests() {
        Mine.quiet();
        Mine.settle();
    }

    @After
    public void restore() {
        // Settled before any rollback, so an answer from this test's screens cannot land in the
        // store after it has been restored.
        settleRequests();
        if (purse != null) {
            Mine.read(store -> {
                // Puts the snapshot back at the same index in integrations, replacing the map that
                // the payment changed.
                store.list("integrations").set(store.list("integrations").indexOf(store.find("integrations", "UCode", "u-1001")), purse);
                // Clearing the subList removes only the entries appended after keepPurse and keeps
                // the earlier ones.
                store.list("payOrders").subList(orders, store.list("payOrders").size()).clear();
                store.list("walletRecords").subList(records, store.list("walletRecords").size()).clear();
                // Demand 7003 and its work are added only by cashRewardIsPaidInFullFromTheBalance;
                // after the other paying test these removals find nothing.
                store.list("photoDemands").removeIf(demand -> "7003".equals(demand.get("DTid")));
                return store.list("demandWorks").removeIf(work -> "7003".equals(work.get("DTid")));
            });
        }
        // Runs after every test, not only the paying ones, because the comment tests and demand
        // 7004 do not call keepPurse.
        Mine.read(store -> store.list("comments").removeIf(comment -> "7001".equals(comment.get("FCode"))));
        Mine.read(store -> store.list("photoDemands").removeIf(demand -> "7004".equals(demand.get("DTid"))));
    }

    /** Adopts the first work of the poster's open demand, paying through the channel of the pay dialog. */
    private static void adopt(NeedDetailActivity detail, String channel) {
        // The adopt button label must be showing beside Chen Lens. findViewById on the
        // RecyclerView then returns the first descendant with that id, so the first row's adopt
        // button is clicked.
        Mine.waitFor(() -> works(detail) != null && Mine.shown(works(detail)).contains("Chen Lens|采纳作品|"));
        works(detail).findViewById(R.id.item_caina_caina).performClick();
        // The latest dialog must be a DialogPay and must be showing before its buttons are used.
        Mine.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogPay && ShadowDialog.getLatestDialog().isShowing());
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Every radio button is set, so only the one whose text equals channel ends up checked,
        // whatever was selected by default.
        for (RadioButton choice : Mine.all(pay, RadioButton.class)) {
            choice.setChecked(channel.equals(choice.getText().toString()));
        }
        for (Button button : Mine.all(pay, Button.class)) {
            if ("确认支付".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        // The same row switching to the download label marks that the adoption went through.
        Mine.waitFor(() -> Mine.shown(works(detail)).contains("Chen Lens|立即下载|"));
    }

    @Test
    public void posterAdoptsASubmittedWorkByPayingTheReward() {
        keepPurse();
        NeedDetailActivity detail = openDemand("u-1001");
        adopt(detail, "图贝");
        // After the payment the app starts ImagePreviewActivity, which is recorded as the next
        // started activity.
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Integration is read back as a string and compared to the snapshot minus 300. For
        // example, a saved 1000 must now read "700".
        assertEquals(String.valueOf(Long.parseLong(String.valueOf(purse.get("Integration"))) - 300),
                Mine.read(store -> String.valueOf(store.find("integrations", "UCode", "u-1001").get("Integration"))));
    }

    @Test
    public void cashRewardIsPaidInFullFromTheBalance() {
        keepPurse();
        // Adds demand 7003 with RType 2 and RPrice 12.00, plus one work for it, so the cash path
        // is tested without touching demand 7001. The detail screen shows this demand as a yuan
        // amount, as the wait below checks.
        Mine.read(store -> {
            store.list("photoDemands").add(new LinkedHashMap<>(Map.of("DTid", "7003", "UCode", "u-1001", "Title", "Pier at noon",
                    "Content", "Hard light on the pier", "RType", "2", "RPrice", "12.00", "CreateDate", "2024-06-06 08:00:00")));
            return store.list("demandWorks").add(new LinkedHashMap<>(Map.of("DTid", "7003", "TCode", "t-2002", "PCode", "p-3003",
                    "CreateDate", "2024-06-06 09:00:00")));
        });
        Mine.login("u-1001");
        // Built straight from an Intent carrying DTid 7003, skipping the demand list.
        NeedDetailActivity detail = Robolectric.buildActivity(NeedDetailActivity.class,
                new Intent(APP.mApp, NeedDetailActivity.class).putExtra("DTid", "7003")).setup().get();
        TextView reward = detail.findViewById(R.id.need_detail_xuan);
        Mine.waitFor(() -> "悬赏金额：12.00元".equals(reward.getText().toString()));
        adopt(detail, "余额");
        // Both sides use setScale(2) because BigDecimal.equals also compares scale. For example, a
        // saved "100" minus 12 gives 88, which is set to 88.00 to match a stored "88.00".
        assertEquals(new BigDecimal(String.valueOf(purse.get("AvailableCash"))).subtract(new BigDecimal("12")).setScale(2),
                Mine.read(store -> new BigDecimal(String.valueOf(store.find("integrations", "UCode", "u-1001").get("AvailableCash"))).setScale(2)));
    }

    @Test
    public void cashRewardWithCentsIsPricedInFen() {
        // Demand 7004 belongs to u-1002 while u-1001 views it; restore removes it afterwards.
        Mine.read(store -> store.list("photoDemands").add(new LinkedHashMap<>(Map.of("DTid", "7004", "UCode", "u-1002",
                "Title", "Pier at dusk", "Content", "Pier lamps", "RType", "2", "RPrice", "12.50", "CreateDate", "2024-06-07 08:00:00"))));
        Mine.login("u-1001");
        NeedDetailActivity detail = Mine.open(NeedDetailActivity.class, new Intent(APP.mApp, NeedDetailActivity.class).putExtra("DTid", "7004"));
        Mine.waitFor(() -> "悬赏金额：12.50元".equals(((TextView) detail.findViewById(R.id.need_detail_xuan)).getText().toString()));
        // NeedDetailActivity.price is a static field set by the screen. A 12.50 reward must become
        // "1250", the amount times 100 as an integer string.
        assertEquals("1250", NeedDetailActivity.price);
    }

    /** Answers the picture list that the publish screen opened by ticking its only picture (a 1x1 PNG) and confirming. */
    private static void pickPicture(SendPictureActivity send) throws Exception {
        // Writes the picture into a fresh temp folder and sets the system property
        // stubs.pictures.dir to that folder before the picker is built.
        File folder = Files.createTempDirectory("pictures").toFile();
        Files.write(new File(folder, "pier.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        System.setProperty("stubs.pictures.dir", folder.getAbsolutePath());
        ((RecyclerView) send.findViewById(R.id.sendp_rv)).getChildAt(0).performClick();
        Intent request = shadowOf(send).getNextStartedActivity();
        // The picker class is loaded by name from the Intent that the send screen started, so the
        // test does not name it.
        Activity picker = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        ListView pictures = Mine.all(picker.getWindow().getDecorView(), ListView.class).get(0);
        // getView(0, null, ...) makes a fresh row view for position 0 to pass to performItemClick.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        for (Button confirm : Mine.all(picker.getWindow().getDecorView(), Button.class)) {
            confirm.performClick();
        }
        // Hands the picker's result code and Intent back to the send screen as the result of the
        // same request Intent, because activities built separately do not exchange results on
        // their own.
        shadowOf(send).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Mine.idle();
    }

    @Test
    public void anotherUserSubmitsAWorkPricedAtTheReward() throws Exception {
        // u-1002's Integration is saved as a string and written back at the end.
        String before = Mine.read(store -> String.valueOf(store.find("integrations", "UCode", "u-1002").get("Integration")));
        NeedDetailActivity detail = openDemand("u-1002");
        detail.findViewById(R.id.need_pub_work).performClick();
        // Permissions are granted after the publish button is clicked and before
        // SendPictureActivity is built.
        shadowOf(APP.mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SendPictureActivity send = Robolectric.buildActivity(SendPictureActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView categories = send.findViewById(R.id.recy_pic_class);
        // The categories must be loaded here, because the category at position 0 is clicked later.
        Mine.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        pickPicture(send);
        ((EditText) send.findViewById(R.id.public_edit_text)).setText("East pier at six");
        send.findViewById(R.id.lin_class).performClick();
        Mine.idle();
        // lin_class is clicked first and Mine.idle runs before the view holder at position 0 is
        // looked up and clicked.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This first publish attempt has the agreement box unticked, so it must be refused with a
        // toast.
        send.findViewById(R.id.public_text).performClick();
        assertEquals("请您同意图片售卖协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) send.findViewById(R.id.check_agree_http)).setChecked(true);
        Publish.addTags(send, "晨雾", "码头", "渔船");
        send.findViewById(R.id.public_text).performClick();

        // Demand 7001 is seeded with one work, so a second record means the submission arrived;
        // the new work is taken from index 1.
        Mine.waitFor(() -> Mine.records("demandWorks", "DTid", "7001").size() == 2);
        Map<String, Object> work = Mine.records("demandWorks", "DTid", "7001").get(1);
        // Finds the work's topic by TCode and reads its first photo. That photo must be for sale
        // and priced at the demand's 300 reward.
        Map<String, Object> photo = Mine.read(store -> (Map<String, Object>) ((List<?>) store.find("topics", "TCode", work.get("TCode")).get("photolist")).get(0));
        assertEquals("1", photo.get("IsSale"));
        assertEquals("300", photo.get("Price"));
        // Settled before cleanup, so no late answer re-adds to the store what is removed next.
        settleRequests();
        Mine.read(store -> {
            store.list("topics").removeIf(topic -> work.get("TCode").equals(topic.get("TCode")));
            store.list("demandWorks").remove(work);
            // Restores the Integration string that was read at the start.
            return store.find("integrations", "UCode", "u-1002").put("Integration", before);
        });
    }

    @Test
    public void anotherUserSeesThePosterFollowedAndCommentsOnTheDemand() {
        NeedDetailActivity detail = openDemand("u-1002");
        // Right after opening, the follow label must already show the followed state for the
        // demand's poster.
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.need_detail_guanzhu)).getText().toString());
        Mine.waitFor(() -> works(detail) != null && Mine.shown(works(detail)).contains("Chen Lens|"));

        EditText comment = detail.findViewById(R.id.need_detail_edit);
        comment.requestFocus();
        // Focus is set on the view and in the shadow activity before the send action is fired.
        shadowOf(detail).setCurrentFocus(comment);
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending with an empty box must be refused with a toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        comment.setText("Try the east pier");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // An emptied edit box marks that the comment was sent; only then is the store read.
        Mine.waitFor(() -> comment.getText().length() == 0);
        // get(0) is the sent comment, because restore removes every FCode 7001 comment after each
        // test.
        Map<String, Object> sent = Mine.records("comments", "FCode", "7001").get(0);
        assertEquals("u-1002", sent.get("UCode"));
        assertEquals("8", sent.get("CType"));
        assertEquals("Try the east pier", sent.get("Contents"));
        Mine.waitFor(() -> comments(detail).contains("Try the east pier|"));
    }

    @Test
    public void deletingTheOnlyCommentEmptiesTheList() {
        // The comment is stored before the detail screen opens, so it is among the comments that
        // screen shows once loaded.
        Mine.read(store -> store.list("comments").add(aComment()));
        NeedDetailActivity detail = openDemand("u-1002");
        Mine.waitFor(() -> comments(detail).contains("Is colour required?|"));
        View fragment = Mine.fragment(detail.getSupportFragmentManager(), FragmentComment.class).getView();
        ExpandableListView list = fragment.findViewById(R.id.need_comment);
        // Clicking the first row opens a popup whose id2 entry must read 删除.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        TextView delete = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id2);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        Mine.waitFor(() -> Mine.records("comments", "FCode", "7001").isEmpty());
        // Settled so the comment list reloaded after the deletion is showing before the checks.
        settleRequests();
        assertFalse(comments(detail), comments(detail).contains("Is colour required?|"));
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.text_empty_comment).getVisibility());
    }

    @Test
    public void demandsAreListedNewestFirstOrByTheirLatestComment() {
        // Demand 7004 has a later CreateDate than the seeded demand, and the added comment belongs
        // to 7001.
        Mine.read(store -> {
            store.list("photoDemands").add(new LinkedHashMap<>(Map.of("DTid", "7004", "UCode", "u-1002", "Title", "Market stalls",
                    "Content", "Fruit stalls at dawn", "RType", "0", "RPrice", "0", "CreateDate", "2024-06-07 08:00:00")));
            return store.list("comments").add(aComment());
        });
        Mine.login("u-1001");
        BankPicNeedActivity demands = Robolectric.buildActivity(BankPicNeedActivity.class).setup().get();
        RecyclerView list = demands.findViewById(R.id.recycler_bank_need);
        Mine.waitFor(() -> Mine.shown(list).contains("Fruit stalls at dawn|"));
        // With the default order the newer demand 7004 is listed above 7001.
        assertTrue(Mine.shown(list).indexOf("Fruit stalls at dawn|") < Mine.shown(list).indexOf(CONTENT));
        // The seeded row counts the added comment and its one seeded work.
        assertTrue(Mine.shown(row(list)), Mine.shown(row(list)).contains("1评论|1作品|"));

        demands.findViewById(R.id.lin_bank_need_sort).performClick();
        shadowOf(demands.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bank_sort2).performClick();
        // After bank_sort2 is chosen from the sort popup, 7001, the demand with a comment, must
        // move above 7004, and the sort label must change.
        Mine.waitFor(() -> Mine.shown(list).indexOf(CONTENT) < Mine.shown(list).indexOf("Fruit stalls at dawn|"));
        assertEquals("最新回复", ((TextView) demands.findViewById(R.id.text_need_sort)).getText().toString());
    }

    @Test
    public void onlyThePosterIsOfferedToDeleteADemand() {
        // Demand 7002 by u-1002 is first viewed by u-1001 and then by its poster.
        Mine.read(store -> store.list("photoDemands").add(new LinkedHashMap<>(Map.of("DTid", "7002",
                "UCode", "u-1002", "Title", "Old town", "Content", "Rooftops at dusk", "RType", "0", "RPrice", "0",
                "CreateDate", "2024-06-05 08:00:00"))));
        Mine.login("u-1001");
        BankPicNeedActivity demands = Robolectric.buildActivity(BankPicNeedActivity.class).setup().get();
        RecyclerView list = demands.findViewById(R.id.recycler_bank_need);
        Mine.waitFor(() -> Mine.shown(list).contains("Rooftops at dusk|"));
        // For each laid-out row, the first entry of its share dialog must read 删除 when the row's
        // poster name is Lin Photo, and 举报 otherwise.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewById(R.id.item_need_share).performClick();
            String offered = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gender_male)).getText().toString();
            String poster = ((TextView) list.getChildAt(i).findViewById(R.id.item_need_name)).getText().toString();
            assertEquals("Lin Photo".equals(poster) ? "删除" : "举报", offered);
            // Dismissed so that the next row's dialog becomes the latest one.
            ShadowDialog.getLatestDialog().dismiss();
        }

        Mine.login("u-1002");
        BankPicNeedActivity own = Robolectric.buildActivity(BankPicNeedActivity.class).setup().get();
        RecyclerView ownList = own.findViewById(R.id.recycler_bank_need);
        Mine.waitFor(() -> Mine.shown(ownList).contains("Rooftops at dusk|"));
        for (int i = 0; i < ownList.getChildCount(); i++) {
            if (Mine.shown(ownList.getChildAt(i)).contains("Rooftops at dusk|")) {
                ownList.getChildAt(i).findViewById(R.id.item_need_share).performClick();
            }
        }
        // As the poster, the first entry is clicked. The row must then leave the list, a success
        // toast must appear and the record must be gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.gender_male).performClick();
        Mine.waitFor(() -> !Mine.shown(ownList).contains("Rooftops at dusk|"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Mine.records("photoDemands", "DTid", "7002").isEmpty());
    }
}
