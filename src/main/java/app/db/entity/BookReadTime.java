/*
 * Records reading time for a book as a Room row keyed by bookId, so each book has at most one row,
 * with a date string; equals, hashCode and toString cover all three fields.
 */
package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity
public final class BookReadTime {
  @PrimaryKey
  @ColumnInfo(name = "bookId")
  public int bookId;
  @ColumnInfo(name = "readTime")
  public int readTime;
  @ColumnInfo(name = "date")
  public String date;

  /**
   * date is null-checked first, which keeps it non-null for hashCode.
   */
  public BookReadTime(int bookId, int readTime, String date) {
    Intrinsics.checkNotNullParameter(date, "date");
    this.bookId = bookId;
    this.readTime = readTime;
    this.date = date;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BookReadTime)) {
      return false;
    } else {
      BookReadTime readTimeEntry = (BookReadTime) other;
      if (bookId != readTimeEntry.bookId) {
        return false;
      } else if (readTime != readTimeEntry.readTime) {
        return false;
      } else {
        return Intrinsics.areEqual(date, readTimeEntry.date);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Combines bookId, readTime and date with multiplier 31, in the order equals compares them.
    int result = bookId;
    return (result * 31 + readTime) * 31 + date.hashCode();
  }

  @Override
  public final String toString() {
    return "BookReadTime(bookId=" + bookId + ", readTime=" + readTime + ", date=" + date + ')';
  }
}
