// Stand-in for BannerViewPager (com.github.zhpanvip:bannerviewpager), not served by any registry:
// a banner that pages through its data with a ViewPager2, endlessly in loop mode, and turns the
// page by itself every interval while auto-play is on (paused while the user drags and while the
// banner is off the window).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Unlike the library's BannerViewPager, this stub draws no page indicator and offers no page
 * styles or lifecycle binding. It keeps only paging, looping, auto-play and the page click.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private boolean looping;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < adapter.getItemCount() ? next : 0, next < adapter.getItemCount());
            }
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) pause();
                else if (state == ViewPager2.SCROLL_STATE_IDLE && looping) resume();
            }
        });
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T, VH> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Shows data from its first item; the adapter must be set first. */
    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("You must set adapter for BannerViewPager");
        adapter.canLoop = canLoop;
        adapter.pageClick = v -> {
            if (pageClickListener != null) pageClickListener.onPageClick(v, getCurrentItem());
        };
        pager.setAdapter(adapter);
        refreshData(data);
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(data);
        int size = adapter.getListSize();
        pager.setCurrentItem(adapter.loops() ? BaseBannerAdapter.LOOP_PAGES / 2 * size : 0, false);
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    /** The index in the data of the page shown. */
    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.realPosition(pager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Moves to the page of data index item nearest to the page shown. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null) return;
        int current = pager.getCurrentItem();
        pager.setCurrentItem(current - adapter.realPosition(current) + item, smoothScroll);
    }

    public void startLoop() {
        looping = autoPlay;
        resume();
    }

    public void stopLoop() {
        looping = false;
        pause();
    }

    private void resume() {
        removeCallbacks(turnPage);
        if (looping && adapter != null && adapter.getListSize() > 1) postDelayed(turnPage, interval);
    }

    private void pause() {
        removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(android.view.View clickedView, int position);
    }
}
