package com.calveria.shalommediaandroid;

/**
 * One side menu row: its title and the icon resource from R.array.icons.
 */
public class SideMenuListData {
    private String title;
    private int icon;

    public SideMenuListData(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }
}
