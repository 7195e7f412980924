// Stand-in for TopRightMenu (com.zaaach.toprightmenu): one row of the menu, with an optional icon.
package com.zaaach.toprightmenu;

public class MenuItem {
    private final int icon;
    private final String text;

    public MenuItem(String text) {
        this(0, text);
    }

    public MenuItem(int iconRes, String text) {
        this.icon = iconRes;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
