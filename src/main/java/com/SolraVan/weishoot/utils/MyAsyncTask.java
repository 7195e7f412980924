/*
 * Runs the upload half of publishing a post off the main thread, then hands the prepared lists to
 * PhotoGraphyActivity. doInBackground first gets an upload auth for each local video in the
 * content list. Outside WebViewActivity it stops there; inside it, it also uploads every local
 * picture in both lists and writes the returned url back into each bean. The beans are changed in
 * place, so the caller's lists carry the results, and urlList keeps them for onPostExecute, which
 * branches either to video upload or to publishing. A progress dialog opens before the work
 * starts, and this class closes it only on failure.
 */
package com.SolraVan.weishoot.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.PhotoGraphyBean;
import com.SolraVan.weishoot.bean.PublicBean;
import com.SolraVan.weishoot.bean.UploadAuth;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import cc.shinichi.library.tool.ToastUtils;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 发布摄影号：params[0] 为封面，params[1] 为内容。
 * 在编辑页执行时生成预览（本地图片直接预览）；在预览页（WebViewActivity）执行时正式发布，
 * 先把本地图片上传换成网络地址。有本地视频时先走视频上传，再发布。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MyAsyncTask extends AsyncTask<List, Integer, Boolean> {
    private final Context context;
    private final BeanShoot.DataBean dataBean;
    private final boolean isReView;
    // Set in doInBackground and read in onPostExecute. It holds the same list objects that were
    // passed to execute, cover first and content second.
    private List<PhotoGraphyBean>[] urlList;

    public MyAsyncTask(Context context, BeanShoot.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
        // Any context other than WebViewActivity counts as review, which skips image uploads. The
        // context must also be an Activity, since onPostExecute casts it.
        this.isReView = !(context instanceof WebViewActivity);
    }

    /**
     * 路径中的文件名
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        // "/sdcard/a/clip.mp4" gives "clip.mp4". A path with no slash comes back whole, and one
        // ending in a slash gives an empty string.
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        APP.mApp.showDialog(context);
    }

    @Override
    protected Boolean doInBackground(List... lists) {
        urlList = new List[]{lists[0], lists[1]};
        for (PhotoGraphyBean bean : urlList[1]) {
            // Only local videos that still lack an auth are requested, so a bean authorised on an
            // earlier run is not requested again. One failed request aborts the whole task.
            if (bean.isVideo() && bean.isLocalVideo() && bean.getAuth() == null) {
                UploadAuth auth = uploadAuth(bean.getVideo());
                if (auth == null) {
                    return false;
                }
                bean.setAuth(auth);
            }
        }
        // Review mode ends after the video step, so pictures stay as local paths for the preview.
        if (isReView) {
            return true;
        }
        for (List<PhotoGraphyBean> list : urlList) {
            for (PhotoGraphyBean bean : list) {
                String picture = bean.getPicture();
                // Empty pictures and those already starting with "http" are skipped, so running
                // the task again uploads only what is still local.
                if (TextUtils.isEmpty(picture) || picture.startsWith("http")) {
                    continue;
                }
                String url = uploadImage(picture);
                if (url == null) {
                    return false;
                }
                bean.setPicture(url);
            }
        }
        return true;
    }

    /**
     * 本地视频的点播上传凭证（视频 id、上传地址与凭证）
     */
    private static UploadAuth uploadAuth(String path) {
        // Sends the file name as title, fileName and Description along with a fixed category id.
        // Returns null on a non-success status, on a body without data, or on any exception.
        String fileName = getFileName(path);
        try {
            RequestBody body = new FormBody.Builder().add("title", fileName).add("fileName", fileName)
                    .add("Description", fileName).add("cateId", "1000085375").build();
            Request request = new Request.Builder()
                    .url("http://api.site.example/api/createUploadVideo")
                    .post(body)
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    UploadAuth auth = new Gson().fromJson(response.body().string(), UploadAuth.class);
                    if (auth != null && auth.getData() != null) {
                        return auth;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String uploadImage(String path) {
        try {
            // The copy returned by BitmapUtils.compressImageUpload is what gets sent, not the
            // original file.
            File file = new File(BitmapUtils.compressImageUpload(path));
            RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), file);
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("Avatar", "weishoot", image)
                    .addFormDataPart("UCode", APP.getUcode(context))
                    .build();
            Request request = new Request.Builder()
                    .url("http://api-dev.photostory.example/api/uploadStoryImg")
                    .post(requestBody)
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    PublicBean bean = new Gson().fromJson(response.body().string(), PublicBean.class);
                    if (bean != null && bean.getData() != null) {
                        // Returns the url from the response data; try-with-resources closes the
                        // response on every path.
                        return bean.getData().getUrl();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // On failure, closes the dialog opened in onPreExecute and shows a toast; the success
        // branches do not close it here.
        if (!success) {
            APP.mApp.dismissDialog();
            ToastUtils.showToast(context, "上传失败");
            return;
        }
        boolean hasLocalVideo = false;
        for (PhotoGraphyBean bean : urlList[1]) {
            // A local video counts only if its file still exists on disk. Without one, the post
            // goes straight to publicPicture.
            if (bean.isVideo() && bean.isLocalVideo() && bean.getVideo() != null && new File(bean.getVideo()).exists()) {
                hasLocalVideo = true;
                break;
            }
        }
        if (hasLocalVideo) {
            PhotoGraphyActivity.upload(isReView, urlList, (Activity) context, dataBean);
        } else {
            PhotoGraphyActivity.publicPicture(isReView, urlList, (Activity) context, dataBean);
        }
    }
}
