/*
 * Binds the main screen: a MagicIndicator tab strip above a ViewPager2, under a LinearLayout root.
 * The inflate factory creates the layout and looks up both children by id.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvato.kbreader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityMainBinding(@NonNull LinearLayout root, @NonNull MagicIndicator tabIndicator,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
     * root itself. The root is cast to LinearLayout.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((LinearLayout) root, root.findViewById(R.id.tabIndicator), root.findViewById(R.id.viewPager));
    }
}
