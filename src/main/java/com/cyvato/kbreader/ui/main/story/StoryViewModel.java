/*
 * Keeps a story question adapter inside a view model, so it outlives recreation of its host.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.lifecycle.ViewModel;

import com.cyvato.kbreader.ui.adapter.StoryQuestionAdapter;

public final class StoryViewModel extends ViewModel {
    public final StoryQuestionAdapter questionAdapter = new StoryQuestionAdapter();
}
