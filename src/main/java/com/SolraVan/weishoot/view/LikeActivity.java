/*
 * Shows a vertical list filled by LikeAdapter under a transparent status bar, with the action bar
 * hidden.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LikeAdapter;

public class LikeActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);
        setWindow();

        initView();
    }

    private void initView() {
        rv = findViewById(R.id.like_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        LikeAdapter adapter = new LikeAdapter(this);
        rv.setAdapter(adapter);
    }

    /**
     * 设置window
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // On API 21 and up, content draws under a transparent status bar with the light-status-bar
        // flag for dark icons. Older versions only lay out full screen with stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        ActionBar actionBar = getSupportActionBar();
        // Needs the theme to supply a support action bar, since the result is used without a
        // check.
        actionBar.hide();
    }

    @Override
    public void onClick(View v) {

    }
}
