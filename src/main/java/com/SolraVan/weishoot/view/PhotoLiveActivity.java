/*
 * Supplies a new PhotoLiveFragment each time the FragmentActivity base calls getFragment.
 */
package com.SolraVan.weishoot.view;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.fragment.PhotoLiveFragment;

public class PhotoLiveActivity extends FragmentActivity {
    @Override
    protected Fragment getFragment() {
        return new PhotoLiveFragment();
    }
}
