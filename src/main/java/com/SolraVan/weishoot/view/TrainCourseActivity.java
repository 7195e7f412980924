/*
 * Hosts a training-course fragment and passes it the intent's boolean "isSearch" extra, which is
 * false when the extra is absent.
 */
package com.SolraVan.weishoot.view;

import androidx.fragment.app.Fragment;

import com.SolraVan.weishoot.fragment.TraincourseFragment;

//培训课程
public class TrainCourseActivity extends FragmentActivity {
    @Override
    protected Fragment getFragment() {
        return TraincourseFragment.newInstance(getIntent().getBooleanExtra("isSearch", false));
    }
}
