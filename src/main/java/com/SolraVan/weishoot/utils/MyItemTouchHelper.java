/*
 * ItemTouchHelper bound to a NewItemTouchHelper callback, keeping a reference so drag and swipe
 * can be switched on after it is built.
 */
package com.SolraVan.weishoot.utils;

import androidx.recyclerview.widget.ItemTouchHelper;

public class MyItemTouchHelper extends ItemTouchHelper {
    private final NewItemTouchHelper itemTouchHelpCallback;

    public MyItemTouchHelper(NewItemTouchHelper.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this(new NewItemTouchHelper(onItemTouchCallbackListener));
    }

    /**
     * The public constructor builds the callback and passes it through this(...), so the same
     * instance reaches both super and the field.
     */
    private MyItemTouchHelper(NewItemTouchHelper callback) {
        super(callback);
        itemTouchHelpCallback = callback;
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
