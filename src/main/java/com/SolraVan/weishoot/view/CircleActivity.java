/*
 * Supplies a new CircleFragment to the FragmentActivity base through its getFragment hook.
 */
package com.SolraVan.weishoot.view;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.fragment.CircleFragment;

public class CircleActivity extends FragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new CircleFragment();
    }
}
