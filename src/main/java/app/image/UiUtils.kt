/*
 * Top-level helpers that hide or show the soft keyboard through the activity's InputMethodManager,
 * judge whether a color is light by its weighted luma, and replace a color's alpha byte.
 */
@file:JvmName("UiUtils")

package app.image

import android.app.Activity
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.appcompat.widget.AppCompatEditText
import kotlin.math.max
import kotlin.math.min

/**
 * Hide keyboard.
 */
fun hideKeyboard(activity: Activity) {
    // peekDecorView gives null before the window's decor exists, so hiding is skipped until a
    // window token is available.
    val view = activity.window.peekDecorView()
    if (view != null) {
        val inputMethodManager =
            activity.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Show keyboard.
 */
fun showKeyboard(activity: Activity, text: AppCompatEditText?) {
    if (text != null) {
        text.isFocusable = true
        text.isFocusableInTouchMode = true
        text.requestFocus()
    }
    val inputMethodManager =
        activity.getSystemService("input_method") as InputMethodManager
    inputMethodManager.showSoftInput(text, 1)
}

/**
 * Returns true when the perceived brightness of the color is high (darkness below 0.4).
 */
fun isColorLight(@ColorInt color: Int): Boolean {
    // Luma weights green most; white gives 255, darkness 0, light, while gray 128 gives darkness
    // about 0.5, dark, so luma must exceed 153.
    val luma = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114
    return 1 - luma / 255 < 0.4
}

/**
 * Sets transparency.
 */
@ColorInt
fun withAlpha(
    @FloatRange(
        from = 0.0,
        to = 1.0
    ) alphaPercent: Float,
    @ColorInt baseColor: Int
): Int {
    // The product is truncated, then clamped to 0..255; 0.5 gives 127.
    val alpha = min(255, max(0, (alphaPercent * 255).toInt()))
    // Only the top byte changes: 0.5 with 0xFF112233 yields 0x7F112233.
    return alpha shl 24 or (baseColor and 0x00FFFFFF)
}

/** addClearDrawable (WindowViewUtils) as the extension the search box calls. */
fun AppCompatEditText.addClearDrawable() = addClearDrawable(this)
