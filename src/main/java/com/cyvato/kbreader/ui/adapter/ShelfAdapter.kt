/*
 * Shows BookShelf entries either as grid cells or as list rows. Which one is set by displayType,
 * which also picks the layout manager and is saved to PrefsStore. A tap opens the reader, or in
 * edit mode adds or removes the entry's id in selectedIds. The LiveData fields mirror the edit
 * mode, the display type and the selection size so observers can follow them. setDisplayType
 * assigns recyclerView.layoutManager, so it relies on the adapter being attached, and
 * onAttachedToRecyclerView calls it to apply the stored type. ShelfItemDecoration spaces items for
 * whichever of the two managers is set.
 */
package com.cyvato.kbreader.ui.adapter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ui.read.ReadActivity
import app.db.entity.BookShelf
import app.image.PrefsStore
import app.image.ImageLoadKt
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import listeners.ShelfItemLongClickListener

class ShelfAdapter : BaseDelegateMultiAdapter<BookShelf, BaseViewHolder>() {

    @JvmField var editMode = false
    /**
     * This is also the view type returned for every position, so all items share one layout at a
     * time.
     */
    @JvmField var displayType = PrefsStore.prefs.getInt("shelf_display_type", 0)  // 展示类型：0 网格，1 列表

    @JvmField val selectedCount = MutableLiveData(0)  // 选中的书籍数量
    val displayTypeData = MutableLiveData(DisplayType(displayType))  // 展示类型
    val editModeData = MutableLiveData(editMode)    // 是否处于编辑模式
    /**
     * Holds BookShelf ids rather than adapter positions; convert checks membership by item.id.
     */
    @JvmField val selectedIds = mutableSetOf<Int>()  // 选中的 ID

    private val gridLayoutManager by lazy {
        GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A grid item (type 0) takes one of the three spans and any other type fills the
                // row, so list-type items under the grid manager span all 3.
                override fun getSpanSize(position: Int) = when (getItemViewType(position)) {
                    0 -> 1
                    else -> 3
                }
            }
        }
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(context) }

    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<BookShelf>() {
            override fun getItemType(data: List<BookShelf>, position: Int): Int {
                return displayType
            }
        }.apply {
            addItemType(0, R.layout.module_shelf_list_grid_item)
            addItemType(1, R.layout.module_shelf_list_linear_item)
        })

        // Taps go to click, whose behaviour depends on editMode at the moment of the tap.
        setOnItemClickListener(::click)
    }

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        super.bindViewClickListener(viewHolder, viewType)
        // A long press opens the book detail
        viewHolder.itemView.setOnLongClickListener(ShelfItemLongClickListener(viewHolder, this))
    }

    /**
     * 点击条目：编辑模式下切换选中状态
     */
    private fun click(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!editMode) {
            // Outside edit mode a tap opens the book in the reader, at its saved progress
            data[position].bookInfo?.let { ReadActivity.ReadLauncher.launch(context, it, -1) }
            return
        }
        val id = data[position].id
        // remove returns false when the id was absent, so one line toggles: tapping id 5 once
        // selects it (count 1), tapping again deselects it (count 0).
        if (!selectedIds.remove(id)) selectedIds.add(id)
        selectedCount.value = selectedIds.size
        // Rebinding the row makes convert refresh its checkbox from selectedIds.
        notifyItemChanged(position)
    }

    /**
     * 设置编辑状态
     */
    fun setEditMode(editMode: Boolean) {
        // Leaving edit mode drops the whole selection and publishes a count of 0.
        if (!editMode) {
            selectedIds.clear()
            selectedCount.value = selectedIds.size
        }
        this.editMode = editMode
        editModeData.value = editMode
        // Rebinds every row so checkbox visibility follows the new mode.
        notifyItemRangeChanged(0, data.size)
    }

    /**
     * 设置展示类型
     */
    fun setDisplayType(type: Int) {
        // Types other than 0 and 1 leave the current layout manager in place but are still stored
        // and saved.
        if (type == 0) {
            recyclerView.layoutManager = gridLayoutManager
        } else if (type == 1) {
            recyclerView.layoutManager = linearLayoutManager
        }

        displayType = type
        displayTypeData.value = DisplayType(displayType)

        // Persisted so the next adapter reads the same type back at construction.
        PrefsStore.put("shelf_display_type", displayType)
    }

    override fun convert(holder: BaseViewHolder, item: BookShelf) {
        // 是否选中
        holder.getView<CheckBox>(R.id.select).apply {
            visibility = if (editMode) View.VISIBLE else View.GONE
            isChecked = selectedIds.contains(item.id)
        }

        item.bookInfo?.let {
            // setGone hides the update marker when the entry has nothing new, setText fills the
            // name, and the returned image view gets the book's desc value loaded into it.
            ImageLoadKt.loadImageToView(holder.setGone(R.id.update, !item.hasNew)
                .setText(R.id.name, it.name)
                .getView<ImageView>(R.id.img), it.desc)

            // Only list rows show the last chapter; an empty chapter name shows the not-started
            // text instead.
            if (holder.itemViewType == 1) {
                holder.setText(
                    R.id.lastReadChap,
                    if (item.readChapName.isEmpty()) "尚未开始阅读" else "阅读至：" + item.readChapName
                )
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setDisplayType(displayType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the manager lets the cached grid or linear manager be attached again later,
        // since a LayoutManager cannot belong to two RecyclerViews at once.
        recyclerView.layoutManager = null
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Applied once per created holder, so names in both layouts are drawn bold.
        holder.getView<TextView>(R.id.name).paint.isFakeBoldText = true
        return holder
    }

    data class DisplayType(val value: Int)

    /**
     * v is the vertical gap and h the horizontal gap between neighbouring grid columns.
     */
    class ShelfItemDecoration(
        private val v: Int,
        private val h: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                // 网格
                val spanCount = layoutManager.spanCount
                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                val pos = parent.getChildAdapterPosition(view)
                // The span group index is the grid row, so only items in the first row get a top
                // gap.
                val group: Int = layoutManager.spanSizeLookup.getSpanGroupIndex(pos, spanCount)

                // 顶部不为0的规则
                if (group == 0) outRect.top = v
                // 下
                outRect.bottom = v
                // Full-width items get no side insets.
                if (lp.spanSize == spanCount) {
                    outRect.left = 0
                    outRect.right = 0
                } else {
                    // 左右间距的平均值
                    val average = h * (spanCount - 1) / spanCount
                    // 左
                    outRect.left = lp.spanIndex * (h - average)
                    // 右 = average - left
                    outRect.right = average - outRect.left
                }
            } else if (layoutManager is LinearLayoutManager) {
                // 列表
                val pos = parent.getChildAdapterPosition(view)

                // 顶部不为0的规则
                if (pos == 0) outRect.top = v
                // List rows get v below each row and v above only the first row.
                outRect.bottom = v
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
