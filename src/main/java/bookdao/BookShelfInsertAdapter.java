/*
 * Binds a BookShelf entity to an insert-or-replace statement over nine columns, so saving a shelf
 * entry with an existing id overwrites the whole row. Room reuses the prepared statement, calling
 * bind once per entity with placeholders filled in the column order of the query.
 */
package bookdao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BookShelf;

public final class BookShelfInsertAdapter extends EntityInsertionAdapter<BookShelf> {
    public BookShelfInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `BookShelf` (`id`,`readChap`,`readPage`,`hasNew`,`readChapName`,`lastChapName`,`lastReadTime`,`path`,`charset`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BookShelf value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.readChap);
        stmt.bindLong(3, value.readPage);
        // SQLite has no boolean type, so hasNew is stored as 1 or 0.
        final int _tmp = value.hasNew ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Each nullable string field becomes SQL NULL when null, rather than being passed to
        // bindString.
        if (value.readChapName == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.readChapName);
        }
        if (value.lastChapName == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.lastChapName);
        }
        stmt.bindLong(7, value.lastReadTime);
        if (value.path == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.path);
        }
        if (value.charset == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.charset);
        }
    }
}
