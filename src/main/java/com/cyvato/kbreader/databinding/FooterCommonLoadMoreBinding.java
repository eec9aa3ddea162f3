/*
 * Holds a load-more footer's views under a ConstraintLayout root, which rootLayout also points to.
 * bind takes an already inflated view, looks up three children by ID and passes them to the
 * constructor positionally.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import com.cyvato.kbreader.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
     * The name LoadMoreFooter uses: rootLayout = rootView.
     */
    public final ConstraintLayout rootLayout;

    public FooterCommonLoadMoreBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView hintText,
                                       @NonNull TextView loadingText,
                                       @NonNull ConstraintLayout loadMoreLayout) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.loadMoreLayout = loadMoreLayout;
        this.loadingText = loadingText;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


    /**
     * Binds the inflated footer_common_load_more; the loading, fail and end views are children of
     * the root.
     */
    @NonNull
    public static FooterCommonLoadMoreBinding bind(@NonNull View root) {
        // Children map by position: loadMoreFailView becomes hintText, loadMoreEndView becomes
        // loadingText, and loadMoreLoadingView becomes loadMoreLayout. This follows the
        // constructor's parameter order, not the field names.
        return new FooterCommonLoadMoreBinding((ConstraintLayout) root, root.findViewById(R.id.loadMoreFailView),
                root.findViewById(R.id.loadMoreEndView), root.findViewById(R.id.loadMoreLoadingView));
    }
}
