/*
 * Resolves color attributes against a Context's theme, one at a time or as a batch, giving 0 for
 * any attribute that has no color.
 */
package app.image;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.StyleableRes;

import kotlin.jvm.internal.Intrinsics;

public final class ColorUtils {
    @ColorInt
    public static final int themeColor(Context context, @AttrRes @StyleableRes int i) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // A one-entry attribute array, so the color sits at index 0 of the TypedArray.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{i});
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(intArrayOf(attr))");
        int color = obtainStyledAttributes.getColor(0, 0);
        // The TypedArray must be recycled once read; the color is copied out first so it can still
        // be returned.
        obtainStyledAttributes.recycle();
        return color;
    }

    @ColorInt
    public static final int[] themeColors(Context context, @AttrRes @StyleableRes int... attr) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attr);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(attr)");
        // Output slot i holds the color for attr[i]; an empty attr list gives an empty array.
        int[] iArr = new int[attr.length];
        int indexCount = iArr.length;
        for (int i = 0; i < indexCount; i++) {
            iArr[i] = obtainStyledAttributes.getColor(i, 0);
        }
        obtainStyledAttributes.recycle();
        return iArr;
    }

    /** themeColor under the name its callers use. */
    @ColorInt
    public static int getColor(Context context, @AttrRes int attr) {
        return themeColor(context, attr);
    }
}
