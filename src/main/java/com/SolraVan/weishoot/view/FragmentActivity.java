/*
 * Base screen that hosts one fragment in a FrameLayout created by setBodyView(). The container's
 * view id is generated once and saved in the instance state. After recreation the same id is
 * reused, so the restored fragment is found in the container instead of a second one being added.
 */
package com.SolraVan.weishoot.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.Base.BaseActivity;

/**
 * A screen that shows one fragment, given by getFragment(); the title bar is hidden unless the
 * screen shows it again.
 */
public abstract class FragmentActivity extends BaseActivity {

    private static final String KEY_CONTAINER_ID = "fragment_container_id";

    private FrameLayout container;

    private int containerId = View.NO_ID;

    /**
     * Called only when the container holds no fragment yet.
     */
    protected abstract Fragment getFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before calling super, so the saved id is in place ahead of anything the base
        // class's onCreate runs.
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    protected View setBodyView() {
        container = new FrameLayout(this);
        if (containerId == View.NO_ID) {
            // generateViewId gives an id that does not clash with ids defined in resources.
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        return container;
    }

    @Override
    protected void init() {
        titlelayout.setVisibility(View.GONE);
        // Adds only when the container is empty, so no duplicate is stacked over a fragment the
        // system restored after recreation.
        if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), getFragment()).commit();
        }
    }
}
