/*
 * Reusable Room statement that deletes every BookChapter row whose bookId no longer appears in
 * BookShelf.
 */
package bookdao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChapterCleanupStatement extends SharedSQLiteStatement {
    public ChapterCleanupStatement(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    public String createQuery() {
        return "DELETE FROM BookChapter WHERE bookId NOT IN (SELECT id FROM BookShelf)";
    }
}
