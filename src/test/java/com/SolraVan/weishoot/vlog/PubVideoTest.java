package com.SolraVan.weishoot.vlog;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.server.ServerStandIn;
import com.SolraVan.weishoot.view.PubVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PubVideoTest {

    static {
        ServerStandIn.start();
    }

    @Test
    public void publishingNeedsATitleAndAVideo() {
        Vlog.login("u-1001");
        Application app = RuntimeEnvironment.getApplication();
        PubVideoActivity activity = Robolectric.buildActivity(PubVideoActivity.class,
                new Intent(app, PubVideoActivity.class)).setup().get();
        View publish = Vlog.find(activity.getWindow().getDecorView(), "发布");

        publish.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.tushuo_title)).setText("Harbour walk");
        publish.performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
    }
}
