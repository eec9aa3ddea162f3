/*
 * Binds the shared list layout: a RecyclerView inside a SwipeRefreshLayout under a toolbar, with
 * extra field names that point at the same objects. inflate creates the layout with no parent,
 * looks up the three required children in turn, and either builds the binding or throws an error
 * that names the missing id.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityCommonListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /** The names other callers use: root / rootLayout = rootView, srlListRefresh = refreshLayout. */
    public final LinearLayout root, rootLayout;

    public final SwipeRefreshLayout srlListRefresh;

    /**
     * Assigns one LinearLayout to rootView, root and rootLayout, and one SwipeRefreshLayout to
     * both srlListRefresh and refreshLayout.
     */
    public ActivityCommonListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.root = rootView;
        this.rootLayout = rootView;
        this.srlListRefresh = refreshLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Before each lookup, id is set to the view about to be searched, so on failure it names the
     * first absent child. Example: if the toolbar is missing, id is R.id.toolbar and the message
     * ends with that resource's name.
     */
    @NonNull
    public static ActivityCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_common_list, null, false);
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.refreshLayout);
            if (refreshLayout != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                if (toolbar != null) {
                    // The root is cast to LinearLayout, so a layout whose root is another type
                    // fails here with ClassCastException.
                    return new ActivityCommonListBinding((LinearLayout) root, recyclerView, refreshLayout, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
