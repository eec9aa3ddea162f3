/*
 * Acts as the positive-button handler of the delete confirmation dialog. On click it passes its
 * stored scope, story and adapter to CommentActions.deleteStory. DeleteClickListener captures all
 * four values when it builds the dialog.
 */
package app.comment;

import android.content.DialogInterface;

import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	public final CommentActions commentActions;
	public final CoroutineScope coroutineScope;
	public final Story story;
	public final StoryAdapter adapter;

	public ConfirmDeleteListener(CommentActions commentActions, CoroutineScope coroutineScope, Story story, StoryAdapter storyAdapter) {
		this.commentActions = commentActions;
		this.coroutineScope = coroutineScope;
		this.story = story;
		this.adapter = storyAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		CommentActions commentActions = this.commentActions;
		CoroutineScope coroutineScope = this.coroutineScope;
		Story story = this.story;
		StoryAdapter storyAdapter = this.adapter;
		Intrinsics.checkNotNullParameter(commentActions, "this$0");
		Intrinsics.checkNotNullParameter(coroutineScope, "$coroutineScope");
		Intrinsics.checkNotNullParameter(story, "$story");
		// The button index is ignored. The adapter is passed on without a null check, unlike the
		// other three values.
		commentActions.deleteStory(coroutineScope, story, storyAdapter);
	}
}
