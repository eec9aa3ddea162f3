/*
 * Reports a reading duration to the server, then saves a seconds value locally: only the part past
 * whole minutes on success, or the whole total on failure.
 */
package app.read.time

import api.ApiProvider
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.read.ReadViewModel

suspend fun sendReadTime(model : ReadViewModel, duration : Int, totalSeconds : Int) {
    val bookShelf = model.getBookShelf()
    when (val result = ApiProvider.service.reportBasicData(bookShelf.id, "duration", duration)) {
        is NetworkResponse.Success -> {
            try {
                // Example: totalSeconds 125 saves 5; if saving throws, the full 125 is saved
                // instead.
                model.saveReadTime(totalSeconds % 60)
            } catch (e : Exception) {
                model.saveReadTime(totalSeconds)
            }
        }
        is NetworkResponse.Failure -> {
            model.saveReadTime(totalSeconds)
        }
    }
}
