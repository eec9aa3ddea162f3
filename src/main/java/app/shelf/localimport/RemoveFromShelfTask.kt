package app.shelf.localimport

import api.ApiProvider
import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel
import extensions.showToast
import kotlinx.coroutines.Dispatchers
import util.withContextSafe
import java.io.File

class RemoveFromShelfTask(private val viewModel: ShelfViewModel, private val ids: IntArray) {
    suspend fun run() {
        try {
            // File deletion failures are caught here so the database and server removal still run.
            try {
                val items = viewModel.adapter.items
                for (book in items) {
                    if (ids.contains(book.id)) {
                        // Books with negative ids also have their files deleted
                        if (book.id < 0) {
                            book.path?.let { File(it).delete() }
                            book.bookInfo?.let { File(it.desc).delete() }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.db.runInTransaction(RemoveRecordsRunnable(0, viewModel, ids))
            // Only positive ids are sent to the server, and the request is skipped when none
            // remain.
            val p = ids.filter { it > 0 }.joinToString(separator = ",")
            if (p.isNotEmpty()) {
                ApiProvider.service.removeFromShelf(p)
            }
            viewModel.getShelfList(true)
            withContextSafe(Dispatchers.Main) {
                viewModel.adapter.setLoading(false)
                "已移出书架".showToast()
            }
        } catch (e: Exception) {
            // Any failure in removal or refresh ends with the failure toast.
            e.printStackTrace()
            withContextSafe(Dispatchers.Main) {
                "移出书架失败".showToast()
            }
        }
    }
}
