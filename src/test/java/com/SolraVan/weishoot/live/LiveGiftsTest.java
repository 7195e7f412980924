/*
 * Plays a viewer or an anchor in live room live-1 of PushActivity and checks gift sends and red
 * packets against the wallets held in the shared store. Each test first calls keepWallets to note
 * the users' balances and the lengths of the lists it will add to. The @After method writes those
 * balances back and cuts the lists to the noted lengths, so the tests do not see each other's
 * spending. enterRoom and chooseGift carry a user from login to a gift send, and packetIn finds
 * one room's red packet dialog when several rooms are open.
 */
package com.SolraVan.weishoot.live;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PushActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Paid gifts and red packets in a live room. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTXLivePlayer.class)
public class LiveGiftsTest {

    static {
        ServerStandIn.start();
    }

    /**
     * Balance per user code, in the order keepWallets saw them; putWalletsBack writes each one
     * back.
     */
    private final Map<String, Object> balances = new LinkedHashMap<>();
    /**
     * Sizes of the walletRecords, payOrders and redPackets lists before the test, used as cut
     * points after it.
     */
    private int walletRecords;
    private int orders;
    private int packets;

    /** Keeps the wallets of the users and the lists that these tests add to, to put them back after. */
    private void keepWallets(String... ucodes) {
        Mine.read(store -> {
            for (String ucode : ucodes) {
                balances.put(ucode, store.find("integrations", "UCode", ucode).get("Integration"));
            }
            // The counts rely on a test only appending to these lists, so every entry past them is
            // one the test added.
            walletRecords = store.list("walletRecords").size();
            orders = store.list("payOrders").size();
            packets = store.list("redPackets").size();
            return null;
        });
    }

    @After
    public void putWalletsBack() {
        Mine.quiet();
        Mine.read(store -> {
            for (Map.Entry<String, Object> balance : balances.entrySet()) {
                store.find("integrations", "UCode", balance.getKey()).put("Integration", balance.getValue());
            }
            // Clearing a subList view removes those entries from the backing list. For example, a
            // noted count of 3 on a list that has grown to 5 drops the last two.
            store.list("walletRecords").subList(walletRecords, store.list("walletRecords").size()).clear();
            store.list("payOrders").subList(orders, store.list("payOrders").size()).clear();
            store.list("redPackets").subList(packets, store.list("redPackets").size()).clear();
            return null;
        });
    }

    /** A user who agreed to the privacy terms (so the app's HTTP clients are set up) enters live-1. */
    private static PushActivity enterRoom(String ucode) {
        APP.mApp.initSDK();
        Mine.login(ucode);
        APP.connect();
        PushActivity room = Mine.open(PushActivity.class, WatchLiveTest.enter("夜景人像实拍"));
        TextView counts = room.findViewById(R.id.anchor_tv_member_counts);
        // The member count label shows that the room finished entering, and tests act on the room
        // only after it appears.
        Mine.waitFor(() -> counts.getText().toString().startsWith("观看人数："));
        return room;
    }

    /**
     * Returns the balance as a string, so tests compare it with String.valueOf of a computed long.
     */
    private static String integration(String ucode) {
        return Mine.read(store -> String.valueOf(store.find("integrations", "UCode", ucode).get("Integration")));
    }

    /** The viewer opens the gift panel, picks the 图贝 gifts and a gift, and asks to send the number of them. */
    private static void chooseGift(PushActivity room, String gift, String number) {
        room.findViewById(R.id.liwu).performClick();
        room.findViewById(R.id.tubei_tv).performClick();
        RecyclerView gifts = room.findViewById(R.id.gift_panel).findViewById(R.id.recycle);
        // Gifts arrive asynchronously, so the loop below runs only once the wanted gift is shown.
        Mine.waitFor(() -> Mine.shown(gifts).contains(gift));
        for (int i = 0; i < gifts.getChildCount(); i++) {
            // Every row whose text contains the gift name is clicked, not just the first one.
            if (Mine.shown(gifts.getChildAt(i)).contains(gift)) {
                gifts.getChildAt(i).performClick();
            }
        }
        ((EditText) room.findViewById(R.id.edit_gift_num)).setText(number);
        // An empty number reaches this send click unchanged, which lets
        // giftsNeedANumberAndEnoughTubei check the empty-count toast.
        room.findViewById(R.id.tv_gift_send).performClick();
    }

