/*
 * Animation listener for the popup's hide animation: clicks are cleared at start and the popup
 * becomes INVISIBLE at the end.
 */
package app.reader.listener;

import android.view.animation.Animation;

import com.cyvato.kbreader.ui.read.read_menu.ReadOtherSettingPop;

/**
 * pop 卡片消失动画监听。
 * <p>
 * start 时清点击监听（防误触），end 时把自己设为 INVISIBLE。
 */
public final class HidePopAnimationListener implements Animation.AnimationListener {

    public final ReadOtherSettingPop pop;

    public HidePopAnimationListener(ReadOtherSettingPop pop) { this.pop = pop; }

    @Override public void onAnimationStart(Animation animation) {
        this.pop.setOnClickListener(null);
    }

    @Override public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        this.pop.setVisibility(android.view.View.INVISIBLE);
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }
}
