/*
 * Screen titled for PC live streaming, with one button that copies the fixed PC live page address
 * to the clipboard as plain text and confirms with a toast. It has no other state or behaviour.
 */
package com.SolraVan.weishoot.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;

public class PCLiveActivity extends BaseActivity {
    private TextView fuzhi;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_pc,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("PC直播");
        fuzhi = (TextView) findViewById(R.id.text_pc_fuzhi);
        fuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the current primary clip; the label is null because only the
                // text is needed for pasting.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, "http://photo-app.example/videoLivePCindex.html"));
                ToastUtils.showToast(PCLiveActivity.this,"复制成功");
            }
        });
    }
}
