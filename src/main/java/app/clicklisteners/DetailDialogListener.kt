package app.clicklisteners

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import clicklisteners.RemoveFromShelfTask
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The "remove from shelf?" confirmation of the book detail (kind 0, the only one): removes the book
 * on IO in the view model's scope.
 */
class DetailDialogListener(private val activity: BookDetailActivity, kind: Int) : DialogInterface.OnClickListener {
    /**
     * which and kind are never read, so any button given this listener removes the book.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val model = activity.viewModel
        // The book id is read when the coroutine runs on IO, not when the dialog was built.
        model.viewModelScope.launch(Dispatchers.IO) { RemoveFromShelfTask(activity.bookInfo.id, model).run() }
    }
}
