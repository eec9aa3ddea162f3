package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.listener.LoadMoreHelper;

import app.db.entity.BookInfo;
import app.db.entity.BookShelf;

import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel;

import java.util.Iterator;
import java.util.List;


/** Runs one of several deferred tasks, chosen by {@code kind}. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The types first and second must have depend on kind, and a mismatch fails only when run.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.first;
                LoadMoreHelper loadMoreHelper = (LoadMoreHelper) this.second;
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                // The last fully visible position is taken per span and the largest is kept. For
                // example, spans reporting {7, 9} give 9, and with 10 items nothing changes.
                int[] iArr = new int[spanCount];
                // -1 remains when there are no spans, so 0 items counts as already at the end.
                int i = -1;
                staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(iArr);
                if (spanCount != 0) {
                    for (int i2 = 0; i2 < spanCount; i2++) {
                        int i3 = iArr[i2];
                        if (i3 > i) {
                            i = i3;
                        }
                    }
                }
                // Only the end is checked here, not whether the first item is visible.
                if (i + 1 != loadMoreHelper.adapter.getItemCount()) {
                    loadMoreHelper.loadMoreEnabled = true;
                    return;
                }
                return;
            case 2:
                List list = (List) this.first;
                ShelfViewModel shelfViewModel = (ShelfViewModel) this.second;
                // Rows are appended to the caller's list, and entries already in it are resolved
                // as well.
                list.addAll(shelfViewModel.database.bookShelfDao().getAll());
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    BookShelf bookShelf = (BookShelf) iterator.next();
                    BookInfo bookInfo = shelfViewModel.database.bookInfoDao().findById(bookShelf.id);
                    if (bookInfo == null) {
                        // Removal goes through the iterator, which avoids
                        // ConcurrentModificationException; shelf rows without book info are
                        // dropped.
                        iterator.remove();
                    } else {
                        bookShelf.bookInfo = bookInfo;
                    }
                }
                return;
            default:
                // Other kinds do nothing.
                return;
        }
    }

    /*
     * The merged class's library kinds (FragmentStrictMode's violation callback, an ExoPlayer
     * listener event, a MediaCodec start countdown) stay here as written, out of the build: they
     * call members that are private or renamed in the served libraries.
     *
import android.media.MediaCodec;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import f6.g_2;
import app.util.i0_2;
import q5.l_2;

            case 0:
                FragmentStrictMode.b((String) this.first, (Violation) this.second);
                return;
            case 3:
                l_2.a_2 dispatcher = (l_2.a_2) this.first;
                r5.e_2 state = (r5.e_2) this.second;
                l_2 listener = dispatcher.b;
                int value = i0_2.a;
                listener.F(state);
                return;
            default:
                g_2 codecCallback = (g_2) this.first;
                MediaCodec mediaCodec = (MediaCodec) this.second;
                // The countdown, the start and error recording all happen under codecCallback.a,
                // so they are atomic with respect to other holders of that lock.
                synchronized (codecCallback.a) {
                    // Once l is set, runs do nothing and k no longer changes.
                    if (!codecCallback.l) {
                        // Only the run that brings k to exactly 0 starts the codec. With k = 2,
                        // the first run leaves 1 and returns, and the second reaches 0 and starts.
                        long remaining = codecCallback.k -= 1L;
                        if (remaining <= 0L) {
                            // Going below zero records an IllegalStateException in m instead of
                            // throwing.
                            if (remaining < 0L) {
                                IllegalStateException e = new IllegalStateException();
                                synchronized (codecCallback.a) {
                                    codecCallback.m = e;
                                }
                            } else {
                                // a() always runs at zero; only a null codec skips the start.
                                codecCallback.a();
                                if (mediaCodec != null) {
                                    try {
                                        mediaCodec.start();
                                    } catch (IllegalStateException e) {
                                        synchronized (codecCallback.a) {
                                            codecCallback.m = e;
                                        }
                                    } catch (Exception e2) {
                                        IllegalStateException e = new IllegalStateException(e2);
                                        synchronized (codecCallback.a) {
                                            codecCallback.m = e;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
    */
}
