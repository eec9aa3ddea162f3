package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.serial.internal.SerialHelpers;

import app.device.p_2;

import q9.g_2;

import t9.g0_2;
import t9.k1_2;
import t9.q0_2;
import t9.x_2;
import t9.z0_2;

import z8.j_2;

/**
 * Room stores this entity while the generated serializer reads and writes it; every field is
 * optional in serial form and falls back to 0 or "" when absent.
 */
@g_2
@Entity
public final class BookChapter {
  public static final BookChapterCompanion Companion = new BookChapterCompanion();
  @PrimaryKey
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "bookId")
  public int bookId;
  @ColumnInfo(name = "name")
  public String name;
  @ColumnInfo(name = "size")
  public int size;
  @ColumnInfo(name = "start")
  public long start;
  @ColumnInfo(name = "end")
  public long end;

  @Ignore
  public BookChapter() {
    // 62 sets bits 2 through 5 (0x3E), so name, start and end all take their defaults, which gives
    // "" and 0 for every field.
    this(null, 0L, 0L, 62);
  }

  // Used by the serializer; each bit of seen marks a decoded field
  public BookChapter(int seen, int id, int bookId, String name, int size, long start, long end) {
    // A mask of 0 means no field is required, so this test never passes and the throw is never
    // reached.
    if ((seen & 0) != 0) {
      f1.d_2.m(seen, 0, BookChapterSerializer.descriptor);
      throw null;
    }
    if ((seen & 1) == 0) {
      this.id = 0;
    } else {
      this.id = id;
    }
    if ((seen & 2) == 0) {
      this.bookId = 0;
    } else {
      this.bookId = bookId;
    }
    // An absent name becomes "" rather than null, which keeps name non-null for hashCode and
    // equals.
    if ((seen & 4) == 0) {
      this.name = "";
    } else {
      this.name = name;
    }
    if ((seen & 8) == 0) {
      this.size = 0;
    } else {
      this.size = size;
    }
    if ((seen & 0x10) == 0) {
      this.start = 0L;
    } else {
      this.start = start;
    }
    if ((seen & 0x20) == 0) {
      this.end = 0L;
    } else {
      this.end = end;
    }
  }

  @Override
  public final int hashCode() {
    int result = id;
    result = (result * 31 + bookId) * 31;
    // The fields are folded in declaration order with the factor 31, so adding or reordering a
    // field changes every stored hash.
    result = (androidx.appcompat.widget.a_2.a(name, result, 31) + size) * 31;
    long value = start;
    // Folding the high 32 bits into the low ones lets both halves of the long affect the hash,
    // which plain truncation would not.
    result = result + (int) (value ^ value >>> 32);
    result = result * 31;
    value = end;
    return result + (int) (value ^ value >>> 32);
  }

  @Override
  public final String toString() {
    return "BookChapter(id=" + id + ", bookId=" + bookId + ", name=" + name + ", size=" + size + ", start=" + start + ", end=" + end + ')';
  }

  public BookChapter(int id, int bookId, String name, int size, long start, long end) {
    j_2.f(name, "name");
    this.id = id;
    this.bookId = bookId;
    this.name = name;
    this.size = size;
    this.start = start;
    this.end = end;
  }

  // Set bits of defaults replace the matching argument with its default value
  public BookChapter(String name, long start, long end, int defaults) {
    // id, bookId and size have no parameter here and are always 0, whatever bits defaults holds.
    this(0, 0, (defaults & 4) != 0 ? "" : name, 0, (defaults & 0x10) != 0 ? 0L : start, (defaults & 0x20) != 0 ? 0L : end);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BookChapter)) {
      return false;
    } else {
      BookChapter chapter = (BookChapter) other;
      if (id != chapter.id) {
        return false;
      } else if (bookId != chapter.bookId) {
        return false;
      } else if (!j_2.a(name, chapter.name)) {
        return false;
      } else if (size != chapter.size) {
        return false;
      } else if (start != chapter.start) {
        return false;
      } else {
        return end == chapter.end;
      }
    }
  }

  public static final class BookChapterSerializer implements x_2 {
    public static final BookChapterSerializer INSTANCE;
    public static final z0_2 descriptor;

    @Override
    public final q9.b_2<?>[] b() {
      return p_2.r;
    }

    @Override
    public final q9.b_2<?>[] e() {
      g0_2 intSerializer = g0_2.a;
      k1_2 stringSerializer = k1_2.a;
      q0_2 longSerializer = q0_2.a;
      // The order must match the indices in the descriptor: 0 id, 1 bookId, 2 name, 3 size, 4
      // start, 5 end.
      return new q9.b_2[]{intSerializer, intSerializer, stringSerializer, intSerializer, longSerializer, longSerializer};
    }

    static {

      BookChapterSerializer serializer = new BookChapterSerializer();
      INSTANCE = serializer;
      // The serial names "book_id" and the rest are wire keys that differ from the Room column
      // names; renaming one breaks data already encoded.
      z0_2 chapterDescriptor = new z0_2("com.cyvato.kbreader.db.data.BookChapter", serializer, 6);
      chapterDescriptor.k("id", true);
      chapterDescriptor.k("book_id", true);
      chapterDescriptor.k("name", true);
      chapterDescriptor.k("size", true);
      chapterDescriptor.k("start", true);
      chapterDescriptor.k("end", true);
      descriptor = chapterDescriptor;
    }

    @Override
    public final r9.e_2 a() {
      return descriptor;
    }

    @Override
    public final void c(s9.d_2 encoder, Object value) {
      BookChapter chapter = (BookChapter) value;
      j_2.f(encoder, "encoder");
      j_2.f(chapter, "value");
      z0_2 desc = descriptor;
      s9.b_2 output = SerialHelpers.beginStructure(encoder, desc, "output", desc, "serialDesc");
      // A field equal to its default is written only when the output asks for defaults, so default
      // values are left out of the wire form.
      boolean encode = output.M(desc) || chapter.id != 0;
      if (encode) {
        output.s(0, chapter.id, desc);
      }

      encode = output.M(desc) || chapter.bookId != 0;
      if (encode) {
        output.s(1, chapter.bookId, desc);
      }

      encode = output.M(desc) || !j_2.a(chapter.name, "");
      if (encode) {
        output.e0(desc, 2, chapter.name);
      }

      encode = output.M(desc) || chapter.size != 0;
      if (encode) {
        output.s(3, chapter.size, desc);
      }

      encode = output.M(desc) || chapter.start != 0L;
      if (encode) {
        output.K(desc, 4, chapter.start);
      }

      encode = output.M(desc) || chapter.end != 0L;
      if (encode) {
        output.K(desc, 5, chapter.end);
      }

      output.a(desc);
    }

    @Override
    public final Object d(s9.c_2 decoder) {
      j_2.f(decoder, "decoder");
      z0_2 desc = descriptor;
      s9.a_2 input = decoder.c_5(desc);
      input.n();
      boolean reading = true;
      int seen = 0;
      int id = 0;
      String name = null;
      int bookId = 0;
      int size = 0;
      long start = 0L;
      long end = 0L;

      while (reading) {
        // -1 ends the structure; an index outside 0..5 is rejected by throwing.
        int index = input.S(desc);
        switch (index) {
          case -1:
            reading = false;
            break;
          case 0:
            id = input.L(desc, 0);
            seen |= 1;
            break;
          case 1:
            bookId = input.L(desc, 1);
            seen |= 2;
            break;
          case 2:
            name = input.l(desc, 2);
            seen |= 4;
            break;
          case 3:
            size = input.L(desc, 3);
            seen |= 8;
            break;
          case 4:
            start = input.E(desc, 4);
            seen |= 16;
            break;
          case 5:
            end = input.E(desc, 5);
            seen |= 32;
            break;
          default:
            throw new q9.j_2(index);
        }
      }

      input.a(desc);
      // A field whose bit is missing from seen is reset to its default, even if a value was set
      // earlier.
      return new BookChapter(seen, id, bookId, name, size, start, end);
    }
  }

  public static final class BookChapterCompanion {
    public final q9.b_2<BookChapter> serializer() {
      return BookChapterSerializer.INSTANCE;
    }
  }
}
