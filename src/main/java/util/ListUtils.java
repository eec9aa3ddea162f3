package util;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model2.PagingData2;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Puts a page into the adapter: page 1 replaces the list, later pages append; bit 2 of mask
     * installs the empty view (anim.keyframe.ListUtils.applyPagingData$default).
     */
    public static void append(BaseQuickAdapter adapter, PagingData2 data, int mask) {
        anim.keyframe.ListUtils.applyPagingData$default(adapter, data, mask);
    }
}
