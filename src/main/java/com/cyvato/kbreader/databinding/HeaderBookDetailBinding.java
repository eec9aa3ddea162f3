/*
 * Gives the book detail header's code typed fields for its children. bind checks nine required
 * children in order and throws, naming the first missing one. The constructor stores those nine
 * and fills five more fields by searching under the root. Two fields are second names for views
 * already held: commentCount is the heat count text and header is the root itself.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the book detail header, header_book_detail. Built by DispatchingObserver, which looks the
 * children up itself (the two dividers are required there but not kept here), or by bind. The
 * recommendation row, the follow box and the score block are found from the root.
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

    // The same views under the names the screens read them by.
    @NonNull
    public final TextView commentCount;

    @NonNull
    public final View header;

    @NonNull
    public final View clRecommend;

    @NonNull
    public final ShapeableImageView ivRecommendCover;

    @NonNull
    public final TextView tvRecommendName;

    @NonNull
    public final CheckBox cbFollow;

    @NonNull
    public final HeaderBookScoreBinding scoreLayout;

    /**
     * Only the nine views that bind verifies arrive as arguments. The remaining fields are filled
     * inside this constructor, so those extra searches also run when a caller such as
     * DispatchingObserver constructs the binding directly.
     */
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
        // commentCount is the same TextView as heatCountText, so setting either changes one text
        // on screen.
        this.commentCount = heatCountText;
        // header aliases rootView, giving callers a plain View handle on the whole header.
        this.header = rootView;
        // These findViewById searches cover the whole subtree under rootView and are not checked,
        // so a layout without one of these ids leaves that field null.
        this.clRecommend = rootView.findViewById(R.id.clRecommend);
        this.ivRecommendCover = rootView.findViewById(R.id.ivRecommendCover);
        this.tvRecommendName = rootView.findViewById(R.id.tvRecommendName);
        this.cbFollow = rootView.findViewById(R.id.cbFollow);
        // The lookup and the wrap happen in one step, so HeaderBookScoreBinding.bind receives
        // whatever findViewById returned for scoreLayout.
        this.scoreLayout = HeaderBookScoreBinding.bind(rootView.findViewById(R.id.scoreLayout));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated header; every child the constructor takes is required and the first
     * missing one is named.
     */
    @NonNull
    public static HeaderBookDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the error after the block can name the missing view.
        int id;
        // A missing child breaks out of this labelled block, and success returns from inside it,
        // so the code after the block runs only on failure. Example: with introduction_view
        // absent, id is R.id.introduction_view at the break and the exception names that id.
        missingId:
        {
            id = R.id.chip_group;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }
            id = R.id.introduction_view;
            ExpandableTextView introductionView = ViewBindings.findChildViewById(rootView, id);
            if (introductionView == null) {
                break missingId;
            }
            id = R.id.view_flipper;
            FrameLayout viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }
            id = R.id.chapter_count_text;
            TextView chapterCountText = ViewBindings.findChildViewById(rootView, id);
            if (chapterCountText == null) {
                break missingId;
            }
            id = R.id.chapter_title_text;
            TextView chapterTitleText = ViewBindings.findChildViewById(rootView, id);
            if (chapterTitleText == null) {
                break missingId;
            }
            id = R.id.author_text;
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }
            id = R.id.star_background;
            TextView starBackground = ViewBindings.findChildViewById(rootView, id);
            if (starBackground == null) {
                break missingId;
            }
            id = R.id.heat_count_text;
            TextView heatCountText = ViewBindings.findChildViewById(rootView, id);
            if (heatCountText == null) {
                break missingId;
            }
            id = R.id.access_container;
            // Looked up as a plain View, so a view of any type with this id passes the check.
            View accessContainer = ViewBindings.findChildViewById(rootView, id);
            if (accessContainer == null) {
                break missingId;
            }
            // The cast requires the header's root to be a ConstraintLayout; a root of any other
            // type throws ClassCastException here even after every child was found.
            return new HeaderBookDetailBinding((ConstraintLayout) rootView, chipGroup, introductionView, viewFlipper,
                    chapterCountText, chapterTitleText, authorText, starBackground, heatCountText, accessContainer);
        }
        // getResourceName gives the package:type/name form of the id, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing stops construction, so no partly filled binding reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
