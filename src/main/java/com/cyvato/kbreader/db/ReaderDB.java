/*
 * Declares the Room database over five entity tables at schema version 3, with one DAO accessor
 * per table plus alias accessors for shelf and book-info rows. getInstance lazily builds a single
 * process-wide instance through buildDatabase. buildDatabase registers two migrations, so an older
 * file is upgraded 1→2 and then 2→3 in turn before use.
 */
package com.cyvato.kbreader.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cyvato.kbreader.ReaderApp;

import app.db.entity.BookChapter;
import app.db.entity.BookContent;
import app.db.entity.BookInfo;
import app.db.entity.BookReadTime;
import app.db.entity.BookShelf;

import bookdao.BookContentDao;
import bookdao.BookInfoDao;
import bookdao.BookReadTimeDao;
import bookdao.BookChapterDao;
import bookdao.BookShelfDao;

import kotlin.jvm.internal.Reflection;

/**
 * Room compares this version with the one stored in the file; raising it without adding a
 * Migration from 3 in buildDatabase leaves existing installs unable to open, because the builder
 * sets no destructive fallback.
 */
@Database(entities = {BookShelf.class, BookInfo.class, BookChapter.class, BookContent.class, BookReadTime.class}, version = 3)
public abstract class ReaderDB extends RoomDatabase {

    public abstract BookChapterDao getBookChapterDao();
    public abstract BookContentDao getBookContentDao();
    public abstract BookInfoDao getBookInfoDao();
    public abstract BookReadTimeDao getBookReadTimeDao();
    public abstract BookShelfDao getBookShelfDao();

    /** The DAOs under the names their callers use: shelf rows (two names) and books. */
    public BookShelfDao shelfDao() {
        return getBookShelfDao();
    }

    public BookShelfDao bookShelfDao() {
        return getBookShelfDao();
    }

    public BookInfoDao bookInfoDao() {
        return getBookInfoDao();
    }


        public static ReaderDB getInstance() {
            // Double-checked creation: the outer test skips the lock once built, and the inner
            // test stops a second thread that waited on the lock from building another database.
            if (ReaderDB.instance == null) {
                synchronized (ReaderDB.class) {
                    if (ReaderDB.instance == null) {
                        ReaderDB.instance = buildDatabase();
                    }
                }
            }
            // Reads the volatile field once, so the value returned is the one just checked.
            ReaderDB instance = ReaderDB.instance;
            return instance;
        }

        // Every call opens a fresh builder and a separate database object on the same file, so
        // callers should normally go through getInstance instead.
        public static ReaderDB buildDatabase() {
            // the database file is named after the class
            RoomDatabase.Builder builder = Room.databaseBuilder(ReaderApp.ReaderAppUtils.getInstance(), ReaderDB.class, Reflection.getOrCreateKotlinClass(ReaderDB.class).getSimpleName())
                    .addMigrations(ReaderDB.MIGRATION_1_2, ReaderDB.MIGRATION_2_3);
            // Room locates the concrete ReaderDB_Impl subclass and instantiates it here, which is
            // why the cast to ReaderDB holds.
            RoomDatabase roomDatabase = builder.build();
            return (ReaderDB) roomDatabase;
        }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE BookInfo ADD COLUMN isVipOnly INTEGER NOT NULL DEFAULT 0");
        }
    };//进行DB升级，从版本 1 到 2 时，添加一个名为 "isVipOnly" 的新列，
    // 类型为 INTEGER，值为 0，并确保该列不能为空。

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE BookChapter ADD COLUMN start INTEGER NOT NULL DEFAULT 0");
            // end is quoted because END is an SQL keyword; existing chapter rows get 0 for both
            // new columns.
            database.execSQL("ALTER TABLE BookChapter ADD COLUMN `end` INTEGER NOT NULL DEFAULT 0");
            // path and charset are added without NOT NULL, which matches the nullable columns the
            // schema check in ReaderDB_Impl expects for BookShelf.
            database.execSQL("ALTER TABLE BookShelf ADD COLUMN `path` TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE BookShelf ADD COLUMN charset TEXT DEFAULT NULL");
        }
    };//进行DB升级，从version2到version3。时，添加一个名为 "start" "end" 的新列， 类型为 INTEGER，值为 0等等

    public static volatile ReaderDB instance;//需要保证在多线程之间的可见性

    //instance的核心作用 ： 保证整个应用程序只有一个数据库实例

}
