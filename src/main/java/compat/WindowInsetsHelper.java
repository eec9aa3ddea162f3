/*
 * Wraps two API 30 calls. One reads a cutout's waterfall insets; the other sets insets for type
 * mask k regardless of visibility.
 */
package compat;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets.Builder;

public final class WindowInsetsHelper {

    public static Insets waterfallInsets(DisplayCutout cutout) {
        return cutout.getWaterfallInsets();
    }

    public static void setInsetsIgnoringVisibility(Builder builder, int k, Insets insets) {
        builder.setInsetsIgnoringVisibility(k, insets);
    }

}
