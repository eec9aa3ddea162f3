/*
 * Links a MagicIndicator to a ViewPager2: it builds a CommonNavigator whose adapter creates one
 * scaling title per entry in titles, tapping a title scrolls the pager to that page, and a
 * page-change callback built around the indicator is registered on the pager. No indicator line is
 * drawn, since getIndicator returns null.
 */
package navigation;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvato.kbreader.widget.indicator.MagicIndicatorHelperKt$bindViewPager2$1;
import com.cyvato.kbreader.widget.indicator.ScaleTransitionPagerTitleView;

import media.mp4.DimenUtils;

import anim.keyframe.CoroutineUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Helper class for setting up MagicIndicator with ViewPager2
 */
public final class MagicIndicatorHelper {

    /**
     * Bind MagicIndicator with ViewPager2
     */
    public static void bind(
        MagicIndicator magicIndicator,
        ViewPager2 viewPager2,
        List<? extends CharSequence> titles,
        @ColorInt int normalColor,
        @ColorInt int selectedColor,
        boolean isAutoScale
    ) {
        var commonNavigator = new CommonNavigator(magicIndicator.getContext());
        // isAutoScale is passed as the navigator's adjust mode and also decides whether each title
        // gets 4dp side padding.
        commonNavigator.setAdjustMode(isAutoScale);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                var cpt = new ScaleTransitionPagerTitleView(context);
                cpt.getPaint().setFakeBoldText(true);
                // index runs from 0 to getCount() - 1, which is titles.size() - 1, so it stays
                // inside titles.
                cpt.setText(titles.get(index));
                cpt.setTextSize(16f);
                cpt.setNormalColor(normalColor);
                cpt.setSelectedColor(selectedColor);
                if (isAutoScale) {
                    var padding = DimenUtils.roundToInt(CoroutineUtils.dpToPx(4f));
                    cpt.setPadding(padding, 0, padding, 0);
                }
                // The one-argument setCurrentItem used by this listener animates the scroll,
                // unlike the main navigation tabs.
                cpt.setOnClickListener(new TitleClickListener(viewPager2, index));
                return cpt;
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        // The navigator is set on the indicator before the pager callback is registered, so the
        // navigator exists by the time the callback can fire.
        magicIndicator.setNavigator(commonNavigator);

        viewPager2.registerOnPageChangeCallback(new MagicIndicatorHelperKt$bindViewPager2$1(magicIndicator));
    }
}
