/*
 * Concrete ReaderDB that Room instantiates when the database is built. createOpenHelper supplies a
 * delegate that creates the version-3 tables on a new file, verifies each table's on-disk layout
 * after creation or migration, and forwards create and open events to registered callbacks. The
 * DAO getters build each DAO implementation lazily, at most once per database object, guarded by
 * this object's lock. clearAllTables empties all five tables in one transaction and then compacts
 * the file.
 */
package com.cyvato.kbreader.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bookdao.BookContentDao;
import bookdao.BookInfoDao;
import bookdao.BookContentDaoImpl;
import bookdao.BookInfoDaoImpl;
import bookdao.BookReadTimeDao;
import bookdao.BookReadTimeDaoImpl;
import bookdao.BookChapterDao;
import bookdao.BookShelfDao;
import bookdao.BookChapterDaoImpl;
import bookdao.BookShelfDaoImpl;

public final class ReaderDB_Impl extends ReaderDB {
    /**
     * Each DAO field stays null until its getter first runs; volatile lets a thread that skips the
     * lock still see a fully constructed DAO.
     */
    public volatile BookChapterDaoImpl _bookChapterDao;
    public volatile BookReadTimeDaoImpl _bookReadTimeDao;

    public volatile BookInfoDaoImpl _bookInfoDao;

    public volatile BookContentDaoImpl _bookContentDao;

