/*
 * One instance holds the ReadActivity that the reader's PageLoader calls back into, and it reads
 * and writes that activity's fields directly: timerRunning, pendingIndex, pageLoader and the view
 * model. onPageSwitched and onRequestChapter both save progress through the view model first, and
 * only then touch the timer, the ad request or the menus. pendingIndex is the only state carried
 * from one switch to the next. It keeps the ad block to one run per chapter index until the block
 * runs for another index. pageLoader must be set on the activity before a switch reaches the ad
 * check or reading aloud is restarted.
 */
package app.read.time;

import android.content.res.Resources;
import android.view.ViewGroup;

import anim.keyframe.CoroutineUtils;
import app.db.entity.BookChapter;
import app.db.entity.BookShelf;
import app.image.MainNavigator;
import app.reader.scroll.PageAnimation;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudService;
import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Page callbacks for the reader: save progress, drive the reading timer, request a chapter-end ad,
 * and keep the chapter list and menus in step.
 */
public final class ReadPageCallback implements PageLoader.PageCallback {
    public final ReadActivity activity;

    @Override
    public final void onPageSwitched(int i10, int i11, PageAnimation.TurnDirection turnDirection) {
        ReadActivity readActivity = this.activity;
        // Progress is saved on every switch, before any timer or ad work.
        readActivity.getViewModel().updateProgress(i10, i11);
        // Only forward turns start the timer. Turning back saves progress but leaves the timer as
        // it is.
        if (turnDirection == PageAnimation.TurnDirection.NEXT) {
            ReadActivity readActivity2 = this.activity;
            readActivity2.timerRunning = true;
            readActivity2.startReadTimer();
        }
        ReadActivity activity = this.activity;
        // pendingIndex holds the chapter whose ad was already requested, so later switches within
        // that chapter skip this block.
        if (activity.pendingIndex != i10) {
            // With a 10-page chapter the match happens when i11 is 7.
            int i12 = i11 + 3;
            PageLoader pageLoader = activity.pageLoader;
            // An unset pageLoader throws UninitializedPropertyAccessException here, and the throw
            // null after it is never reached. The readAloud branch below follows the same pattern.
            if (pageLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
                throw null;
            }
            // Loads the ad three pages before the chapter ends, once per chapter.
            if (i12 == pageLoader.getCurChapterPageCount()) {
                // Only an exact match gets here. A jump from page 5 to page 9 of a 10-page chapter
                // never lands on 7, so that jump requests nothing. Since i11 + 3 is at least 3 for
                // any i11 of 0 or more, a chapter with fewer than 3 pages never matches.
                ReadActivity activity2 = this.activity;
                // This is set before the isAdAllowed check. A chapter that reaches its trigger
                // while ads are not allowed is still marked, and later switches within it skip the
                // block.
                activity2.pendingIndex = i10;
                ReadActivity readActivity3 = ((ActivityReadBinding) activity2.getBinding()).pageView.hostActivity;
                // The activity comes from the page view's hostActivity, and a null there throws
                // NullPointerException before any ad work.
                Objects.requireNonNull(readActivity3);
                // Only when ads are allowed. The width is the screen width minus 28 dp: if 28 dp
                // is 84 px, a 1080 px screen gives 996.
                if (ReaderApp.ReaderAppUtils.isAdAllowed()) {
                    ViewGroup adView = ((ActivityReadBinding) readActivity3.getBinding()).pageView.getAdContainer();
                    Intrinsics.checkNotNullExpressionValue(adView, "binding.pageView.adContainer");
                    // The cast to int drops any fraction left after subtracting the converted 28
                    // dp.
                    MainNavigator.loadExpressAd(readActivity3, adView, "YOUR_AD_SLOT_ID", (int) (Resources.getSystem().getDisplayMetrics().widthPixels - CoroutineUtils.dpToPx(28.0f)), new AdViewCallback(readActivity3), new ReadPageResetAction(readActivity3));
                }
            }
        }
    }

    /**
     * A refresh needs no action here.
     */
    @Override
    public final void onRefresh() {
    }

    /**
     * Progress is always saved. An empty or null list, or an index past its end, skips the name,
     * list, title and slider updates.
     */
    @Override
    public final void onRequestChapter(int i10) {
        ReadActivity readActivity = this.activity;
        // The page is always saved as 0, even when i10 lies past the end of the chapter list.
        readActivity.getViewModel().updateProgress(i10, 0);
        List<BookChapter> bookList = this.activity.getViewModel().getBookList();
        if (bookList != null) {
            ReadActivity readActivity2 = this.activity;
            if (!bookList.isEmpty() && i10 < bookList.size()) {
                BookShelf bookShelf = readActivity2.getViewModel().getBookShelf();
                String name = bookList.get(i10).name;
                // A null chapter name throws here, before the shelf object or any view has
                // changed.
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                bookShelf.readChapName = name;
                ActivityReadBinding binding = (ActivityReadBinding) readActivity2.getBinding();
                ChapterListView chapterListView = binding.clvChapterList;
                Intrinsics.checkNotNullExpressionValue(chapterListView, "clvChapterList");
                chapterListView.selectChapter(i10, true);
                // The title is taken from the same list entry that was just stored as
                // readChapName.
                binding.topMenu.titleText.setText(bookList.get(i10).name);
                // The slider is 1-based, so chapter index 0 sets 1.0.
                binding.bottomMenu.slider.setValue(i10 + 1.0f);
                // While reading aloud is active, readAloud is called again for the newly requested
                // chapter.
                if (ReadAloudService.serviceRunning) {
                    PageLoader pageLoader = readActivity2.pageLoader;
                    if (pageLoader != null) {
                        pageLoader.readAloud();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
                        throw null;
                    }
                }
                return;
            }
            return;
        }
    }

    /**
     * Only a request for the shelf's current chapter touches the timer. Other chapters leave it
     * alone.
     */
    @Override
    public final void onRequestPage(int i10) {
        ReadActivity readActivity = this.activity;
        if (i10 == readActivity.getViewModel().getBookShelf().readChap) {
            ReadActivity readActivity2 = this.activity;
            // Either branch ends in startReadTimer, so a matching request always reaches the
            // timer. timerRunning keeps whatever value it had.
            if (!readActivity2.timerRunning) {
                readActivity2.startReadTimer();
                return;
            }
            readActivity2.timerRunning = true;
            readActivity2.startReadTimer();
        }
    }

    /**
     * The list can be null, which onRequestChapter checks for.
     */
    @Override
    public final List<BookChapter> getChapters() {
        ReadActivity readActivity = this.activity;
        return readActivity.getViewModel().getBookList();
    }

    public ReadPageCallback(ReadActivity readActivity) {
        this.activity = readActivity;
    }
}
