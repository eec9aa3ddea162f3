/*
 * Returns the activity's ViewModelStore each time it is invoked, so ViewModelLazy in
 * BookCommentDetailActivity looks up and keeps the view model in that store. A null store fails
 * the not-null check.
 */
package com.cyvato.kbreader.ui.book.comment;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore it = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(it, "viewModelStore");
        return it;
    }
}
