/*
 * Holds a reusable SQL statement that deletes every BookInfo row whose id has no matching id in
 * the BookShelf table.
 */
package bookdao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookInfoDeleteStatement extends SharedSQLiteStatement {
    public BookInfoDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM BookInfo WHERE id NOT IN (SELECT id FROM BookShelf)";
        return _query;
    }
}
