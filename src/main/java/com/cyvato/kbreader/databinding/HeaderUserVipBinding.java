package com.cyvato.kbreader.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The VIP screen's header (header_user_vip): the VIP head image and label and the expiry text;
 * VipActivity looks them up and passes them in this order.
 */
public final class HeaderUserVipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivVipHead;
    @NonNull
    public final ImageView ivVipLabel;
    @NonNull
    public final TextView tvVipTime;

    /**
     * Holds the views as given, with nothing checked. Both image arguments are ImageViews, so
     * swapping head and label still compiles and binds the wrong views.
     */
    public HeaderUserVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVipHead,
                                @NonNull ImageView ivVipLabel, @NonNull TextView tvVipTime) {
        this.rootView = rootView;
        this.ivVipHead = ivVipHead;
        this.ivVipLabel = ivVipLabel;
        this.tvVipTime = tvVipTime;
    }

    /**
     * Narrower than the interface's View, so callers get ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
