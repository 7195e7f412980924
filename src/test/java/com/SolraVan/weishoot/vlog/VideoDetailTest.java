package com.SolraVan.weishoot.vlog;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    static {
        ServerStandIn.start();
    }

    private static VideoDetailsActivity open(String vid) {
        Vlog.login("u-1001");
        Application app = RuntimeEnvironment.getApplication();
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class,
                new Intent(app, VideoDetailsActivity.class).putExtra("vid", vid)).setup().get();
        TextView title = activity.findViewById(R.id.titledetail);
        Vlog.waitFor(() -> title.getText().length() > 0);
        return activity;
    }

    private static boolean follows() {
        return ServerStandIn.store().has("follows", "PCode", "u-1001", "FCode", "u-1002");
    }

    private static boolean commented(String text) {
        return ServerStandIn.store().has("comments", "FCode", "502", "Contents", text);
    }

    @Test
    public void watchFollowTheAuthorAndComment() {
        VideoDetailsActivity activity = open("502");
        assertEquals("Metering in one minute", ((TextView) activity.findViewById(R.id.titledetail)).getText().toString());
        assertEquals("Chen Lens", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        TextView follow = activity.findViewById(R.id.guanzhu);
        boolean wasFollowing;
        synchronized (ServerStandIn.store().data) {
            wasFollowing = follows();
        }
        assertEquals(wasFollowing ? "已关注" : "关注", follow.getText().toString());

        follow.performClick();
        Vlog.waitFor(() -> follows() != wasFollowing);
        Vlog.waitFor(() -> follow.getText().toString().equals(wasFollowing ? "关注" : "已关注"));
        Vlog.rearmClicks();
        follow.performClick();
        Vlog.waitFor(() -> follows() == wasFollowing);

        TextView send = activity.findViewById(R.id.pinglun_tv);
        assertEquals("发布评论", send.getText().toString());
        ((EditText) activity.findViewById(R.id.pinglun_edt)).setText("Nice metering tip");
        Vlog.rearmClicks();
        send.performClick();
        Vlog.waitFor(() -> commented("Nice metering tip"));
        Vlog.waitFor(() -> ((EditText) activity.findViewById(R.id.pinglun_edt)).getText().length() == 0);
        synchronized (ServerStandIn.store().data) {
            ServerStandIn.store().list("comments").removeIf(c -> "Nice metering tip".equals(c.get("Contents")));
        }
    }

    @Test
    public void emptyCommentIsNotSent() {
        VideoDetailsActivity activity = open("502");
        TextView send = activity.findViewById(R.id.pinglun_tv);
        Vlog.waitFor(() -> "发布评论".contentEquals(send.getText()));
        Vlog.rearmClicks();
        send.performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnAVideoUnderReviewIsNotSent() {
        Map<String, Object> video;
        synchronized (ServerStandIn.store().data) {
            video = ServerStandIn.store().find("vlogVideos", "VId", "502");
            video.put("Status", "0");
        }
        try {
            VideoDetailsActivity activity = open("502");
            TextView send = activity.findViewById(R.id.pinglun_tv);
            Vlog.waitFor(() -> "发布评论".equals(send.getText().toString()));
            ((EditText) activity.findViewById(R.id.pinglun_edt)).setText("Too early");
            Vlog.rearmClicks();
            send.performClick();
            assertEquals("视频正在审核中，审核通过后才可进行评评论", ShadowToast.getTextOfLatestToast());
            synchronized (ServerStandIn.store().data) {
                assertFalse(commented("Too early"));
            }
        } finally {
            synchronized (ServerStandIn.store().data) {
                video.put("Status", "1");
            }
        }
    }
}
