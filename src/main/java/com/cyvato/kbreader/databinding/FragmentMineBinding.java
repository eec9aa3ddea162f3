/*
 * Holds a profile screen's views: a login button, a profile layout, avatar and background images,
 * settings and VIP icons, a menu RecyclerView and a name text. inflate builds fragment_mine, looks
 * each view up by ID and passes them positionally to the constructor. Unlike the list and tab
 * bindings, it forwards attachToParent to the inflater. With true and a non-null parent,
 * LayoutInflater returns the parent rather than the layout's root.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import com.cyvato.kbreader.R;

/**
 * Holds the profile tab inside a NestedScrollView root.
 */
public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView bgImage;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final ImageView settingsImage;

    @NonNull
    public final ImageView vipImage;

    /**
     * Parameter order differs from field order. avatarImage and bgImage share a type, as do
     * settingsImage and vipImage, so swapped arguments would compile.
     */
    public FragmentMineBinding(@NonNull NestedScrollView rootView,
                               @NonNull MaterialButton loginButton,
                               @NonNull ConstraintLayout profileLayout,
                               @NonNull ShapeableImageView avatarImage,
                               @NonNull ImageView settingsImage, @NonNull ImageView vipImage,
                               @NonNull ShapeableImageView bgImage,
                               @NonNull RecyclerView menuList,
                               @NonNull TextView nameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bgImage = bgImage;
        this.loginButton = loginButton;
        this.menuList = menuList;
        this.nameText = nameText;
        this.profileLayout = profileLayout;
        this.settingsImage = settingsImage;
        this.vipImage = vipImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, attachToParent);
        // The root cast needs a NestedScrollView at the layout's top. The views are fetched with
        // findViewById and passed in the constructor's parameter order.
        return new FragmentMineBinding((NestedScrollView) root, root.findViewById(R.id.loginButton),
                root.findViewById(R.id.profileLayout), root.findViewById(R.id.avatarImage),
                root.findViewById(R.id.settingsImage), root.findViewById(R.id.vipImage),
                root.findViewById(R.id.bgImage), root.findViewById(R.id.menuList), root.findViewById(R.id.nameText));
    }

}
