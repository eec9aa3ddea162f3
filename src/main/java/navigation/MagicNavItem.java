/*
 * Immutable value type for a navigation tab holding two drawable resource ids, one per selection
 * state, and a string resource id for its label, with equality, hashing and toString built from
 * all three.
 */
package navigation;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Navigation item data class
 */
public final class MagicNavItem {
    @DrawableRes
    public final int unselectIcon;

    @DrawableRes
    public final int selectIcon;

    @StringRes
    public final int title;

    // Callers pass the selected ("selector") icon first, then the normal one.
    public MagicNavItem(@DrawableRes int selectIcon, @DrawableRes int unselectIcon, @StringRes int title) {
        this.unselectIcon = unselectIcon;
        this.selectIcon = selectIcon;
        this.title = title;
    }

    @Override
    public String toString() {
        return "MagicNavItem(" +
                "unselectIcon=" + unselectIcon +
                ", selectIcon=" + selectIcon +
                ", title=" + title +
                ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MagicNavItem)) return false;
        MagicNavItem other = (MagicNavItem) obj;
        return unselectIcon == other.unselectIcon &&
                selectIcon == other.selectIcon &&
                title == other.title;
    }

    @Override
    public int hashCode() {
        // Hash folds the three ids with multiplier 31 in field order, e.g. ids 1, 2, 3 give
        // (1*31+2)*31+3 = 1026; overflow just wraps, as int math does.
        int result = unselectIcon;
        result = 31 * result + selectIcon;
        result = 31 * result + title;
        return result;
    }
}
