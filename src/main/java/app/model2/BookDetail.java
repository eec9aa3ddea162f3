package app.model2;

import app.db.entity.BookInfo;
import com.cyvato.kbreader.data.CompleteBookInfo;
import java.util.List;
import t9.k1_2;
import t9.z0_2;

/**
 * Serializable data class for a book's detail payload: the book itself, its latest chapter and a
 * recommendation list. Two instances are equal when all three fields are equal.
 */
@q9.g_2
public final class BookDetail {
    public static final BookDetailCompanion Companion = new BookDetailCompanion();
    public final CompleteBookInfo bookInfo;
    public final LastChapter lastChapter;
    public List<BookInfo> recommends;

    @q9.g_2
    public static final class LastChapter {
        public static final LastChapterCompanion Companion = new LastChapterCompanion();
        public final int chapterId;
        public final String chapterName;
        public final int chapterSize;

        public static final class LastChapterCompanion {
        }

        public static final class LastChapterSerializer implements t9.x_2 {
            public static final LastChapterSerializer INSTANCE = new LastChapterSerializer();
            public static final z0_2 descriptor;

            static {
                // The descriptor has three elements, all registered as required (second argument
                // false). Element indices 0, 1 and 2 must match the index branches in the decoder,
                // the write order in the encoder and the bit positions 1, 2 and 4 in the
                // constructor mask.
                z0_2 desc = new z0_2("com.cyvato.kbreader.data.BookDetail.LastChapter", INSTANCE, 3);
                desc.k("id", false);
                desc.k("name", false);
                desc.k("size", false);
                descriptor = desc;
            }

            @Override
            public r9.e_2 a() {
                return descriptor;
            }

            @Override
            public q9.b_2<?>[] e() {
                // Child serializers are listed in element order: int for id, String for name and
                // int for size. Reordering them breaks the index mapping.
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
                // Fields may arrive in any order, so the loop reads indices until -1. Each branch
                // sets its own bit in seenFields so that the constructor can tell which fields
                // were present.
                s9.a_2 input = decoder.c_5(desc);
                input.n();
                String name = null;
                boolean reading = true;
                int id = 0;
                int seenFields = 0;
                int size = 0;
                while (reading) {
                    int index = input.S(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        id = input.L(desc, 0);
                        seenFields |= 1;
                    } else if (index == 1) {
                        name = input.l(desc, 1);
                        seenFields |= 2;
                    } else if (index == 2) {
                        size = input.L(desc, 2);
                        seenFields |= 4;
                    } else {
                        // An index outside 0..2 is reported as an unknown field rather than being
                        // skipped.
                        throw new q9.j_2(index);
                    }
                }
                input.a(desc);
                // A payload with fields missing reaches the constructor with an incomplete mask.
                // The constructor rejects it instead of leaving id or size at 0.
                return new LastChapter(seenFields, id, name, size);
            }

            @Override
            public void c(s9.d_2 encoder, Object item) {
                LastChapter value = (LastChapter) item;
                z8.j_2.f(encoder, "encoder");
                z8.j_2.f(value, "value");
                z0_2 desc = descriptor;
                s9.b_2 output = b3.a_2.c(encoder, desc, "output", desc, "serialDesc");
                output.s(0, value.chapterId, desc);
                output.e0(desc, 1, value.chapterName);
                output.s(2, value.chapterSize, desc);
                output.a(desc);
            }
        }

        public LastChapter(int seenFields, int chapterId, String chapterName, int chapterSize) {
            // all three fields are required
            if (7 != (seenFields & 7)) {
                f1.d_2.m(seenFields, 7, LastChapterSerializer.descriptor);
                throw null;
            }
            this.chapterId = chapterId;
            this.chapterName = chapterName;
            this.chapterSize = chapterSize;
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-multiplier combination. For example, id 2, name hash 10 and size 3
            // give (2*31 + 10)*31 + 3 = 2235.
            int idPart = this.chapterId * 31;
            return androidx.appcompat.widget.a_2.a(this.chapterName, idPart, 31) + this.chapterSize;
        }

