/*
 * Gives the book detail screen typed fields for its views. inflate creates activity_book_detail
 * with no parent and looks up fourteen required children in a fixed order. It wraps the score
 * block in its own HeaderBookScoreBinding and passes everything to the constructor, which only
 * stores the views. Because nothing is attached during inflation, the caller places the view
 * returned by getRoot itself, for example as the activity's content.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of the book detail screen, activity_book_detail: the collapsing info block, the list
 * and the bottom bar.
 */
public final class ActivityBookDetailBinding implements ViewBinding {
    /**
     * Top view of the inflated layout. inflate casts the inflated root to CoordinatorLayout, so a
     * layout with a different top element fails there with a ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout ablBookDetail;

    @NonNull
    public final TextView authorNameText;

    @NonNull
    public final ConstraintLayout clBookDetailInfo;

    @NonNull
    public final ImageView ivBookDetailBg;

    @NonNull
    public final ShapeableImageView ivBookDetailCover;

    @NonNull
    public final ImageView ivBookDetailVip;

    @NonNull
    public final RecyclerView rvBookDetail;

    /**
     * Held as a binding rather than a plain View, so callers reach the score block's own children
     * through it.
     */
    @NonNull
    public final HeaderBookScoreBinding scoreLayout;

    @NonNull
    public final TextView shelfButton;

    @NonNull
    public final MaterialToolbar tbBookDetail;

    @NonNull
    public final TextView tvBookDetailName;

    @NonNull
    public final TextView tvBookDetailRead;

    @NonNull
    public final TextView tvBookDetailShare;

    @NonNull
    public final TextView tvBookDetailStartRead;

    // The same views under the names the screens read them by.
    @NonNull
    public final TextView titleText;

