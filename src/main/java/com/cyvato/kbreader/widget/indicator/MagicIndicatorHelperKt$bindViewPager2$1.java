/*
 * Bridges ViewPager2 page callbacks to a MagicIndicator: each of the three callbacks reads the
 * indicator's navigator at call time and forwards the same arguments to it. Because the navigator
 * is fetched on every call rather than stored, a navigator set or replaced after registration
 * still receives events.
 */
package com.cyvato.kbreader.widget.indicator;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public final class MagicIndicatorHelperKt$bindViewPager2$1
        extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {

    /**
     * Only this indicator's navigator is used, never the indicator itself.
     */
    public final MagicIndicator indicator;

    public MagicIndicatorHelperKt$bindViewPager2$1(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IPagerNavigator navigator = this.indicator.getNavigator();
        // Callbacks are dropped while the navigator is null, so binding before it is set does not
        // crash.
        if(navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        IPagerNavigator navigator = this.indicator.getNavigator();
        if(navigator != null) {
            navigator.onPageSelected(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        IPagerNavigator navigator = this.indicator.getNavigator();
        if(navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }

    }
}