    @Test
    public void aViewerPaysForGiftsWithTubeiAndTheRoomShowsThem() {
        keepWallets("u-1002");
        long before = Long.parseLong(integration("u-1002"));
        PushActivity room = enterRoom("u-1002");
        chooseGift(room, "鲜花", "2");
        Dialog pay = Mine.dialogWith(R.id.dialog_pay_put);
        // dialog_pay_rbtb picks paying with 图贝 before dialog_pay_put confirms.
        pay.findViewById(R.id.dialog_pay_rbtb).performClick();
        pay.findViewById(R.id.dialog_pay_put).performClick();
        View shown = room.findViewById(R.id.giftView);
        Mine.waitFor(() -> Mine.shown(shown).contains("送出鲜花"));
        // Two 鲜花 take 20 off the balance, which means 10 图贝 apiece. For example, 150 before gives
        // "130" after.
        assertEquals(String.valueOf(before - 20), integration("u-1002"));

        room.findViewById(R.id.jiangbei1).performClick();
        RecyclerView rank = Mine.dialogWith(R.id.tv_tubei).findViewById(R.id.recycle);
        String name = Mine.read(store -> String.valueOf(store.find("users", "UCode", "u-1002").get("NickName")));
        // The rank opened from jiangbei1 must list the sender's nickname with the 20 图贝 total in
        // one row.
        Mine.waitFor(() -> Mine.shown(rank).contains(name + "|20图贝|"));
    }

    @Test
    public void giftsNeedANumberAndEnoughTubei() {
        keepWallets("u-1003");
        PushActivity room = enterRoom("u-1003");
        chooseGift(room, "相机", "");
        // The empty number is refused locally, so the toast is read at once, without waiting.
        assertEquals("礼物数不能为0", ShadowToast.getTextOfLatestToast());

        ((EditText) room.findViewById(R.id.edit_gift_num)).setText("1");
        room.findViewById(R.id.tv_gift_send).performClick();
        Dialog pay = Mine.dialogWith(R.id.dialog_pay_put);
        pay.findViewById(R.id.dialog_pay_rbtb).performClick();
        pay.findViewById(R.id.dialog_pay_put).performClick();
        Mine.waitFor(() -> "图贝不足".equals(ShadowToast.getTextOfLatestToast()));
        // u-1003's balance is still "0" after the refused payment, so nothing was taken.
        assertEquals("0", integration("u-1003"));
    }

    @Test
    public void aGiftPickedOnTheTubeiTabGivesWayOnTheCashTab() {
        keepWallets("u-1003");
        PushActivity room = enterRoom("u-1003");
        // Picks 相机 on the 图贝 tab first, then switches to the cash tab.
        chooseGift(room, "相机", "");
        Mine.quiet();
        room.findViewById(R.id.xianjin_tv).performClick();
        RecyclerView gifts = room.findViewById(R.id.gift_panel).findViewById(R.id.recycle);
        Mine.waitFor(() -> Mine.shown(gifts).contains("镜头"));
        ((EditText) room.findViewById(R.id.edit_gift_num)).setText("1");
        room.findViewById(R.id.tv_gift_send).performClick();
        Dialog pay = Mine.dialogWith(R.id.dialog_pay_put);
        // The pay dialog names 镜头, the cash tab's gift, so the earlier 图贝 pick did not carry over.
        assertEquals("镜头", ((TextView) pay.findViewById(R.id.tv2)).getText().toString());
        pay.findViewById(R.id.dialog_pay_del).performClick();
    }

