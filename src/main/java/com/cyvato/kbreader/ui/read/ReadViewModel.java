/*
 * Holds the reading screen's state: the open BookShelf with its chapter list, the current reading
 * position, the day's read-time record and three observable flags for loading, menu visibility and
 * automatic page turning. bookShelf must be assigned before getBookList, getBookShelf or
 * updateProgress is called, since each throws an uninitialized-property exception otherwise.
 * saveReadTime stamps curBookReadTime with today's date and hands the database write to the IO
 * dispatcher without waiting for it. updateProgress only changes the in-memory shelf and writes
 * nothing to the database.
 */
package com.cyvato.kbreader.ui.read;

import androidx.lifecycle.ViewModel;

import com.cyvato.kbreader.db.ReaderDB;
import com.cyvato.kbreader.widget.UnPeekLiveData;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import bookdao.BookReadTimeDao;

import app.db.entity.BookChapter;
import app.db.entity.BookReadTime;
import app.db.entity.BookShelf;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import anim.keyframe.CoroutineUtils;
import readaloud.ReadAloudControl;

public final class ReadViewModel extends ViewModel {

    /**
     * Database handle taken once per ViewModel; the background job in saveReadTime gets the
     * read-time DAO from it.
     */
    public final ReaderDB db = ReaderDB.getInstance();
    public final ReadAloudControl readAloudControl;
    public final UnPeekLiveData<Result<Boolean>> loadingState = new UnPeekLiveData<>(false);
    public final UnPeekLiveData<Result<Boolean>> menuVisible = new UnPeekLiveData<>(false);
    public final UnPeekLiveData<Result<Boolean>> autoPageTurning = new UnPeekLiveData<>(false);
    public BookShelf bookShelf;
    public int readSeconds;
    /**
     * Record that saveReadTime updates and stores; while it is null, saveReadTime returns at once
     * and nothing is written.
     */
    public BookReadTime curBookReadTime;
    public boolean readingAloud;
    public boolean readReported;

    public ReadViewModel() {
        this.readAloudControl = new ReadAloudControl();
    }

    /**
     * Throws through getBookShelf when no shelf has been assigned, rather than returning null.
     */
    public final List<BookChapter> getBookList() {
        return getBookShelf().chapters;
    }

    /**
     * Returns the assigned shelf or throws, so callers never receive null from it.
     */
    public final BookShelf getBookShelf() {
        BookShelf bookShelf = this.bookShelf;
        if (bookShelf != null) {
            return bookShelf;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookShelf");
        throw null;
    }

    public final void saveReadTime(int i) {
        if (this.curBookReadTime == null) {
            return;
        }
        // Today's date as a day-only string in the device's default time zone, so comparing it
        // with the stored date tells whether the record already belongs to today.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(System.currentTimeMillis()));
        // The read time only carries over within the same day
        if (Intrinsics.areEqual(format, curBookReadTime.date)) {
            curBookReadTime.readTime = i;
        } else {
            // On a new day the count restarts at 0 and i is not used; for example, i=300 against a
            // record dated an earlier day stores 0 together with today's date.
            curBookReadTime.readTime = 0;
        }
        Intrinsics.checkNotNullExpressionValue(format, "date");
        curBookReadTime.date = format;

        // Persists the current read time in the background
        @DebugMetadata(c = "com.cyvato.kbreader.ui.read.ReadViewModel$saveReadTime$2", f = "ReadViewModel.kt", l = {}, m = "invokeSuspend")
        final class SaveReadTimeAction extends SuspendLambda implements Function2<Object, Object, Object> {

            SaveReadTimeAction(Continuation<? super SaveReadTimeAction> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SaveReadTimeAction((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((SaveReadTimeAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineUtils.throwOnFailure(obj);
                BookReadTimeDao readTimeDao = db.getBookReadTimeDao();
                // curBookReadTime is read when the job runs, not when it is launched, so a record
                // swapped in between is the one that gets inserted.
                BookReadTime readTime = curBookReadTime;
                if (readTime == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("curBookReadTime");
                    throw null;
                }
                readTimeDao.insert(readTime);
                return Unit.INSTANCE;
            }
        }
        // The job runs in the scope returned by CoroutineUtils.createDefaultScope() rather than a
        // scope tied to this ViewModel, so the call returns before the insert finishes.
        BuildersKt.launch(CoroutineUtils.createDefaultScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveReadTimeAction((Continuation) null));
    }

    /**
     * Sets chapter index i and page i2 on the shelf and refreshes its cached chapter title.
     */
    public final void updateProgress(int i, int i2) {
        BookShelf bookShelf = getBookShelf();
        bookShelf.readChap = i;
        bookShelf.readPage = i2;
        BookShelf bookShelf2 = this.bookShelf;
        String str = "";
        if (bookShelf2 != null) {
            List<BookChapter> list = bookShelf2.chapters;
            // getOrNull yields null for an index outside the list, so with 3 chapters i=5 or i=-1
            // leaves an empty title instead of throwing.
            BookChapter bookChapter = list != null ? (BookChapter) CollectionsKt.getOrNull(list, i) : null;
            if (bookChapter != null && bookChapter.name != null) {
                str = bookChapter.name;
            }
            bookShelf2.readChapName = str;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookShelf");
        throw null;
    }
}
