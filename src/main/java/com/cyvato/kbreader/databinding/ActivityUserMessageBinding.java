/*
 * Holds a tab indicator, a toolbar and a ViewPager2 under a ConstraintLayout root. With no inflate
 * or bind method, the caller looks up each view and passes them to the constructor in the order
 * indicator, toolbar, pager. The class does no wiring between the indicator and the pager; any
 * linking is left to its caller.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUserMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityUserMessageBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull MagicIndicator tabIndicator,
                                      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
