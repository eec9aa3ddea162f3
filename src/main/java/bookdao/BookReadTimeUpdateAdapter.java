/*
 * Builds the update statement for BookReadTime rows, matching on bookId and rewriting all three
 * columns; UPDATE OR ABORT aborts the statement on a constraint failure.
 */
package bookdao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BookReadTime;
import com.cyvato.kbreader.db.ReaderDB;

public final class BookReadTimeUpdateAdapter extends EntityDeletionOrUpdateAdapter<BookReadTime> {
    public BookReadTimeUpdateAdapter(ReaderDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `BookReadTime` SET `bookId` = ?,`readTime` = ?,`date` = ? WHERE `bookId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BookReadTime value) {
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.readTime);
        if (value.date == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.date);
        }
        // The fourth placeholder is the WHERE key, so the row changed is the one whose bookId
        // equals the entity's own bookId.
        stmt.bindLong(4, value.bookId);
    }
}
