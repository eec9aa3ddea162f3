/*
 * Returns the activity's default view-model creation extras each time it is invoked.
 * BookCommentDetailActivity passes it to ViewModelLazy as the extras source, and a null result
 * fails the not-null check with an exception.
 */
package com.cyvato.kbreader.ui.book.comment;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras it = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(it, "this.defaultViewModelCreationExtras");
        return it;
    }
}
