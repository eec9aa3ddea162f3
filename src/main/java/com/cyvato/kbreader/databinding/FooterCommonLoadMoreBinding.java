package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the load-more footer. loadMoreLayout is a ConstraintLayout of the same type as the root
 * and may be a distinct child.
 */
public final class FooterCommonLoadMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout loadMoreLayout;

    @NonNull
    public final TextView loadingText;

    /**
     * loadingText comes before loadMoreLayout here, unlike the field order; hintText and
     * loadingText share a type.
     */
    public FooterCommonLoadMoreBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView hintText,
                                       @NonNull TextView loadingText,
                                       @NonNull ConstraintLayout loadMoreLayout) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.loadMoreLayout = loadMoreLayout;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
