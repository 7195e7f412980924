// Stand-in for the Aliyun short-video crop module (no video editor here): shows the chosen video and its length, and on
// "完成" hands back the whole video uncut: RESULT_OK with an AlivcCropOutputParam (its path, its duration in ms) under
// "outputParam"; leaving answers RESULT_CANCELED.
package com.aliyun.demo.crop;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.crop.bean.AlivcCropInputParam;
import com.aliyun.demo.crop.bean.AlivcCropOutputParam;

import java.io.File;

public class AliyunVideoCropActivity extends Activity {
    private static final String EXTRA_INPUT = "inputParam";
    private static final String EXTRA_OUTPUT = "outputParam";

    private String path;
    private long duration;

    public static void startVideoCropForResult(Activity activity, AlivcCropInputParam param, int requestCode) {
        Intent intent = new Intent(activity, AliyunVideoCropActivity.class);
        intent.putExtra(EXTRA_INPUT, param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlivcCropInputParam param = (AlivcCropInputParam) getIntent().getSerializableExtra(EXTRA_INPUT);
        path = param == null ? null : param.getPath();
        duration = path == null ? 0 : durationOf(path);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        info.setPadding(24, 24, 24, 24);
        info.setText(path == null ? "没有视频" : new File(path).getName() + "  " + duration / 1000 + "秒");
        root.addView(info);
        Button done = new Button(this);
        done.setText("完成");
        done.setEnabled(path != null && new File(path).isFile());
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(EXTRA_OUTPUT, new AlivcCropOutputParam(path, duration));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
