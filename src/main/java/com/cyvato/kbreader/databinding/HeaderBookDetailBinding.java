package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the book detail header, header_book_detail. Built by DispatchingObserver, which looks the
 * children up itself; the two dividers are required there but not kept here.
 */
public final class HeaderBookDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View accessContainer;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView chapterCountText;

    @NonNull
    public final TextView chapterTitleText;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final TextView heatCountText;

    @NonNull
    public final ExpandableTextView introductionView;

    @NonNull
    public final TextView starBackground;

    @NonNull
    public final FrameLayout viewFlipper;

    public HeaderBookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
            @NonNull ExpandableTextView introductionView, @NonNull FrameLayout viewFlipper,
            @NonNull TextView chapterCountText, @NonNull TextView chapterTitleText,
            @NonNull TextView authorText, @NonNull TextView starBackground,
            @NonNull TextView heatCountText, @NonNull View accessContainer) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.introductionView = introductionView;
        this.viewFlipper = viewFlipper;
        this.chapterCountText = chapterCountText;
        this.chapterTitleText = chapterTitleText;
        this.authorText = authorText;
        this.starBackground = starBackground;
        this.heatCountText = heatCountText;
        this.accessContainer = accessContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
