/*
 * A contest search screen. Pressing the keyboard's search action with a non-empty keyword opens
 * CompetitionActivity, passing the keyword and a search flag as extras. A keyword that is empty or
 * only spaces shows a toast instead.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;

/**
 * 搜索赛事：输入关键字后在赛事列表中显示结果
 */
public class CompetitionInfoActivity extends BaseActivity {

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_competition_info, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("搜索赛事");
        final EditText editText = findViewById(R.id.competition_search_et);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editText.getText().toString().trim();
                    if (key.isEmpty()) {
                        ToastUtils.showToast(mContext, "搜索内容不能为空");
                    } else {
                        Intent intent = new Intent(mContext, CompetitionActivity.class);
                        // Sent as the string "1", not a boolean or int, so a reader must use
                        // getStringExtra.
                        intent.putExtra("searchResult", "1");
                        intent.putExtra("key", key);
                        startActivity(intent);
                    }
                    // Returns true whether or not a search was started, so the search action is
                    // consumed here.
                    return true;
                }
                return false;
            }
        });
    }
}
