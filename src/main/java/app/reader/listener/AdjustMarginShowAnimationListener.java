/*
 * Animation hooks for showing the margin pop: clicks are switched off while the show animation
 * runs, and a ClickDispatcher bound to the pop is installed only when it finishes, so taps made
 * during the animation are not handled.
 */
package app.reader.listener;

import android.view.View;
import android.view.animation.Animation;

import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;

import app.chapter.ClickDispatcher;

public final class AdjustMarginShowAnimationListener implements Animation.AnimationListener {
    public final ReadAdjustMarginPop marginPop;

    public AdjustMarginShowAnimationListener(ReadAdjustMarginPop marginPop) {
        this.marginPop = marginPop;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.marginPop.setOnClickListener(null);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A new dispatcher is built on each animation end, replacing the null listener that the
        // start callback left.
        this.marginPop.setOnClickListener(new ClickDispatcher((View) this.marginPop, 4));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
