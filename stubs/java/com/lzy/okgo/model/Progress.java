// Stand-in for OkGo 3 (com.lzy.okgo): upload progress handed to Callback.uploadProgress.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
