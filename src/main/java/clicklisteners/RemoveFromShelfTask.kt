package clicklisteners

import android.widget.Toast
import api.ApiProvider
import app.bus.LiveDataBus
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveFromShelfTask(private val bookId: Int, private val viewModel: BookDetailViewModel) {
    suspend fun run() {
        try {
            // The local shelf row is removed before the server call. If the network call fails,
            // the book stays off the local shelf but the failure toast is shown.
            // A failed call comes back as a Failure instead of throwing.
            viewModel.readerDb.runInTransaction(RemoveFromShelfTransaction(viewModel,bookId))
            val response = ApiProvider.service.removeFromShelf(bookId.toString())
            withContext(Dispatchers.Main) {
                // Other screens listening on "refresh_shelf" reload the shelf.
                LiveDataBus.with<Boolean>("refresh_shelf").setValue(true)
                viewModel.isLoading.value = false
                if ("已移出书架".isNotEmpty()) {
                    // The previous toast is cancelled so messages don't queue up. The new one is
                    // kept for the next cancellation.
                    AppUtils.toast?.cancel()
                    val toast = Toast.makeText(ReaderApp.instance, if (response is NetworkResponse.Failure) "移出书架失败" else "已移出书架", Toast.LENGTH_SHORT)
                    AppUtils.toast = toast
                    toast?.show()
                }
            }
        } catch (e: Exception){
            // Errors from either step end here, and isLoading is not reset on this path.
            withContext(Dispatchers.Main) {
                if ("移出书架失败".isNotEmpty()) {
                    AppUtils.toast?.cancel()
                    val toast = Toast.makeText(ReaderApp.instance, "移出书架失败", Toast.LENGTH_SHORT)
                    AppUtils.toast = toast
                    toast?.show()
                }
            }
            e.printStackTrace()
        }
    }

}
