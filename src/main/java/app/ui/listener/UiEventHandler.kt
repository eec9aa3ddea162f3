/*
 * Routes list, menu and refresh callbacks from several screens through one object. Each override
 * casts the constructor's host to the single screen type it serves, so an instance handles only
 * the callbacks that match its host and throws ClassCastException on the rest. Comment-row child
 * clicks open a profile, open the more-options dialog, open comment detail or toggle praise.
 * History-row clicks reopen the reader, the toolbar menu checks the input and publishes an essay,
 * and pull-to-refresh reloads the shelf.
 */
package app.ui.listener

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.image.AppUtils
import app.login.LoginManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.data.BookComment
import app.model2.ReadHistory
import com.cyvato.kbreader.databinding.ActivityStoryEssayBinding
import com.cyvato.kbreader.ui.book.comment.BookCommentDetailActivity
import com.cyvato.kbreader.ui.book.history.HistoryActivity
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.read.ReadActivity
import com.cyvato.kbreader.ui.story.StoryDetailActivity
import com.cyvato.kbreader.ui.story.StoryEssayActivity
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity
import com.cyvato.kbreader.ui.user.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import adapter.listener.OnMenuListener
import app.comment.PublishEssayJob

// === UI事件处理器 ===
// 统一的事件监听器，按宿主类型分派：评论项点击、历史项点击、发布菜单、下拉刷新、播放参数回调
class UiEventHandler(private val host: Any) :
    OnItemChildClickListener, OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, OnMenuListener,
    Toolbar.OnMenuItemClickListener {

    /*
     * Left out of the build: the member below serves an ExoPlayer ListenerSet event over
     * PlaybackInfo, which ExoPlayer keeps package-private; no screen builds this handler for it.
     * It was written against:
     *
import dialog.DialogHost
import event.EventSource
import player.PlaybackStatus
import player.PlayerControl

class UiEventHandler(private val host: Any) :
    OnItemChildClickListener, OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, OnMenuListener,
    Toolbar.OnMenuItemClickListener, DialogHost.Listener,
    EventSource.ListenerHost {

    // --- EventSource.ListenerHost ---
    override fun invoke(listener: Any?) {
        // Cast fails with ClassCastException unless this handler was built with a PlaybackStatus
        // host; each override assumes one specific host type.
        val state = host as PlaybackStatus
        val eventListener = listener as PlayerControl.Listener
        eventListener.onPlaybackParametersChanged(state.playbackParameters)
    }
     */

    // --- OnItemChildClickListener(评论项) ---
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The host must be a StoryDetailActivity, because every intent and view model call below
        // goes through it.
        val activity = host as StoryDetailActivity
        val item = adapter.getItem(position)
        // A null item, or one that is not a BookComment, ends the click with no action.
        val comment = item as? BookComment ?: return
        when (view.id) {
            R.id.ivAvatar -> {
                val userId = comment.userId
                val intent = Intent(activity, UserHomepageActivity::class.java).apply {
                    putExtra("user_id", userId)
                }
                // A userId of 0 passes the intent to LoginManager.launchIfLoggedIn instead of
                // starting it; any other id opens the homepage at once.
                if (userId == 0) {
                    LoginManager.launchIfLoggedIn(activity, intent)
                } else {
                    activity.startActivity(intent)
                }
            }
            // The position is passed along so the view model can update that exact row; isSameUser
            // decides which options the dialog offers.
            R.id.ivMore -> activity.getViewModel().showMoreDialog(
                activity, activity.layoutInflater, comment.id, position,
                LoginManager.isSameUser(comment.userId)
            )
            // Tapping the row opens the detail screen with is_show_edit false, while the reply
            // count sends the same comment with true; only that flag differs.
            R.id.clCommentItem -> {
                val intent = Intent(activity, BookCommentDetailActivity::class.java).apply {
                    putExtra("book_comment", comment)
                    putExtra("is_show_edit", false)
                }
                activity.startActivity(intent)
            }
            R.id.tvReplyCount -> {
                val intent = Intent(activity, BookCommentDetailActivity::class.java).apply {
                    putExtra("book_comment", comment)
                    putExtra("is_show_edit", true)
                }
                activity.startActivity(intent)
            }
            R.id.tvReplyCountMax -> {
                // Praising needs a logged-in user, so anyone else is sent to the login screen and
                // nothing is toggled.
                if (!LoginManager.isLoggedIn()) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                } else {
                    // An isPraise of 0 praises and 1 withdraws the praise, each for the row at
                    // position; any other value is ignored.
                    when (comment.isPraise) {
                        0 -> activity.getViewModel().praiseBookComment(comment.id, position)
                        1 -> activity.getViewModel().cancelPraiseBookComment(comment.id, position)
                    }
                }
            }
        }
    }

    // --- OnItemClickListener(历史项) ---
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = host as HistoryActivity
        val item = adapter.getItem(position)
        // Unlike the comment handler, this is a hard cast, so an item that is not a ReadHistory
        // throws instead of being skipped.
        val history = item as ReadHistory
        ReadActivity.ReadLauncher.launch(activity, history, history.chapterId)
    }

    // --- Toolbar.OnMenuItemClickListener(发布) ---
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = host as StoryEssayActivity
        // Trimming makes input that is only whitespace count as empty.
        val content = (activity.binding as ActivityStoryEssayBinding).inputEdit.text.toString().trim()
        val files = activity.getViewModel().adapter.selectedImages
        if (content.isEmpty() && files.isEmpty()) {
            // Cancelling the previous toast kept in AppUtils.toast stops repeated taps from
            // queueing messages; the new toast is stored so the next tap can cancel it.
            AppUtils.toast?.cancel()
            val toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "请输入内容或选择图片", Toast.LENGTH_SHORT)
            AppUtils.toast = toast
            toast?.show()
            // Returning true marks the menu click as handled even though nothing is published.
            return true
        }
        val viewModel = activity.getViewModel()
        // The flag is set before the job starts, so further taps launch nothing while it is true;
        // nothing in this file clears it.
        if (!viewModel.isProcessing) {
            viewModel.isProcessing = true
            // PublishEssayJob runs on the IO dispatcher inside viewModelScope, so it stops if the
            // view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = PublishEssayJob(files, content, viewModel))
        }
        return true
    }

    // --- SwipeRefreshLayout.OnRefreshListener(刷新) ---
    override fun onRefresh() {
        // The host must be a ShelfFragment, and it is passed to refreshShelf.
        ShelfFragment.refreshShelf(host as ShelfFragment)
    }
}
