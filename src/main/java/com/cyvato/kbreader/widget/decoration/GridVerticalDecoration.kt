/*
 * Gives each item of a vertical GridLayoutManager list offsets so that rows are separated by
 * verticalSpacing and columns share horizontalSpacing evenly. getItemOffsets finds the item's row
 * through the SpanSizeLookup and sets the top and bottom offsets. For rows at or after
 * firstGroupIndex it also splits the horizontal spacing by the item's column. Horizontal grids get
 * no offsets.
 */
package com.cyvato.kbreader.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 表格布局边距，水平边距默认标准均分，满屏铺开
 * @param verticalSpacing 上下边距
 * @param horizontalSpacing 水平间距
 * @param firstGroupIndex 从第几组开始添加水平间距
 * @param bottomGroupIndex 添加纵向边距的起始组，-1 表示全部组
 * @param includeTopEdge 是否增加最顶端边距
 * @param includeSideEdges 是否增加水平新增边距
 */
class GridVerticalDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val bottomGroupIndex: Int = -1,
    private val firstGroupIndex: Int = 0,
    private val includeTopEdge: Boolean = true,
    private val includeSideEdges: Boolean = true,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both casts throw if the list does not use a GridLayoutManager, so this decoration must
        // only be attached to such lists.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)

        if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
            //item占的组数索引，itemView占1组，SpanSizeLookup的getSpanGroupIndex获得索引
            val spanIndex =
                layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount)
            // With a top edge, row 0 gets top spacing, and every row from bottomGroupIndex on gets
            // bottom spacing (every row when it is -1). Without a top edge, the spacing goes on
            // top of rows past bottomGroupIndex instead.
            if (includeTopEdge) {
                if (spanIndex == 0) {
                    outRect.top = verticalSpacing
                }
                if (spanIndex >= bottomGroupIndex || bottomGroupIndex == -1) {
                    outRect.bottom = verticalSpacing
                }
            } else {
                if (spanIndex > bottomGroupIndex || bottomGroupIndex == -1) {
                    outRect.top = verticalSpacing
                }
            }

            // Rows before firstGroupIndex keep their vertical offsets but get no side offsets.
            if (spanIndex < firstGroupIndex) return

            if (includeSideEdges) {
                if (lp.spanSize == spanCount) { // 如果占满一行
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                } else {
                    // Example with 3 columns and spacing 12: columns 0, 1 and 2 get left 12, 8, 4
                    // and right 4, 8, 12, so both outer edges are 12 and each gap between columns
                    // adds up to 12.
                    val percentage =
                        horizontalSpacing * (spanCount - lp.spanIndex) / spanCount
                    outRect.left = percentage
                    outRect.right = horizontalSpacing * (spanCount + 1) / spanCount - percentage
                }
            } else {
                if (lp.spanSize == spanCount) {
                    outRect.left = 0
                    outRect.right = 0
                } else {
                    // With 3 columns and spacing 12, percentage is 8: columns get left 0, 4, 8 and
                    // right 8, 4, 0, so the outer edges are 0 and each gap is 12.
                    val percentage =
                        horizontalSpacing * (spanCount - 1) / spanCount
                    outRect.left = lp.spanIndex * (horizontalSpacing - percentage)
                    outRect.right = percentage - outRect.left
                }
            }
        }
    }
}
