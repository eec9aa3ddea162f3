/*
 * Room DAO for BookInfo rows: insert with replace on conflict, look up by id or by shelf path
 * joined through BookShelf, and delete ids unless they are still present in BookShelf.
 */
package bookdao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.entity.BookInfo;

@Dao
public interface BookInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(BookInfo... books);

    @Query("DELETE FROM BookInfo WHERE id IN (:bookId) AND id NOT IN (SELECT id FROM BookShelf)")
    void deleteByIds(int... bookId);

    @Query("SELECT * FROM BookInfo WHERE id = :bookId")
    BookInfo findById(int bookId);

    @Query("SELECT info.* FROM BookInfo info LEFT JOIN BookShelf shelf ON shelf.id = info.id WHERE shelf.path = :path")
    BookInfo findByPath(String path);
}
