/*
 * Holds the state behind the story detail screen on top of the comment features it inherits: the
 * story being shown and two boolean LiveData flags, both starting false. loadDetail launches
 * loadStoryComments with this view model on the IO dispatcher inside viewModelScope, so the work
 * is cancelled when the view model is cleared. Story deletion is forwarded to the default
 * implementation in CommentActions.
 */
package com.cyvato.kbreader.ui.story;

import androidx.lifecycle.ViewModelKt;

import app.comment.CommentActions;
import app.comment.StoryCommentReplyFetchKt;

import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.ui.adapter.StoryAdapter;
import com.cyvato.kbreader.ui.book.comment.BaseBookCommentViewModel;
import com.cyvato.kbreader.widget.UnPeekLiveData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * 故事详情页ViewModel
 */
public final class StoryDetailViewModel extends BaseBookCommentViewModel implements CommentActions {

    /**
     * The activity sets this before any read. Reading it through getStory while it is still null
     * throws.
     */
    public Story story;
    public final UnPeekLiveData<Boolean> refreshState = new UnPeekLiveData<>(false);
    public final UnPeekLiveData<Boolean> loadingState = new UnPeekLiveData<>(false);

    public final void loadDetail() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> StoryCommentReplyFetchKt.loadStoryComments(scope, this, 1, continuation));
    }

    @Override
    public final void deleteStory(CoroutineScope coroutineScope, Story story, StoryAdapter storyAdapter) {
        // Passes the scope, story and adapter unchanged to the interface's default implementation.
        CommentActions.DefaultImpls.deleteStory(coroutineScope, story, storyAdapter);
    }

    public final Story getStory() {
        Story story = this.story;
        if (story != null) {
            return story;
        }
        // Throws an uninitialized-property error that names story instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("story");
        throw null;
    }
}
