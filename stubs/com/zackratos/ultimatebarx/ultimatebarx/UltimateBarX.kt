// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), not served by any registry: the status
// bar height and the status-bar-only colouring the app calls.
@file:Suppress("DEPRECATION")

package com.zackratos.ultimatebarx.ultimatebarx

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

/** The system status bar height in pixels (0 where the system declares none). */
val statusBarHeight: Int
    get() {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

/** How the status bar is drawn: its colour, dark icons when [light], content below it when [fitWindow]. */
class BarConfig {
    var color: Int = Color.TRANSPARENT
    var light: Boolean = false
    var fitWindow: Boolean = true

    /** A see-through bar with the content drawn under it. */
    fun transparent() {
        color = Color.TRANSPARENT
        fitWindow = false
    }
}

/** Colours only the status bar of this activity; the navigation bar is left as it is. */
fun FragmentActivity.statusBarOnly(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    val decor = window.decorView
    val underBar = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    decor.systemUiVisibility =
        if (config.fitWindow) decor.systemUiVisibility and underBar.inv() else decor.systemUiVisibility or underBar
    window.statusBarColor = config.color
    WindowInsetsControllerCompat(window, decor).isAppearanceLightStatusBars = config.light
}
