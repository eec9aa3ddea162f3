/*
 * Removes the books whose ids are in ids from the shelf, both locally and on the server. First,
 * for each book in the adapter with a matching negative id, it deletes the file at book.path and
 * the file named by bookInfo.desc. Then it removes the database records in one transaction and
 * sends only the positive ids to the server. Last, it refreshes the shelf list and, on the main
 * thread, leaves edit mode and shows a toast.
 */
package app.shelf.localimport

import api.ApiProvider
import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel
import android.widget.Toast
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import app.util.withContextSafe
import java.io.File

class RemoveFromShelfTask(private val viewModel: ShelfViewModel, private val ids: IntArray) {
    suspend fun run() {
        try {
            try {
                val items = viewModel.adapter.data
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
            // A failed file deletion is only logged, so this step still runs, and it runs before
            // the server call.
            viewModel.db.runInTransaction(RemoveRecordsRunnable(0, viewModel, ids))
            // For example, ids [-3, 5, 7] give "5,7"; ids that are all negative give an empty
            // string, so no request is sent.
            val p = ids.filter { it > 0 }.joinToString(separator = ",")
            // A failed request comes back as a Failure instead of throwing.
            var response: NetworkResponse<*>? = null
            if (p.isNotEmpty()) {
                response = ApiProvider.service.removeFromShelf(p)
            }
            viewModel.getShelfList(true)
            withContextSafe(Dispatchers.Main) {
                viewModel.adapter.setEditMode(false)
                // response stays null when no request was sent, which shows the success toast.
                AppUtils.showToast(Toast.LENGTH_SHORT, if (response is NetworkResponse.Failure) "移出书架失败" else "已移出书架")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContextSafe(Dispatchers.Main) {
                AppUtils.showToast(Toast.LENGTH_SHORT, "移出书架失败")
            }
        }
    }
}
