/*
 * Binds a BookReadTime into an insert-or-replace statement on its three columns, so inserting an
 * existing key overwrites that row instead of failing.
 */
package bookdao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BookReadTime;
import com.cyvato.kbreader.db.ReaderDB;

public final class BookReadTimeInsertAdapter extends EntityInsertionAdapter<BookReadTime> {
    public BookReadTimeInsertAdapter(ReaderDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `BookReadTime` (`bookId`,`readTime`,`date`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BookReadTime value) {
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.readTime);
        // A null date is stored as SQL NULL; bookId and readTime are ints bound as longs.
        if (value.date == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.date);
        }
    }
}
