package app.chapter;

import androidx.paging.PagingData;

import app.db.entity.BookChapter;

import com.cyvato.kbreader.ui.book.chapter.ChapterActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that hands a page of chapters to the chapter list
 * (ChapterPagesSubmitterKt.submitChapterPages), for launchWhenCreated. The third argument (a
 * continuation) is unused: each run gets its own.
 */
public final class SubmitChapterPagingData implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final ChapterActivity activity;
    /**
     * Each instance submits only the PagingData it was built with.
     */
    public final PagingData<BookChapter> data;

    public SubmitChapterPagingData(ChapterActivity activity, PagingData<BookChapter> data, Continuation<?> unused) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        // The result is returned as it is, so if submitChapterPages suspends, this call suspends
        // with it.
        return ChapterPagesSubmitterKt.submitChapterPages(activity, data, continuation);
    }
}