    /**
     * Does no lookups or checks; every view comes from the caller, normally inflate, and is stored
     * as given.
     */
    public ActivityBookDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout ablBookDetail,
            @NonNull TextView authorNameText, @NonNull ConstraintLayout clBookDetailInfo,
            @NonNull ImageView ivBookDetailBg, @NonNull ShapeableImageView ivBookDetailCover,
            @NonNull ImageView ivBookDetailVip, @NonNull RecyclerView rvBookDetail,
            @NonNull HeaderBookScoreBinding scoreLayout, @NonNull TextView shelfButton,
            @NonNull MaterialToolbar tbBookDetail, @NonNull TextView tvBookDetailName,
            @NonNull TextView tvBookDetailRead, @NonNull TextView tvBookDetailShare,
            @NonNull TextView tvBookDetailStartRead) {
        this.rootView = rootView;
        this.ablBookDetail = ablBookDetail;
        this.authorNameText = authorNameText;
        this.clBookDetailInfo = clBookDetailInfo;
        this.ivBookDetailBg = ivBookDetailBg;
        this.ivBookDetailCover = ivBookDetailCover;
        this.ivBookDetailVip = ivBookDetailVip;
        this.rvBookDetail = rvBookDetail;
        this.scoreLayout = scoreLayout;
        this.shelfButton = shelfButton;
        this.tbBookDetail = tbBookDetail;
        this.tvBookDetailName = tvBookDetailName;
        this.tvBookDetailRead = tvBookDetailRead;
        this.tvBookDetailShare = tvBookDetailShare;
        this.tvBookDetailStartRead = tvBookDetailStartRead;
        // titleText is the same TextView as tvBookDetailName, so text set through either field
        // shows in one place on screen.
        this.titleText = tvBookDetailName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout that inflate created; this is the view to attach to show
        // the screen.
        return rootView;
    }

    /**
     * Inflates without a parent; every child is required and the first missing one is named.
     */
    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no layout params from a
        // container and stays detached until the caller adds it.
        View root = inflater.inflate(R.layout.activity_book_detail, null, false);
        // id always holds the id of the lookup in progress, so when one returns null the code
        // after the block can name that exact view.
        int id;
        // A failed lookup breaks out of this labelled block, and success returns from inside it,
        // so the statements after the block run only for a missing view. Example: if
        // authorNameText is absent, id equals R.id.authorNameText at the break and the exception
        // names that resource.
        missingId:
        {
            id = R.id.ablBookDetail;
            AppBarLayout ablBookDetail = ViewBindings.findChildViewById(root, id);
            if (ablBookDetail == null) {
                break missingId;
            }
            id = R.id.authorNameText;
            TextView authorNameText = ViewBindings.findChildViewById(root, id);
            if (authorNameText == null) {
                break missingId;
            }
            id = R.id.clBookDetailInfo;
            ConstraintLayout clBookDetailInfo = ViewBindings.findChildViewById(root, id);
            if (clBookDetailInfo == null) {
                break missingId;
            }
            id = R.id.ivBookDetailBg;
            ImageView ivBookDetailBg = ViewBindings.findChildViewById(root, id);
            if (ivBookDetailBg == null) {
                break missingId;
            }
            id = R.id.ivBookDetailCover;
            ShapeableImageView ivBookDetailCover = ViewBindings.findChildViewById(root, id);
            if (ivBookDetailCover == null) {
                break missingId;
            }
            id = R.id.ivBookDetailVip;
            ImageView ivBookDetailVip = ViewBindings.findChildViewById(root, id);
            if (ivBookDetailVip == null) {
                break missingId;
            }
            id = R.id.rvBookDetail;
            RecyclerView rvBookDetail = ViewBindings.findChildViewById(root, id);
            if (rvBookDetail == null) {
                break missingId;
            }
            id = R.id.scoreLayout;
            // Fetched as a plain View because the next step wraps it in its own binding instead of
            // storing it directly.
            View scoreLayout = ViewBindings.findChildViewById(root, id);
            if (scoreLayout == null) {
                break missingId;
            }
            // Wrapping happens before the remaining lookups, so any failure inside
            // HeaderBookScoreBinding.bind surfaces before shelfButton and the later views are
            // checked.
            HeaderBookScoreBinding scoreLayoutBinding = HeaderBookScoreBinding.bind(scoreLayout);
            id = R.id.shelfButton;
            TextView shelfButton = ViewBindings.findChildViewById(root, id);
            if (shelfButton == null) {
                break missingId;
            }
            id = R.id.tbBookDetail;
            MaterialToolbar tbBookDetail = ViewBindings.findChildViewById(root, id);
            if (tbBookDetail == null) {
                break missingId;
            }
            id = R.id.tvBookDetailName;
            TextView tvBookDetailName = ViewBindings.findChildViewById(root, id);
            if (tvBookDetailName == null) {
                break missingId;
            }
            id = R.id.tvBookDetailRead;
            TextView tvBookDetailRead = ViewBindings.findChildViewById(root, id);
            if (tvBookDetailRead == null) {
                break missingId;
            }
            id = R.id.tvBookDetailShare;
            TextView tvBookDetailShare = ViewBindings.findChildViewById(root, id);
            if (tvBookDetailShare == null) {
                break missingId;
            }
            id = R.id.tvBookDetailStartRead;
            TextView tvBookDetailStartRead = ViewBindings.findChildViewById(root, id);
            if (tvBookDetailStartRead == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeeded; the cast assumes the layout's top
            // element is a CoordinatorLayout.
            return new ActivityBookDetailBinding((CoordinatorLayout) root, ablBookDetail, authorNameText,
                    clBookDetailInfo, ivBookDetailBg, ivBookDetailCover, ivBookDetailVip, rvBookDetail,
                    scoreLayoutBinding, shelfButton, tbBookDetail, tvBookDetailName, tvBookDetailRead,
                    tvBookDetailShare, tvBookDetailStartRead);
        }
        // getResourceName turns the integer id into its package:type/name form, such as
        // com.cyvato.kbreader:id/shelfButton, so the message names the view instead of showing a
        // number.
        String missingId = root.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
