package com.SolraVan.weishoot.live;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.panel.InputPanel;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.server.Store;
import com.SolraVan.weishoot.view.ChatRoomUserActivity;
import com.SolraVan.weishoot.view.PushActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cc.shinichi.library.tool.GsonTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewer in a live room: the viewer count, chatting, following the anchor, the audience list and the room's missions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTXLivePlayer.class)
public class WatchLiveTest {

    static {
        ServerStandIn.start();
    }

    /** The live as the app's lists hand it to the room (LiveAdapter1, MyRecommdList). */
    static LiveIListBean.DataBean liveOf(String liveId) {
        Map<String, Object> live = Live.read(store -> Store.without(store.find("liveRooms", "liveId", liveId), "status"));
        return GsonTools.getObj(new Gson().toJson(live), LiveIListBean.DataBean.class);
    }

    static String chat(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            all.append(Live.texts(list.getAdapter().getView(i, null, list)));
        }
        return all.toString();
    }

    @Test
    public void aViewerSeesTheCountAndChatsInTheRoom() {
        Live.login("u-1003");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                new Intent().putExtra("dataBean", liveOf("live-1"))).setup().get();
        TextView counts = room.findViewById(R.id.anchor_tv_member_counts);
        Live.waitFor(() -> counts.getText().toString().startsWith("观看人数："));

        room.findViewById(R.id.chatroom).performClick();
        InputPanel input = room.findViewById(R.id.input_panel);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.textEditor.setText("Lovely light");
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i) instanceof Button && "发送".equals(((Button) input.getChildAt(i)).getText().toString())) {
                input.getChildAt(i).performClick();
            }
        }
        ListView chat = room.findViewById(R.id.chat_listview);
        Live.waitFor(() -> chat(chat).contains("Lovely light"));
    }

    @Test
    public void theAudienceListShowsTheRoomsViewers() {
        Live.login("u-1002");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                new Intent().putExtra("dataBean", liveOf("live-1"))).setup().get();
        room.findViewById(R.id.sousuo).performClick();
        Intent toUsers = shadowOf(room).getNextStartedActivity();
        assertEquals(ChatRoomUserActivity.class.getName(), toUsers.getComponent().getClassName());

        ChatRoomUserActivity users = Robolectric.buildActivity(ChatRoomUserActivity.class, toUsers).setup().get();
        RecyclerView rv = Live.find(users.getWindow().getDecorView(), RecyclerView.class);
        Live.waitFor(() -> Live.texts(rv).contains("Editor Wang"));
        assertTrue(Live.texts(rv).contains("Chen Lens"));
    }

    @Test
    public void aViewerTakesTheRewardOfAFinishedMission() {
        Live.login("u-1002");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                new Intent().putExtra("dataBean", liveOf("live-1"))).setup().get();
        View task = room.findViewById(R.id.live_task);
        Live.waitFor(() -> task.getVisibility() == View.VISIBLE);
        task.performClick();
        Live.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_task) != null);
        RecyclerView missions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_task);
        Live.waitFor(() -> Live.texts(missions).contains("关注主播"));

        View follow = null;
        for (int i = 0; i < missions.getChildCount(); i++) {
            if (Live.texts(missions.getChildAt(i)).contains("关注主播")) {
                follow = missions.getChildAt(i);
            }
        }
        assertTrue(Live.texts(follow).contains("领奖励"));
        follow.findViewById(R.id.go).performClick();
        Live.waitFor(() -> Live.texts(missions).contains("已领取"));
        assertEquals("1", String.valueOf(Live.records("liveMissionProgress", "uCode", "u-1002").get(0).get("isGetReward")));
    }

    @Test
    public void aViewerFollowsTheAnchor() {
        Live.login("u-1003");
        APP.connect();
        PushActivity room = Robolectric.buildActivity(PushActivity.class,
                new Intent().putExtra("dataBean", liveOf("live-1"))).setup().get();
        TextView follow = room.findViewById(R.id.push);
        follow.performClick();
        Live.waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(Live.read(store -> store.has("follows", "PCode", "u-1003", "FCode", "u-1001")));
        Live.read(store -> store.list("follows").removeIf(f -> "u-1003".equals(f.get("PCode")) && "u-1001".equals(f.get("FCode"))));
        // the follow also reports the room's follow mission; its answer must land in this test's looper
        Live.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
