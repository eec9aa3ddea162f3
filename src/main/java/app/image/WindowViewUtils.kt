@file:JvmName("WindowViewUtils")

package app.image

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup.LayoutParams
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import androidx.viewpager2.widget.ViewPager2
import anim.keyframe.CoroutineUtils
import com.google.android.material.R
import java.lang.reflect.Field

/**
 * Style the window of an [AlertDialog].
 * <p>
 * Makes the window background transparent, lets it span the full width and anchors it to the bottom.
 */
fun styleDialogWindow(dialog: AlertDialog) {
    val window = dialog.window
    if (window != null) {
        val context = window.context
        val decorView = window.decorView

        // The transparent decor background lets the dialog content's own background show at the
        // edges.
        decorView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )

        // Remove the decor padding so the dialog spans the full width.
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = LayoutParams.MATCH_PARENT
        attributes.height = LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        // The attributes have to be assigned back to the window for the size and gravity changes
        // to apply.
        window.attributes = attributes
    }
}

/**
 * Colors the refresh indicator with the theme's colorSecondary and sets the refresh listener.
 */
fun setupSwipeRefresh(
    swipeRefreshLayout: SwipeRefreshLayout,
    onRefreshListener: OnRefreshListener?
) {
    // The colour is resolved from the view's own context, so it follows that view's theme.
    swipeRefreshLayout.setColorSchemeColors(
        ColorUtils.themeColor(
            swipeRefreshLayout.context,
            R.attr.colorSecondary
        )
    )
    swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
}

/**
 * Add a clear button to the editText.
 */
fun addClearDrawable(editText: AppCompatEditText) {
    val drawable = ContextCompat.getDrawable(editText.context, R.drawable.mtrl_ic_cancel)
    if (drawable == null) {
        return
    }
    // The padding value is converted from dp by CoroutineUtils.dpToPx before the result is truncated to whole pixels.
    editText.compoundDrawablePadding = CoroutineUtils.dpToPx(10f).toInt()
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // The icon is shown only while there is text and removed when it becomes empty.
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, if (charSequence.isNotEmpty()) drawable else null, null)
        }

        override fun afterTextChanged(editable: Editable) {
        }
    })
    editText.setOnTouchListener(OnTouchListener { _: View?, event: MotionEvent ->
        if (editText.text == null) {
            return@OnTouchListener false
        }
        // With empty text no clear icon is shown, so touches pass through to normal editing.
        if ("" == editText.text.toString()) {
            return@OnTouchListener false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // The hit area is the icon width measured back from the right padding, so the check
            // only holds for a drawable placed at the end.
            if (event.x >= editText.width - editText.paddingEnd - drawable.intrinsicWidth) {
                editText.setText("")
                return@OnTouchListener true
            }
        }
        false
    })
}

/**
 * Sets the touch sensitivity of ViewPager2 by scaling the mTouchSlop of its inner RecyclerView.
 * A larger mTouchSlop means a longer distance has to be moved before a scroll is detected.
 *
 * @param viewPager2      ViewPager2
 * @param TouchSlopScale factor applied to the current mTouchSlop
 */
fun setTouchSlopScale(viewPager2: ViewPager2, TouchSlopScale: Float) {
    try {
        // Both fields are private library internals reached by reflection; if a name changes the
        // lookup throws and is caught below, leaving the slop unchanged.
        val recyclerView: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerView.isAccessible = true
        val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val mRecyclerView: RecyclerView = recyclerView.get(viewPager2) as RecyclerView
        val touchSlop: Int = touchSlopField.get(mRecyclerView) as Int
        // A scale of 2 turns a slop of 8 pixels into 16; the result is truncated toward zero.
        touchSlopField.set(mRecyclerView, (touchSlop * TouchSlopScale).toInt())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Disables the over-scroll effect of the RecyclerView inside the viewPager2.
 */
fun disableOverScroll(viewPager2: ViewPager2) {
    // Index 0 is read assuming the inner RecyclerView is the first child; any other child is left
    // untouched.
    val child: View? = viewPager2.getChildAt(0)
    if (child is RecyclerView) {
        val recyclerView: RecyclerView? = child
        recyclerView!!.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }
}

