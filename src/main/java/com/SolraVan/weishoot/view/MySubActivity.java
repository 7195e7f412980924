/*
 * An empty BaseActivity subclass that declares no members or behaviour of its own.
 */
package com.SolraVan.weishoot.view;

import com.SolraVan.weishoot.Base.BaseActivity;

public class MySubActivity extends BaseActivity {

}
