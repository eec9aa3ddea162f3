/*
 * Declares the Room queries for the BookChapter table, whose rows belong to books through bookId,
 * and BookChapterDaoImpl runs each with the same SQL. The two chapter lists differ only in id
 * order. getNewChapterId looks at the lowest id in the whole table, not within one book.
 */
package bookdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import app.db.entity.BookChapter;

@Dao
public interface BookChapterDao {
    /**
     * A row whose primary key already exists is replaced rather than kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChapters(List<BookChapter> chapters);

    @Query("DELETE FROM BookChapter WHERE bookId IN (:bookId)")
    void delete(int... bookId);

    @Query("SELECT * FROM BookChapter WHERE bookId = :bookId ORDER BY id DESC")
    ArrayList<BookChapter> getChaptersDesc(int bookId);

    @Query("SELECT * FROM BookChapter WHERE bookId = :bookId ORDER BY id")
    ArrayList<BookChapter> getChapters(int bookId);

    /**
     * Gives a new negative id: -1 when the lowest id is 0 or more, otherwise one below the lowest.
     * A lowest id of -3 gives -4.
     */
    @Query("SELECT CASE WHEN id >= 0 THEN -1 ELSE id - 1 END FROM BookChapter ORDER BY id ASC LIMIT 1")
    int getNewChapterId();
}
