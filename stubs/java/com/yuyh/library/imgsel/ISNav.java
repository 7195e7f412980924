// Stand-in for the yuyh ImageSelector library: opens the image list (ui.ISListActivity) for a result.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Lacks the library's init method that sets an image loader; only opening the image list is
 * imitated.
 */
public class ISNav {
    private static ISNav instance;

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        if (source instanceof Activity) {
            Intent intent = new Intent((Activity) source, ISListActivity.class);
            intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else if (source instanceof Fragment) {
            Intent intent = new Intent(((Fragment) source).getActivity(), ISListActivity.class);
            intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
            ((Fragment) source).startActivityForResult(intent, requestCode);
        }
    }
}
