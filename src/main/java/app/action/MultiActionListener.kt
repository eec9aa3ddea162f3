package app.action

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.book.history.HistoryActivity
import com.cyvato.kbreader.ui.book.ranking.RankingPageViewModel
import com.cyvato.kbreader.ui.main.story.StoryPageFragment
import com.cyvato.kbreader.ui.user.shelf.UserShelfActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.model2.Item
import app.model2.StoreType
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 聚合监听器，按 mode 决定 target 的类型
 */
class MultiActionListener(
    val target: Any,
    val mode: Int,
) : Toolbar.OnMenuItemClickListener,
    OnItemClickListener,
    OnItemChildClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // mode 为 1 时 target 是 RankingPageViewModel，否则是 UserShelfActivity
        when (mode) {
            1 -> {
                val viewModel = target as RankingPageViewModel
                // The previous position is read before it is overwritten so that both the old and
                // the new row are redrawn and the highlight moves.
                val prevPosition = viewModel.typeAdapter.selectedPosition
                viewModel.typeAdapter.selectedPosition = position
                viewModel.typeAdapter.notifyItemChanged(prevPosition)
                viewModel.typeAdapter.notifyItemChanged(viewModel.typeAdapter.selectedPosition)
                // The selected ranking is taken from the item now at the selected position, so it
                // always matches the highlighted row.
                viewModel.typeAdapter.selectedRanking =
                    (viewModel.typeAdapter.getItem(viewModel.typeAdapter.selectedPosition) as StoreType).value
                // This is true only when the chosen type appears in rankingTypes. Otherwise it is
                // null rather than false.
                viewModel.lastMonthMode.value =
                    if (viewModel.rankingTypes.indexOf(
                            StoreType(viewModel.typeAdapter.selectedRanking),
                        ) >= 0
                    ) {
                        true
                    } else {
                        null
                    }
                // The title and book list are refreshed only after selectedRanking has been set,
                // so both use the new type.
                viewModel.updateTitle(viewModel.typeAdapter.selectedRanking)
                viewModel.resetRankingBooks()
            }

            else -> {
                // The cast throws ClassCastException if target is not this type for the current
                // mode.
                val activity = target as UserShelfActivity
                val bookInfo = adapter.data[position] as Item
                val intent = Intent(activity, BookDetailActivity::class.java)
                // Search results are told apart from shelf entries by this flag. Shelf clicks
                // always pass false.
                intent.putExtra("book_info", bookInfo)
                intent.putExtra("from_search", false)
                activity.startActivity(intent)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // This handler always treats target as HistoryActivity, whatever the mode.
        val activity = target as HistoryActivity
        MaterialAlertDialogBuilder(activity)
            .setTitle("是否清空阅读历史？")
            .setPositiveButton(R.string.ok, DialogClickListener(activity, 0))
            .setNegativeButton(R.string.cancel, null)
            .show()
        // Returning true marks the click as handled for every menu item.
        return true
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        StoryPageFragment.accessOnItemChildClick(
            target as StoryPageFragment,
            adapter,
            view,
            position,
        )
    }

    /*
     * Left out of the build: the two members below serve interfaces of other libraries
     * (pattern.Patterns.Callback, dialog.DialogHost.Listener over task.Task) that no served
     * library provides under these names. They need:
import com.google.android.exoplayer2.source.rtsp.f_2
import dialog.DialogHost
import model.Subject
import pattern.Matchable
import pattern.Patterns
import task.Task
     * and the class to implement
    DialogHost.Listener,
    Patterns.Callback,
    f_2.b_2 {
     *
    /**
     * Returns 1 on a match, 0 on no match and -1 when matching throws MatchException.
     */
    override fun matches(value: Any): Int {
        val subject = target as Subject
        val matchable = value as Matchable
        return try {
            if (matchable.matches(subject)) 1 else 0
        } catch (e: Patterns.MatchException) {
            -1
        }
    }

    override fun invoke(value: Any) {
        (value as Task).execute()
    }
     */
}
