package app.category;

import android.view.Display;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity;
import com.cyvato.kbreader.ui.book.category.CategoryDetailViewModel;
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity;
import com.google.android.material.chip.ChipGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only invoke switches on kind. The other callbacks cast target whatever kind is, so each instance
 * must be registered only through the interface that matches its target.
 */
public final class MultiListener implements ChipGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, Consumer {
    public final int kind;
    public final Object target;

    /*
     * Left out of the build: two ExoPlayer lambdas (VideoFrameReleaseHelper's display listener and
     * an ExoPlayerImpl listener event) that read members private to the served ExoPlayer, which
     * holds these lambdas itself; nothing in the app registers them. They would need:
import app.util.DialogHost;
import playback.PlaybackListener;
import player.PlayerControl;
import player.ResponseBody;
import video.FrameReleaseHelper;
     *
    @Override // FrameReleaseHelper.Callbacks.DisplayListener
    public final void applyRefreshRate(Display display) {
        long frameDurationNs;
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.target;
        if (display != null) {
            float refreshRate = display.getRefreshRate();
            // Example: at 60 Hz the frame lasts 1e9 / 60 = 16,666,666 ns, and the offset is 80% of
            // that, 13,333,332 ns.
            frameDurationNs = (long) (1E09 / refreshRate);
            frameReleaseHelper.vsyncDurationNs = frameDurationNs;
            frameReleaseHelper.vsyncOffsetNs = (frameDurationNs * 80) / 100;
        } else {
            // Without a display, both fields take the same sentinel, Long.MIN_VALUE + 1.
            frameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
            frameReleaseHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override // DialogHost.Listener
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 2 forwards the target's available commands. Any other kind calls onEvent and
            // does not use target.
            case 2:
                ResponseBody responseBody = (ResponseBody) this.target;
                ((PlayerControl.Listener) obj).onAvailableCommandsChanged(responseBody.availableCommands);
                return;
            default:
                ((PlaybackListener) obj).onEvent();
                return;
        }
    }

    */

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        Exception exception = (Exception) this.target;
        ((DrmSessionEventListener.EventDispatcher) obj).drmSessionManagerError(exception);
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity) this.target;
        Intrinsics.checkNotNullParameter(categoryDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
        CategoryDetailViewModel viewModel = categoryDetailActivity.getViewModel();
        // chip_distance maps to 1, chip_hot to 0, and any other id to -1. The list then reloads.
        viewModel.pageNumber = checkedId != R.id.chip_distance ? checkedId != R.id.chip_hot ? -1 : 0 : 1;
        categoryDetailActivity.getViewModel().loadBooks(true);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        BookCommentActivity bookCommentActivity = (BookCommentActivity) this.target;
        Intrinsics.checkNotNullParameter(bookCommentActivity, "this$0");
        // A swipe refresh always reloads from page 1.
        bookCommentActivity.getViewModel().getBookComment(1);
    }

    public MultiListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
