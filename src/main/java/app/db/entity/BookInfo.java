/*
 * Describes a book (id, cover, name and a VIP flag) as a Room row that also serves as an Item, and
 * converts it to and from kotlinx.serialization formats through the nested serializer. The Item
 * getters map onto these fields: cover is returned as the description and isVip as the sort value.
 * Unlike the other fields, cover and name are required. The serializer always writes them, and the
 * mask constructor throws if either is missing on input.
 */
package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.model2.Item;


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
public final class BookInfo implements Item {
  /**
   * Companion.serializer() returns the serializer singleton.
   */
  public static final BookInfoCompanion Companion = new BookInfoCompanion();
  @PrimaryKey
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "cover")
  public String cover;
  @ColumnInfo(name = "name")
  public String name;
  public final int isVip;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BookInfo)) {
      return false;
    } else {
      BookInfo info = (BookInfo) other;
      if (id != info.id) {
        return false;
      } else if (!Intrinsics.areEqual(cover, info.cover)) {
        return false;
      } else if (!Intrinsics.areEqual(name, info.name)) {
        return false;
      } else {
        return isVip == info.isVip;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Hashes the same four fields equals compares, in order, with multiplier 31. cover and name
    // must be non-null here.
    return ((id * 31 + cover.hashCode()) * 31 + name.hashCode()) * 31 + isVip;
  }

  @Override
  public final String toString() {
    // In this text the isVip value is labelled isVipOnly rather than by its field name.
    return "BookInfo(id=" + id + ", cover=" + cover + ", name=" + name + ", isVipOnly=" + isVip + ')';
  }

  /**
   * Parameter order differs from field order, with isVip second. cover and name are null-checked
   * before assignment.
   */
  public BookInfo(int id, int isVip, String cover, String name) {
    Intrinsics.checkNotNullParameter(cover, "cover");
    Intrinsics.checkNotNullParameter(name, "name");
    this.id = id;
    this.cover = cover;
    this.name = name;
    this.isVip = isVip;
  }

  // Used by the serializer; each bit of seen marks a decoded field, cover and name are required
  public BookInfo(int seen, int id, String cover, String name, int isVip) {
    // Mask 6 covers bits 2 and 4, the cover and name elements, and both must be present. For seen
    // = 5 (id and name), 5 & 6 = 4, which is not 6, so decoding fails with a missing-field
    // exception.
    if (6 != (seen & 6)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 6, BookInfoSerializer.descriptor);
      throw null;
    }
    if ((seen & 1) == 0) {
      this.id = 0;
    } else {
      this.id = id;
    }
    // cover and name need no default branch because the mask check above guarantees both were
    // decoded.
    this.cover = cover;
    this.name = name;
    // isVip uses bit 8 (element 3) and defaults to 0 when absent.
    if ((seen & 8) == 0) {
      this.isVip = 0;
    } else {
      this.isVip = isVip;
    }
  }

  @Override
  public final int getId() {
    return id;
  }

  @Override
  public final String getName() {
    return name;
  }

  /**
   * The Item description is the cover value.
   */
  @Override
  public final String getDesc() {
    return cover;
  }

  /**
   * The Item sort value is the isVip flag.
   */
  @Override
  public final int getSort() {
    return isVip;
  }

  public static final class BookInfoSerializer implements GeneratedSerializer {
    public static final BookInfoSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
      IntSerializer intSerializer = IntSerializer.INSTANCE;
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, intSerializer};
    }

    static {

      BookInfoSerializer serializer = new BookInfoSerializer();
      INSTANCE = serializer;
      // id and is_vip are optional. cover and name are added with false, which marks them required
      // and matches the mask 6 check.
      PluginGeneratedSerialDescriptor infoDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.db.data.BookInfo", serializer, 4);
      infoDescriptor.addElement("id", true);
      infoDescriptor.addElement("cover", false);
      infoDescriptor.addElement("name", false);
      infoDescriptor.addElement("is_vip", true);
      descriptor = infoDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
      BookInfo info = (BookInfo) value;
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(info, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      boolean encode = output.shouldEncodeElementDefault(desc, 0) || info.id != 0;
      if (encode) {
        output.encodeIntElement(desc, 0, info.id);
      }

      // cover and name are written unconditionally because they are required. The optional int
      // fields are skipped at 0 unless defaults are requested.
      output.encodeStringElement(desc, 1, info.cover);
      output.encodeStringElement(desc, 2, info.name);
      encode = output.shouldEncodeElementDefault(desc, 3) || info.isVip != 0;
      if (encode) {
        output.encodeIntElement(desc, 3, info.isVip);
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
      String cover = null;
      int seen = 0;
      String name = null;
      int isVip = 0;
      int id = 0;

      while (reading) {
        int index = input.decodeElementIndex(desc);
        // An index of -1 ends the loop. Indices 0 to 3 each decode one field and set bit 1, 2, 4
        // or 8, and any other index throws UnknownFieldException.
        if (index != -1) {
          if (index != 0) {
            if (index != 1) {
              if (index != 2) {
                if (index != 3) {
                  throw new UnknownFieldException(index);
                }

                isVip = input.decodeIntElement(desc, 3);
                seen |= 8;
              } else {
                name = input.decodeStringElement(desc, 2);
                seen |= 4;
              }
            } else {
              cover = input.decodeStringElement(desc, 1);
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

      input.endStructure(desc);
      // The mask constructor checks that cover and name arrived before it assigns them.
      return new BookInfo(seen, id, cover, name, isVip);
    }
  }

  public static final class BookInfoCompanion {
    public final KSerializer<BookInfo> serializer() {
      return BookInfoSerializer.INSTANCE;
    }
  }
}
