/*
 * Room DAO for the BookShelf table: list all entries with the most recently read first, insert
 * with replace, update a list, delete by ids, test for and fetch one id, and give a new negative
 * id below the smallest stored one.
 */
package bookdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

import app.db.entity.BookShelf;

@Dao
public interface BookShelfDao {

    // -1 when the smallest id is not negative, else one below the smallest id; -1 for an empty shelf
    @Query("SELECT CASE WHEN id >= 0 THEN -1 ELSE id - 1 END FROM BookShelf ORDER BY id ASC LIMIT 1")
    int getNextNegativeId();

    @Query("DELETE FROM BookShelf WHERE id in (:bookId)")
    void delete(int... bookId);

    @Query("SELECT * FROM BookShelf ORDER BY lastReadTime DESC")
    ArrayList<BookShelf> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(BookShelf... bookShelves);

    @Update
    void update(List<BookShelf> bookShelves);

    /**
     * COUNT(id) > 0 gives 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT COUNT(id) > 0 FROM BookShelf WHERE id = :bookId")
    boolean existsById(int bookId);

    @Query("SELECT * FROM BookShelf WHERE id = :bookId")
    BookShelf findById(int bookId);
}
