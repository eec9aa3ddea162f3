/*
 * Click listener that moves a ViewPager2 to a fixed page using the one-argument setCurrentItem,
 * which smooth-scrolls; MagicIndicatorHelper attaches one to each title.
 */
package navigation;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class TitleClickListener implements View.OnClickListener {
    public final int index;
    public final ViewPager2 viewPager2;

    public TitleClickListener(ViewPager2 viewPager2, int index) {
        this.viewPager2 = viewPager2;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        viewPager2.setCurrentItem(index);
    }
}
