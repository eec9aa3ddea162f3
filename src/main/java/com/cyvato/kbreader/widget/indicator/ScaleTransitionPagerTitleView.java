/*
 * Page title view that adds scaling to the color fade of its parent class. The title leaving
 * selection shrinks toward minScale and the one entering grows back to full size, both linearly
 * with the scroll fraction, so a half-way swipe leaves both at the same size.
 */
package com.cyvato.kbreader.widget.indicator;

import android.annotation.SuppressLint;
import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带有缩放效果的颜色变化的指示器标题
 */
@SuppressLint({ "ViewConstructor" })
public final class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public final float minScale;

    public ScaleTransitionPagerTitleView(final Context context) {
        super(context);
        this.minScale = 0.9F;
    }

    @Override
    public void onLeave(final int index,
            final int totalCount,
            final float leavePercent,
            final boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight); //实现颜色渐变
        // leavePercent 0 gives 1.0 and 1 gives 0.9; at 0.5 the scale is (0.9 − 1) × 0.5 + 1 =
        // 0.95.
        float scale = (this.minScale - 1.0F) * leavePercent + 1.0F;
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    @Override
    public void onEnter(final int index,
            final int totalCount,
            final float enterPercent,
            final boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight); //实现颜色渐变
        // Mirror of onLeave: enterPercent 0.5 gives (1 − 0.9) × 0.5 + 0.9 = 0.95, matching the
        // leaving title.
        float scale = (1.0F - this.minScale) * enterPercent + this.minScale;
        this.setScaleX(scale);
        this.setScaleY(scale);
    }
}
