/*
 * Animation hooks for hiding the margin pop: its click handling is dropped as soon as the hide
 * animation starts, and the view is made invisible once the animation ends.
 */
package app.reader.listener;

import android.view.View;
import android.view.animation.Animation;

import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;

public final class AdjustMarginHideAnimationListener implements Animation.AnimationListener {
    public final ReadAdjustMarginPop marginPop;

    public AdjustMarginHideAnimationListener(ReadAdjustMarginPop marginPop) {
        this.marginPop = marginPop;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.marginPop.setOnClickListener(null);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the pop's layout space. The click listener stays null until something
        // sets it again, such as the show listener's end callback.
        this.marginPop.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
