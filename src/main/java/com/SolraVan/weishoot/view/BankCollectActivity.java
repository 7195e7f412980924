/*
 * Declares an empty activity that adds nothing to BaseActivity.
 */
package com.SolraVan.weishoot.view;

import com.SolraVan.weishoot.Base.BaseActivity;

public class BankCollectActivity extends BaseActivity {

}
