/*
 * Runs after the chapter list has slid out and jumps the page loader to the tapped chapter,
 * translating the list position when the list shows chapters in reverse.
 */
package app.read.time;

import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageLoader;


import kotlin.jvm.internal.Intrinsics;

/** Opens the chapter picked in the chapter list, mapping the position when the list is reversed. */
public final class ChapterJumpRunnable implements Runnable {
    public final ReadActivity activity;
    public final ActivityReadBinding binding;
    public final int position;

    @Override
    public final void run() {
        ReadActivity activity = this.activity;
        ActivityReadBinding binding = this.binding;
        int i10 = this.position;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        PageLoader pageLoader = activity.pageLoader;
        if (pageLoader != null) {
            int i12 = i10;
            // Reversed lists map by size - 1 - position: with 50 chapters, tapped position 0 opens
            // chapter 49 and 49 opens 0. The jump starts at offset 0 of that chapter.
            if (Intrinsics.areEqual(binding.chapterList.isReverse.getValue(), Boolean.TRUE)) {
                i12 = (binding.chapterList.chapterAdapter.getData().size() - 1) - i10;
            }
            pageLoader.jumpToPosition(i12, 0);
            return;
        }
        // A pageLoader still unset at run time throws instead of skipping the jump.
        Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
        throw null;
    }

    public ChapterJumpRunnable(ReadActivity readActivity, ActivityReadBinding activityReadBinding, int i10) {
        this.activity = readActivity;
        this.binding = activityReadBinding;
        this.position = i10;
    }
}
