/*
 * Pairs a drawable resource id for an icon with a string resource id for a title, as a value whose
 * equals, hashCode and toString cover both ids.
 */
package app.model2;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * “我的”页面，菜单
 */
public final class MineMenuItem {
    public final int icon;
    /**
     * title is not final and feeds equals and hashCode, so changing it while the item is in a hash
     * set or is a map key leaves the entry under its old hash.
     */
    @StringRes public int title;

    public MineMenuItem(@DrawableRes int icon, @StringRes int title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public final int hashCode() {
        int result = icon;
        result = 31 * result + title;
        return result;
    }

    @Override
    public final String toString() {
        return ("MineMenuItem(icon=" + icon + ", title=" + title + ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MineMenuItem)) return false;

        MineMenuItem mineMenuItem = (MineMenuItem) other;
        if (icon != mineMenuItem.icon) return false;
        if (title != mineMenuItem.title) return false;

        return true;
    }
}
