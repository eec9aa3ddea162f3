/*
 * Tab-state listener for an icon-only tab that swaps the ImageView between the item's selected and
 * unselected drawable; it ignores leave and enter progress, so the icon changes at once.
 */
package navigation;

import android.widget.ImageView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class IconTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    public final MagicNavItem[] items;
    public final ImageView view;

    public IconTitleListener(ImageView view, MagicNavItem[] items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // items[index] must exist for each tab index the navigator reports.
        view.setImageResource(items[index].unselectIcon);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        view.setImageResource(items[index].selectIcon);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}
}
