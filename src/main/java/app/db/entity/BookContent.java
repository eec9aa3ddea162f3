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
import t9.x_2;
import t9.z0_2;

import z8.j_2;

/**
 * Every field is optional in serial form; the missing ints become 0 and missing content becomes
 * "".
 */
@g_2
@Entity
public final class BookContent {
  public static final BookContentCompanion Companion = new BookContentCompanion();
  @PrimaryKey
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "bookId")
  public int bookId;
  @ColumnInfo(name = "chapterId")
  public int chapterId;
  @ColumnInfo(name = "content")
  public String content;

  @Ignore
  public BookContent() {
    this(0, 0, 0, "");
  }

  // Used by the serializer; each bit of seen marks a decoded field
  public BookContent(int seen, int id, int bookId, int chapterId, String content) {
    // The required-field mask is 0, so this branch can never fire.
    if ((seen & 0) != 0) {
      f1.d_2.m(seen, 0, BookContentSerializer.descriptor);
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
    if ((seen & 4) == 0) {
      this.chapterId = 0;
    } else {
      this.chapterId = chapterId;
    }
    // Missing content becomes "" so that hashCode, which calls content.hashCode() directly, never
    // hits a null.
    if ((seen & 8) == 0) {
      this.content = "";
    } else {
      this.content = content;
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BookContent)) {
      return false;
    } else {
      BookContent bookContent = (BookContent) other;
      if (id != bookContent.id) {
        return false;
      } else if (bookId != bookContent.bookId) {
        return false;
      } else if (chapterId != bookContent.chapterId) {
        return false;
      } else {
        return j_2.a(content, bookContent.content);
      }
    }
  }

  @Override
  public final int hashCode() {
    int result = id;
    // This hash depends on content being non-null; the public constructor checks it and the
    // serializer path substitutes "".
    return ((result * 31 + bookId) * 31 + chapterId) * 31 + content.hashCode();
  }

  @Override
  public final String toString() {
    return "BookContent(id=" + id + ", bookId=" + bookId + ", chapterId=" + chapterId + ", content=" + content + ')';
  }

  public BookContent(int id, int bookId, int chapterId, String content) {
    j_2.f(content, "content");
    this.id = id;
    this.bookId = bookId;
    this.chapterId = chapterId;
    this.content = content;
  }

  public static final class BookContentSerializer implements x_2 {
    public static final BookContentSerializer INSTANCE;
    public static final z0_2 descriptor;

    @Override
    public final q9.b_2<?>[] b() {
      return p_2.r;
    }

    @Override
    public final q9.b_2<?>[] e() {
      g0_2 intSerializer = g0_2.a;
      k1_2 stringSerializer = k1_2.a;
      // Entry order is id, bookId, chapterId, content, matching the descriptor indices 0 through
      // 3.
      return new q9.b_2[]{intSerializer, intSerializer, intSerializer, stringSerializer};
    }

    static {

      BookContentSerializer serializer = new BookContentSerializer();
      INSTANCE = serializer;
      // The wire keys "book_id" and "chapter_id" use snake case while the Room columns use camel
      // case; both must stay stable separately.
      z0_2 contentDescriptor = new z0_2("com.cyvato.kbreader.db.data.BookContent", serializer, 4);
      contentDescriptor.k("id", true);
      contentDescriptor.k("book_id", true);
      contentDescriptor.k("chapter_id", true);
      contentDescriptor.k("content", true);
      descriptor = contentDescriptor;
    }

    @Override
    public final r9.e_2 a() {
      return descriptor;
    }

    @Override
    public final void c(s9.d_2 encoder, Object value) {
      BookContent bookContent = (BookContent) value;
      j_2.f(encoder, "encoder");
      j_2.f(bookContent, "value");
      z0_2 desc = descriptor;
      s9.b_2 output = SerialHelpers.beginStructure(encoder, desc, "output", desc, "serialDesc");
      boolean encode = output.M(desc) || bookContent.id != 0;
      if (encode) {
        output.s(0, bookContent.id, desc);
      }

      encode = output.M(desc) || bookContent.bookId != 0;
      if (encode) {
        output.s(1, bookContent.bookId, desc);
      }

      encode = output.M(desc) || bookContent.chapterId != 0;
      if (encode) {
        output.s(2, bookContent.chapterId, desc);
      }

      // Empty content is written only when the output asks for defaults.
      encode = output.M(desc) || !j_2.a(bookContent.content, "");
      if (encode) {
        output.e0(desc, 3, bookContent.content);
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
      int id = 0;
      int chapterId = 0;
      int seen = 0;
      int bookId = 0;
      String content = null;

      while (reading) {
        int index = input.S(desc);
        // The nested checks dispatch on index the same way a switch would: -1 stops the loop, and
        // anything past 3 throws.
        if (index != -1) {
          if (index != 0) {
            if (index != 1) {
              if (index != 2) {
                if (index != 3) {
                  throw new q9.j_2(index);
                }

                content = input.l(desc, 3);
                seen |= 8;
              } else {
                chapterId = input.L(desc, 2);
                seen |= 4;
              }
            } else {
              bookId = input.L(desc, 1);
              seen |= 2;
            }
          } else {
            id = input.L(desc, 0);
            seen |= 1;
          }
        } else {
          reading = false;
        }
      }

      input.a(desc);
      // seen carries bits 1, 2, 4 and 8 for the four fields; a cleared bit makes the constructor
      // use the default.
      return new BookContent(seen, id, bookId, chapterId, content);
    }
  }

  public static final class BookContentCompanion {
    public final q9.b_2<BookContent> serializer() {
      return BookContentSerializer.INSTANCE;
    }
  }
}
