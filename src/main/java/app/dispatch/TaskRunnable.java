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
}
