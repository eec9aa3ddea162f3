/*
 * Colours the background of a view from a bitmap's palette. The dominant colour is shifted in HSV:
 * light colours become more saturated and darker, and dark colours become less saturated and
 * lighter. When there is no dominant swatch, a fallback colour resource is used instead. The
 * chosen colour is written to the StoreBurst first, then set on the view's background when that
 * background is a GradientDrawable.
 */
package app.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import app.model2.StoreBurst;

import kotlin.jvm.internal.Intrinsics;

public final class PaletteColorListener implements Palette.PaletteAsyncListener {
    public final View view;
    /**
     * Fallback colour resource, used when the palette or its dominant swatch is missing.
     */
    public final int colorRes;
    public final StoreBurst store;

    public PaletteColorListener(int colorRes, View view, StoreBurst store) {
        this.view = view;
        this.colorRes = colorRes;
        this.store = store;
    }

    @Override
    public final void onGenerated(Palette palette) {
        View view1 = view;
        int colorRes1 = colorRes;
        StoreBurst store1 = store;
        Intrinsics.checkNotNullParameter(view1, "$this_loadPaletteColor");
        Intrinsics.checkNotNullParameter(store1, "$storeBurst");
        Palette.Swatch dominantSwatch;
        int i;
        if (palette != null && (dominantSwatch = palette.getDominantSwatch()) != null) {
            int rgb = dominantSwatch.getRgb();
            //判断此颜色是浅色还是深色
            if (UiUtils.isColorLight(rgb)) {
                // 饱和度加0.1，明度减0.1
                float[] hsv = new float[3];
                Color.colorToHSV(rgb, hsv);
                // Example: a light colour with saturation 0.5 and value 0.4 becomes 0.6 and 0.3;
                // HSVToColor clamps results that leave 0 to 1.
                hsv[1] = hsv[1] + 0.1f;
                hsv[2] = hsv[2] - 0.1f;
                i = Color.HSVToColor(hsv);
            } else {
                // 饱和度减0.1，明度加0.1
                float[] hsv = new float[3];
                Color.colorToHSV(rgb, hsv);
                // Example: a dark colour with saturation 0.5 and value 0.4 becomes 0.4 and 0.5.
                hsv[1] = hsv[1] - 0.1f;
                hsv[2] = hsv[2] + 0.1f;
                i = Color.HSVToColor(hsv);
            }
        } else {
            Context context = view1.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            i = ContextCompat.getColor(context, colorRes1);
        }
        // bgColor is set even when the view's background cannot be recoloured.
        store1.bgColor = i;
        Drawable background = view1.getBackground();
        GradientDrawable gradientDrawable = null;
        Drawable drawable;
        if (background != null) {
            // mutate gives this view its own drawable state, so the colour change does not spread
            // to other views sharing the same background.
            drawable = background.mutate();
        } else {
            drawable = null;
        }
        if (drawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) drawable;
        }
        if (gradientDrawable != null) {
            gradientDrawable.setColor(i);
        }
    }
}
