package app.model2;

import t9.k1_2;
import t9.z0_2;

/**
 * Every field in this update record is optional. A missing key decodes as 0 or the empty string.
 */
@q9.g_2
public final class BookUpdate {
    public static final BookUpdateCompanion Companion = new BookUpdateCompanion();
    public final int bookId;
    public final int isEnd;
    public final String updateName;

    public static final class BookUpdateCompanion {
        public final q9.b_2<BookUpdate> serializer() {
            return BookUpdateSerializer.INSTANCE;
        }
    }

    public static final class BookUpdateSerializer implements t9.x_2 {
        public static final BookUpdateSerializer INSTANCE = new BookUpdateSerializer();
        public static final z0_2 descriptor;

        static {
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.BookUpdate", INSTANCE, 3);
            // Passing true marks each element as optional. The constructor therefore applies
            // defaults instead of rejecting missing keys.
            desc.k("book_id", true);
            desc.k("name", true);
            desc.k("is_end", true);
            descriptor = desc;
        }

        @Override
        public r9.e_2 a() {
            return descriptor;
        }

        @Override
        public q9.b_2<?>[] e() {
            return new q9.b_2[]{t9.g0_2.a, k1_2.a, t9.g0_2.a};
        }

        @Override
        public q9.b_2<?>[] b() {
            return ca.p_2.r;
        }

        @Override
        public Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            int seenFields = 0;
            boolean reading = true;
            int bookId = 0;
            int isEnd = 0;
            String name = null;
            while (reading) {
                int index = input.S(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    bookId = input.L(desc, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    name = input.l(desc, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    isEnd = input.L(desc, 2);
                    seenFields |= 4;
                } else {
                    throw new q9.j_2(index);
                }
            }
            input.a(desc);
            return new BookUpdate(seenFields, bookId, name, isEnd);
        }

        @Override
        public void c(s9.d_2 encoder, Object item) {
            BookUpdate value = (BookUpdate) item;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = b3.a_2.c(encoder, desc, "output", desc, "serialDesc");
            // default values are written only when the format asks for them
            boolean writeIsEnd = true;
            // M asks whether the format wants default values encoded. If it does not, a field
            // still at its default is omitted. A round trip gives back the same values, because
            // the constructor restores those defaults.
            if (output.M(desc) || value.bookId != 0) {
                output.s(0, value.bookId, desc);
            }
            // The name is compared with the empty string, which is the same default the
            // constructor fills in. The two defaults must stay identical.
            if (output.M(desc) || !z8.j_2.a(value.updateName, "")) {
                output.e0(desc, 1, value.updateName);
            }
            if (!output.M(desc) && value.isEnd == 0) {
                writeIsEnd = false;
            }
            if (writeIsEnd) {
                output.s(2, value.isEnd, desc);
            }
            output.a(desc);
        }
    }

    public BookUpdate() {
        this.bookId = 0;
        this.updateName = "";
        this.isEnd = 0;
    }

    @Override
    public int hashCode() {
        int idPart = this.bookId * 31;
        return androidx.appcompat.widget.a_2.a(this.updateName, idPart, 31) + this.isEnd;
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.g_2.b("BookUpdate(bookId=");
        builder.append(this.bookId);
        builder.append(", name=");
        builder.append(this.updateName);
        builder.append(", isEnd=");
        return androidx.appcompat.widget.a_2.d(builder, this.isEnd, ')');
    }

    public BookUpdate(int seenFields, int bookId, String updateName, int isEnd) {
        // The required mask is 0, so this check can never fail; no field is mandatory.
        if ((0 & seenFields) != 0) {
            f1.d_2.m(seenFields, 0, BookUpdateSerializer.descriptor);
            throw null;
        }
        // Each missing bit resets the field to its default, ignoring the argument that was passed.
        // The decoder passes its own 0 and null placeholders, which never reach the fields.
        if ((seenFields & 1) == 0) {
            this.bookId = 0;
        } else {
            this.bookId = bookId;
        }
        if ((seenFields & 2) == 0) {
            this.updateName = "";
        } else {
            this.updateName = updateName;
        }
        if ((seenFields & 4) == 0) {
            this.isEnd = 0;
        } else {
            this.isEnd = isEnd;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookUpdate)) {
            return false;
        }
        BookUpdate bookUpdate = (BookUpdate) other;
        if (this.bookId != bookUpdate.bookId) {
            return false;
        }
        if (!z8.j_2.a(this.updateName, bookUpdate.updateName)) {
            return false;
        }
        if (this.isEnd != bookUpdate.isEnd) {
            return false;
        }
        return true;
    }
}
