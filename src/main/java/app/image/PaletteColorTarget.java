/*
 * Glide target that feeds a loaded bitmap to PaletteColorListener for a 16-colour palette. On
 * failure it paints the placeholder colour onto the view's GradientDrawable background and leaves
 * the StoreBurst untouched.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.model2.StoreBurst;
import com.cyvato.kbreader.R;

import kotlin.jvm.internal.Intrinsics;

public final class PaletteColorTarget extends CustomTarget<Bitmap> {
    public final View view;
    public final int colorRes;
    public final StoreBurst store;

    public PaletteColorTarget(View view, StoreBurst store) {
        super();
        this.view = view;
        // Always the palette placeholder colour, which also serves as PaletteColorListener's
        // fallback.
        this.colorRes = R.color.palette_placeholder;
        this.store = store;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        Drawable background = view.getBackground();
        GradientDrawable gradientDrawable = null;
        Drawable drawable;
        if (background != null) {
            drawable = background.mutate();
        } else {
            drawable = null;
        }
        // Backgrounds that are not a GradientDrawable are left as they are.
        if (drawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) drawable;
        }
        if (gradientDrawable != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            gradientDrawable.setColor(ContextCompat.getColor(context, colorRes));
        }
    }

    @Override
    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
        Bitmap resource = (Bitmap) o;
        // The palette is generated asynchronously, and the listener sets the colour later.
        Palette.from(resource).maximumColorCount(16).generate(new PaletteColorListener(colorRes, view, store));
    }
}
