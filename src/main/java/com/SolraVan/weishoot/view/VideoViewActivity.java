/*
 * Plays one video named by the "videoId" intent extra. A value without "/" is treated as an id and
 * resolved by a presenter request for play info, and mp4 entries in the reply are played. A value
 * containing "/" is passed straight to the player as its source. Back first goes to the player,
 * and pausing releases every Jzvd player.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.VideoInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoViewActivity extends BaseActivity {

    Context context;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_video_view_test, null);
    }

    @Override
    protected void init() {
        super.init();

        context = this;

        String videoId = getIntent().getStringExtra("videoId");

        // A missing or empty extra stops setup, so no player is configured.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }


        JzvdStd myJzvdStd = (JzvdStd) findViewById(R.id.jz_video);


        Map<String, String> parma = new HashMap<>();
        parma.put("videoId", videoId);
        // Only refreshData does work; start, completion and load-failure callbacks leave the
        // screen unchanged.
        MPresenter presenter = new MPresenterImpl<VideoInfo>(new MView<VideoInfo>() {
            @Override
            public void refreshData(VideoInfo videoInfo) {
                List<VideoInfo.DataBean> data = videoInfo.getData();
                // Each mp4 entry re-runs setUp and startVideo, so with several mp4 entries the
                // player ends on the last one.
                for (VideoInfo.DataBean dataBean : data) {
                    if ("mp4".equals(dataBean.getFormat())) {//选择mp4格式的视频进行播放
                        myJzvdStd.setUp(dataBean.getPlayURL(), dataBean.getFormat(), 0);
                        myJzvdStd.startVideo();
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSart() {

            }

            @Override
            public void showLoadFailMsg(String errorMsg) {

            }
        });
        if (!videoId.contains("/")) {//表示视频的id、那么需要网络请求对应的地址进行播放
            presenter.loadData(VideoInfo.class, "https://api.photoshare.example/api/getVideoPlayInfo", parma);

        } else {
            // The value is used as both the play source and the title.
            myJzvdStd.setUp(videoId, videoId, 0);
            myJzvdStd.startVideo();
        }


    }


    @Override
    public void onBackPressed() {
        // When the player consumes back (for example to leave full screen), the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players whenever the activity pauses, so playback does not continue in the
        // background.
        Jzvd.releaseAllVideos();
    }
}
