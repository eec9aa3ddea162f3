/*
 * Supplies the tab views for the main navigation bar from an array of MagicNavItem, one tab per
 * entry. Index 4 becomes a larger icon-only button and every other index inflates an
 * icon-plus-label layout; all tabs start with the unselected icon and attach a listener that swaps
 * the icon, and the label color where there is a label, as selection changes. Taps jump the pager
 * straight to the tab's page without animation, and no indicator line is drawn.
 */
package navigation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvato.kbreader.databinding.ItemMainNavBinding;

import media.mp4.DimenUtils;

import anim.keyframe.CoroutineUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Adapter for MagicIndicator navigation; the tab at index 5 shows only an icon.
 */
public final class MainNavAdapter extends CommonNavigatorAdapter {
    public final MagicNavItem[] items;
    public final ViewPager2 pager;
    public final int selectedColor;
    public final int normalColor;

    /**
     * The colors are used only by the labelled tabs; the icon-only tab changes just its drawable.
     */
    public MainNavAdapter(MagicNavItem[] items, ViewPager2 pager, @ColorInt int selectedColor, @ColorInt int normalColor) {
        this.items = items;
        this.pager = pager;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        // Index 4 gets a 46dp icon-only view with no label; items must therefore hold at least five
        // entries for it to appear.
        if (index == 4) {
            var cpt = new CommonPagerTitleView(context);
            var iconView = new ImageView(context);
            // CENTER_CROP fills the square 46dp box, and the 4dp bottom padding lifts the drawable
            // slightly within it.
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconView.setImageResource(items[index].unselectIcon);
            iconView.setPadding(0, 0, 0, DimenUtils.roundToInt(CoroutineUtils.dpToPx(4f)));

            var size = DimenUtils.roundToInt(CoroutineUtils.dpToPx(46f));
            var layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER;
            cpt.setContentView(iconView, layoutParams);
            cpt.setOnClickListener(new NavTabClickListener(pager, index));
            // IconTitleListener gets only the ImageView, since this tab has no label to recolor.
            cpt.setOnPagerTitleChangeListener(new IconTitleListener(iconView, items));
            return cpt;
        } else {
            var binding = ItemMainNavBinding.inflate(LayoutInflater.from(context));
            var item = items[index];
            binding.iconImage.setImageResource(item.unselectIcon);
            // title is a string resource id, so setText resolves it through the context's
            // resources.
            binding.labelText.setText(item.title);

            var cpt = new CommonPagerTitleView(context);
            cpt.setContentView(binding.getRoot());
            cpt.setOnClickListener(new NavItemClickListener(pager, index));
            cpt.setOnPagerTitleChangeListener(new BindingTitleListener(binding, items, selectedColor, normalColor));
            return cpt;
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) { return null; }
}
