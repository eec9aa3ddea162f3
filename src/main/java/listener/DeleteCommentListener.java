package listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import app.comment.delete.DeleteBookCommentCoroutineKt;

import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * "Delete" of a comment's more dialog (offered for the user's own comments): closes the dialog and
 * deletes the comment at position pos (-1 for the comment a detail screen is about).
 */
public final class DeleteCommentListener implements View.OnClickListener {
    public final BaseBookCommentViewModel viewModel;
    public final int commentId;
    public final int pos;
    public final AlertDialog dialog;

    public DeleteCommentListener(BaseBookCommentViewModel viewModel, int commentId, int pos, AlertDialog dialog) {
        this.viewModel = viewModel;
        this.commentId = commentId;
        this.pos = pos;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The delete runs on IO in the view model's scope, so closing the dialog or recreating the
        // activity does not cancel it. pos travels with the request to identify the row, or -1 for
        // a detail screen.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> DeleteBookCommentCoroutineKt.deleteBookComment(commentId, viewModel, pos, continuation));
    }
}
