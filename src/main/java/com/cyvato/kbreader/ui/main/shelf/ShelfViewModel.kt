package com.cyvato.kbreader.ui.main.shelf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.ApiProvider
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.ui.adapter.ShelfAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData
import app.db.entity.BookShelf
import app.dispatch.TaskRunnable
import app.image.PrefsStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShelfViewModel : ViewModel() {
    val db = ReaderDB.getInstance()
    @JvmField val database = db
    @JvmField val loading = UnPeekLiveData<Boolean>(false)
    @JvmField val adapter = ShelfAdapter()

    fun getShelfList(forceUpdate: Boolean) {
        // Unless forced, a call is skipped once loading holds true, which only the success path
        // below sets, so repeat calls keep the current adapter list.
        if (!forceUpdate && loading.value == true) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val books = mutableListOf<BookShelf>()
                // The rows, each with its BookInfo (name and cover); rows without one are dropped.
                db.runInTransaction(TaskRunnable(2, books, this@ShelfViewModel))
                // Only rows with a positive id are sent to the server and can be flagged, but the
                // adapter still gets the whole books list.
                val shelfBooks = books.filter { it.id > 0 }
                val lastUpdateTime = PrefsStore.prefs.getLong("shelf_last_update_time", 0L)
                // Ask the server for updated books at most once every five minutes
                if (System.currentTimeMillis() - lastUpdateTime > 300000L) {
                    val bookIds = shelfBooks.map { it.id }.joinToString(",")
                    // The stored time is in milliseconds and is sent as seconds, for example
                    // 300000 becomes 300; on the first run 0 is sent.
                    val response = ApiProvider.service.getUpdatedShelf(bookIds, (lastUpdateTime / 1000).toInt())
                    val updatedBooks = response.data
                    if (updatedBooks != null) {
                        val updatedIds = updatedBooks.map { it.bookId }
                        // These are the same objects held in books, so the flags show up in the
                        // adapter.
                        shelfBooks.filter { it.id in updatedIds }.forEach { it.hasNew = true }
                        db.bookShelfDao.update(shelfBooks)
                        // The time is saved only when data is non-null, so a null result is asked
                        // again on the next call.
                        PrefsStore.put("shelf_last_update_time", System.currentTimeMillis())
                    }
                }
                // LiveData.value and adapter changes must run on the main thread.
                withContext(Dispatchers.Main) {
                    adapter.setList(books)
                    loading.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
