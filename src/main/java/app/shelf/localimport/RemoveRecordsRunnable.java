/*
 * Deletes all rows of the given books from four tables of the view model's ReaderDB, passing the
 * same id array to each DAO. The array is kept by reference, not copied, so its contents at the
 * moment run executes decide what is deleted.
 */
package app.shelf.localimport;

import com.cyvato.kbreader.db.ReaderDB;
import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel;

/**
 * Run inside one transaction by RemoveFromShelfTask (kind 0): deletes the books' shelf rows, then
 * their book info (kept only while still on the shelf), chapters and chapter contents.
 */
public final class RemoveRecordsRunnable implements Runnable {
    public final ShelfViewModel viewModel;
    public final int[] ids;

    public RemoveRecordsRunnable(int kind, ShelfViewModel viewModel, int[] ids) {
        this.viewModel = viewModel;
        this.ids = ids;
    }

    @Override
    public final void run() {
        ReaderDB db = viewModel.getDb();
        db.getBookShelfDao().delete(ids);
        db.getBookInfoDao().deleteByIds(ids);
        db.getBookChapterDao().delete(ids);
        db.getBookContentDao().delete(ids);
    }
}
