package app.clicklisteners;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import clicklisteners.RemoveFromShelfTask;

import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Confirm button of the book detail's "remove from the shelf?" dialog: removes the book from the
 * local shelf and the server's, in the view model's scope.
 */
public final class DetailDialogListener implements DialogInterface.OnClickListener {
    public final BookDetailActivity activity;
    public final int kind;

    public DetailDialogListener(BookDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BookDetailViewModel viewModel = activity.getViewModel();
        RemoveFromShelfTask task = new RemoveFromShelfTask(activity.getBookInfo().getId(), viewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> task.run(continuation));
    }
}
