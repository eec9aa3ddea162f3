/*
 * Writes BookInfo entities into the BookInfo table: Room prepares the insert-or-replace query once
 * and calls bind for each entity, filling the four placeholders in column order.
 */
package bookdao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BookInfo;

public final class BookInfoInsertAdapter extends EntityInsertionAdapter<BookInfo> {
    public BookInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `BookInfo` (`id`,`cover`,`name`,`isVipOnly`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BookInfo value) {
        stmt.bindLong(1, value.id);
        // A null cover or name is bound as SQL NULL rather than being passed to bindString.
        if (value.cover == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.cover);
        }
        if (value.name == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.name);
        }
        // The fourth placeholder, column isVipOnly, is filled from the isVip field.
        stmt.bindLong(4, value.isVip);
    }
}
