/*
 * Tab-state listener for a labelled navigation tab: on select or deselect it swaps the icon
 * between the item's two drawables and recolors the label, while onLeave and onEnter do nothing,
 * so the change is immediate with no fade during a swipe.
 */
package navigation;

import com.cyvato.kbreader.databinding.ItemMainNavBinding;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public final class BindingTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    public final ItemMainNavBinding binding;
    public final MagicNavItem[] items;
    public final int normalColor;
    public final int selectedColor;

    /**
     * Takes selectedColor before normalColor; items is indexed by the tab index passed to the
     * callbacks, so it must cover every tab.
     */
    public BindingTitleListener(ItemMainNavBinding binding, MagicNavItem[] items, int selectedColor, int normalColor) {
        this.binding = binding;
        this.items = items;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        binding.iconImage.setImageResource(items[index].unselectIcon);
        binding.labelText.setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        binding.iconImage.setImageResource(items[index].selectIcon);
        binding.labelText.setTextColor(selectedColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}
}
