/*
 * Reacts to the margin popup opening and closing by asking the activity's page loader to
 * re-prepare or re-lay out its pages. Both handlers throw if the loader field was never set.
 */
package app.read.time;

import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;

import kotlin.jvm.internal.Intrinsics;

public final class MarginSettingListener implements ReadAdjustMarginPop.Callback {
    public final ReadActivity activity;

    public MarginSettingListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        PageLoader loader = activity.pageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
            throw null;
        }
        // Passes the loader's own current view size back in, so the display is prepared again for
        // unchanged dimensions.
        loader.prepareDisplay(loader.viewWidth, loader.viewHeight);
    }

    @Override
    public void onHide() {
        PageLoader loader = activity.pageLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
            throw null;
        }
        loader.calcMargins();
        loader.updateTypefaces();
        // Margins and typefaces are recomputed first, so jumping to the same chapter and page lays
        // the pages out again with them while keeping the reader's place.
        loader.jumpToPosition(loader.chapterIndex, loader.pageIndex);
    }
}
