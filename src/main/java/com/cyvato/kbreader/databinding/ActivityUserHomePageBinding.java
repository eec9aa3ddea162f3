/*
 * Holds the views of a user homepage in a CoordinatorLayout: app bar, toolbar, tab indicator,
 * pager, three text views, and two nested bindings for a header and a four-book list. inflate
 * builds the layout with no parent and looks each view up by ID, then the constructor stores them.
 * It also sets indicator to the same object as magicIndicator, and shelfCount to the same TextView
 * as fanCountText. Code can therefore reach one view by either of two names.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserHomePageBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Nested binding over the view with ID shelfBooks, built by ItemStoreListFourBookBinding.bind
     * in inflate.
     */
    @NonNull
    public final ItemStoreListFourBookBinding bookList;

    /**
     * Receives the view with ID shelfCount in inflate, the same object the shelfCount field holds.
     */
    @NonNull
    public final TextView fanCountText;

    /**
     * Receives the view with ID shelfMore in inflate.
     */
    @NonNull
    public final TextView followCountText;

    /**
     * Nested binding over the view with ID user_homepage_info, built by
     * HeaderUserHomepageInfoBinding.bind.
     */
    @NonNull
    public final HeaderUserHomepageInfoBinding headerInfo;

    @NonNull
    public final MagicIndicator magicIndicator;

    /** The name the comment-count observer uses for magicIndicator. */
    public final MagicIndicator indicator;

    /**
     * Receives the view with ID shelfEmpty in inflate.
     */
    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The shelf preview's views as the homepage's observers name them: the count, the link to the
     * full shelf, the empty note and the four books.
     */
    @NonNull
    public final TextView shelfCount;

    /**
     * Parameter order differs from field order: magicIndicator and toolbar come third and fourth.
     * Positional callers must follow this signature, not the field list; the three TextViews share
     * a type, so swapping them would still compile.
     */
    public ActivityUserHomePageBinding(@NonNull CoordinatorLayout rootView,
                                       @NonNull AppBarLayout appBarLayout, @NonNull MagicIndicator magicIndicator,
                                       @NonNull MaterialToolbar toolbar, @NonNull TextView fanCountText,
                                       @NonNull TextView followCountText, @NonNull TextView nickNameText,
                                       @NonNull HeaderUserHomepageInfoBinding headerInfo,
                                       @NonNull ItemStoreListFourBookBinding bookList, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bookList = bookList;
        this.fanCountText = fanCountText;
        this.followCountText = followCountText;
        this.headerInfo = headerInfo;
        this.magicIndicator = magicIndicator;
        this.indicator = magicIndicator;
        this.nickNameText = nickNameText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.shelfCount = fanCountText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_user_home_page without a parent; every view the binding holds must be in
     * the layout.
     */
    @NonNull
    public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent with attachToParent false leaves the root without layout params
        // from any container. The cast below needs the layout's top element to be a
        // CoordinatorLayout, or it throws ClassCastException.
        View root = inflater.inflate(R.layout.activity_user_home_page, null, false);
        // Each lookup's result goes straight into the constructor. The three text arguments come
        // from shelfCount, shelfMore and shelfEmpty in that order, landing in fanCountText,
        // followCountText and nickNameText.
        return new ActivityUserHomePageBinding((CoordinatorLayout) root, root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.magicIndicator), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.shelfCount), root.findViewById(R.id.shelfMore), root.findViewById(R.id.shelfEmpty),
                HeaderUserHomepageInfoBinding.bind(root.findViewById(R.id.user_homepage_info)),
                ItemStoreListFourBookBinding.bind(root.findViewById(R.id.shelfBooks)), root.findViewById(R.id.viewPager));
    }

}
