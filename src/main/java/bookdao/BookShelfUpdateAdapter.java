/*
 * Binds a BookShelf entity to an update that rewrites all nine columns of the row with the same
 * id; UPDATE OR ABORT aborts the statement on a constraint failure. The bind order follows the SET
 * list, then the key.
 */
package bookdao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BookShelf;

public final class BookShelfUpdateAdapter extends EntityDeletionOrUpdateAdapter<BookShelf> {
    public BookShelfUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `BookShelf` SET `id` = ?,`readChap` = ?,`readPage` = ?,`hasNew` = ?,`readChapName` = ?,`lastChapName` = ?,`lastReadTime` = ?,`path` = ?,`charset` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BookShelf value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.readChap);
        stmt.bindLong(3, value.readPage);
        final int _tmp = value.hasNew ? 1 : 0;
        // hasNew is written as 1 for true and 0 for false, matching the insert adapter.
        stmt.bindLong(4, _tmp);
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
        // Placeholder ten is the WHERE id; since it and placeholder one both come from value.id,
        // the key itself never changes, and an id with no row updates nothing.
        stmt.bindLong(10, value.id);
    }
}
