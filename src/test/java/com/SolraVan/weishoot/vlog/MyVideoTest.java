package com.SolraVan.weishoot.vlog;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.MyVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {

    static {
        ServerStandIn.start();
    }

    private static boolean shows(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView desc = list.getChildAt(i).findViewById(R.id.text_video_desc);
            if (desc != null && title.equals(desc.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listAndDeleteMyVideo() {
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("VId", "599");
        video.put("Title", "My first vlog");
        video.put("CreateUCode", "u-1003");
        video.put("VideoId", "vod-599");
        video.put("Duration", "00:30");
        video.put("CoverURL", "http://img1.photoapp.example/vlog/599.jpg");
        video.put("Type", "101");
        video.put("Status", "1");
        video.put("IsRecommend", "0");
        video.put("IsDel", "0");
        int mine = 0;
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("vlogVideos").add(video);
            for (Map<String, Object> row : ServerStandIn.store().list("vlogVideos")) {
                if ("u-1003".equals(row.get("CreateUCode")) && !"1".equals(row.get("IsDel"))) {
                    mine++;
                }
            }
        }
        int count = mine;
        try {
            Vlog.login("u-1003");
            Application app = RuntimeEnvironment.getApplication();
            MyVideoActivity activity = Robolectric.buildActivity(MyVideoActivity.class,
                    new Intent(app, MyVideoActivity.class)).setup().get();
            RecyclerView list = activity.findViewById(R.id.recy_my_video);
            Vlog.waitFor(() -> list.getAdapter().getItemCount() == count && shows(list, "My first vlog"));
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            assertEquals("My first vlog", ((TextView) first.itemView.findViewById(R.id.text_video_desc)).getText().toString());

            first.itemView.findViewById(R.id.text_del).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.go_on).performClick();
            Vlog.waitFor(() -> "1".equals(video.get("IsDel")) && !shows(list, "My first vlog"));
        } finally {
            synchronized (ServerStandIn.store().data) {
                ServerStandIn.store().list("vlogVideos").remove(video);
            }
        }
    }
}
