/*
 * Stamps the shelf entry with the current time, saves it locally, then asks the server to add it,
 * posting the outcome to autoPageTurning.
 */
package app.read.time

import api.ApiProvider
import com.cyvato.kbreader.ui.read.ReadViewModel

suspend fun ReadViewModel.addBookShelf() {
    try {

        bookShelf.lastReadTime = System.currentTimeMillis()
        db.shelfDao().insertAll(bookShelf)

        // Server errors are only printed, so success is still posted after a local save.
        try { ApiProvider.service.addToShelf(bookShelf.id) }
        catch (e: Exception) { e.printStackTrace() }

        autoPageTurning.postValue(Result.success(true))

    } catch (e: Exception) {
        e.printStackTrace()
        autoPageTurning.postValue(Result.failure(RuntimeException("加入书架失败")))
    }
}
