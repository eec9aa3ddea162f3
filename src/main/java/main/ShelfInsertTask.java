/*
 * Inserts the given shelf rows and then their book info rows through the two DAOs, turning each
 * list into an array for insertAll.
 */
package main;

import com.cyvato.kbreader.db.ReaderDB;

import java.util.List;

import app.db.entity.BookInfo;
import app.db.entity.BookShelf;

/**
 * Writes shelf rows and their book info; MainActivity runs it in one transaction for the default
 * shelf of the first launch.
 */
public final class ShelfInsertTask implements Runnable {
    public final ReaderDB db;
    public final List<BookShelf> shelves;
    public final List<BookInfo> books;

    public ShelfInsertTask(ReaderDB db, List<BookShelf> shelves, List<BookInfo> books) {
        this.db = db;
        this.shelves = shelves;
        this.books = books;
    }

    @Override
    public final void run() {
        // Shelves are written before book info; the lists are read only when run is called, not
        // when the task is constructed.
        db.getBookShelfDao().insertAll(shelves.toArray(new BookShelf[0]));
        db.getBookInfoDao().insertAll(books.toArray(new BookInfo[0]));
    }
}
