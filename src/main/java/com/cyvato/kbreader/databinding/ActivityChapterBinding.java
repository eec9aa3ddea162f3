/*
 * Holds the chapter screen's root LinearLayout, its chapter RecyclerView, its SwipeRefreshLayout
 * and its toolbar. Callers build it from views they have already found.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityChapterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    // The same views under the names the screens read them by.
    @NonNull
    public final SwipeRefreshLayout srlChapterRefresh;

    @NonNull
    public final RecyclerView chapterList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * srlChapterRefresh and refreshLayout receive the same instance, so a change made through
     * either name shows on the one view.
     */
    public ActivityChapterBinding(@NonNull LinearLayout root, @NonNull RecyclerView chapterList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.srlChapterRefresh = refreshLayout;
        this.chapterList = chapterList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
