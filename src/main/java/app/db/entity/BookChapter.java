/*
 * Holds one chapter row of a book, stored by Room and converted to and from kotlinx.serialization
 * formats through the nested serializer. A chapter is tied to a book by bookId and spans start to
 * end. equals, hashCode and toString cover all six fields. The serializer writes a field only when
 * it differs from its default or the format asks for defaults. It reads fields in any order and
 * records which ones arrived in a bit mask, which the mask constructor then uses to fill the rest
 * with defaults.
 */
package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;


import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
@Entity
public final class BookChapter {
  /**
   * Companion.serializer() hands out the single serializer instance.
   */
  public static final BookChapterCompanion Companion = new BookChapterCompanion();
  /**
   * id is the Room primary key and defaults to 0 when absent from serialized input.
   */
  @PrimaryKey
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "bookId")
  public int bookId;
  @ColumnInfo(name = "name")
  public String name;
  @ColumnInfo(name = "size")
  public int size;
  /**
   * start and end are stored as longs, and serialization omits them when they are 0.
   */
  @ColumnInfo(name = "start")
  public long start;
  @ColumnInfo(name = "end")
  public long end;

  @Ignore
  public BookChapter() {
    this(null, 0L, 0L, 62);
  }

  // Used by the serializer; each bit of seen marks a decoded field
  public BookChapter(int seen, int id, int bookId, String name, int size, long start, long end) {
    // A mask of zero marks no element as required, so this branch is never taken and any subset of
    // fields may be missing.
    if ((seen & 0) != 0) {
      PluginExceptionsKt.throwMissingFieldException(seen, 0, BookChapterSerializer.descriptor);
      throw null;
    }
    // Bits 1, 2, 4, 8, 0x10 and 0x20 match element indices 0 to 5. For example, seen = 20 (4 |
    // 0x10) keeps the decoded name and start and sets id, bookId, size and end to 0.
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
      // A missing name becomes the empty string rather than the null passed in by deserialize,
      // which keeps name non-null for hashCode.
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
    // Combines the fields with multiplier 31 in the same order equals compares them. Each long is
    // folded to an int by xoring its high and low halves: start = 0x100000002 gives 0x100000002 ^
    // 1 = 0x100000003, whose low 32 bits are 3.
    int result = id;
    result = (result * 31 + bookId) * 31;
    // name is hashed without a null check, so it must be non-null here.
    result = ((result + name.hashCode()) * 31 + size) * 31;
    long value = start;
    result = result + (int) (value ^ value >>> 32);
    result = result * 31;
    value = end;
    return result + (int) (value ^ value >>> 32);
  }

  @Override
  public final String toString() {
    return "BookChapter(id=" + id + ", bookId=" + bookId + ", name=" + name + ", size=" + size + ", start=" + start + ", end=" + end + ')';
  }

  /**
   * name is null-checked before any field is assigned.
   */
  public BookChapter(int id, int bookId, String name, int size, long start, long end) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.id = id;
    this.bookId = bookId;
    this.name = name;
    this.size = size;
    this.start = start;
    this.end = end;
  }

  // Set bits of defaults replace the matching argument with its default value
  public BookChapter(String name, long start, long end, int defaults) {
    // The bits follow the serializer's element numbering (4 name, 0x10 start, 0x20 end), and no
    // other bit is read. id, bookId and size are 0 on this path whatever the mask.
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
      // Fields are compared in declaration order, and the first difference returns false. name
      // uses a null-tolerant comparison.
      if (id != chapter.id) {
        return false;
      } else if (bookId != chapter.bookId) {
        return false;
      } else if (!Intrinsics.areEqual(name, chapter.name)) {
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

  /**
   * Serializer for BookChapter. Its descriptor lists six optional elements in the same index order
   * as the constructor mask bits.
   */
  public static final class BookChapterSerializer implements GeneratedSerializer {
    public static final BookChapterSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    /**
     * One serializer per element, in descriptor index order: ints for id, bookId and size, a
     * string for name, and longs for start and end.
     */
    @Override
    public final KSerializer<?>[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      LongSerializer longSerializer = LongSerializer.INSTANCE;
      return new KSerializer[]{intSerializer, intSerializer, stringSerializer, intSerializer, longSerializer, longSerializer};
    }

    static {

      BookChapterSerializer serializer = new BookChapterSerializer();
      INSTANCE = serializer;
      // The descriptor is built once when the class loads. The true flag on every element marks it
      // optional, which lets deserialize accept partial input.
      PluginGeneratedSerialDescriptor chapterDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.db.data.BookChapter", serializer, 6);
      chapterDescriptor.addElement("id", true);
      // The serialized key is book_id while the Room column is bookId, so the two representations
      // name this field differently.
      chapterDescriptor.addElement("book_id", true);
      chapterDescriptor.addElement("name", true);
      chapterDescriptor.addElement("size", true);
      chapterDescriptor.addElement("start", true);
      chapterDescriptor.addElement("end", true);
      descriptor = chapterDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
      BookChapter chapter = (BookChapter) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(chapter, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      // Each element is skipped when it equals its default (0 or the empty string) unless the
      // encoder asks for defaults. A chapter with id 0, for example, omits id in that case.
      boolean encode = output.shouldEncodeElementDefault(desc, 0) || chapter.id != 0;
      if (encode) {
        output.encodeIntElement(desc, 0, chapter.id);
      }

      encode = output.shouldEncodeElementDefault(desc, 1) || chapter.bookId != 0;
      if (encode) {
        output.encodeIntElement(desc, 1, chapter.bookId);
      }

      encode = output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(chapter.name, "");
      if (encode) {
        output.encodeStringElement(desc, 2, chapter.name);
      }

      encode = output.shouldEncodeElementDefault(desc, 3) || chapter.size != 0;
      if (encode) {
        output.encodeIntElement(desc, 3, chapter.size);
      }

      encode = output.shouldEncodeElementDefault(desc, 4) || chapter.start != 0L;
      if (encode) {
        output.encodeLongElement(desc, 4, chapter.start);
      }

      encode = output.shouldEncodeElementDefault(desc, 5) || chapter.end != 0L;
      if (encode) {
        output.encodeLongElement(desc, 5, chapter.end);
      }

      // endStructure follows the last element so the encoder can close the object.
      output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      // The result of decodeSequentially is not used, and fields are always read through the index
      // loop below.
      input.decodeSequentially();
      boolean reading = true;
      int seen = 0;
      int id = 0;
      // name starts as null. If it never arrives, bit 4 stays clear and the constructor
      // substitutes the empty string.
      String name = null;
      int bookId = 0;
      int size = 0;
      long start = 0L;
      long end = 0L;

      while (reading) {
        // decodeElementIndex returns -1 when the object ends, which stops the loop. An index
        // outside 0 to 5 throws UnknownFieldException.
        int index = input.decodeElementIndex(desc);
        switch (index) {
          case -1:
            reading = false;
            break;
          case 0:
            id = input.decodeIntElement(desc, 0);
            // Each read sets the bit for its index, so the constructor can tell a decoded 0 from a
            // missing field.
            seen |= 1;
            break;
          case 1:
            bookId = input.decodeIntElement(desc, 1);
            seen |= 2;
            break;
          case 2:
            name = input.decodeStringElement(desc, 2);
            seen |= 4;
            break;
          case 3:
            size = input.decodeIntElement(desc, 3);
            seen |= 8;
            break;
          case 4:
            start = input.decodeLongElement(desc, 4);
            seen |= 16;
            break;
          case 5:
            end = input.decodeLongElement(desc, 5);
            seen |= 32;
            break;
          default:
            throw new UnknownFieldException(index);
        }
      }

      // The decoder is closed before the mask constructor fills in the missing fields.
      input.endStructure(desc);
      return new BookChapter(seen, id, bookId, name, size, start, end);
    }
  }

  public static final class BookChapterCompanion {
    public final KSerializer<BookChapter> serializer() {
      return BookChapterSerializer.INSTANCE;
    }
  }
}
