/*
 * Binds the splash screen, whose layout is a single LinearLayout with no child views referenced.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public ActivitySplashBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false and casts the result to LinearLayout, so
     * the layout's root must stay that type.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySplashBinding((LinearLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }
}
