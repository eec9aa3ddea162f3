/*
 * Animation listener that removes the settings popup's click listener while an animation runs and
 * installs a fresh ContentClickListener built from the popup and kind 7 when it ends.
 */
package app.reader.listener;

import android.view.View;
import android.view.animation.Animation;

import app.category.ContentClickListener;
import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

/**
 * 设置弹窗入场动画监听。
 * <p>
 * start 时清掉点击监听（避免动画期间误触）；end 时重新设置点击监听。
 */
public final class ClickGateAnimationListener implements Animation.AnimationListener {

    public final ReadOtherSettingPop pop;

    public ClickGateAnimationListener(ReadOtherSettingPop pop) { this.pop = pop; }

    @Override public void onAnimationStart(Animation animation) {
        // Clearing to null means taps during the animation reach no click handler.
        this.pop.setOnClickListener(null);
    }

    @Override public void onAnimationEnd(Animation animation) {
        ReadOtherSettingPop pop = this.pop;
        // A new listener object is created on every animation end rather than reused.
        View.OnClickListener listener = new ContentClickListener(pop, 7);
        pop.setOnClickListener(listener);
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }
}
