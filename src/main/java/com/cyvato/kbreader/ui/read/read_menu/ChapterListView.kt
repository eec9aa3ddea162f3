/*
 * Shows a chapter list in a panel that slides in from the side, keeps one row highlighted and can
 * present the chapters in reverse order. setChapterList and selectChapter both read isReverse, so
 * the list order and the highlighted row only line up while the flag is unchanged. Two lazily
 * built animator sets slide the panel by the parent's width while fading it. The reverse flag is
 * saved with instance state and observed once the view is attached.
 */
package com.cyvato.kbreader.ui.read.read_menu

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.listener.ChapterListHideListener
import app.reader.listener.ChapterListShowListener
import app.category.ChangeObserver
import app.category.PanelClickListener
import e4.ViewClickDispatcher
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ViewReadChapterBinding
import kotlin.math.roundToInt
import app.db.entity.BookChapter
import anim.keyframe.CoroutineUtils

//目录
@SuppressLint("ObjectAnimatorBinding")
class ChapterListView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    @JvmField
    val binding: ViewReadChapterBinding
    @JvmField
    val chapterAdapter = ChapterAdapter()
    @JvmField
    var isReverse = MutableLiveData(false)

    /**
     * Holds the chapter index as passed to selectChapter, before any reverse mapping.
     */
    var currentIndex = INITIAL_INDEX
        private set
    /**
     * Built on first use, so the parent must be laid out by then; its width is read once and
     * reused on later runs.
     */
    private val leftInAnim by lazy(LazyThreadSafetyMode.NONE) {
        val parent = parent as ViewGroup
        AnimatorSet().apply {
            // Moves from one parent width to the left to 0 while fading from transparent to
            // opaque, over 200 ms.
            playTogether(
                ObjectAnimator.ofFloat(this@ChapterListView, "translationX", -parent.width.toFloat(), 0f),
                ObjectAnimator.ofFloat(this@ChapterListView, "alpha", 0f, 1f)
            )
            duration = 200.toInt().toLong()
            addListener(ChapterListShowListener(this@ChapterListView))
        }
    }
    /**
     * Mirror of leftInAnim: moves out to minus the parent width while fading to transparent.
     */
    private val leftOutAnim by lazy(LazyThreadSafetyMode.NONE) {
        val parent = parent as ViewGroup
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@ChapterListView, "translationX", 0f, -parent.width.toFloat()),
                ObjectAnimator.ofFloat(this@ChapterListView, "alpha", 1f, 0f)
            )
            duration = 200.toInt().toLong()
            addListener(ChapterListHideListener(this@ChapterListView))
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_read_chapter, this, false)
        addView(view)
        binding = ViewReadChapterBinding.bind(view)
        binding.tvChapterTitle.paint.isFakeBoldText = true
        binding.invertChapter.setOnClickListener(PanelClickListener(3, this, binding))

        binding.chapterList.run {
            // With no item animator, notifyItemChanged redraws rows without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = chapterAdapter
        }

        setOnClickListener(ViewClickDispatcher(this, 4))
    }

    fun selectChapter(chapterIndex: Int, scroll: Boolean) {
        var index = chapterIndex
        currentIndex = index
        if (isReverse.value == true) {
            // Maps the chapter index to its adapter row when the list is reversed; with 10
            // chapters, chapter 2 sits at row 7.
            index = chapterAdapter.data.size - 1 - index
        }
        val lastIndex = chapterAdapter.selectedPosition
        chapterAdapter.selectedPosition = index
        // Both the old and the new row are refreshed, so the old highlight clears and the new one
        // appears.
        chapterAdapter.notifyItemChanged(lastIndex)
        chapterAdapter.notifyItemChanged(chapterAdapter.selectedPosition)
        if (scroll) {
            // Targets the row above the selection so that row stays in view; at row 0 it stays 0.
            val scrollIndex = if (index == 0) 0 else index - 1
            binding.chapterList.scrollToPosition(scrollIndex)
            val manager = binding.chapterList.layoutManager as LinearLayoutManager
            // An offset of 0 pins the target row at the top edge.
            manager.scrollToPositionWithOffset(scrollIndex, 0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.let {
            // Registers the observer only when a view tree lifecycle owner is found.
            isReverse.observe(it, ChangeObserver(this, 7))
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.let {
            // Restores the flag before passing the nested parent state on; a state that is not a
            // Bundle goes straight to the superclass.
            isReverse.value = it.getBoolean("is_reverse")
            super.onRestoreInstanceState(it.getParcelable("super_data"))
        } ?: super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("super_data", super.onSaveInstanceState())
            putBoolean("is_reverse", isReverse.value!!)
        }
    }

    fun setStatusBarHeight(statusBarHeight: Int) {
        // 14f goes through dpToPx and is rounded; the top margin adds the status bar height to it.
        val margin = CoroutineUtils.dpToPx(14f).roundToInt()
        val btnParams = binding.tvChapterTitle.layoutParams as ViewGroup.MarginLayoutParams
        btnParams.setMargins(margin, statusBarHeight + margin, margin, 0)
    }

    fun slideOut() {
        if (isGone) return
        leftOutAnim.start()
    }

    fun slideIn() {
        if (isVisible) return
        leftInAnim.start()
    }

    fun setChapterList(chapterList: List<BookChapter>?) {
        // Reverses at call time, so changing isReverse later leaves an already set list in its old
        // order.
        val reverseList = if (isReverse.value == true) chapterList?.reversed() else chapterList
        chapterAdapter.setList(reverseList)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        chapterAdapter.setOnItemClickListener(listener)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
