// Stand-in for the Aliyun VOD upload SDK (the VOD service is not reachable here): each added local file is read in parts
// on a worker thread, with progress after each part and success at the end; a missing or unreadable file fails.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        // Upload auth and address are stored here but never checked, so an upload goes ahead
        // without them; the SDK needs them, set from onUploadStarted, before it uploads.
        uploadFileInfo.setUploadAuth(uploadAuth, uploadAddress);
    }

    @Override
    public void start() {
        final List<UploadFileInfo> pending = new ArrayList<>(files);
        files.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : pending) {
                    upload(info);
                }
            }
        }, "vod-upload").start();
    }

    private void upload(UploadFileInfo info) {
        callback.onUploadStarted(info);
        File file = new File(info.getFilePath());
        if (!file.isFile()) {
            callback.onUploadFailed(info, "FileNotExist", "file not found: " + info.getFilePath());
            return;
        }
        long total = file.length();
        long uploaded = 0;
        byte[] part = new byte[(int) Math.max(1, Math.min(partSize, 8 * 1024 * 1024))];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(part)) > 0) {
                uploaded += n;
                callback.onUploadProgress(info, uploaded, total);
            }
        } catch (IOException e) {
            callback.onUploadFailed(info, "FileReadError", e.getMessage());
            return;
        }
        callback.onUploadSucceed(info);
    }
}
