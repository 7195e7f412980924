/*
 * Tests 图贝 red packets in chat: sending one to a friend or a group through
 * SendRedpacketLayoutActivity, seeing it as a row of the conversation list, opening it to
 * RedPaperActivity, and the received and sent records in RedPaperInfoActivity with paging and a
 * failed load. Sending tests log in, call APP.connect and settle before building the send screen,
 * then read the last entry of the store's redPackets list as the packet just sent. Tests that add
 * rows to the store remove them in a finally block so later tests see the same data.
 */
package com.SolraVan.weishoot.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.RedPacketDetail;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.mine.Mine;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.RedPaperActivity;
import com.SolraVan.weishoot.view.RedPaperInfoActivity;
import com.SolraVan.weishoot.view.SendRedpacketLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.ConversationActivity;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat → 红包 plugin: a 图贝 red packet sent to a friend, shown in the chat and opened to its details. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    static {
        ServerStandIn.start();
    }

    /** The red-packet screen as the chat's plugin opens it (SendRedpacketLayoutActivity.toThis). */
    private static SendRedpacketLayoutActivity sendTo(String targetId, String amount, String words) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumType", Conversation.ConversationType.PRIVATE);
        bundle.putString("targetId", targetId);
        SendRedpacketLayoutActivity send = Robolectric.buildActivity(SendRedpacketLayoutActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        ((EditText) send.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) send.findViewById(R.id.et_peak_message)).setText(words);
        send.findViewById(R.id.alltubei_btn).performClick();
        return send;
    }

    /** The conversation's row at the position, laid out as shown. */
    private static View row(ListView list, int position) {
        // A ListView only creates its child rows during layout, so the list is measured and laid
        // out at a fixed 1080x1920 size first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible position: with the first visible item at 3,
        // position 11 is child 8.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aSentRedPacketTakesTheTubeiAndOpensToItsDetails() {
        Wallet.login("u-1001");
        APP.connect();
        Mine.settle();
        long before = Long.parseLong(Wallet.points("u-1001"));
        SendRedpacketLayoutActivity send = sendTo("u-1002", "100", "Happy holidays");
        Mine.waitFor(send::isFinishing);
        Mine.settle();
        // Sending 100 takes exactly 100 from the sender's 图贝.
        assertEquals(before - 100, Long.parseLong(Wallet.points("u-1001")));
        Map<String, Object> packet = Mine.read(store -> {
            List<Map<String, Object>> packets = store.list("redPackets");
            return packets.get(packets.size() - 1);
        });
        // For a private packet FCode holds the receiver's id; the group test finds the group id
        // there.
        assertEquals("u-1002", packet.get("FCode"));

        Intent chat = new Intent().putExtra(ConversationActivity.EXTRA_TYPE, Conversation.ConversationType.PRIVATE.name())
                .putExtra(ConversationActivity.EXTRA_TARGET_ID, "u-1002");
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        Mine.settle();
        ListView list = Wallet.first(conversation.getWindow().getDecorView(), ListView.class);
        // The packet is the newest message, so it is the adapter's last item.
        int last = list.getAdapter().getCount() - 1;
        View row = row(list, last);
        // The bubble shows the typed message followed by the 查看红包 label.
        assertTrue(Wallet.shown(row).contains("Happy holidays|查看红包"));
        // The position doubles as the id argument.
        list.performItemClick(row, last, last);
        Mine.waitFor(() -> shadowOf(conversation).peekNextStartedActivity() != null);
        Intent detail = shadowOf(conversation).getNextStartedActivity();
        assertEquals(RedPaperActivity.class.getName(), detail.getComponent().getClassName());
        // The detail travels as a serializable extra; its RCode must match the stored packet and
        // its Integral the amount sent.
        RedPacketDetail.DataBean shown = (RedPacketDetail.DataBean) detail.getSerializableExtra("redPacketDetail");
        assertEquals(packet.get("RCode"), shown.getRCode());
        assertEquals("100", shown.getIntegral());
    }

    @Test
    public void theFriendOpensThePacketAndGetsTheTubei() throws Exception {
        Wallet.login("u-1001");
        APP.connect();
        Mine.settle();
        SendRedpacketLayoutActivity send = sendTo("u-1002", "30", "For the prints");
        Mine.waitFor(send::isFinishing);

        // u-1002's chat with u-1001 holds the packet as received; RongCloud hands the tap to the app's provider.
        Wallet.login("u-1002");
        // Connecting again as the receiver gives the chat this user's view of the conversation.
        APP.connect();
        Mine.settle();
        long before = Long.parseLong(Wallet.points("u-1002"));
        Intent chat = new Intent().putExtra(ConversationActivity.EXTRA_TYPE, Conversation.ConversationType.PRIVATE.name())
                .putExtra(ConversationActivity.EXTRA_TARGET_ID, "u-1001");
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        Mine.settle();
        ListView list = Wallet.first(conversation.getWindow().getDecorView(), ListView.class);
        int packet = list.getAdapter().getCount() - 1;
        assertTrue(Wallet.shown(row(list, packet)).contains("For the prints|查看红包"));
        // Tapping a packet not yet opened brings up the open dialog rather than starting an
        // activity.
        list.performItemClick(row(list, packet), packet, packet);
        Mine.waitFor(() -> Mine.dialogWith(R.id.red_packet_open) != null);
        Mine.dialogWith(R.id.red_packet_open).findViewById(R.id.red_packet_open).performClick();
        Mine.waitFor(() -> shadowOf(conversation).peekNextStartedActivity() != null);
        Intent opened = shadowOf(conversation).getNextStartedActivity();
        assertEquals(RedPaperActivity.class.getName(), opened.getComponent().getClassName());
        // Opening the packet adds its 30 图贝 to the receiver.
        assertEquals(before + 30, Long.parseLong(Wallet.points("u-1002")));
        assertEquals("https", ServerStandIn.schemeOf("/api/redPacketGet"));
        RedPaperActivity detail = Mine.open(RedPaperActivity.class, opened);
        // The first share row is the receiver's: it starts with today's date, holds name and
        // amount, and is marked lucky as the largest share.
        View share = ((RecyclerView) detail.findViewById(R.id.more_recycler)).getChildAt(0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(Wallet.shown(share), Wallet.shown(share).startsWith(today));
        assertTrue(Wallet.shown(share), Wallet.shown(share).contains("|Chen Lens|30图贝|"));
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_lucky).getVisibility());

        Mine.settle();
        // Tapping the opened packet again starts the detail at once, and this time it carries
        // isFinish "200".
        list.performItemClick(row(list, packet), packet, packet);
        Mine.waitFor(() -> shadowOf(conversation).peekNextStartedActivity() != null);
        RedPacketDetail.DataBean shown = (RedPacketDetail.DataBean) shadowOf(conversation).getNextStartedActivity()
                .getSerializableExtra("redPacketDetail");
        assertEquals("200", shown.getIsFinish());

        // The last row is read again from the adapter; clicking its redpacket_tv sends a
        // redPacketDetail request, whose scheme is checked below.
        int received = list.getAdapter().getCount() - 1;
        row(list, received).findViewById(R.id.redpacket_tv).performClick();
        Mine.waitFor(() -> shadowOf(conversation).peekNextStartedActivity() != null);
        assertEquals("https", ServerStandIn.schemeOf("/api/redPacketDetail"));
    }

    @Test
    public void aGroupPacketIsSharedByTheChosenNumberOfMembers() {
        Wallet.login("u-1001");
        APP.connect();
        Mine.settle();
        Bundle bundle = new Bundle();
        bundle.putSerializable("enumType", Conversation.ConversationType.GROUP);
        bundle.putString("targetId", "c-601");
        SendRedpacketLayoutActivity send = Robolectric.buildActivity(SendRedpacketLayoutActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        // The member count comes from the store, and the screen's label is expected to show the
        // same number.
        long members = Mine.read(store -> store.list("circleMembers").stream().filter(m -> "c-601".equals(m.get("CCode"))).count());
        Mine.waitFor(() -> Wallet.shown(send.findViewById(R.id.allpeople_tv)).equals("本群共" + members + "人|"));
        // change_mode switches to per-share amounts: with 20 each and 3 shares typed below, the
        // stored packet holds Integral "60", PNum "3" and RType "1".
        send.findViewById(R.id.change_mode).performClick();
        Mine.settle();
        ((EditText) send.findViewById(R.id.et_amount)).setText("20");
        ((EditText) send.findViewById(R.id.et_geshu)).setText("3");
        send.findViewById(R.id.alltubei_btn).performClick();
        Mine.waitFor(send::isFinishing);
        Mine.settle();
        Map<String, Object> packet = Mine.read(store -> {
            List<Map<String, Object>> packets = store.list("redPackets");
            return packets.get(packets.size() - 1);
        });
        assertEquals("c-601", packet.get("FCode"));
        assertEquals("60", packet.get("Integral"));
        assertEquals("3", packet.get("PNum"));
        assertEquals("1", packet.get("RType"));
    }

    /** One share of a group packet as redPacketDetail answers it. */
    private static RedPacketDetail.DataBean.DetailsBean share(String name, String integral, String max, long at) {
        RedPacketDetail.DataBean.DetailsBean share = new RedPacketDetail.DataBean.DetailsBean();
        share.setNickName(name);
        share.setIntegral(integral);
        share.setMax(max);
        share.setGetPacketsDateTimestamp(String.valueOf(at));
        return share;
    }

    @Test
    public void aGroupPacketMarksOnlyTheLargestShareAndShowsAfternoonTimes() {
        Wallet.login("u-1001");
        // Dividing by 1000 gives seconds; an afternoon hour checks that the row prints a 24-hour
        // time, 15:30:00 rather than 03:30:00.
        long at = new GregorianCalendar(2024, Calendar.JUNE, 5, 15, 30).getTimeInMillis() / 1000;
        RedPacketDetail.DataBean packet = new RedPacketDetail.DataBean();
        packet.setIsGet("1");
        packet.setDirection("1");
        packet.setIsFinish("1");
        packet.setPNum("2");
        packet.setIntegral("100");
        // Only the first share has max "1", so only its row should show ll_lucky.
        packet.setDetails(Arrays.asList(share("Lin Photo", "60", "1", at), share("Chen Lens", "40", "0", at)));
        // The detail is opened straight from a built bean, so no request is needed for these rows.
        RedPaperActivity detail = Mine.open(RedPaperActivity.class,
                new Intent(APP.mApp, RedPaperActivity.class).putExtra("redPacketDetail", packet));
        RecyclerView shares = detail.findViewById(R.id.more_recycler);
        assertEquals(View.VISIBLE, shares.getChildAt(0).findViewById(R.id.ll_lucky).getVisibility());
        assertEquals(View.GONE, shares.getChildAt(1).findViewById(R.id.ll_lucky).getVisibility());
        assertTrue(Wallet.shown(shares.getChildAt(1)), Wallet.shown(shares.getChildAt(1)).startsWith("2024-06-05 15:30:00|"));
    }

    @Test
    public void recordsShowThePacketsReceivedAndSent() {
        Wallet.login("u-1001");
        RedPaperInfoActivity got = Robolectric.buildActivity(RedPaperInfoActivity.class).setup().get();
        RecyclerView rows = got.findViewById(R.id.recycler_info);
        Mine.waitFor(() -> Wallet.shown(rows).contains("Editor Wang|"));
        assertTrue(Wallet.shown(rows).contains("60图贝|"));
        // The header total sums the 图贝 received, which starts with 60 here.
        assertTrue(Wallet.shown(got.findViewById(R.id.info_tubei_content)).startsWith("60"));

        Wallet.login("u-1003");
        RedPaperInfoActivity sent = Robolectric.buildActivity(RedPaperInfoActivity.class).setup().get();
        RecyclerView sentRows = sent.findViewById(R.id.recycler_info);
        // The received packets' answer comes first, or it could replace the sent ones.
        Mine.waitFor(() -> sentRows.getAdapter() != null);
        // The menu's 发出 entry switches the list to sent packets.
        sent.findViewById(R.id.red_paper_right_more).performClick();
        Mine.dialogWith(R.id.pop_red_send).findViewById(R.id.pop_red_send).performClick();
        Mine.waitFor(() -> Wallet.shown(sentRows).contains("拼手气红包|"));
        assertTrue(Wallet.shown(sentRows).contains("100图贝|"));
        // "已过期1/2" marks an expired packet with 1 of its 2 shares taken.
        assertTrue(Wallet.shown(sentRows).contains("已过期1/2"));
        // each sent packet is listed once
        Mine.quiet();
        // The list length must equal the number of stored packets this user created.
        assertEquals(Mine.records("redPackets", "CreateUCode", "u-1003").size(), sentRows.getAdapter().getItemCount());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void receivedPacketsChosenAgainLoadTheirSecondPageNext() {
        // Ten copies of rp-1 with new RCodes make the received list longer than one page; copies
        // is kept so the finally can remove exactly these.
        List<Map<String, Object>> copies = Mine.read(store -> {
            List<Map<String, Object>> added = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                Map<String, Object> copy = new LinkedHashMap<>(store.find("redPackets", "RCode", "rp-1"));
                copy.put("RCode", "rp-copy-" + i);
                added.add(copy);
            }
            store.list("redPackets").addAll(added);
            return added;
        });
        try {
            Wallet.login("u-1001");
            // Counts every share of u-1001 across all packets' details lists, which is the full
            // length the list should reach once all pages are loaded.
            long received = Mine.read(store -> store.list("redPackets").stream()
                    .flatMap(packet -> ((List<Map<String, Object>>) packet.get("details")).stream())
                    .filter(share -> "u-1001".equals(share.get("UCode"))).count());
            RedPaperInfoActivity got = Robolectric.buildActivity(RedPaperInfoActivity.class).setup().get();
            RecyclerView rows = got.findViewById(R.id.recycler_info);
            Mine.waitFor(() -> rows.getAdapter() != null);
            // Dragging the refresh layout up by 400 pixels asks for the next page.
            Mine.drag(got.findViewById(R.id.red_info_smart), -400);
            Mine.waitFor(() -> rows.getAdapter().getItemCount() == received);

            RecyclerView.Adapter<?> before = rows.getAdapter();
            got.findViewById(R.id.red_paper_right_more).performClick();
            Mine.dialogWith(R.id.pop_red_get).findViewById(R.id.pop_red_get).performClick();
            // Choosing 收到 again installs a new adapter that starts over with the first page, 10
            // rows long.
            Mine.waitFor(() -> rows.getAdapter() != before);
            assertEquals(10, rows.getAdapter().getItemCount());
            // The next drag must then load page two and bring the list back to the full count, not
            // skip ahead to a later page.
            Mine.drag(got.findViewById(R.id.red_info_smart), -400);
            Mine.quiet();
            assertEquals(received, rows.getAdapter().getItemCount());
        } finally {
            Mine.read(store -> store.list("redPackets").removeAll(copies));
        }
    }

    @Test
    public void recordsThatCannotLoadCloseTheLoadingDialog() {
        Wallet.login("u-1001");
        // Mine.offline runs the block with requests failing; the loading dialog is the latest
        // dialog right after the screen is set up.
        Mine.offline(() -> {
            Robolectric.buildActivity(RedPaperInfoActivity.class).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            Mine.waitFor("the failure", () -> !loading.isShowing());
        });
    }

    @Test
    public void aPacketBeyondTheSendersTubeiIsRefused() {
        Wallet.login("u-1002");
        APP.connect();
        Mine.settle();
        String before = Wallet.points("u-1002");
        // 5000 is more 图贝 than the sender holds, so the send is refused with a toast, the screen
        // stays open and the balance is unchanged.
        SendRedpacketLayoutActivity send = sendTo("u-1001", "5000", "Too much");
        Mine.waitFor(() -> "图贝不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        assertEquals(before, Wallet.points("u-1002"));
        // Settling at the end keeps this test's requests from reaching the next test.
        Mine.settle();
    }
}