        @Override
        public String toString() {
            StringBuilder builder = android.support.v4.media.g_2.b("LastChapter(id=");
            builder.append(this.chapterId);
            builder.append(", name=");
            builder.append(this.chapterName);
            builder.append(", size=");
            return androidx.appcompat.widget.a_2.d(builder, this.chapterSize, ')');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LastChapter)) {
                return false;
            }
            LastChapter lastChapter = (LastChapter) other;
            if (this.chapterId != lastChapter.chapterId) {
                return false;
            }
            if (!z8.j_2.a(this.chapterName, lastChapter.chapterName)) {
                return false;
            }
            if (this.chapterSize != lastChapter.chapterSize) {
                return false;
            }
            return true;
        }
    }

    public static final class BookDetailCompanion {
        public final q9.b_2<BookDetail> serializer() {
            return BookDetailSerializer.INSTANCE;
        }
    }

    public static final class BookDetailSerializer implements t9.x_2 {
        public static final BookDetailSerializer INSTANCE = new BookDetailSerializer();
        public static final z0_2 descriptor;

        static {
            // The outer descriptor uses the same three-element, all-required layout. Here
            // "last_chapter" and "recommend" are nullable: their serializers are wrapped at index
            // 1 and 2, so null is valid but the key is still required.
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.BookDetail", INSTANCE, 3);
            desc.k("book", false);
            desc.k("last_chapter", false);
            desc.k("recommend", false);
            descriptor = desc;
        }

        @Override
        public r9.e_2 a() {
            return descriptor;
        }

        @Override
        public q9.b_2<?>[] e() {
            // Index 0 (book) is not wrapped, so it must be non-null. This matches the encoder
            // using p for index 0 and g0 for indices 1 and 2.
            return new q9.b_2[]{CompleteBookInfo.Serializer.INSTANCE, f1.a_2.f(LastChapter.LastChapterSerializer.INSTANCE), f1.a_2.f(new t9.e_2(BookInfo.BookInfoSerializer.INSTANCE))};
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
            Object bookInfo = null;
            Object lastChapter = null;
            Object recommends = null;
            boolean reading = true;
            int seenFields = 0;
            while (reading) {
                int index = input.S(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The previous value is passed back in, so if a key repeats, decoding
                    // continues from the earlier result instead of starting fresh.
                    bookInfo = input.d(desc, 0, CompleteBookInfo.Serializer.INSTANCE, bookInfo);
                    seenFields |= 1;
                } else if (index == 1) {
                    lastChapter = input.P(desc, 1, LastChapter.LastChapterSerializer.INSTANCE, lastChapter);
                    seenFields |= 2;
                } else if (index == 2) {
                    recommends = input.P(desc, 2, new t9.e_2(BookInfo.BookInfoSerializer.INSTANCE), recommends);
                    seenFields |= 4;
                } else {
                    throw new q9.j_2(index);
                }
            }
            input.a(desc);
            // The casts are unchecked; the types come from the serializer chosen for each index.
            return new BookDetail(seenFields, (CompleteBookInfo) bookInfo, (LastChapter) lastChapter, (List) recommends);
        }

        @Override
        public void c(s9.d_2 encoder, Object item) {
            BookDetail value = (BookDetail) item;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = b3.a_2.c(encoder, desc, "output", desc, "serialDesc");
            output.p(desc, 0, CompleteBookInfo.Serializer.INSTANCE, value.bookInfo);
            output.g0(desc, 1, LastChapter.LastChapterSerializer.INSTANCE, value.lastChapter);
            output.g0(desc, 2, new t9.e_2(BookInfo.BookInfoSerializer.INSTANCE), value.recommends);
            output.a(desc);
        }
    }

    public BookDetail(int seenFields, CompleteBookInfo completeBookInfo, LastChapter lastChapter, List list) {
        // all three fields are required
        if (7 != (seenFields & 7)) {
            f1.d_2.m(seenFields, 7, BookDetailSerializer.descriptor);
            throw null;
        }
        this.bookInfo = completeBookInfo;
        this.lastChapter = lastChapter;
        this.recommends = list;
    }

    @Override
    public int hashCode() {
        int hashCode = this.bookInfo.hashCode() * 31;
        LastChapter lastChapter = this.lastChapter;
        // Null lastChapter or null recommends each contribute 0 to the hash. This keeps the hash
        // consistent with equals, which treats two nulls as equal.
        int hashCode2 = (hashCode + (lastChapter == null ? 0 : lastChapter.hashCode())) * 31;
        List<BookInfo> list = this.recommends;
        return hashCode2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.g_2.b("BookDetail(bookInfo=");
        builder.append(this.bookInfo);
        builder.append(", lastChapter=");
        builder.append(this.lastChapter);
        builder.append(", recommends=");
        builder.append(this.recommends);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookDetail)) {
            return false;
        }
        BookDetail bookDetail = (BookDetail) other;
        if (!z8.j_2.a(this.bookInfo, bookDetail.bookInfo)) {
            return false;
        }
        if (!z8.j_2.a(this.lastChapter, bookDetail.lastChapter)) {
            return false;
        }
        if (!z8.j_2.a(this.recommends, bookDetail.recommends)) {
            return false;
        }
        return true;
    }
}
