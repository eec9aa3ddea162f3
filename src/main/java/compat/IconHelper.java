/*
 * Wraps the API 30 factory that builds an adaptive icon from a content URI, so call it only on API
 * 30 or later.
 */
package compat;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconHelper {

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
