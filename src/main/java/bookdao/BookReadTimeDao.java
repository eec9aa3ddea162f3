/*
 * Declares read-time data access: insert replaces on conflict, update returns how many rows
 * changed, and findByBookId looks up one row by bookId.
 */
package bookdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.db.entity.BookReadTime;

@Dao
public interface BookReadTimeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BookReadTime time);

    @Update
    int update(BookReadTime... times);

    @Query("SELECT * FROM BookReadTime WHERE bookId = :bookId")
    BookReadTime findByBookId(int bookId);

}
