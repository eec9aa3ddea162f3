/*
 * Lays Chip children out in wrapping rows and hides every chip that falls on or past row
 * collapsedLimit. The last chip before the cut becomes an expand chip showing how many chips are
 * hidden. setChips rebuilds the children from strings, checking those found in checkedTexts.
 * onLayout then positions the chips, changes their visibility and tags each one with its row.
 * collapsedLimit is seeded in init from the maxLines attribute, and init also builds toggleChip
 * and toggleChipDrawable from the same action chip style.
 */
package com.cyvato.kbreader.widget.view

import app.category.ContentClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.google.android.material.R
import h5.ChipCheckedListener
import com.cyvato.kbreader.R as AppR

/**
 * 可折叠的标签组，超出行数限制的标签会被隐藏
 */
class ExpandableChipGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defaultStyle: Int = 0
) : ChipGroup(context, attributeSet, R.attr.chipGroupStyle) {

    /**
     * Labels for the expand chip and for toggleChip; fixed English text is used when the
     * attributes are absent.
     */
    private lateinit var expandText: String
    private lateinit var collapseText: String

    @JvmField
    var maxLines = Int.MAX_VALUE

    /**
     * This is the row count at which onLayout starts hiding chips. onLayout reads this field,
     * while maxLines only seeds it.
     */
    @JvmField
    var collapsedLimit = Int.MAX_VALUE
    @JvmField
    var checkedList = ArrayList<String>()
    var checkedTexts = HashSet<String>()
    /**
     * Inflated with this group for its layout params but not attached here, so it is not one of
     * the children onLayout walks.
     */
    val toggleChip: Chip
    private val toggleChipDrawable: ChipDrawable
    @JvmField
    var onItemClickListener: OnClickListener? = null

    init {
        val chipAttributes = context.obtainStyledAttributes(
            attributeSet,
            AppR.styleable.ExpandableChipGroup,
            R.attr.chipGroupStyle,
            R.style.Widget_MaterialComponents_ChipGroup
        )
        // Every attribute is read before recycle() below, because the TypedArray must not be used
        // after it is recycled.
        maxLines = chipAttributes.getInt(AppR.styleable.ExpandableChipGroup_maxLines, Int.MAX_VALUE)
        collapsedLimit = maxLines
        // A positive line limit turns off single-line mode, so that onLayout is allowed to wrap.
        if (maxLines > 0) {
            isSingleLine = false
        }
        expandText = chipAttributes.getString(AppR.styleable.ExpandableChipGroup_expandText) ?: "Expand"
        collapseText = chipAttributes.getString(AppR.styleable.ExpandableChipGroup_collapseText) ?: "Collapse"
        chipAttributes.getBoolean(AppR.styleable.ExpandableChipGroup_isExpanded, false)
        chipAttributes.recycle()
        toggleChip = LayoutInflater.from(context).inflate(AppR.layout.item_category_chip, this, false) as Chip
        toggleChip.setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, AppR.style.Style_App_ThinChip_Action))
        toggleChip.setTextColor(Color.WHITE)
        toggleChip.text = collapseText
        toggleChipDrawable = ChipDrawable.createFromAttributes(context, null, 0, AppR.style.Style_App_ThinChip_Action)
    }

    @SuppressLint("InflateParams")
    fun setChips(list: List<String>) {
        // Removes every existing chip first, so each call replaces the whole set.
        removeAllViews()
        // The listener is read once here. Chips already built keep the old listener if
        // onItemClickListener changes later.
        val clickListener = onItemClickListener
        list.forEach {
            // Empty strings are skipped, so the child count can be lower than list.size.
            if (it.isNotEmpty()) {
                val chip = LayoutInflater.from(context).inflate(AppR.layout.item_category_chip, null, false) as Chip
                chip.text = it
                if (checkedTexts.contains(it)) {
                    chip.isChecked = true
                }
                chip.setOnCheckedChangeListener(ChipCheckedListener(this))
                if (clickListener != null) {
                    chip.setOnClickListener(clickListener)
                }
                addView(chip)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) return
        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        val startPadding = if (isRtl) paddingRight else paddingLeft
        val endPadding = if (isRtl) paddingLeft else paddingRight
        var childLeft = startPadding
        var childTop = paddingTop
        var childBottom = paddingTop
        var rowCount = 0
        // 只统计未隐藏的子项
        var index = 0

        // This is the right bound that a child's end may reach, in this view's own coordinates. A
        // chip whose end passes it starts a new row.
        val availableWidth = right - left - endPadding
        children.forEach { child ->
            if (child.visibility == GONE) {
                // Gone children are tagged row -1 and take no space. This pass sets hidden chips
                // to GONE, so later layouts skip them too, and they stay hidden until they are
                // made visible elsewhere.
                child.setTag(R.id.row_index_key, -1)
            } else {
                var childLeftMargin = 0
                var childRightMargin = 0
                val childLayoutParams = child.layoutParams
                if (childLayoutParams is MarginLayoutParams) {
                    childLeftMargin = MarginLayoutParamsCompat.getMarginStart(childLayoutParams)
                    childRightMargin = MarginLayoutParamsCompat.getMarginEnd(childLayoutParams)
                }

                val childLeftWithMargin = childLeft + childLeftMargin
                val childEndWithMargin = childLeftWithMargin + child.measuredWidth

                if (!isSingleLine && childEndWithMargin > availableWidth) {
                    // Wrap to the next row
                    childLeft = startPadding
                    childTop = childBottom + chipSpacingVertical
                    rowCount++
                    if (rowCount == collapsedLimit && index > 1) {
                        // Replace the last visible Chip with the toggle Chip
                        val previousChild = getChildAt(index - 1) as Chip
                        // Example: 10 chips, 4 per row, collapsedLimit 2. The chip at index 8
                        // opens row 2, so chip 7 becomes "Expand (3)", counting itself plus chips
                        // 8 and 9, which are then set GONE.
                        previousChild.text = "$expandText (${childCount - index + 1})"
                        previousChild.setChipDrawable(toggleChipDrawable)
                        previousChild.setTextColor(Color.WHITE)
                        previousChild.isCheckable = false
                        previousChild.isSelected = false
                        previousChild.setOnClickListener(ContentClickListener(this, 8))
                    }
                }

                // Chips on rows below collapsedLimit are shown. All later chips are hidden but
                // still advance childLeft and index.
                child.visibility = if (rowCount < collapsedLimit) View.VISIBLE else View.GONE
                child.setTag(R.id.row_index_key, rowCount)

                val childLeftAtPos = childLeft + childLeftMargin
                val childRightAtPos = childLeftAtPos + child.measuredWidth
                val childTopAtPos = childTop
                val childBottomAtPos = childTopAtPos + child.measuredHeight
                childBottom = childBottomAtPos

                // In RTL the x range is mirrored around availableWidth, so rows fill from the end
                // side.
                if (isRtl) {
                    child.layout(
                        availableWidth - childRightAtPos,
                        childTopAtPos,
                        availableWidth - childLeft - childLeftMargin,
                        childBottomAtPos
                    )
                } else {
                    child.layout(
                        childLeftAtPos,
                        childTopAtPos,
                        childRightAtPos,
                        childBottomAtPos
                    )
                }

                // Compute left for the next child

                childLeft += childLeftMargin + childRightMargin + child.measuredWidth + chipSpacingHorizontal
                // index counts only children that are not gone. It drives both the hidden count
                // and the choice of which chip becomes the expand chip.
                index++
            }
        }
    }

    companion object {
        private const val DEFAULT_ROW = 0
    }
}
