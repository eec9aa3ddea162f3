/*
 * Deletes read records through the service and, only on a successful response, empties the history
 * list and shows a short toast.
 */
package app.action

import api.ApiProvider
import android.widget.Toast
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.book.history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HistoryViewModel.clearReadHistory() {
    ApiProvider.service.deleteReadRecords().let {
        if (it is NetworkResponse.Success) {
            // The adapter and the toast touch views, so they switch to the main dispatcher.
            withContext(Dispatchers.Main) {
                adapter.setList(null)
                AppUtils.showToast(Toast.LENGTH_SHORT, "已清空阅读历史")
            }
        }
    }
}
