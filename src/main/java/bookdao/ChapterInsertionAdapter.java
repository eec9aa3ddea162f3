/*
 * Room insertion adapter that writes BookChapter rows with INSERT OR REPLACE, so a row whose key
 * already exists is overwritten. bind fills the six placeholders in the order of the column list:
 * id, bookId, name, size, start and end.
 */
package bookdao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BookChapter;

public final class ChapterInsertionAdapter extends EntityInsertionAdapter<BookChapter> {
    public ChapterInsertionAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        return "INSERT OR REPLACE INTO `BookChapter` (`id`,`bookId`,`name`,`size`,`start`,`end`) VALUES (?,?,?,?,?,?)";
    }

    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final BookChapter bookChapter) {
        // Indices are 1-based and must match the column order in createQuery.
        supportSQLiteStatement.bindLong(1, (long)bookChapter.id);
        supportSQLiteStatement.bindLong(2, (long)bookChapter.bookId);
        // A null name is bound as SQL NULL; every other field is bound with bindLong.
        if (bookChapter.name == null) {
            supportSQLiteStatement.bindNull(3);
        }
        else {
            supportSQLiteStatement.bindString(3, bookChapter.name);
        }
        supportSQLiteStatement.bindLong(4, (long)bookChapter.size);
        supportSQLiteStatement.bindLong(5, bookChapter.start);
        supportSQLiteStatement.bindLong(6, bookChapter.end);
    }
}
