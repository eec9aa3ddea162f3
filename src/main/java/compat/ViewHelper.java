/*
 * Wraps View.setTransitionAlpha, public from API 29; the alpha comes before the view.
 */
package compat;

import android.view.View;

public final class ViewHelper {

    public static void setTransitionAlpha(float a, View view) {
        view.setTransitionAlpha(a);
    }
}
