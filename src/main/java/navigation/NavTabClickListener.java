/*
 * Click listener that jumps a ViewPager2 to a fixed page with no smooth scroll; MainNavAdapter
 * attaches it to its icon-only tab at index 4.
 */
package navigation;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class NavTabClickListener implements View.OnClickListener {
    public final int index;
    public final ViewPager2 viewPager2;

    public NavTabClickListener(ViewPager2 viewPager2, int index) {
        this.viewPager2 = viewPager2;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        viewPager2.setCurrentItem(index, false);
    }
}
