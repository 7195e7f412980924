package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.Base.BaseActivity;

/**
 * A screen that shows one fragment, given by getFragment(); the title bar is hidden unless the
 * screen shows it again.
 */
public abstract class FragmentActivity extends BaseActivity {

    private FrameLayout container;

    protected abstract Fragment getFragment();

    @Override
    protected View setBodyView() {
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        return container;
    }

    @Override
    protected void init() {
        titlelayout.setVisibility(View.GONE);
        if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), getFragment()).commit();
        }
    }
}
