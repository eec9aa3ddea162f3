/*
 * Implements BookShelfDao by hand over a RoomDatabase. Writes (insertAll, update, delete) first
 * assert that no suspending transaction is active, then run the adapter or compiled statement
 * inside a transaction, so a failure leaves the table unchanged. Reads acquire a pooled
 * RoomSQLiteQuery, bind their arguments, map cursor columns by name into BookShelf objects, and
 * close the cursor and release the query in a finally block. getNextNegativeId gives ids that grow
 * more negative, each one below the smallest stored id.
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

import app.db.entity.BookShelf;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookShelfDaoImpl implements BookShelfDao {
    public final RoomDatabase database;

    // Builds and binds the BookShelf insert statement; in this class only insertAll uses it.
    public final BookShelfInsertAdapter insertAdapter;

    // Writes each changed entity for update(); it works on the same database as the other members.
    public final BookShelfUpdateAdapter updateAdapter;


    public BookShelfDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new BookShelfInsertAdapter(database);
        this.updateAdapter = new BookShelfUpdateAdapter(database);
    }

    @Override
    public void insertAll(BookShelf... bookShelves) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole varargs array goes in one call; with REPLACE on conflict, a row with an
            // existing key is overwritten.
            insertAdapter.insert(bookShelves);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(List<BookShelf> bookShelves) {
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so either every row is updated or none is.
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(bookShelves);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean existsById(int bookId) {
        final String _sql = "SELECT COUNT(id) > 0 FROM BookShelf WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        database.assertNotSuspendingTransaction();
        final boolean _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // COUNT always yields one row, 1 when the id exists and 0 when it does not; the else
            // branch only guards against an empty cursor.
            if(_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 is the single computed value.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public BookShelf findById(int bookId) {
        final String _sql = "SELECT * FROM BookShelf WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        database.assertNotSuspendingTransaction();
        final BookShelf _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are looked up by column name, so the column order of SELECT * does not
            // matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfReadChap = CursorUtil.getColumnIndexOrThrow(_cursor, "readChap");
            final int _cursorIndexOfReadPage = CursorUtil.getColumnIndexOrThrow(_cursor, "readPage");
            final int _cursorIndexOfHasNew = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNew");
            final int _cursorIndexOfReadChapName = CursorUtil.getColumnIndexOrThrow(_cursor, "readChapName");
            final int _cursorIndexOfLastChapName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapName");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
            // Only the first row is mapped, and the method returns null when no row has this id.
            if(_cursor.moveToFirst()) {
                BookShelf _result1 = new BookShelf();
                _result1.id = _cursor.getInt(_cursorIndexOfId);
                _result1.readChap = _cursor.getInt(_cursorIndexOfReadChap);
                _result1.readPage = _cursor.getInt(_cursorIndexOfReadPage);
                final int _tmp;
                // hasNew is stored as an integer: 1 reads as true, 0 as false, and any other
                // nonzero value also as true.
                _tmp = _cursor.getInt(_cursorIndexOfHasNew);
                _result1.hasNew = _tmp != 0;
                // Each text column is checked with isNull first, so SQL NULL becomes Java null.
                _result1.readChapName = _cursor.isNull(_cursorIndexOfReadChapName) ? null : _cursor.getString(_cursorIndexOfReadChapName);
                _result1.lastChapName = _cursor.isNull(_cursorIndexOfLastChapName) ? null : _cursor.getString(_cursorIndexOfLastChapName);
                // lastReadTime is read as a long; getAll sorts on this same column.
                _result1.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                _result1.path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                _result1.charset = _cursor.isNull(_cursorIndexOfCharset) ? null : _cursor.getString(_cursorIndexOfCharset);
                _result = _result1;
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public int getNextNegativeId() {
        // Rows are sorted by id ascending and only the smallest is used: ids {-3, 5, 8} give -3 -
        // 1 = -4, while ids {2, 7} give -1 because the smallest id is not negative.
        final String _sql = "SELECT CASE WHEN id >= 0 THEN -1 ELSE id - 1 END FROM BookShelf ORDER BY id ASC LIMIT 1";
        // This query has no bind arguments, so the count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final int _result;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // With no rows the query returns nothing and the method gives -1.
            if(_cursor.moveToFirst()) {
                // Column 0 holds the result of the CASE expression.
                _result = _cursor.getInt(0);
            } else {
                // Callers on an empty shelf get -1, so the first local book is negative too.
                _result = -1;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void delete(int... bookId) {
        database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For three ids this builds "DELETE FROM BookShelf WHERE id in (?,?,?)", with one
        // placeholder per id.
        _stringBuilder.append("DELETE FROM BookShelf WHERE id in (");
        final int _inputSize = bookId.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound with 1-based indices before the transaction begins.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (int _item : bookId) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Only the execution runs inside the transaction; if it throws, endTransaction rolls it
        // back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList<BookShelf> getAll() {
        // Columns are listed explicitly, with aliases equal to the names that the index lookups
        // below expect.
        final String _sql = "SELECT `BookShelf`.`id` AS `id`, `BookShelf`.`readChap` AS `readChap`, `BookShelf`.`readPage` AS `readPage`, `BookShelf`.`hasNew` AS `hasNew`, `BookShelf`.`readChapName` AS `readChapName`, `BookShelf`.`lastChapName` AS `lastChapName`, `BookShelf`.`lastReadTime` AS `lastReadTime`, `BookShelf`.`path` AS `path`, `BookShelf`.`charset` AS `charset` FROM BookShelf ORDER BY lastReadTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfReadChap = CursorUtil.getColumnIndexOrThrow(_cursor, "readChap");
            final int _cursorIndexOfReadPage = CursorUtil.getColumnIndexOrThrow(_cursor, "readPage");
            final int _cursorIndexOfHasNew = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNew");
            final int _cursorIndexOfReadChapName = CursorUtil.getColumnIndexOrThrow(_cursor, "readChapName");
            final int _cursorIndexOfLastChapName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapName");
            final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfCharset = CursorUtil.getColumnIndexOrThrow(_cursor, "charset");
            // getCount presizes the list to the number of rows.
            final ArrayList<BookShelf> _result = new ArrayList<BookShelf>(_cursor.getCount());
            // The cursor starts before the first row, so each row is visited once, newest
            // lastReadTime first; an empty table gives an empty list, not null.
            while(_cursor.moveToNext()) {
                BookShelf _item_1;
                _item_1 = new BookShelf();
                _item_1.id = _cursor.getInt(_cursorIndexOfId);
                _item_1.readChap = _cursor.getInt(_cursorIndexOfReadChap);
                _item_1.readPage = _cursor.getInt(_cursorIndexOfReadPage);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasNew);
                _item_1.hasNew = _tmp != 0;
                _item_1.readChapName = _cursor.isNull(_cursorIndexOfReadChapName) ? null : _cursor.getString(_cursorIndexOfReadChapName);
                _item_1.lastChapName = _cursor.isNull(_cursorIndexOfLastChapName) ? null : _cursor.getString(_cursorIndexOfLastChapName);
                _item_1.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
                _item_1.path = _cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath);
                _item_1.charset = _cursor.isNull(_cursorIndexOfCharset) ? null : _cursor.getString(_cursorIndexOfCharset);
                _result.add(_item_1);
            }
            // Returning from inside try still runs the finally block, so the cursor is closed
            // before the caller receives the list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
