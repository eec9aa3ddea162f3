/*
 * Holds the text of one chapter as a Room row and converts it to and from kotlinx.serialization
 * formats through the nested serializer. Each row links to a book by bookId and to a chapter by
 * chapterId and carries the text in content. The serializer leaves out fields still at their
 * defaults (0 or the empty string) unless the format asks for them. It reads fields in any order
 * and records which arrived in a bit mask, so the mask constructor can default the rest.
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
public final class BookContent {
  /**
   * Companion.serializer() returns the serializer singleton.
   */
  public static final BookContentCompanion Companion = new BookContentCompanion();
  @PrimaryKey
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "bookId")
  public int bookId;
  @ColumnInfo(name = "chapterId")
  public int chapterId;
  /**
   * Every constructor path leaves content non-null, which hashCode relies on.
   */
  @ColumnInfo(name = "content")
  public String content;

  @Ignore
  public BookContent() {
    this(0, 0, 0, "");
  }

  // Used by the serializer; each bit of seen marks a decoded field
  public BookContent(int seen, int id, int bookId, int chapterId, String content) {
    // A required-field mask of zero means no element is required, so this throw is never reached.
    if ((seen & 0) != 0) {
      PluginExceptionsKt.throwMissingFieldException(seen, 0, BookContentSerializer.descriptor);
      throw null;
    }
    // Bits 1, 2, 4 and 8 match element indices 0 to 3. For example, seen = 12 (4 | 8) keeps
    // chapterId and content and sets id and bookId to 0.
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
    if ((seen & 8) == 0) {
      // A missing content defaults to the empty string rather than the null passed in by
      // deserialize.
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
      // The three ids are compared first, then content with a null-tolerant check. The first
      // difference returns false.
      if (id != bookContent.id) {
        return false;
      } else if (bookId != bookContent.bookId) {
        return false;
      } else if (chapterId != bookContent.chapterId) {
        return false;
      } else {
        return Intrinsics.areEqual(content, bookContent.content);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Hashes with multiplier 31 over the same fields equals compares, so equal objects hash alike.
    // content must be non-null here.
    int result = id;
    return ((result * 31 + bookId) * 31 + chapterId) * 31 + content.hashCode();
  }

  @Override
  public final String toString() {
    return "BookContent(id=" + id + ", bookId=" + bookId + ", chapterId=" + chapterId + ", content=" + content + ')';
  }

  /**
   * content is null-checked before any field is assigned.
   */
  public BookContent(int id, int bookId, int chapterId, String content) {
    Intrinsics.checkNotNullParameter(content, "content");
    this.id = id;
    this.bookId = bookId;
    this.chapterId = chapterId;
    this.content = content;
  }

  /**
   * Serializer for BookContent with four optional elements, whose index order matches the
   * constructor mask bits.
   */
  public static final class BookContentSerializer implements GeneratedSerializer {
    public static final BookContentSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{intSerializer, intSerializer, intSerializer, stringSerializer};
    }

    static {

      BookContentSerializer serializer = new BookContentSerializer();
      INSTANCE = serializer;
      // The descriptor is built once when the class loads. Every element is added as optional, so
      // input may omit any of them.
      PluginGeneratedSerialDescriptor contentDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.db.data.BookContent", serializer, 4);
      contentDescriptor.addElement("id", true);
      // Serialized keys use snake case (book_id, chapter_id), while the Room columns use camel
      // case.
      contentDescriptor.addElement("book_id", true);
      contentDescriptor.addElement("chapter_id", true);
      contentDescriptor.addElement("content", true);
      descriptor = contentDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
      BookContent bookContent = (BookContent) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(bookContent, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      // Each element is written only when it differs from its default or the encoder asks for
      // defaults. A row whose chapterId is 0, for example, omits chapter_id in that case.
      boolean encode = output.shouldEncodeElementDefault(desc, 0) || bookContent.id != 0;
      if (encode) {
        output.encodeIntElement(desc, 0, bookContent.id);
      }

      encode = output.shouldEncodeElementDefault(desc, 1) || bookContent.bookId != 0;
      if (encode) {
        output.encodeIntElement(desc, 1, bookContent.bookId);
      }

      encode = output.shouldEncodeElementDefault(desc, 2) || bookContent.chapterId != 0;
      if (encode) {
        output.encodeIntElement(desc, 2, bookContent.chapterId);
      }

      encode = output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(bookContent.content, "");
      if (encode) {
        output.encodeStringElement(desc, 3, bookContent.content);
      }

      output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      // The return value is ignored, and fields are read through the index loop regardless.
      input.decodeSequentially();
      boolean reading = true;
      int id = 0;
      int chapterId = 0;
      int seen = 0;
      int bookId = 0;
      // content stays null if it is never decoded. Bit 8 then stays clear and the constructor
      // substitutes the empty string.
      String content = null;

      while (reading) {
        int index = input.decodeElementIndex(desc);
        // An index of -1 ends the loop. Indices 0 to 3 each decode one field and set its bit, and
        // any other index throws UnknownFieldException.
        if (index != -1) {
          if (index != 0) {
            if (index != 1) {
              if (index != 2) {
                if (index != 3) {
                  throw new UnknownFieldException(index);
                }

                content = input.decodeStringElement(desc, 3);
                seen |= 8;
              } else {
                chapterId = input.decodeIntElement(desc, 2);
                seen |= 4;
              }
            } else {
              bookId = input.decodeIntElement(desc, 1);
              seen |= 2;
            }
          } else {
            id = input.decodeIntElement(desc, 0);
            seen |= 1;
          }
        } else {
          reading = false;
        }
      }

      // The decoder is closed before the mask constructor fills in the missing fields.
      input.endStructure(desc);
      return new BookContent(seen, id, bookId, chapterId, content);
    }
  }

  public static final class BookContentCompanion {
    public final KSerializer<BookContent> serializer() {
      return BookContentSerializer.INSTANCE;
    }
  }
}
