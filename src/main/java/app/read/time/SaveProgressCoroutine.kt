/*
 * Saves the shelf entry with a fresh read time, then reports the current chapter to the server;
 * without a chapter list or a valid readChap, only the local save runs.
 */
package app.read.time

import api.ApiProvider
import com.cyvato.kbreader.ui.read.ReadViewModel

suspend fun ReadViewModel.saveProgress() {
    try {

        bookShelf.lastReadTime = System.currentTimeMillis()
        db.shelfDao().insertAll(bookShelf)

        val chapters = bookShelf.chapters ?: return
        val chunk = chapters.getOrNull(bookShelf.readChap) ?: return
        ApiProvider.service.addReadRecord(bookShelf.id, chunk.id)

    } catch (e: Exception) { e.printStackTrace() }
}
