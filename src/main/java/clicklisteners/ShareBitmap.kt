package clicklisteners

import android.graphics.Bitmap
import app.login.WeChatManager
import app.web.WebUrls
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity

/**
 * Shares the book on screen to WeChat with its cover as the thumbnail: scene 0 a chat, any other
 * the moments. The link and text are those the reader shares.
 */
fun shareBitmap(scene: Int, activity: BookDetailActivity, bitmap: Bitmap) {
    val book = activity.bookInfo
    WeChatManager.shareToWeChat(
        scene,
        "SHARE_BOOK_${book.id}",
        WebUrls.url + "share/book/" + book.id,
        "我正在阅读《${book.name}》，一起来看看吧。",
        bitmap
    )
}
