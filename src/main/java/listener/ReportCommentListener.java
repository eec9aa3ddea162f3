/*
 * Click handler for the report action in a comment's options dialog: it dismisses the dialog, then
 * starts the report screen from the held activity with extras naming the data type and the
 * comment's id.
 */
package listener;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;
import com.cyvato.kbreader.ui.other.ReportActivity;

/**
 * "Report" of a comment's more dialog: closes the dialog and opens the report screen for the
 * comment (data type 1).
 */
public final class ReportCommentListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final BaseActivity activity;
    public final int commentId;

    public ReportCommentListener(AlertDialog dialog, BaseActivity activity, BaseBookCommentViewModel viewModel, int pos, int commentId) {
        this.dialog = dialog;
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the new screen starts, so it is not still showing when
        // the user comes back.
        dialog.dismiss();
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("data_type", 1);
        intent.putExtra("data_id", commentId);
        activity.startActivity(intent);
    }
}
