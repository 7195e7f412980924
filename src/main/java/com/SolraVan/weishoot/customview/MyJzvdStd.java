/*
 * Player for list rows that can start with no URL: when playback starts without one, it fetches
 * play info for the row's VideoId on a worker thread and picks the first mp4 entry. Then, back on
 * the main thread, it sets that entry up and plays it, unless the row changed meanwhile.
 */
package com.SolraVan.weishoot.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.SolraVan.weishoot.bean.VideoInfo;
import com.SolraVan.weishoot.bean.VideoList;
import com.google.gson.Gson;

import cn.jzvd.JzvdStd;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 列表里的视频播放器：先用空地址 setUp，开始播放时再按 dataBean 的 VideoId 取播放地址（mp4）
 */
public class MyJzvdStd extends JzvdStd {
    private VideoList.DataBean dataBean;
    /**
     * Blocks a second fetch while one is running; set on the caller's thread and cleared in the
     * posted runnable.
     */
    private boolean isLoading;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataBean(VideoList.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public void startVideo() {
        Object url = jzDataSource == null ? null : jzDataSource.getCurrentUrl();
        // Fetches only when there is no usable URL and there is a VideoId to look up; otherwise it
        // plays as usual.
        if ((url == null || TextUtils.isEmpty(url.toString())) && dataBean != null && !TextUtils.isEmpty(dataBean.getVideoId())) {
            loadPlayUrl();
            return;
        }
        super.startVideo();
    }

    private void loadPlayUrl() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Captured so the result can be matched to the row it was fetched for, since the view may
        // be reused for another row.
        final VideoList.DataBean bean = dataBean;
        final String title = jzDataSource == null ? "" : jzDataSource.title;
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoInfo videoInfo = getVideoInfo(bean.getVideoId());
                String playUrl = null;
                if (videoInfo != null && videoInfo.getData() != null) {
                    for (VideoInfo.DataBean info : videoInfo.getData()) {
                        // The first mp4 entry wins; with no mp4 entry, playUrl stays null and
                        // nothing plays.
                        if ("mp4".equals(info.getFormat())) {
                            playUrl = info.getPlayURL();
                            break;
                        }
                    }
                }
                final String result = playUrl;
                post(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        // 取地址期间换了条目就不再播放
                        if (bean != dataBean || TextUtils.isEmpty(result)) {
                            return;
                        }
                        setUp(result, title, screen);
                        // Calls the base directly, skipping the URL check in this override.
                        MyJzvdStd.super.startVideo();
                    }
                });
            }
        }).start();
    }

    /**
     * Blocking POST of the id as a form field; returns null on a non-success status or any
     * exception.
     */
    private static VideoInfo getVideoInfo(String videoId) {
        Request request = new Request.Builder()
                .url("http://api.photo-app.example/api/getVideoPlayInfo")
                .post(new FormBody.Builder().add("videoId", videoId).build())
                .build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                return new Gson().fromJson(response.body().string(), VideoInfo.class);
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
