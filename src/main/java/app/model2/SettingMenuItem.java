/*
 * A mutable pair of an int title and an optional desc string, with value-based equality, hashing
 * and text form.
 */
package app.model2;
import kotlin.jvm.internal.Intrinsics;

public final class SettingMenuItem {
    public final int title;
    public String desc;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingMenuItem)) {
            return false;
        }
        SettingMenuItem settingMenuItem = (SettingMenuItem) other;
        if (title != settingMenuItem.title) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, settingMenuItem.desc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // desc may be null, which is its initial value, so it then hashes to 0. For example, title
        // 7 with a null desc gives 217.
        int result = title * 31;
        return (desc == null ? 0 : desc.hashCode()) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingMenuItem(title=");
        sb.append(title);
        sb.append(", desc=");
        return sb.append(desc).append(')').toString();
    }

    /**
     * The only constructor. desc starts as null and can be set afterwards through the public
     * field.
     */
    public SettingMenuItem(int title) {
        this.title = title;
        desc = null;
    }
}
