package app.shelf.localimport

import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The shelf's remove block, launched by ShelfFragment on IO: files, rows and server entries of
 * the given books go through RemoveFromShelfTask.
 */
class RemoveBooksCoroutine(
    private val viewModel: ShelfViewModel,
    private val ids: IntArray,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RemoveFromShelfTask(viewModel, ids).run()
}
