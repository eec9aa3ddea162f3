// Stand-in for MagicIndicator (net.lucode.hackware:magicindicator): the navigator that lays the
// adapter's titles out in a row (spread over the width in adjust mode, else scrolling), keeps the
// selected index, drives the titles' selected/deselected/enter/leave callbacks from the pager's
// events and draws the adapter's indicator under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private boolean attached;
    private int totalCount;
    private int currentIndex;
    private float lastOffsetSum;
    /** How selected each title looks now: 1 fully selected, 0 fully deselected. */
    private float[] shown = new float[0];
    private final List<PositionData> positions = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onTitlesLaidOut());
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (attached) notifyDataSetChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** In adjust mode the titles share the navigator's width equally and do not scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        titleContainer.removeAllViews();
        if (indicator instanceof View) content.removeView((View) indicator);
        indicator = null;
        totalCount = adapter == null ? 0 : adapter.getCount();
        currentIndex = Math.max(0, Math.min(currentIndex, totalCount - 1));
        shown = new float[totalCount];
        Arrays.fill(shown, -1f);
        if (adapter == null) return;
        for (int i = 0; i < totalCount; i++) {
            Object title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            setShown(i, i == currentIndex ? 1f : 0f, true);
            if (i == currentIndex) getPagerTitleView(i).onSelected(i, totalCount);
            else getPagerTitleView(i).onDeselected(i, totalCount);
        }
        lastOffsetSum = currentIndex;
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        if (count == 0) return;
        float sum = position + positionOffset;
        boolean leftToRight = sum >= lastOffsetSum;
        lastOffsetSum = sum;
        for (int i = 0; i < count; i++) {
            float target = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            setShown(i, target, leftToRight);
        }
        scrollTo(position, positionOffset);
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        int old = currentIndex;
        currentIndex = position;
        int count = titleContainer.getChildCount();
        if (old != position && old < count) getPagerTitleView(old).onDeselected(old, totalCount);
        if (position < count) getPagerTitleView(position).onSelected(position, totalCount);
        if (indicator != null) indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    /** Tells a title how far its page is shown, as an enter when it grows and a leave when it shrinks. */
    private void setShown(int index, float value, boolean leftToRight) {
        float old = shown[index];
        if (old == value) return;
        shown[index] = value;
        IPagerTitleView title = getPagerTitleView(index);
        if (value > old) title.onEnter(index, totalCount, value, leftToRight);
        else title.onLeave(index, totalCount, 1f - value, leftToRight);
    }

    private void onTitlesLaidOut() {
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            // Only the title's outer bounds are recorded here. The library's PositionData also
            // carries content bounds, taken from titles that are IMeasurablePagerTitleView, and
            // indicators in wrap-content mode draw from those. This stub has neither.
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            positions.add(data);
        }
        if (indicator != null) indicator.onPositionDataProvide(positions);
        // After handing over the positions, the library's CommonNavigator also re-selects the
        // current index and replays onPageScrolled at offset 0 while the pager is idle, so its
        // indicator is placed at once. This stub only recentres the row, and the indicator is told
        // nothing more until the pager reports again.
        scrollTo(currentIndex, 0f);
    }

    /** Keeps the title under the pager's position in the middle of a scrolling row. */
    private void scrollTo(int position, float offset) {
        if (adjustMode || positions.isEmpty() || position >= positions.size()) return;
        float center = positions.get(position).horizontalCenter();
        if (position + 1 < positions.size()) {
            center += (positions.get(position + 1).horizontalCenter() - center) * offset;
        }
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }
}
