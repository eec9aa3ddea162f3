/*
 * Declares the Room queries for BookContent rows, each tied to a book and a chapter by bookId and
 * chapterId, and BookContentDaoImpl implements them. delete removes the content of every listed
 * book in one statement.
 */
package bookdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.entity.BookContent;

@Dao
public interface BookContentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContent(BookContent content);

    @Query("DELETE FROM BookContent WHERE bookId IN (:bookId)")
    void delete(int... bookId);

    /**
     * Expects at most one row per book and chapter. When none match, the implementation returns
     * null.
     */
    @Query("SELECT * FROM BookContent WHERE bookId = :bookId AND chapterId = :chapterId")
    BookContent getContent(int bookId, int chapterId);
}