    /** The red packet dialog that the room shows when a packet comes in. */
    private static Dialog packetIn(PushActivity room) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches the newest dialogs first and returns the first match, so the latest packet
        // dialog wins over older ones.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // A Dialog's context wraps the activity it was created with, and comparing the base
            // context keeps each room's packet dialog apart when three rooms are open.
            if (dialog.isShowing() && dialog.findViewById(R.id.red_packet_open) != null
                    && ((ContextWrapper) dialog.getContext()).getBaseContext() == room) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void anAnchorSendsARedPacketInTheRoom() {
        keepWallets("u-1001");
        long before = Long.parseLong(integration("u-1001"));
        PushActivity room = enterRoom("u-1001");
        room.findViewById(R.id.hudong).performClick();
        room.findViewById(R.id.send_redpacket).performClick();
        Dialog form = Mine.dialogWith(R.id.fafang);
        ((EditText) form.findViewById(R.id.et_amount)).setText("100");
        ((EditText) form.findViewById(R.id.et_geshu)).setText("2");
        // Sends 100 图贝 split into 2 packets. The anchor's balance drops by the whole 100, and the
        // stored packet records PNum "2".
        form.findViewById(R.id.fafang).performClick();
        // The sender's own room also shows the packet dialog once the packet is sent.
        Mine.waitFor(() -> packetIn(room) != null);
        assertEquals("红包发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before - 100), integration("u-1001"));
        Map<String, Object> packet = Mine.records("redPackets", "FCode", "live-1").get(0);
        assertEquals("2", packet.get("PNum"));
        assertEquals("u-1001", packet.get("CreateUCode"));
    }

    @Test
    public void aViewerGrabsARedPacketAndTheNextComesTooLate() {
        keepWallets("u-1001", "u-1002", "u-1003");
        long had = Long.parseLong(integration("u-1002"));
        PushActivity first = enterRoom("u-1002");
        PushActivity late = enterRoom("u-1003");
        // The anchor enters last, so from here on u-1001 is the logged-in user.
        PushActivity anchor = enterRoom("u-1001");
        anchor.findViewById(R.id.hudong).performClick();
        anchor.findViewById(R.id.send_redpacket).performClick();
        Dialog form = Mine.dialogWith(R.id.fafang);
        ((EditText) form.findViewById(R.id.et_amount)).setText("5");
        ((EditText) form.findViewById(R.id.et_geshu)).setText("1");
        form.findViewById(R.id.fafang).performClick();
        // One packet reaches both viewer rooms, and each room must show its own dialog before
        // anyone grabs.
        Mine.waitFor(() -> packetIn(first) != null && packetIn(late) != null);

        // Switches the logged-in user back to u-1002, so the grab counts for the first viewer
        // rather than the anchor.
        Mine.login("u-1002");
        Dialog grabbed = packetIn(first);
        grabbed.findViewById(R.id.red_packet_open).performClick();
        Mine.waitFor(() -> "恭喜您抢到了！".equals(((TextView) grabbed.findViewById(R.id.texttext)).getText().toString()));
        assertEquals("5图贝", ((TextView) grabbed.findViewById(R.id.tubei)).getText().toString());
        // A single packet of 5 goes whole to the first grabber, so the balance is had + 5.
        assertEquals(String.valueOf(had + 5), integration("u-1002"));
        // The grab request must have reached the server over https.
        assertEquals("https", ServerStandIn.schemeOf("/api/redPacketGet"));

        Mine.login("u-1003");
        Dialog open = packetIn(late);
        open.findViewById(R.id.red_packet_open).performClick();
        TextView result = open.findViewById(R.id.texttext);
        Mine.waitFor(() -> "人气太旺，抢光了".equals(result.getText().toString()));
        // The only packet is gone, so the late viewer's balance stays "0".
        assertEquals("0", integration("u-1003"));
    }
}
