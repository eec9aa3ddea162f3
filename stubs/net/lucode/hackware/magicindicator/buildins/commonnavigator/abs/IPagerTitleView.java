// Stand-in for MagicIndicator (net.lucode.hackware:magicindicator): a tab title of CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The title's page is moving away; leavePercent runs from 0 (shown) to 1 (gone). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title's page is coming in; enterPercent runs from 0 (gone) to 1 (shown). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
