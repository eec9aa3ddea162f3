/*
 * Implements BookInfoDao by hand over a RoomDatabase. Inserts go through the insert adapter inside
 * a transaction. Deletes build an IN list with one placeholder per id and run inside a
 * transaction. Both lookups bind one argument, read at most the first row into a new BookInfo,
 * return null when nothing matches, and close the cursor and release the pooled query in a finally
 * block.
 */
package bookdao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.BookInfo;

public final class BookInfoDaoImpl implements BookInfoDao {
    public final RoomDatabase database;

    public final BookInfoInsertAdapter insertAdapter;

    public BookInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        // The insert adapter is built once here and reused by every insertAll call.
        this.insertAdapter = new BookInfoInsertAdapter(database);
        // The shared delete statement is created but not kept; no method uses it
        new BookInfoDeleteStatement(database);
    }

    @Override
    public void insertAll(BookInfo... books) {
        // Room rejects this blocking call if a suspending transaction is active on the thread.
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every book in the batch.
        database.beginTransaction();
        try {
            insertAdapter.insert(books);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByIds(int... bookId) {
        database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM BookInfo WHERE id IN (");
        final int _inputSize = bookId.length;
        // Adds one comma-separated "?" per id; for ids {4, 9} the SQL reads "... id IN (?,?) AND
        // id NOT IN ...".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The subquery spares any book still on the shelf, so only info rows without a shelf entry
        // are removed.
        _stringBuilder.append(") AND id NOT IN (SELECT id FROM BookShelf)");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // SQLite parameters are 1-based, so the first id binds to index 1, the second to 2, and so
        // on.
        int _argIndex = 1;
        for (int _item : bookId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public BookInfo findById(int bookId) {
        final String _sql = "SELECT * FROM BookInfo WHERE id = ?";
        // The second argument is the bind count, 1 here; the query comes from Room's pool and must
        // be released after use.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        database.assertNotSuspendingTransaction();
        final BookInfo _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are resolved by column name; getColumnIndexOrThrow throws if the result set
            // lacks one of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipOnly");
            // Only the first row is read, and any further rows are ignored.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCover;
                // Nullable text columns are checked first so that SQL NULL becomes Java null.
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null;
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpIsVip;
                _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
                // The constructor order is id, isVipOnly, cover, name, which is not the order the
                // columns were read in.
                _result = new BookInfo(_tmpId,_tmpIsVip,_tmpCover,_tmpName);
            } else {
                _result = null;
            }
        } finally {
            // Runs on success and on exception, so the cursor is closed and the query returns to
            // the pool either way.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public BookInfo findByPath(String path) {
        // Because WHERE tests shelf.path, books with no matching BookShelf row drop out, so only
        // shelved books can be found by path.
        final String _sql = "SELECT info.* FROM BookInfo info LEFT JOIN BookShelf shelf ON shelf.id = info.id WHERE shelf.path = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, path);
        database.assertNotSuspendingTransaction();
        final BookInfo _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVipOnly");
            // If several shelf rows share the path, only the first returned row becomes the
            // result.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCover;
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _tmpCover = null;
                } else {
                    _tmpCover = _cursor.getString(_cursorIndexOfCover);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpIsVip;
                _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
                _result = new BookInfo(_tmpId,_tmpIsVip,_tmpCover,_tmpName);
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
