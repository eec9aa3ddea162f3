/*
 * Dispatches clicks by kind, casting both target and extra to the types each branch needs. Branch
 * 0 applies the tag picked in a chip group to the category list. Branch 1 validates and submits
 * feedback. Branch 2 handles the reading screen's two top-menu icons. Any other kind reverses the
 * chapter list. Feedback runs on Dispatchers.IO in the activity's lifecycleScope, and the submit
 * button is disabled before the launch.
 */
package app.category

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.databinding.ActivityCategoryDetailBinding
import com.cyvato.kbreader.databinding.ActivityFeedbackBinding
import com.cyvato.kbreader.databinding.ActivityReadBinding
import com.cyvato.kbreader.databinding.DialogWechatShareBinding
import com.cyvato.kbreader.databinding.ViewReadChapterBinding
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity
import com.cyvato.kbreader.ui.other.feedback.FeedbackActivity
import com.cyvato.kbreader.ui.read.ReadActivity
import com.cyvato.kbreader.ui.read.read_menu.ChapterListView
import com.cyvato.kbreader.widget.view.ExpandableChipGroup
import app.image.AppUtils
import app.image.styleDialogWindow
import app.feedback.ui.FeedbackCoroutine
import com.cyvato.kbreader.R
import listeners.ClickDispatcher
import listeners.CoverClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The argument order here is kind, target, extra, unlike the target-then-kind order of
 * ActionClickListener and ContentClickListener.
 */
class PanelClickListener(private val kind: Int, private val target: Any, private val extra: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as CategoryDetailActivity
                val group = extra as ExpandableChipGroup
                (activity.binding as ActivityCategoryDetailBinding).tagChip.isChecked = false
                                activity.viewModel.tag = group.checkedTexts.toTypedArray().getOrNull(0)
                                activity.viewModel.loadBooks(true)
            }
            1 -> {
                val binding = target as ActivityFeedbackBinding
                val activity = extra as FeedbackActivity
                // Any checked id other than the three type buttons, including none checked, maps
                // to -1 and stops the submission.
                val type = when (binding.typeToggleGroup.checkedButtonId) {
                                            R.id.feedback_type_1 -> 1
                                            R.id.feedback_type_2 -> 2
                                            R.id.feedback_type_3 -> 3
                                            else -> -1
                                        }
                                        // content must be non-null and non-empty. contact is
                                        // passed on as read, so it may be null or empty.
                                        val content = binding.contentInput.text?.toString()
                                        val contact = binding.contactInput.text?.toString()
                                        when {
                                            type == -1 -> {
                                                AppUtils.toast?.cancel()
                                                val toast = Toast.makeText(ReaderApp.getInstance(), "请选择反馈类型", Toast.LENGTH_SHORT)
                                                AppUtils.toast = toast
                                                toast?.show()
                                            }
                                            // Only emptiness is checked, so text of just spaces
                                            // passes.
                                            content == null || content.isEmpty() -> {
                                                AppUtils.toast?.cancel()
                                                val toast = Toast.makeText(ReaderApp.getInstance(), "请输入您的问题或建议", Toast.LENGTH_SHORT)
                                                AppUtils.toast = toast
                                                toast?.show()
                                            }
                                            else -> {
                                                (activity.binding as ActivityFeedbackBinding).submitButton.isEnabled = false
                                                activity.lifecycleScope.launch(
                                                    Dispatchers.IO,
                                                    block = { FeedbackCoroutine(type, content, contact, activity).run() }
                                                )
                                            }
                                        }
            }
            2 -> {
                val readBinding = target as ActivityReadBinding
                val activity = extra as ReadActivity
                // The clicked view is matched by equality against the two top-menu icons. A click
                // from any other view does nothing.
                when (view) {
                                    readBinding.topMenu.firstIcon -> {
                                        activity.confirmExitOrAddToShelf()
                                    }
                                    readBinding.topMenu.secondIcon -> {
                                        // A new share dialog is built on each click. Each of its
                                        // three text views gets a listener that is handed this
                                        // dialog, and the title's ContentClickListener kind 4 only
                                        // dismisses it.
                                        val binding = DialogWechatShareBinding.inflate(activity.layoutInflater)
                                        val dialog = MaterialAlertDialogBuilder(activity)
                                            .setView(binding.rootLayout)
                                            .create()
                                        binding.hintText.setOnClickListener(ClickDispatcher(1, activity, dialog))
                                        binding.subtitleText.setOnClickListener(CoverClickListener(2, activity, dialog))
                                        binding.titleText.setOnClickListener(ContentClickListener(dialog, 4))
                                        styleDialogWindow(dialog)
                                        dialog.show()
                                    }
                                }
            }
            else -> {
                val chapterView = target as ChapterListView
                val binding = extra as ViewReadChapterBinding
                // Reversing the adapter data and flipping isReverse together keeps the flag
                // matched to the order shown. For example, chapters [1, 2, 3] become [3, 2, 1].
                // The current chapter is then selected again.
                chapterView.chapterAdapter.setList(chapterView.chapterAdapter.data.reversed())
                            // The double-bang throws if isReverse has no value yet.
                            chapterView.isReverse.value = !chapterView.isReverse.value!!
                            chapterView.selectChapter(chapterView.currentIndex, false)
                            // Scrolling to position 0 shows the top of the newly reversed list,
                            // whatever the previous scroll position.
                            binding.chapterList.scrollToPosition(0)
            }
        }
    }
}
