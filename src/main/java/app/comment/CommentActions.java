/*
 * Provides the story-comment actions for screens that implement CommentActions: delete, praise,
 * and a "more" dialog with report, copy and, for the story's owner only, delete. The static
 * helpers in DefaultImpls launch their tasks on the IO dispatcher within the caller's coroutine
 * scope, so cancelling that scope also cancels pending tasks. A delete goes from showMoreDialog
 * through DeleteClickListener and ConfirmDeleteListener, and ends in the implementer's
 * deleteStory.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.databinding.DialogCommentMoreBinding;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.image.WindowViewUtils;
import app.login.LoginManager;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import listener.CopyCommentListener;
import listeners.MultiActionClickListener;

public interface CommentActions {
	final class DefaultImpls {
		/**
		 * Returns without doing anything unless LoginManager reports the same user as
		 * story.userId. Otherwise the delete task runs off the main thread and receives the
		 * adapter along with the story.
		 */
		public static void deleteStory(CoroutineScope coroutineScope, Story story, StoryAdapter storyAdapter) {
			if (LoginManager.isSameUser(story.userId) == false) {
				return;
			}
			BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DeleteStoryTaskKt.deleteStoryTask(story, storyAdapter, continuation));
		}

		/**
		 * Unlike deleteStory there is no ownership check here. i is forwarded unchanged to the
		 * praise task.
		 */
		public static void praiseStory(CoroutineScope coroutineScope, Story story, StoryAdapter storyAdapter, int i) {
			Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
			BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> PraiseStoryTaskKt.praiseStoryTask(story, storyAdapter, i, continuation));
		}

		public static void showMoreDialog(CommentActions commentActions, Context context, CoroutineScope coroutineScope, LayoutInflater layoutInflater, Story story, StoryAdapter storyAdapter) {
			Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
			// Each call inflates a new binding and a new dialog. The listeners receive this dialog
			// so that they can close it themselves.
			DialogCommentMoreBinding binding = DialogCommentMoreBinding.inflate(layoutInflater);
			AlertDialog create = new MaterialAlertDialogBuilder(context).setView(binding.rootLayout).create();
			Intrinsics.checkNotNullExpressionValue(create, "MaterialAlertDialogBuild\u2026ot)\n            .create()");
			binding.reportText.setOnClickListener(new MultiActionClickListener(context, story, 1, create));
			// The delete row is made visible and wired up only for the story's owner. For anyone
			// else it keeps the visibility set in its layout and has no click listener.
			if (LoginManager.isSameUser(story.userId)) {
				binding.deleteText.setVisibility(View.VISIBLE);
				binding.deleteText.setOnClickListener(new DeleteClickListener(create, context, commentActions, coroutineScope, story, storyAdapter));
			}
			binding.copyText.setOnClickListener(new CopyCommentListener(create, story.content));
			WindowViewUtils.styleDialogWindow(create);
			create.show();
		}
	}

	/**
	 * This is the only abstract member. ConfirmDeleteListener calls it after the user confirms.
	 */
	void deleteStory(CoroutineScope cr, Story story, StoryAdapter adapter);
}
