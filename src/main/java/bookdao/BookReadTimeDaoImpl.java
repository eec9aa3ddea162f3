/*
 * Implements the read-time DAO on a Room database: insert and update run their adapter inside a
 * transaction, and findByBookId binds its query, reads the first cursor row and builds a
 * BookReadTime from it. Both adapters are created on the database passed to the constructor.
 */
package bookdao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.entity.BookReadTime;
import com.cyvato.kbreader.db.ReaderDB;

public final class BookReadTimeDaoImpl implements BookReadTimeDao{
    public final RoomDatabase database;

    public final BookReadTimeInsertAdapter insertAdapter;

    public final BookReadTimeUpdateAdapter updateAdapter;

    public BookReadTimeDaoImpl(ReaderDB database) {
        this.database = database;
        this.insertAdapter = new BookReadTimeInsertAdapter(database);
        this.updateAdapter = new BookReadTimeUpdateAdapter(database);
    }

    @Override
    public long insert(BookReadTime time) {
        // Room check that rejects this blocking call while a suspending transaction is open.
        database.assertNotSuspendingTransaction();
        long r = 0L;
        database.beginTransaction();
        try {
            // Yields the inserted row id; if it throws, setTransactionSuccessful is skipped, so
            // endTransaction rolls the insert back.
            r = insertAdapter.insertAndReturnId(time);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return r;
    }

    @Override
    public int update(BookReadTime... times) {
        database.assertNotSuspendingTransaction();
        int updateCount = 0;
        database.beginTransaction();
        try {
            // Runs the update once per entity and sums affected rows; two entities with only one
            // matching bookId give 1, and an empty array gives 0.
            updateCount += updateAdapter.handleMultiple(times);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return updateCount;
    }

    @Override
    public BookReadTime findByBookId(int bookId) {
        final String _sql = "SELECT * FROM BookReadTime WHERE bookId = ?";
        // Borrows a pooled query with one argument slot; the finally block releases it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        database.assertNotSuspendingTransaction();
        final BookReadTime _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // Only the first row is read; no match returns null rather than throwing.
            if(_cursor.moveToFirst()) {
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpReadTime;
                _tmpReadTime = _cursor.getInt(_cursorIndexOfReadTime);
                final String _tmpDate;
                // A NULL date stays null instead of being read as a string.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result = new BookReadTime(_tmpBookId,_tmpReadTime,_tmpDate);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }
}
