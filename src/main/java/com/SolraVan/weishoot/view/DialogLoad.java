/*
 * A loading dialog whose message text can be set before or after it is shown. setProgress() stores
 * the text, and onCreate() applies the stored text once the layout exists, so a value set before
 * show() is not lost.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.SolraVan.weishoot.R;

/**
 * 加载中的提示框，可显示进度文字
 */
public class DialogLoad extends Dialog {
    private TextView progressTv;
    private String progress;

    public DialogLoad(Context context) {
        super(context, R.style.dialog);
    }

    public DialogLoad(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        progressTv = findViewById(R.id.dialog_load_tv);
        if (progress != null) {
            progressTv.setText(progress);
        }
    }

    public void setProgress(String progress) {
        this.progress = progress;
        // progressTv is null until onCreate runs. Until then the text is only stored, and onCreate
        // applies it.
        if (progressTv != null) {
            progressTv.setText(progress);
        }
    }
}
