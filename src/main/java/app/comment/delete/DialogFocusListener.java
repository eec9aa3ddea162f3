/*
 * Gives the comment edit field focus when the dialog this listener is registered on is shown,
 * using the binding captured at construction; it does nothing else.
 */
package app.comment.delete;

import android.content.DialogInterface;

import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding;

public final class DialogFocusListener implements DialogInterface.OnShowListener {
    private final DialogBookCommentEditBinding dialogBinding;

    public DialogFocusListener(DialogBookCommentEditBinding dialogBookCommentEditBinding) {
        this.dialogBinding = dialogBookCommentEditBinding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialogBinding.commentEdit.requestFocus();
    }
}
