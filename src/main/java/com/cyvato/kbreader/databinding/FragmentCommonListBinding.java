/*
 * Holds a SwipeRefreshLayout root and the RecyclerView inside it. inflate builds
 * fragment_common_list against the given parent without attaching, requires a child with ID
 * recyclerView, and uses the root itself as the refresh layout. As a result, rootView, rootLayout,
 * refreshLayout and srlListRefresh all refer to one SwipeRefreshLayout object.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;

public final class FragmentCommonListBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /** The names other callers use: rootLayout = rootView, srlListRefresh = refreshLayout. */
    public final SwipeRefreshLayout rootLayout, srlListRefresh;

    public FragmentCommonListBinding(@NonNull SwipeRefreshLayout rootView,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.srlListRefresh = refreshLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent) {
        // Passing parent with false lets the inflater derive layout params from the parent without
        // adding the view to it. parent may be null.
        View root = inflater.inflate(R.layout.fragment_common_list, parent, false);
        // Only recyclerView is looked up, so on failure id always names it.
        int id;
        missingId:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refresh layout is the root itself, not a child, so no lookup or missing-ID check
            // is done for it.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) root;

            return new FragmentCommonListBinding((SwipeRefreshLayout) root, recyclerView,
                    refreshLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /** attachToParent must be false: the fragment adds the view itself. */
    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The attachToParent argument is not forwarded; this always inflates without attaching.
        return inflate(inflater, parent);
    }
}
