@file:JvmName("ViewUtils")

package utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.AttrRes
import app.image.ColorUtils
import app.image.ImageLoadKt

/*
 * The helpers of app.image under the package the book detail imports them from.
 */

/** The colour of a theme attribute (ColorUtils.getColor). */
fun getColor(context: Context, @AttrRes attr: Int): Int = ColorUtils.getColor(context, attr)

/** Loads url into the view (ImageLoadKt.loadImageToView). */
fun loadImageToView(view: ImageView, url: String?) = ImageLoadKt.loadImageToView(view, url)

/** Loads url into the view and reports its palette colour (ImageLoadKt.loadPaletteImage). */
fun loadPaletteImage(context: Context, url: String?, view: ImageView, onDone: (Int, Boolean) -> Unit) =
    ImageLoadKt.loadPaletteImage(context, url, view, onDone)

/** baseColor with the given alpha (app.image.withAlpha). */
fun withAlpha(alphaPercent: Float, baseColor: Int): Int = app.image.withAlpha(alphaPercent, baseColor)
