/*
 * Writes a version 1 ReaderDB file by hand with plain SQLite, then opens it through the app's
 * database so the migrations run up to version 3. The checks confirm that old values survive and
 * that columns added later read as null or 0. One book, id 7, is seeded in the shelf, info and
 * chapter tables so each migrated table has a row to check.
 */
package com.cyvato.kbreader.shelf

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A version 1 database file of an old install opens as version 3 with its rows kept. */
@RunWith(RobolectricTestRunner::class)
class ReaderDbMigrationTest {
    @Test
    fun version1File_migratesThrough2To3_keepingItsRows() {
        freshDb()
        // Uses the path the app's database opens; the parent folder may not exist yet in a fresh
        // sandbox, so it is created.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("ReaderDB").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            // The version 1 schema: no BookInfo.isVipOnly, no BookChapter start/end, no BookShelf path/charset.
            old.execSQL("CREATE TABLE `BookShelf` (`id` INTEGER NOT NULL, `readChap` INTEGER NOT NULL, `readPage` INTEGER NOT NULL, `hasNew` INTEGER NOT NULL, `readChapName` TEXT NOT NULL, `lastChapName` TEXT NOT NULL, `lastReadTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `BookInfo` (`id` INTEGER NOT NULL, `cover` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `BookChapter` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `BookContent` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE `BookReadTime` (`bookId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`bookId`))")
            // The values follow the column order of the CREATE statements: id 7, chapter 3, page
            // 2, and so on.
            old.execSQL("INSERT INTO BookShelf VALUES (7, 3, 2, 1, '第三章', '第九章', 1700000000000)")
            old.execSQL("INSERT INTO BookInfo VALUES (7, 'cover/7.png', '灵渊纪')")
            old.execSQL("INSERT INTO BookChapter VALUES (71, 7, '第一章', 1200)")
            // Stamps the file as version 1 so migration starts there; use closes the file before
            // the app opens it.
            old.version = 1
        }

        val shelf = inDb { bookShelfDao().findById(7) }
        assertEquals("第三章", shelf.readChapName)
        assertEquals(3, shelf.readChap)
        // Columns added by the migrations take their defaults: null for path and charset, 0 for
        // isVip and for chapter start and end.
        assertNull(shelf.path)
        assertNull(shelf.charset)
        val info = inDb { bookInfoDao().findById(7) }
        assertEquals("灵渊纪", info.name)
        assertEquals(0, info.isVip)
        val chapter = inDb { getBookChapterDao().getChapters(7) }.single()
        assertEquals(listOf(71L, 0L, 0L), listOf(chapter.id.toLong(), chapter.start, chapter.end))
        // The file now reports version 3, so both migration steps ran.
        assertEquals(3, inDb { openHelper.readableDatabase.version })
    }
}
