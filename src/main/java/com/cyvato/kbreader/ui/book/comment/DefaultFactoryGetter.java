/*
 * Returns the activity's default ViewModelProvider factory each time it is invoked.
 * BookCommentDetailActivity passes it to ViewModelLazy, which uses it to build the view model when
 * none is stored yet, and a null factory fails the not-null check.
 */
package com.cyvato.kbreader.ui.book.comment;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public DefaultFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory it = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(it, "defaultViewModelProviderFactory");
        return it;
    }
}
