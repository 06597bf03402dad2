/*
 * Holds the data for one drawer row. Every field is fixed at construction except the badge count,
 * which can change later.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer;

/**
 * One drawer row: icon, name, an optional badge count, and what a tap does.
 */
public class DrawerMenuModel {
    private final int icon;
    private final String name;
    /**
     * A new value shows only after the row is bound again.
     */
    private int badgeCount;
    private final boolean showBadge;
    private final DrawerAdapter.OnMenuClick onMenuClick;

    public DrawerMenuModel(int icon, String name, DrawerAdapter.OnMenuClick onMenuClick) {
        // The short form gives a count of 0 and no badge.
        this(icon, name, 0, false, onMenuClick);
    }

    public DrawerMenuModel(int icon, String name, int badgeCount, boolean showBadge, DrawerAdapter.OnMenuClick onMenuClick) {
        this.icon = icon;
        this.name = name;
        this.badgeCount = badgeCount;
        this.showBadge = showBadge;
        this.onMenuClick = onMenuClick;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public DrawerAdapter.OnMenuClick getOnMenuClick() {
        return onMenuClick;
    }
}
