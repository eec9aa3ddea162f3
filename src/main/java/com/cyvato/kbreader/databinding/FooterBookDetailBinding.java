/*
 * Holds a book detail footer under a LinearLayout root: a container, two recommendation item
 * bindings, a more text and a score header. The constructor stores each recommendation binding
 * twice, as recommend1/firstRecommend and recommend2/secondRecommend. It builds scoreLayout itself
 * by binding the child with ID scoreLayout found under the root.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;

public final class FooterBookDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    // The same views under the names the screens read them by.
    @NonNull
    public final ItemBookRecommendBinding recommend1;

    @NonNull
    public final ItemBookRecommendBinding recommend2;

    @NonNull
    public final HeaderBookScoreBinding scoreLayout;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ItemBookRecommendBinding firstRecommend;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final ItemBookRecommendBinding secondRecommend;

    // moreText2 is accepted but not kept as a field
    public FooterBookDetailBinding(@NonNull LinearLayout rootView,
                                   @NonNull FrameLayout containerLayout,
                                   @NonNull ItemBookRecommendBinding firstRecommend,
                                   @NonNull ItemBookRecommendBinding secondRecommend,
                                   @NonNull TextView moreText2, @NonNull TextView moreText) {
        this.rootView = rootView;
        this.recommend1 = firstRecommend;
        this.recommend2 = secondRecommend;
        // Uses the rootView parameter, so the lookup does not depend on field assignment order.
        // The view with ID scoreLayout must already be a descendant of rootView when the
        // constructor runs.
        this.scoreLayout = HeaderBookScoreBinding.bind(rootView.findViewById(R.id.scoreLayout));
        this.containerLayout = containerLayout;
        this.firstRecommend = firstRecommend;
        this.moreText = moreText;
        this.secondRecommend = secondRecommend;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
