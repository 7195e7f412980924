/*
 * Declares an activity that adds no members to BaseActivity.
 */
package com.SolraVan.weishoot.view;

import com.SolraVan.weishoot.Base.BaseActivity;

public class PicInterestActivity extends BaseActivity{
}
