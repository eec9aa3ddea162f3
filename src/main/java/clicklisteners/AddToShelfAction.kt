/*
 * Adds a book to the user's shelf. It first writes the book inside a transaction on the view
 * model's readerDb and then tells the server. A failing server call is only logged, so the local
 * add still counts as success. On Main it then posts true on "refresh_shelf", sets isLoading and
 * shows a success toast. An exception from the transaction or the success block shows a failure
 * toast instead.
 */
package clicklisteners

import android.widget.Toast
import app.bus.LiveDataBus
import app.image.AppUtils
import api.ApiProvider
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel
import app.model2.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddToShelfAction(
    private val viewModel: BookDetailViewModel,
    private val book: Item
) {

    suspend fun invoke() {
        try {

            // If the transaction throws, the server call and the success toast are skipped.
            viewModel.readerDb.runInTransaction(
                AddBookTransaction(0, viewModel, book)
            )

            try {
                ApiProvider.service.addToShelf(book.id)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // withContext switches to Main because LiveData values and toasts must be set on the
            // main thread.
            withContext(Dispatchers.Main) {

                LiveDataBus.getLiveData<Boolean>("refresh_shelf").value = true
                viewModel.isLoading.value = true

                val text = "已添加至书架"

                if (text.isNotEmpty()) {

                    AppUtils.toast?.cancel()

                    val toast = Toast.makeText(
                        ReaderApp.ReaderAppUtils.getInstance(),
                        text,
                        Toast.LENGTH_SHORT
                    )

                    AppUtils.toast = toast
                    toast.show()
                }
            }

        } catch (e: Exception) {

            // The failure toast also cancels and replaces any toast held in AppUtils.toast.
            withContext(Dispatchers.Main) {

                val text = "添加至书架失败"

                if (text.isNotEmpty()) {

                    AppUtils.toast?.cancel()

                    val toast = Toast.makeText(
                        ReaderApp.ReaderAppUtils.getInstance(),
                        text,
                        Toast.LENGTH_SHORT
                    )

                    AppUtils.toast = toast
                    toast.show()
                }
            }

            e.printStackTrace()
        }
    }
}
