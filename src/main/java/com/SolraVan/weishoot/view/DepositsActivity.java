/*
 * An activity that adds nothing to BaseActivity.
 */
package com.SolraVan.weishoot.view;

import com.SolraVan.weishoot.Base.BaseActivity;

public class DepositsActivity extends BaseActivity {
}
