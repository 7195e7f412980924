/*
 * Declares an activity on BaseActivity that adds no members.
 */
package com.SolraVan.weishoot.view;

import com.SolraVan.weishoot.Base.BaseActivity;

public class MyBankPropertyActivity extends BaseActivity {
}