    public volatile BookShelfDaoImpl _bookShelfDao;
    public static final int ZERO_INDEX = 0;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread unless the builder allowed main-thread queries, which
        // buildDatabase does not.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Running the five deletes in one transaction means a failure partway rolls back and
            // leaves every table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `BookShelf`");
            _db.execSQL("DELETE FROM `BookInfo`");
            _db.execSQL("DELETE FROM `BookChapter`");
            _db.execSQL("DELETE FROM `BookContent`");
            _db.execSQL("DELETE FROM `BookReadTime`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint copies write-ahead log pages into the main file, and VACUUM runs only
            // when no outer transaction is open, since SQLite rejects VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views are declared, so both maps are empty and the tracker
        // watches only the five named tables for changes.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "BookShelf", "BookInfo", "BookChapter", "BookContent", "BookReadTime");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        // Delegate(3) is the version the helper opens or upgrades to; the two hash strings let the
        // helper refuse a file whose stored schema identity does not match this layout.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These statements describe the full version-3 layout, so a new install gets
                // start, end, path, charset and isVipOnly directly without running either
                // migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookShelf` (`id` INTEGER NOT NULL, `readChap` INTEGER NOT NULL, `readPage` INTEGER NOT NULL, `hasNew` INTEGER NOT NULL, `readChapName` TEXT NOT NULL, `lastChapName` TEXT NOT NULL, `lastReadTime` INTEGER NOT NULL, `path` TEXT, `charset` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookInfo` (`id` INTEGER NOT NULL, `cover` TEXT NOT NULL, `name` TEXT NOT NULL, `isVipOnly` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookChapter` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookContent` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookReadTime` (`bookId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`bookId`))");
                // Room's bookkeeping table; the single row with id 42 holds the identity hash
                // compared on every later open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a8d133babc3831894a0fe64d5f3160a')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Reached on a destructive migration; tables are dropped first and callbacks are
                // then told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `BookShelf`");
                _db.execSQL("DROP TABLE IF EXISTS `BookInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `BookChapter`");
                _db.execSQL("DROP TABLE IF EXISTS `BookContent`");
                _db.execSQL("DROP TABLE IF EXISTS `BookReadTime`");
                List<? extends RoomDatabase.Callback> mCallbacks = ReaderDB_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ReaderDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // With no callbacks registered on the builder the list may be null, hence the
                // guard before looping.
                List<? extends RoomDatabase.Callback> mCallbacks = ReaderDB_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ReaderDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open connection is stored and the invalidation tracker set up before user
                // onOpen callbacks run, so those callbacks see a ready database.
                ReaderDB_Impl.this.mDatabase = _db;
                ReaderDB_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> mCallbacks = ReaderDB_Impl.this.mCallbacks;
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ReaderDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before migrations alter any tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after tables are created or migrated; for each table it builds the expected
            // columns, reads the real ones with TableInfo.read, and returns false with Expected
            // and Found text on the first mismatch, which makes the helper fail the open. Column
            // arguments are name, type affinity, not-null flag, primary-key position, default and
            // creation source; for example id uses position 1 and every other column 0.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                Map<String, TableInfo.Column> _columnsBookShelf = new HashMap<>(9);
                _columnsBookShelf.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookShelf.put("readChap", new TableInfo.Column("readChap", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("readPage", new TableInfo.Column("readPage", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("hasNew", new TableInfo.Column("hasNew", "INTEGER", true, 0, null, 1));
                _columnsBookShelf.put("readChapName", new TableInfo.Column("readChapName", "TEXT", true, 0, null, 1));
                _columnsBookShelf.put("lastChapName", new TableInfo.Column("lastChapName", "TEXT", true, 0, null, 1));
                _columnsBookShelf.put("lastReadTime", new TableInfo.Column("lastReadTime", "INTEGER", true, 0, null, 1));
                // path and charset are the only columns checked as nullable; if a migration added
                // them with NOT NULL, this comparison would fail.
                _columnsBookShelf.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsBookShelf.put("charset", new TableInfo.Column("charset", "TEXT", false, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBookShelf = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBookShelf = new HashSet<>(0);
                TableInfo _infoBookShelf = new TableInfo("BookShelf", _columnsBookShelf, _foreignKeysBookShelf, _indicesBookShelf);
                TableInfo _existingBookShelf = TableInfo.read(_db, "BookShelf");
                // Tables are checked in a fixed order, so a file with several mismatches reports
                // only the first one, BookShelf before BookInfo and so on.
                if (!_infoBookShelf.equals(_existingBookShelf)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookShelf(com.cyvato.kbreader.db.data.BookShelf).\n Expected:\n" + _infoBookShelf + "\n Found:\n" + _existingBookShelf);
                }
                Map<String, TableInfo.Column> _columnsBookInfo = new HashMap<>(4);
                _columnsBookInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookInfo.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, 1));
                _columnsBookInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // isVipOnly must be NOT NULL here to match MIGRATION_1_2, which adds it that way
                // with default 0.
                _columnsBookInfo.put("isVipOnly", new TableInfo.Column("isVipOnly", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBookInfo = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBookInfo = new HashSet<>(0);
                TableInfo _infoBookInfo = new TableInfo("BookInfo", _columnsBookInfo, _foreignKeysBookInfo, _indicesBookInfo);
                TableInfo _existingBookInfo = TableInfo.read(_db, "BookInfo");
                if (!_infoBookInfo.equals(_existingBookInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookInfo(com.cyvato.kbreader.db.data.BookInfo).\n Expected:\n" + _infoBookInfo + "\n Found:\n" + _existingBookInfo);
                }
                Map<String, TableInfo.Column> _columnsBookChapter = new HashMap<>(6);
                _columnsBookChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookChapter.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsBookChapter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBookChapter.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                // start and end are expected NOT NULL, matching how MIGRATION_2_3 adds them.
                _columnsBookChapter.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                _columnsBookChapter.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBookChapter = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBookChapter = new HashSet<>(0);
                TableInfo _infoBookChapter = new TableInfo("BookChapter", _columnsBookChapter, _foreignKeysBookChapter, _indicesBookChapter);
                TableInfo _existingBookChapter = TableInfo.read(_db, "BookChapter");
                if (!_infoBookChapter.equals(_existingBookChapter)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookChapter(com.cyvato.kbreader.db.data.BookChapter).\n Expected:\n" + _infoBookChapter + "\n Found:\n" + _existingBookChapter);
                }
                Map<String, TableInfo.Column> _columnsBookContent = new HashMap<>(4);
                _columnsBookContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookContent.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                _columnsBookContent.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
                _columnsBookContent.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBookContent = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBookContent = new HashSet<>(0);
                TableInfo _infoBookContent = new TableInfo("BookContent", _columnsBookContent, _foreignKeysBookContent, _indicesBookContent);
                TableInfo _existingBookContent = TableInfo.read(_db, "BookContent");
                if (!_infoBookContent.equals(_existingBookContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookContent(com.cyvato.kbreader.db.data.BookContent).\n Expected:\n" + _infoBookContent + "\n Found:\n" + _existingBookContent);
                }
                Map<String, TableInfo.Column> _columnsBookReadTime = new HashMap<>(3);
                // bookId alone is the primary key, so the table holds at most one row per book
                // whatever the date column says.
                _columnsBookReadTime.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
                _columnsBookReadTime.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
                _columnsBookReadTime.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBookReadTime = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBookReadTime = new HashSet<>(0);
                TableInfo _infoBookReadTime = new TableInfo("BookReadTime", _columnsBookReadTime, _foreignKeysBookReadTime, _indicesBookReadTime);
                TableInfo _existingBookReadTime = TableInfo.read(_db, "BookReadTime");
                if (!_infoBookReadTime.equals(_existingBookReadTime)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookReadTime(com.cyvato.kbreader.db.data.BookReadTime).\n Expected:\n" + _infoBookReadTime + "\n Found:\n" + _existingBookReadTime);
                }
                // Reached only when all five tables matched; the null message marks success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2a8d133babc3831894a0fe64d5f3160a", "5cc323d532fb8bcb7c9c28222ac1da80");
        // The file name comes from the builder configuration, and RoomOpenHelper is the callback,
        // so every open of the file passes through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist; upgrades rely only on the manual migrations registered in
        // buildDatabase.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each DAO is listed with an empty converter list, so no type converter has to be supplied
        // to the builder.
        _typeConvertersMap.put(BookShelfDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookInfoDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookChapterDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookContentDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookReadTimeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // com.cyvato.kbreader.db.ReaderDB
    public BookChapterDao getBookChapterDao() {
        // Fast path without locking once the DAO exists; otherwise the lock on this object is
        // taken and the field re-checked, so two racing threads still share one
        // BookChapterDaoImpl.
        if (_bookChapterDao != null) {
            return _bookChapterDao;
        } else {
            synchronized (this) {
                if (_bookChapterDao == null) {
                    _bookChapterDao = new BookChapterDaoImpl(this);
                }
                return _bookChapterDao;
            }
        }
    }

    @Override // com.cyvato.kbreader.db.ReaderDB
    public BookContentDao getBookContentDao() {
        // Same lazy creation as getBookChapterDao, sharing the lock on this database object with
        // the other DAO getters.
        if (_bookContentDao != null) {
            return _bookContentDao;
        } else {
            synchronized (this) {
                if (_bookContentDao == null) {
                    _bookContentDao = new BookContentDaoImpl(this);
                }
                return _bookContentDao;
            }
        }
    }

    @Override // com.cyvato.kbreader.db.ReaderDB
    public BookInfoDao getBookInfoDao() {
        if (_bookInfoDao != null) {
            return _bookInfoDao;
        } else {
            synchronized (this) {
                if (_bookInfoDao == null) {
                    _bookInfoDao = new BookInfoDaoImpl(this);
                }
                return _bookInfoDao;
            }
        }
    }

    @Override // com.cyvato.kbreader.db.ReaderDB
    public BookReadTimeDao getBookReadTimeDao() {
        if (_bookReadTimeDao != null) {
            return _bookReadTimeDao;
        } else {
            synchronized (this) {
                if (_bookReadTimeDao == null) {
                    _bookReadTimeDao = new BookReadTimeDaoImpl(this);
                }
                return _bookReadTimeDao;
            }
        }
    }

    @Override // com.cyvato.kbreader.db.ReaderDB
    public BookShelfDao getBookShelfDao() {
        // Called by both shelfDao and bookShelfDao in ReaderDB, so both names return this one
        // shared BookShelfDaoImpl.
        if (_bookShelfDao != null) {
            return _bookShelfDao;
        } else {
            synchronized (this) {
                if (_bookShelfDao == null) {
                    _bookShelfDao = new BookShelfDaoImpl(this);
                }
                return _bookShelfDao;
            }
        }
    }
}
