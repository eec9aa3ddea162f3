/*
 * Stores a book's shelf state as a Room row: the reading position (chapter, page and chapter
 * name), the latest chapter name, a new-chapter flag, the last read time, a file path and a
 * charset. bookInfo and chapters are marked @Ignore, so Room does not persist them, yet equals,
 * hashCode and toString still include them. Both constructors leave readChap, readPage, hasNew,
 * charset, bookInfo and chapters at zero, false or null.
 */
package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.model2.Item;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class BookShelf {
  @PrimaryKey
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "readChap")
  public int readChap;
  @ColumnInfo(name = "readPage")
  public int readPage;
  @ColumnInfo(name = "hasNew")
  public boolean hasNew;
  @ColumnInfo(name = "readChapName")
  public String readChapName;
  @ColumnInfo(name = "lastChapName")
  public String lastChapName;
  @ColumnInfo(name = "lastReadTime")
  public long lastReadTime;
  @ColumnInfo(name = "path")
  public String path;
  @ColumnInfo(name = "charset")
  public String charset;
  /**
   * Not stored by Room, and the constructor leaves it null.
   */
  @Ignore
  public Item bookInfo;
  @Ignore
  public List<BookChapter> chapters;

  /**
   * 2047 (0x7FF) sets every default bit, which gives id 0, empty chapter names, lastReadTime 0 and
   * a null path.
   */
  public BookShelf() {
    this(0, 0L, null, 2047);
  }

  // Set bits of defaults replace the matching value with its default
  public BookShelf(int id, long lastReadTime, String path, int defaults) {
    // Only bits 1, 0x10, 0x20, 0x40 and 0x80 are read. Both 0x10 and 0x20 must be set, or
    // readChapName or lastChapName is null and the checks below throw. For example, id 5 with
    // defaults 0x30 keeps id 5, takes lastReadTime and path from the arguments, and sets both
    // names to the empty string.
    if ((defaults & 1) != 0) {
      id = 0;
    }
    String lastName = "";
    String readName;
    if ((defaults & 0x10) != 0) {
      readName = "";
    } else {
      readName = null;
    }
    if ((defaults & 0x20) == 0) {
      lastName = null;
    }
    Intrinsics.checkNotNullParameter(readName, "readChapName");
    Intrinsics.checkNotNullParameter(lastName, "lastChapName");
    long readTime = (defaults & 0x40) != 0 ? 0L : lastReadTime;
    String bookPath = (defaults & 0x80) != 0 ? null : path;
    this.id = id;
    readChap = 0;
    readPage = 0;
    hasNew = false;
    readChapName = readName;
    lastChapName = lastName;
    this.lastReadTime = readTime;
    this.path = bookPath;
    charset = null;
    bookInfo = null;
    chapters = null;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BookShelf)) {
      return false;
    } else {
      BookShelf shelf = (BookShelf) other;
      if (id != shelf.id) {
        return false;
      } else if (readChap != shelf.readChap) {
        return false;
      } else if (readPage != shelf.readPage) {
        return false;
      } else if (hasNew != shelf.hasNew) {
        return false;
      } else if (!Intrinsics.areEqual(readChapName, shelf.readChapName)) {
        return false;
      } else if (!Intrinsics.areEqual(lastChapName, shelf.lastChapName)) {
        return false;
      } else if (lastReadTime != shelf.lastReadTime) {
        return false;
      } else if (!Intrinsics.areEqual(path, shelf.path)) {
        return false;
      } else if (!Intrinsics.areEqual(charset, shelf.charset)) {
        return false;
      } else if (!Intrinsics.areEqual(bookInfo, shelf.bookInfo)) {
        return false;
      } else {
        return Intrinsics.areEqual(chapters, shelf.chapters);
      }
    }
  }

  @Override
  public final int hashCode() {
    int result = id;
    result = ((result * 31 + readChap) * 31 + readPage) * 31;
    int hasNewHash = 1;
    if (!hasNew) {
      hasNewHash = 0;
    }

    // readChapName and lastChapName are hashed without null checks, relying on the constructor's
    // non-null check. The nullable fields that follow contribute 0 when null.
    int namesHash = (((result + hasNewHash) * 31 + readChapName.hashCode()) * 31 + lastChapName.hashCode()) * 31;
    // lastReadTime is folded to an int by xoring its high and low 32 bits.
    result = (namesHash + ((int) (lastReadTime ^ lastReadTime >>> 32))) * 31;
    String text = path;
    int fieldHash;
    if (text == null) {
      fieldHash = 0;
    } else {
      fieldHash = text.hashCode();
    }

    result = (result + fieldHash) * 31;
    text = charset;
    if (text == null) {
      fieldHash = 0;
    } else {
      fieldHash = text.hashCode();
    }

    result = (result + fieldHash) * 31;
    // The @Ignore fields bookInfo and chapters are hashed as well, matching equals.
    Item info = bookInfo;
    if (info == null) {
      fieldHash = 0;
    } else {
      fieldHash = info.hashCode();
    }

    result = (result + fieldHash) * 31;
    List<BookChapter> chapterList = chapters;
    if (chapterList != null) {
      fieldHash = chapterList.hashCode();
    } else {
      fieldHash = 0;
    }

    return result + fieldHash;
  }

  @Override
  public final String toString() {
    return "BookShelf(id=" + id + ", readChap=" + readChap + ", readPage=" + readPage + ", hasNew=" + hasNew + ", readChapName=" + readChapName + ", lastChapName=" + lastChapName + ", lastReadTime=" + lastReadTime + ", path=" + path + ", charset=" + charset + ", bookInfo=" + bookInfo + ", chapters=" + chapters + ')';
  }
}
