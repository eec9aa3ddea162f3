/*
 * Holds the ranking screen's toolbar, MagicIndicator tab strip and ViewPager2 under a LinearLayout
 * root. Callers build it from views they have already found.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRankingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The indicator comes before the toolbar here, the same order in which the fields are
     * declared.
     */
    public ActivityRankingBinding(@NonNull LinearLayout root, @NonNull MagicIndicator tabIndicator,
            @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabIndicator = tabIndicator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
