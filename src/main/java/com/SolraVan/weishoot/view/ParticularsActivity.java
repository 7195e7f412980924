/*
 * Acts as a pass-through with no screen of its own. It reads the serialized post under "topiclist"
 * from the launching intent, opens PicDetailActivity for it when present, and always finishes
 * itself.
 */
package com.SolraVan.weishoot.view;

import android.app.Activity;
import android.os.Bundle;

import cc.shinichi.library.bean.BeanTopicList;

/**
 * 帖子详情：打开 topiclist 对应作品的详情页
 */
public class ParticularsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeanTopicList.DataBean bean = (BeanTopicList.DataBean) getIntent().getSerializableExtra("topiclist");
        if (bean != null) {
            PicDetailActivity.toThis(this, bean);
        }
        // finish runs even when the extra is missing, so a launch without a post just closes.
        finish();
    }
}
