/*
 * Implements BookChapterDao by hand on a RoomDatabase. insertChapters goes through
 * ChapterInsertionAdapter, and delete builds a statement with one placeholder per book id. The two
 * chapter readers use the same loop to map the id, bookId, name, size, start and end columns into
 * BookChapter objects. Each read takes a RoomSQLiteQuery from Room's pool and, in a finally block,
 * closes the cursor and returns the query. getNewChapterId reads a single value derived from the
 * lowest-id row.
 */
package bookdao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.db.entity.BookChapter;

/**
 * Room DAO for chapter rows. Every method first asserts it is not called inside a suspending
 * transaction.
 */
public final class BookChapterDaoImpl implements BookChapterDao {
    public final RoomDatabase database;
    /**
     * It is created once and reused by every insertChapters call.
     */
    public final ChapterInsertionAdapter insertAdapter;

    public BookChapterDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ChapterInsertionAdapter(database);
        new ChapterCleanupStatement(database);
    }

    @Override
    public void insertChapters(final List<BookChapter> chapters) {
        // The whole list is written in one transaction, so either every row is stored or none is.
        // Rows with a conflicting key are replaced.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(chapters);
            // This is reached only when insert returns. If insert throws, endTransaction runs
            // without the mark and rolls the whole list back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final int... bookId) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM BookChapter WHERE bookId IN (");
        // Adds one placeholder per id. Ids 3 and 7 give "IN (?,?)", with 3 bound to 1 and 7 bound
        // to 2.
        StringUtil.appendPlaceholders(stringBuilder, bookId.length);
        stringBuilder.append(")");
        // An empty id array yields IN (), which SQLite accepts and which deletes nothing. More ids
        // than SQLite's host parameter limit make compileStatement throw.
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(stringBuilder.toString());
        // SQLite bind indexes start at 1, not 0.
        int n = 1;
        for (final int n2 : bookId) {
            // Each int is widened to a long, since SQLite binds integers as 64-bit values.
            compileStatement.bindLong(n, n2);
            ++n;
        }
        // The statement is compiled and bound before the transaction opens. Only the execution
        // runs inside it.
        this.database.beginTransaction();
        try {
            // The deleted-row count is not passed on, so callers cannot tell whether any row
            // matched.
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, which is reached only if the delete returns, this
            // call rolls the delete back.
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList<BookChapter> getChaptersDesc(final int n) {
        // Takes a pooled query holder with one argument slot. The finally block releases it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BookChapter WHERE bookId = ? ORDER BY id DESC", 1);
        // bookId fills slot 1, the query's only placeholder.
        acquire.bindLong(1, (long)n);
        this.database.assertNotSuspendingTransaction();
        // Passing maybeCopy false returns the cursor as Room opened it. No CancellationSignal is
        // given, so the query cannot be cancelled midway.
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name, so a missing column throws instead of filling the
            // wrong field.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "bookId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "size");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "start");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "end");
            // Sized to the row count, so the list never grows during the loop.
            final ArrayList<BookChapter> list = new ArrayList<>(query.getCount());
            // When no rows match, the loop never runs and an empty list is returned, never null.
            while (query.moveToNext()) {
                final int int1 = query.getInt(columnIndexOrThrow);
                final int int2 = query.getInt(columnIndexOrThrow2);
                String string;
                // A NULL name stays null in the entity.
                if (query.isNull(columnIndexOrThrow3)) {
                    string = null;
                }
                else {
                    string = query.getString(columnIndexOrThrow3);
                }
                // The arguments follow the constructor's order: id, bookId, name, size, start,
                // end. start and end are read as longs, so values past Integer.MAX_VALUE survive,
                // while size is read as an int.
                list.add(new BookChapter(int1, int2, string, query.getInt(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6)));
            }
            return list;
        }
        finally {
            // The cursor is closed and the query released on every exit, including when a column
            // lookup throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public ArrayList<BookChapter> getChapters(final int n) {
        // Same row mapping as getChaptersDesc, but ordered by ascending id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BookChapter WHERE bookId = ? ORDER BY id", 1);
        acquire.bindLong(1, (long)n);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "bookId");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "size");
            final int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "start");
            final int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "end");
            final ArrayList<BookChapter> list = new ArrayList<>(query.getCount());
            // In ascending order, ids handed out by getNewChapterId sort before all non-negative
            // ones, for example -2, 0, 3.
            while (query.moveToNext()) {
                final int int1 = query.getInt(columnIndexOrThrow);
                final int int2 = query.getInt(columnIndexOrThrow2);
                String string;
                if (query.isNull(columnIndexOrThrow3)) {
                    string = null;
                }
                else {
                    string = query.getString(columnIndexOrThrow3);
                }
                list.add(new BookChapter(int1, int2, string, query.getInt(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6)));
            }
            return list;
        }
        finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public int getNewChapterId() {
        // There are zero bind slots: the query takes no arguments and scans the whole table with
        // no bookId filter.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT CASE WHEN id >= 0 THEN -1 ELSE id - 1 END FROM BookChapter ORDER BY id ASC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int int1;
            // With no rows the result is -1, as is a table whose lowest id is 0 or more.
            if (query.moveToFirst()) {
                // Column 0 holds the CASE result and is the only selected column. Ids 4 and 9 give
                // -1, while ids -6 and 2 give -7.
                int1 = query.getInt(0);
            }
            else {
                int1 = -1;
            }
            return int1;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
}
