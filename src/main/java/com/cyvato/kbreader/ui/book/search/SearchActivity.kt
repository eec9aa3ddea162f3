/*
 * Drives the book search screen by switching between two ConstraintSet snapshots of one root
 * layout: one matches the inflated XML, and the other hides contentScroll and shows
 * suggestionList. Clearing the field, back presses and showResults switch between them with a 100
 * ms AutoTransition. Each switch first checks suggestionList's visibility, so a state that is
 * already in place is not animated again. The two lists use adapters owned by SearchViewModel, and
 * onLateInit subscribes to its searchResult and searchHistory LiveData.
 */
package com.cyvato.kbreader.ui.book.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import app.category.ActionClickListener
import app.category.ClickHandler
import app.category.SessionEventObserver
import app.comment.delete.PageEventObserver
import app.image.addClearDrawable
import app.image.showKeyboard
import media.mp4.DimenUtils
import e4.SearchEditorActionListener
import e4.ViewClickDispatcher
import anim.keyframe.CoroutineUtils
import com.cyvato.kbreader.R
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.databinding.ActivityBookSearchBinding
import com.cyvato.kbreader.widget.decoration.LinearSpacingDecoration
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class SearchActivity : BaseActivity() {

    val viewModel: SearchViewModel by viewModels()

    /**
     * Both sets are filled in initData; resultsHiddenLayout stays equal to the inflated layout, so
     * applying it restores the starting screen.
     */
    private val resultsHiddenLayout = ConstraintSet()
    private val resultsShownLayout = ConstraintSet()

    override fun createBinding(): ViewBinding {
        return ActivityBookSearchBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) = binding.run {
        this as ActivityBookSearchBinding
        // Both sets are cloned from root before any applyTo, so each starts from the XML
        // constraints; resultsShownLayout then differs only in the two visibilities set below.
        resultsHiddenLayout.clone(root)
        resultsShownLayout.clone(root)

        resultsShownLayout.setVisibility(contentScroll.id, View.GONE)
        resultsShownLayout.setVisibility(suggestionList.id, View.VISIBLE)

        toolbar.setNavigationOnClickListener(ViewClickDispatcher(this@SearchActivity, 0))
        etSearchContent.addClearDrawable()

        etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only emptying the field reverts the layout, and the visibility check skips the
                // transition when the starting state is already showing.
                if (s.isNullOrEmpty()) {
                    val searchBinding = binding as ActivityBookSearchBinding
                    if (searchBinding.suggestionList.visibility != View.GONE) {
                        TransitionManager.beginDelayedTransition(searchBinding.root, AutoTransition().setDuration(100))
                        resultsHiddenLayout.applyTo(searchBinding.root)
                    }
                }
            }
        })
        etSearchContent.setOnEditorActionListener(SearchEditorActionListener(this@SearchActivity))

        cancelText.paint.isFakeBoldText = true
        emptyText.paint.isFakeBoldText = true
        hintText.paint.isFakeBoldText = true

        clearButton.setOnClickListener(ClickHandler(this@SearchActivity, 4))

        // Item animations are off on both lists; spacing is 14 dp between vertical result rows and
        // 8 dp horizontal for suggestions, converted to pixels and rounded.
        resultList.itemAnimator = null
        resultList.layoutManager = LinearLayoutManager(resultList.context)
        resultList.adapter = viewModel.resultAdapter
        resultList.addItemDecoration(
            LinearSpacingDecoration(DimenUtils.roundToInt(CoroutineUtils.dpToPx(14.0f)), LinearLayoutManager.VERTICAL)
        )

        suggestionList.itemAnimator = null
        suggestionList.layoutManager = LinearLayoutManager(suggestionList.context)
        suggestionList.adapter = viewModel.relatedAdapter
        suggestionList.addItemDecoration(
            LinearSpacingDecoration(DimenUtils.roundToInt(CoroutineUtils.dpToPx(8.0f)), LinearLayoutManager.HORIZONTAL)
        )
    }

    override fun onLateInit() {
        viewModel.searchResult.observe(
            this,
            PageEventObserver(this, 1)
        )
        viewModel.searchHistory.observe(
            this,
            SessionEventObserver(this, 2)
        )
    }


    /**
     * Existing chips are removed first, so repeated calls replace rather than append; a null list
     * leaves the group empty, and every chip shares one listener instance.
     */
    fun populateChips(chipGroup: ChipGroup, terms: List<String>?) {
        chipGroup.removeAllViews()
        val listener = ActionClickListener(this, 4)
        terms?.forEach { term ->
            val chip = layoutInflater.inflate(R.layout.item_chip_icon, chipGroup, false) as Chip
            chip.text = term
            chip.setOnClickListener(listener)
            chipGroup.addView(chip)
        }
    }

    fun showResults() = binding.run {
        this as ActivityBookSearchBinding
        // The shown layout is applied only while suggestionList is still GONE, so repeated calls
        // don't restart the transition.
        if (suggestionList.visibility == View.GONE) {
            TransitionManager.beginDelayedTransition(root, AutoTransition().setDuration(100))
            resultsShownLayout.applyTo(root)
        }
    }

    override fun onBackPressed() {
        val binding = binding as ActivityBookSearchBinding
        // While suggestions are visible, back returns to the starting layout instead of closing
        // the screen; the next back press finishes normally.
        if (binding.suggestionList.visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(binding.root, AutoTransition().setDuration(100))
            resultsHiddenLayout.applyTo(binding.root)
            return
        }
        super.onBackPressed()
    }

    override fun onEnterAnimationComplete() {
        val binding = binding as ActivityBookSearchBinding
        // The keyboard opens only if the starting layout is still showing, since contentScroll is
        // GONE in the shown layout.
        if (binding.contentScroll.visibility == View.VISIBLE) {
            showKeyboard(this, binding.etSearchContent)
        }
    }

    companion object {
        /** Read by the screens that open search; nothing depends on its value. */
        const val DEFAULT_VALUE = 0
    }
}
