/*
 * Removes every stored trace of one book, keyed by its id: the shelf row, its book info, its
 * chapters and their contents, each through the view model's database.
 */
package clicklisteners;

import com.cyvato.kbreader.db.ReaderDB;
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel;

/**
 * Run inside one transaction by RemoveFromShelfTask: deletes the book's shelf row, book info,
 * chapters and chapter contents.
 */
public final class RemoveFromShelfTransaction implements Runnable {
    public final BookDetailViewModel viewModel;
    public final int bookId;

    public RemoveFromShelfTransaction(BookDetailViewModel viewModel, int bookId) {
        this.viewModel = viewModel;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        ReaderDB db = viewModel.readerDb;
        // Every delete is keyed by the same id, so a book that was never fully stored simply
        // leaves some of these deletes with nothing to remove.
        db.getBookShelfDao().delete(bookId);
        db.getBookInfoDao().deleteByIds(bookId);
        db.getBookChapterDao().delete(bookId);
        db.getBookContentDao().delete(bookId);
    }
}
