/*
 * Holds a tab page under a ConstraintLayout root, also exposed as rootLayout: a header layout with
 * an image, a MagicIndicator tab strip, a NestedSwipeRefreshLayout and a ViewPager2. inflate
 * builds fragment_common_tab against an optional parent without attaching. It then looks up five
 * children in the order header layout, header image, indicator, refresh layout, pager. The first
 * missing one stops the sequence and produces a NullPointerException carrying that view's resource
 * name. When all five are present, the constructor receives them in that same order.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.widget.view.NestedSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCommonTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final NestedSwipeRefreshLayout refreshLayout;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /** The name the callers use for rootView. */
    public final ConstraintLayout rootLayout;

    /**
     * headerLayout and rootView are both ConstraintLayouts, so swapping the first two arguments
     * would compile but bind the wrong views.
     */
    public FragmentCommonTabBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout headerLayout,
                                    @NonNull ImageView headerImage,
                                    @NonNull MagicIndicator tabIndicator,
                                    @NonNull NestedSwipeRefreshLayout refreshLayout,
                                    @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.headerImage = headerImage;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonTabBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent) {
        // The parent supplies layout params only. It may be null, and the view is never attached
        // here.
        View root = inflater.inflate(R.layout.fragment_common_tab, parent, false);
        // id always holds the ID last checked, which the throw below resolves to a name.
        int id;
        missingId:
        {
            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.headerImage;
            ImageView headerImage = ViewBindings.findChildViewById(root, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.tabIndicator;
            MagicIndicator tabIndicator = ViewBindings.findChildViewById(root, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            NestedSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout.
            return new FragmentCommonTabBinding((ConstraintLayout) root, headerLayout, headerImage,
                    tabIndicator, refreshLayout, viewPager);
        }
        // For example, if the pager is missing, id is R.id.viewPager and the message ends with
        // com.cyvato.kbreader:id/viewPager.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
