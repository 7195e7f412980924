// Stand-in for XDanmuku (com.orzangleli.xdanmuku): makes the view that shows one danmu entry.
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M extends Model> {
    /** The view for the entry; convertView is a view made earlier for an entry of the same class, or null. */
    public abstract View getView(M model, View convertView);

    /** Height in px of one danmu line. */
    public abstract int getSingleLineHeight();
}
