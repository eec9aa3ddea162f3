/*
 * Builds the chapter view model from the book id held by the activity, read when create runs
 * rather than when the factory is made. ChapterActivity hands it to its lazy view model.
 */
package com.cyvato.kbreader.ui.book.chapter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.model2.Item;

import kotlin.jvm.internal.Intrinsics;

public final class ChapterViewModelFactory implements ViewModelProvider.Factory {
    public final ChapterActivity activity;

    public ChapterViewModelFactory(ChapterActivity chapterActivity) {
        this.activity = chapterActivity;
    }

    /**
     * modelClass is only null-checked; whatever class is asked for, a ChapterViewModel is returned
     * cast to T, and a null bookInfo throws instead.
     */
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        ChapterActivity chapterActivity = this.activity;
        Item item = chapterActivity.bookInfo;
        if (item != null) {
            return (T) new ChapterViewModel(item.getId());
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookInfo");
        throw null;
    }
}
