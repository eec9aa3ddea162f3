/*
 * Dispatches clicks by kind, casting target to the type each branch expects, so a mismatched pair
 * throws ClassCastException when clicked. The branches reset the category filter, forward to
 * static helpers on ShelfFragment and StoryFragment, validate and submit a report, toggle a margin
 * section, apply a reading-interface option, dismiss a dialog or popup, or expand a chip group.
 * Kinds 8 and above all land on the chip-group branch.
 */
package app.category

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.databinding.ActivityCategoryDetailBinding
import com.cyvato.kbreader.databinding.ActivityReportBinding
import com.cyvato.kbreader.databinding.ViewPopAdjustMarginBinding
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.main.story.StoryFragment
import com.cyvato.kbreader.ui.other.ReportActivity
import com.cyvato.kbreader.ui.read.read_menu.ReadInterfacePop
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop
import com.cyvato.kbreader.widget.view.ExpandableChipGroup
import app.image.AppUtils
import app.report.ReportCoroutine
import app.adapter.listener.ExpandableTagListener
import com.cyvato.kbreader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor takes target first and kind second, the reverse of PanelClickListener's order.
 */
class ContentClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as CategoryDetailActivity
                (activity.binding as ActivityCategoryDetailBinding).expandableChips.clearCheck()
                                (view as Chip).isChecked = true
                                activity.viewModel.tag = null
                                activity.viewModel.loadBooks(true)
            }
            1 -> {
                val t = target as ShelfFragment
            // Delegates to the static ShelfFragment.confirmRemoveSelected with the fragment and
            // the clicked view.
            ShelfFragment.confirmRemoveSelected(t, view)
            }
            2 -> {
                val t = target as StoryFragment
            // Delegates to the static StoryFragment.showWriteDialogOnClick with the fragment and
            // the clicked view.
            StoryFragment.showWriteDialogOnClick(t, view)
            }
            3 -> {
                val activity = target as ReportActivity
                val type = activity.content
                // Checks run in order: content, then reason, then contact. Only the first missing
                // item gets a toast, and nothing is submitted until all three are present.
                when {
                                    // A null content on the activity stops the submission with a
                                    // toast.
                                    type == null -> {
                                        AppUtils.toast?.cancel()
                                        val toast = Toast.makeText(ReaderApp.getInstance(), "请选择举报类型", Toast.LENGTH_SHORT)
                                        AppUtils.toast = toast
                                        toast?.show()
                                    }
                                    else -> {
                                        val reason = (activity.binding as ActivityReportBinding).descriptionInput.text.toString()
                                        if (reason.isEmpty()) {
                                            AppUtils.toast?.cancel()
                                            val toast = Toast.makeText(ReaderApp.getInstance(), "请输入举报理由及具体内容", Toast.LENGTH_SHORT)
                                            AppUtils.toast = toast
                                            toast?.show()
                                        } else {
                                            val contact = (activity.binding as ActivityReportBinding).contactInput.text.toString()
                                            when {
                                                contact.isEmpty() -> {
                                                    AppUtils.toast?.cancel()
                                                    val toast = Toast.makeText(ReaderApp.getInstance(), "请输入联系方式", Toast.LENGTH_SHORT)
                                                    AppUtils.toast = toast
                                                    toast?.show()
                                                }
                                                else -> {
                                                    (activity.binding as ActivityReportBinding).reportOption1.isEnabled = false
                                                    // The report runs on Dispatchers.IO in the
                                                    // activity's lifecycleScope, so it is cancelled when
                                                    // that scope ends.
                                                    activity.lifecycleScope.launch(
                                                        Dispatchers.IO,
                                                        block = { ReportCoroutine(activity, type, reason, contact).run() }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
            }
            4 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            5 -> {
                val binding = target as ViewPopAdjustMarginBinding
                // A visible section is hidden and shows the down arrow. Any other state, GONE or
                // INVISIBLE, becomes visible and shows the up arrow.
                if (binding.firstSectionContent.visibility == View.VISIBLE) {
                    binding.firstSectionContent.visibility = View.GONE
                    binding.expandIcon.setImageResource(R.drawable.ic_arrow_down)
                } else {
                    binding.firstSectionContent.visibility = View.VISIBLE
                    binding.expandIcon.setImageResource(R.drawable.ic_arrow_up)
                }
            }
            6 -> {
                val pop = target as ReadInterfacePop
                // In light mode the menu is hidden first and the option is applied 200 ms later on
                // the root view; otherwise it is applied at once.
                if (ReaderApp.isLightMode()) {
                                    pop.hideMenu()
                                    // The posted runnable is built from 1, the popup and the
                                    // clicked view, so the view is captured for the delayed call.
                                    pop.binding.root.postDelayed(androidx.core.content.res.a_2(1, pop, view), 200)
                                } else {
                                    pop.onOptionClicked(view)
                                }
            }
            7 -> {
                val pop = target as ReadOtherSettingPop
                pop.dismiss()
            }
            else -> {
                val group = target as ExpandableChipGroup
                // The limit is raised to Integer.MAX_VALUE, then setChips is called with the
                // group's checkedList.
                group.collapsedLimit = Integer.MAX_VALUE
                group.setChips(group.checkedList)
                // The collapse view is given its own listener and added again after the rebuild,
                // because setChips rebuilds the group's children.
                group.toggleChip.setOnClickListener(ExpandableTagListener(group, 7))
                group.addView(group.toggleChip)
            }
        }
    }
}
