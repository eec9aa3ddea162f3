/*
 * Room insertion adapter for BookContent, built on the reader database passed in. Each insert uses
 * INSERT OR REPLACE, so a duplicate key overwrites the row. bind maps id, bookId and chapterId to
 * placeholders 1 to 3 as integers and content to placeholder 4.
 */
package bookdao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvato.kbreader.db.ReaderDB;

import app.db.entity.BookContent;

public final class ContentInsertionAdapter extends EntityInsertionAdapter<BookContent> {
    public ContentInsertionAdapter(final ReaderDB readerDB) {
        super(readerDB);
    }

    public String createQuery() {
        return "INSERT OR REPLACE INTO `BookContent` (`id`,`bookId`,`chapterId`,`content`) VALUES (?,?,?,?)";
    }

    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final BookContent bookContent) {
        supportSQLiteStatement.bindLong(1, (long)bookContent.id);
        supportSQLiteStatement.bindLong(2, (long)bookContent.bookId);
        supportSQLiteStatement.bindLong(3, (long)bookContent.chapterId);
        // Null content is stored as SQL NULL.
        if (bookContent.content == null) {
            supportSQLiteStatement.bindNull(4);
        }
        else {
            supportSQLiteStatement.bindString(4, bookContent.content);
        }
    }
}
