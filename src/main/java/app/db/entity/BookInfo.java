package app.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.model2.Item;

import app.serial.internal.SerialHelpers;

import app.device.p_2;

import q9.g_2;

import t9.g0_2;
import t9.k1_2;
import t9.x_2;
import t9.z0_2;

import z8.j_2;

/**
 * cover and name are required in serial form, while id and isVip default to 0.
 */
@g_2
@Entity
public final class BookInfo implements Item {
  public static final BookInfoCompanion Companion = new BookInfoCompanion();
  @PrimaryKey
  @ColumnInfo(name = "id")
  public int id;
  @ColumnInfo(name = "cover")
  public String cover;
  @ColumnInfo(name = "name")
  public String name;
  /**
   * isVip has no column annotation, yet Room still maps it because the field is public.
   */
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
      } else if (!j_2.a(cover, info.cover)) {
        return false;
      } else if (!j_2.a(name, info.name)) {
        return false;
      } else {
        return isVip == info.isVip;
      }
    }
  }

  @Override
  public final int hashCode() {
    // Fields are folded in the order id, cover, name, isVip, with isVip added last and no final
    // multiply.
    return androidx.appcompat.widget.a_2.a(name, androidx.appcompat.widget.a_2.a(cover, id * 31, 31), 31) + isVip;
  }

  @Override
  public final String toString() {
    return "BookInfo(id=" + id + ", cover=" + cover + ", name=" + name + ", isVipOnly=" + isVip + ')';
  }

  public BookInfo(int id, int isVip, String cover, String name) {
    j_2.f(cover, "cover");
    j_2.f(name, "name");
    this.id = id;
    this.cover = cover;
    this.name = name;
    this.isVip = isVip;
  }

  // Used by the serializer; each bit of seen marks a decoded field, cover and name are required
  public BookInfo(int seen, int id, String cover, String name, int isVip) {
    // Mask 6 means bits 1 and 2, so decoding fails unless both cover and name were present.
    if (6 != (seen & 6)) {
      f1.d_2.m(seen, 6, BookInfoSerializer.descriptor);
      throw null;
    }
    if ((seen & 1) == 0) {
      this.id = 0;
    } else {
      this.id = id;
    }
    this.cover = cover;
    this.name = name;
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

  @Override
  public final String getDesc() {
    // The Item description is the cover value.
    return cover;
  }

  @Override
  public final int getSort() {
    // The Item sort key is isVip.
    return isVip;
  }

  public static final class BookInfoSerializer implements x_2 {
    public static final BookInfoSerializer INSTANCE;
    public static final z0_2 descriptor;

    @Override
    public final q9.b_2<?>[] b() {
      return p_2.r;
    }

    @Override
    public final q9.b_2<?>[] e() {
      g0_2 intSerializer = g0_2.a;
      k1_2 stringSerializer = k1_2.a;
      return new q9.b_2[]{intSerializer, stringSerializer, stringSerializer, intSerializer};
    }

    static {

      BookInfoSerializer serializer = new BookInfoSerializer();
      INSTANCE = serializer;
      z0_2 infoDescriptor = new z0_2("com.cyvato.kbreader.db.data.BookInfo", serializer, 4);
      infoDescriptor.k("id", true);
      infoDescriptor.k("cover", false);
      infoDescriptor.k("name", false);
      infoDescriptor.k("is_vip", true);
      descriptor = infoDescriptor;
    }

    @Override
    public final r9.e_2 a() {
      return descriptor;
    }

    @Override
    public final void c(s9.d_2 encoder, Object value) {
      BookInfo info = (BookInfo) value;
      j_2.f(encoder, "encoder");
      j_2.f(info, "value");
      z0_2 desc = descriptor;
      s9.b_2 output = SerialHelpers.beginStructure(encoder, desc, "output", desc, "serialDesc");
      boolean encode = output.M(desc) || info.id != 0;
      if (encode) {
        output.s(0, info.id, desc);
      }

      // The required fields are always written, whether or not they hold defaults.
      output.e0(desc, 1, info.cover);
      output.e0(desc, 2, info.name);
      encode = output.M(desc) || info.isVip != 0;
      if (encode) {
        output.s(3, info.isVip, desc);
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
      String cover = null;
      int seen = 0;
      String name = null;
      int isVip = 0;
      int id = 0;

      while (reading) {
        int index = input.S(desc);
        if (index != -1) {
          if (index != 0) {
            if (index != 1) {
              if (index != 2) {
                if (index != 3) {
                  throw new q9.j_2(index);
                }

                isVip = input.L(desc, 3);
                seen |= 8;
              } else {
                name = input.l(desc, 2);
                seen |= 4;
              }
            } else {
              cover = input.l(desc, 1);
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
      // The constructor checks bits 2 and 4 of seen, so a missing cover or name fails here and
      // never produces a null.
      return new BookInfo(seen, id, cover, name, isVip);
    }
  }

  public static final class BookInfoCompanion {
    public final q9.b_2<BookInfo> serializer() {
      return BookInfoSerializer.INSTANCE;
    }
  }
}
