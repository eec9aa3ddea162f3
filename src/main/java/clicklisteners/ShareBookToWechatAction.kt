/*
 * Shares a book by loading the image at bookInfo.desc through WeChatManager. The decoded bitmap is
 * then handed to the read screen's share action, which is launched on Main in the activity's
 * lifecycle scope.
 */
package clicklisteners

import app.login.WeChatManager
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class ShareBookToWechatAction(
    private val activity: BookDetailActivity,
    private val bookId: Int
) {

    suspend operator fun invoke() {

        val imageUrl = activity.bookInfo.desc

        WeChatManager.loadImage(
            context = activity,
            url = imageUrl,
            onImageLoaded = { bitmap ->

            activity.lifecycleScope.launch(Dispatchers.Main) {
                // The class is named in full because it has the same simple name as this one.
                com.cyvato.kbreader.ui.read.ShareBookToWechatAction(bookId, activity.bookInfo, bitmap, null).invokeSuspend(Unit)
            }
        }
    )
    }
}
