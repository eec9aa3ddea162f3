/*
 * Moves input focus to the comment edit box when the dialog is shown. Doing this in onShow means
 * the request targets a view that is already attached and visible, rather than one that is still
 * being built.
 */
package app.comment;

import android.content.DialogInterface;

import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
	public final DialogBookCommentEditBinding dialogBinding;

	public DialogShowListener(DialogBookCommentEditBinding dialogBookCommentEditBinding) {
		this.dialogBinding = dialogBookCommentEditBinding;
	}

	/** The review list's dialog passes a kind; every kind focuses the edit box. */
	public DialogShowListener(DialogBookCommentEditBinding dialogBookCommentEditBinding, int kind) {
		this(dialogBookCommentEditBinding);
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		DialogBookCommentEditBinding dialogBookCommentEditBinding = this.dialogBinding;
		Intrinsics.checkNotNullParameter(dialogBookCommentEditBinding, "$dialogBinding");
		// The request runs again on every show, so a dialog that is shown again also regains focus
		// in the box.
		dialogBookCommentEditBinding.commentEdit.requestFocus();
	}
}
