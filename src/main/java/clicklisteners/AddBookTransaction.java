/*
 * Adds a book to the shelf: it writes a shelf row keyed by the book's id, then a book info row
 * built from the same Item's fields, both through the view model's database.
 */
package clicklisteners;

import app.db.entity.BookInfo;
import app.db.entity.BookShelf;
import app.model2.Item;

import com.cyvato.kbreader.db.ReaderDB;
import com.cyvato.kbreader.ui.book.detail.BookDetailViewModel;

/**
 * Run inside one transaction by AddToShelfAction: stores the book's shelf row (read now, no
 * local file) and its book info.
 */
public final class AddBookTransaction implements Runnable {
    public final BookDetailViewModel viewModel;
    public final Item book;

    public AddBookTransaction(int kind, BookDetailViewModel viewModel, Item book) {
        this.viewModel = viewModel;
        this.book = book;
    }

    @Override
    public final void run() {
        ReaderDB db = viewModel.readerDb;
        // The current time in milliseconds is stored with the shelf row, and the local file field
        // is left null.
        db.getBookShelfDao().insertAll(new BookShelf(book.getId(), System.currentTimeMillis(), null, 0x30));
        db.getBookInfoDao().insertAll(new BookInfo(book.getId(), book.getSort(), book.getDesc(), book.getName()));
    }
}
