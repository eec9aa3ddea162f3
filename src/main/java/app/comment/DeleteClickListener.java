/*
 * Handles a click on the delete row of the "more" dialog by closing that dialog and opening a
 * second one that asks for confirmation. The confirm button carries a ConfirmDeleteListener, which
 * leads to deleteStory. The cancel button has a null listener, so it only closes the dialog.
 */
package app.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.cyvato.kbreader.R;

import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteClickListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final Context context;
	public final CommentActions commentActions;
	public final CoroutineScope coroutineScope;
	public final Story story;
	public final StoryAdapter adapter;

	public DeleteClickListener(AlertDialog alertDialog, Context context, CommentActions commentActions, CoroutineScope coroutineScope, Story story, StoryAdapter storyAdapter) {
		this.dialog = alertDialog;
		this.context = context;
		this.commentActions = commentActions;
		this.coroutineScope = coroutineScope;
		this.story = story;
		this.adapter = storyAdapter;
	}

	@Override
	public final void onClick(View view) {
		AppCompatDialog appCompatDialog = this.dialog;
		Context context = this.context;
		CommentActions commentActions = this.commentActions;
		CoroutineScope coroutineScope = this.coroutineScope;
		Story story = this.story;
		StoryAdapter storyAdapter = this.adapter;
		Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
		Intrinsics.checkNotNullParameter(context, "$context");
		Intrinsics.checkNotNullParameter(commentActions, "this$0");
		Intrinsics.checkNotNullParameter(coroutineScope, "$coroutineScope");
		Intrinsics.checkNotNullParameter(story, "$story");
		// The first dialog is dismissed before the confirmation dialog is built, so the two are
		// not stacked on screen.
		appCompatDialog.dismiss();
		// The title is a fixed literal, while both button labels come from string resources.
		new MaterialAlertDialogBuilder(context).setTitle("是否删除？").setPositiveButton(R.string.dialog_confirm, (DialogInterface.OnClickListener) new ConfirmDeleteListener(commentActions, coroutineScope, story, storyAdapter)).setNegativeButton(R.string.dialog_cancel, (DialogInterface.OnClickListener) null).show();
	}
}
