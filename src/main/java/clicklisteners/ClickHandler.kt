/*
 * Dispatches a single onClick by kind. Each branch casts target, payload and sometimes the clicked
 * view to the types that branch expects. A mismatched object throws ClassCastException only when
 * the view is clicked, not when the handler is built.
 */
package clicklisteners

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.image.AppUtils
import app.login.LoginManager
import app.db.entity.BookInfo
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.data.Story
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.main.story.StoryFragment
import com.cyvato.kbreader.ui.story.StoryDetailActivity
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity
import com.google.android.material.chip.Chip
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [kind] selects the action,
 * [target] and [payload] carry the objects it works on.
 */
class ClickHandler(private val kind: Int, private val target: Any, private val payload: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // The share action is launched on IO in the activity's lifecycle scope, and the dialog
            // is dismissed at once without waiting for it.
            KIND_SHARE_BOOK -> {
                val activity = target as BookDetailActivity
                val dialog = payload as AlertDialog
                activity.lifecycleScope.launch(Dispatchers.IO) { ShareBookToWechatAction(activity, 0)() }
                dialog.dismiss()
            }
            // Starts a web search for the chip's tag followed by " TXT", for example a tag of
            // "Foo" becomes the query "Foo TXT". payload is used only as the analytics search
            // word.
            KIND_RELATED_HOT -> {
                val context = target as Context
                val searchWord = payload as String
                val item = v as Chip
                val intent = Intent(Intent.ACTION_WEB_SEARCH).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(SearchManager.QUERY, "${item.tag} TXT")
                }
                // Checking resolveActivity first avoids an ActivityNotFoundException when no app
                // handles web search. The analytics event is recorded only when a handler exists.
                if (intent.resolveActivity(context.packageManager) != null) {
                    MobclickAgent.onEventObject(item.context, "d_search_txt", mapOf("search_word" to searchWord))
                    context.startActivity(intent)
                } else {
                    AppUtils.toast?.cancel()
                    AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "未找到系统浏览器，无法搜索", Toast.LENGTH_SHORT)
                    AppUtils.toast?.show()
                }
            }
            KIND_ESSAY -> StoryFragment.openEssayFromDialog(target as StoryFragment, payload as AlertDialog, v)
            KIND_USER_HOMEPAGE -> {
                val activity = target as StoryDetailActivity
                val story = payload as Story
                val uid = story.userId
                val intent = Intent(activity, UserHomepageActivity::class.java)
                intent.putExtra("user_id", uid)
                // A story whose userId is 0 is routed through LoginManager.launchIfLoggedIn
                // instead of being started directly.
                if (uid == 0) {
                    LoginManager.launchIfLoggedIn(activity, intent)
                } else {
                    activity.startActivity(intent)
                }
            }
            else -> {
                val activity = target as UserHomepageActivity
                val bookInfo = payload as BookInfo
                val intent = Intent(activity, BookDetailActivity::class.java)
                intent.putExtra("book_info", bookInfo)
                intent.putExtra("from_search", false)
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        private const val KIND_SHARE_BOOK = 0
        private const val KIND_RELATED_HOT = 1
        private const val KIND_ESSAY = 2
        private const val KIND_USER_HOMEPAGE = 3
    }
}
