/*
 * Callback for a tapped list item, given its view and position.
 */
package com.SolraVan.weishoot.utils;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
