/*
 * Implements BookContentDao by hand. insertContent writes one row through ContentInsertionAdapter.
 * getContent looks a row up by bookId and chapterId and maps its id, bookId, chapterId and content
 * columns. delete removes every row of the listed books using one placeholder per id. Writes
 * commit only if setTransactionSuccessful is reached before endTransaction, so an exception in
 * between leaves the table as it was.
 */
package bookdao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvato.kbreader.db.ReaderDB;

import app.db.entity.BookContent;

/**
 * Room DAO for chapter contents. Every method first asserts it is not called inside a suspending
 * transaction.
 */
public final class BookContentDaoImpl implements BookContentDao {
    public final RoomDatabase database;
    public final ContentInsertionAdapter insertAdapter;

    /**
     * The ReaderDB is stored as the RoomDatabase it extends, and the insertion adapter is built
     * over it once.
     */
    public BookContentDaoImpl(final ReaderDB database) {
        this.database = database;
        this.insertAdapter = new ContentInsertionAdapter(database);
    }

    @Override
    public void insertContent(final BookContent bookContent) {
        this.database.assertNotSuspendingTransaction();
        // A single row is written in its own transaction. A conflicting row is replaced.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(bookContent);
            // This is reached only when insert returns. If insert throws, the mark is skipped and
            // endTransaction rolls the row back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public BookContent getContent(final int n, final int n2) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BookContent WHERE bookId = ? AND chapterId = ?", 2);
        // Bind index 1 takes bookId and index 2 takes chapterId, matching the order of the
        // placeholders.
        acquire.bindLong(1, (long)n);
        acquire.bindLong(2, (long)n2);
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        // Stays null when no row matches, and that null is returned.
        BookContent bookContent = null;
        // The cursor is used as Room opens it (maybeCopy false), with no cancellation signal.
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "bookId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chapterId");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "content");
            // Only the first row is read. Any further matches are ignored.
            if (query.moveToFirst()) {
                final int int1 = query.getInt(columnIndexOrThrow);
                final int int2 = query.getInt(columnIndexOrThrow2);
                final int int3 = query.getInt(columnIndexOrThrow3);
                String string;
                // A NULL content column still yields a BookContent object, with null content,
                // rather than a null result.
                if (query.isNull(columnIndexOrThrow4)) {
                    string = null;
                }
                else {
                    string = query.getString(columnIndexOrThrow4);
                }
                // The constructor order is id, bookId, chapterId, content.
                bookContent = new BookContent(int1, int2, int3, string);
            }
            return bookContent;
        } finally {
            // The cursor is closed and the query released on every exit, including when a column
            // lookup throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void delete(final int... bookId) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM BookContent WHERE bookId IN (");
        // Adds one placeholder per id. Ids 2, 5 and 9 give "IN (?,?,?)", bound in array order from
        // index 1.
        StringUtil.appendPlaceholders(stringBuilder, bookId.length);
        stringBuilder.append(")");
        // An empty id array gives IN (), which SQLite accepts and which matches no row.
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(stringBuilder.toString());
        int n = 1;
        for (final int n2 : bookId) {
            compileStatement.bindLong(n, n2);
            ++n;
        }
        // The statement is compiled and bound before the transaction opens. Only the delete runs
        // inside it.
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Without the success mark, which is set only after the delete returns, the
            // transaction rolls back.
            this.database.endTransaction();
        }
    }
}
