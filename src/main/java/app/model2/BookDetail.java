/*
 * Holds the data for one book's detail view (the full book record, its most recent chapter and a
 * list of recommended books) and converts it to and from serialized form with
 * kotlinx.serialization. Each class pairs a nested serializer singleton with a descriptor that
 * lists its element names in index order. deserialize walks the elements the decoder reports,
 * records each one in a bitmask, and passes the values and the mask to a constructor that throws
 * if any required element was absent. serialize writes the elements back in the same index order,
 * and LastChapter is read and written as BookDetail's element 1.
 */
package app.model2;

import app.db.entity.BookInfo;
import com.cyvato.kbreader.data.CompleteBookInfo;
import java.util.List;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class BookDetail {
    /**
     * Gives access to BookDetailSerializer.INSTANCE through serializer().
     */
    public static final BookDetailCompanion Companion = new BookDetailCompanion();
    /**
     * Written under the key "book" through the non-nullable element call, and hashCode
     * dereferences it without a null check.
     */
    public final CompleteBookInfo bookInfo;
    /**
     * Key "last_chapter"; may be null, which hashCode counts as 0 and the nullable encode call
     * writes as a null marker.
     */
    public final LastChapter lastChapter;
    /**
     * Key "recommend"; a nullable list of recommended books, and unlike the other two fields it is
     * not final, so it can be reassigned after construction.
     */
    public List<BookInfo> recommends;

    /** bookInfo under the name the book detail header reads. */
    public final CompleteBookInfo getInfo() {
        return bookInfo;
    }

    @Serializable
    public static final class LastChapter {
        public static final LastChapterCompanion Companion = new LastChapterCompanion();
        /**
         * Keys "id", "name" and "size" fill chapterId, chapterName and chapterSize, at indexes 0,
         * 1 and 2.
         */
        public final int chapterId;
        public final String chapterName;
        public final int chapterSize;

        public static final class LastChapterCompanion {
        }

        /**
         * Reads and writes LastChapter as a three-element structure in which all three elements
         * are required.
         */
        public static final class LastChapterSerializer implements GeneratedSerializer {
            public static final LastChapterSerializer INSTANCE = new LastChapterSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // INSTANCE is declared above this block, so it is already set when it is handed to
                // the descriptor; the last argument sizes the descriptor for the three addElement
                // calls below.
                PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.BookDetail.LastChapter", INSTANCE, 3);
                // The false flag marks each element as not optional, so the decoder treats its
                // absence as a missing field.
                desc.addElement("id", false);
                desc.addElement("name", false);
                desc.addElement("size", false);
                descriptor = desc;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Serializers in element index order: id, name, size.
                return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public Object deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeDecoder input = decoder.beginStructure(desc);
                input.decodeSequentially();
                String name = null;
                boolean reading = true;
                int id = 0;
                int seenFields = 0;
                int size = 0;
                while (reading) {
                    // decodeElementIndex returns the index of the next element present in the
                    // input, or -1 (CompositeDecoder.DECODE_DONE) once the structure is exhausted,
                    // so keys may arrive in any order.
                    int index = input.decodeElementIndex(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        id = input.decodeIntElement(desc, 0);
                        // Bit i of seenFields records that element i was read: 1 for id, 2 for
                        // name, 4 for size, so a complete read yields 7.
                        seenFields |= 1;
                    } else if (index == 1) {
                        name = input.decodeStringElement(desc, 1);
                        seenFields |= 2;
                    } else if (index == 2) {
                        size = input.decodeIntElement(desc, 2);
                        seenFields |= 4;
                    } else {
                        // An index the descriptor does not define raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                }
                // endStructure has to follow the loop so the decoder can close the structure
                // before the object is built.
                input.endStructure(desc);
                // Fields that were never read are still 0 or null here, and the constructor
                // rejects them. For example, input with only id and name gives seenFields 3, and 3
                // & 7 = 3, which is not 7, so construction fails and reports the size element.
                return new LastChapter(seenFields, id, name, size);
            }

            @Override
            public void serialize(Encoder encoder, Object item) {
                LastChapter value = (LastChapter) item;
                // Throws if the encoder or the value is null, before anything is written.
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                output.encodeIntElement(desc, 0, value.chapterId);
                output.encodeStringElement(desc, 1, value.chapterName);
                output.encodeIntElement(desc, 2, value.chapterSize);
                output.endStructure(desc);
            }
        }

        /**
         * The only constructor of LastChapter, so every instance passes the mask check; a direct
         * caller must supply a mask with the low three bits set, such as 7.
         */
        public LastChapter(int seenFields, int chapterId, String chapterName, int chapterSize) {
            // all three fields are required
            if (7 != (seenFields & 7)) {
                // throwMissingFieldException throws a MissingFieldException that lists the
                // elements whose bits are clear; the throw null after it only tells Java the
                // branch cannot fall through.
                PluginExceptionsKt.throwMissingFieldException(seenFields, 7, LastChapterSerializer.descriptor);
                throw null;
            }
            this.chapterId = chapterId;
            this.chapterName = chapterName;
            this.chapterSize = chapterSize;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the multiplier 31, and int overflow wraps silently.
            // Example: id 2, name hash h and size 5 give (62 + h) * 31 + 5.
            int idPart = this.chapterId * 31;
            return (idPart + this.chapterName.hashCode()) * 31 + this.chapterSize;
        }

        @Override
        public String toString() {
            // Produces text such as LastChapter(id=2, name=Intro, size=5).
            StringBuilder builder = new StringBuilder("LastChapter(id=");
            builder.append(this.chapterId);
            builder.append(", name=");
            builder.append(this.chapterName);
            builder.append(", size=");
            return builder.append(this.chapterSize).append(')').toString();
        }

        @Override
        public boolean equals(Object other) {
            // Compares the same fields that hashCode combines, so equal instances hash equally;
            // Intrinsics.areEqual treats two null names as equal.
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
            if (!Intrinsics.areEqual(this.chapterName, lastChapter.chapterName)) {
                return false;
            }
            if (this.chapterSize != lastChapter.chapterSize) {
                return false;
            }
            return true;
        }
    }

    public static final class BookDetailCompanion {
        /**
         * Returns the shared singleton serializer for BookDetail.
         */
        public final KSerializer<BookDetail> serializer() {
            return BookDetailSerializer.INSTANCE;
        }
    }

    /**
     * Reads and writes BookDetail as a three-element structure whose elements are a nested record,
     * a nested LastChapter and a list.
     */
    public static final class BookDetailSerializer implements GeneratedSerializer {
        public static final BookDetailSerializer INSTANCE = new BookDetailSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // These element names are the wire keys, and "recommend" fills the recommends field.
            // All three are added as not optional, so the decoder must report each key, though
            // elements 1 and 2 may carry null.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.BookDetail", INSTANCE, 3);
            desc.addElement("book", false);
            desc.addElement("last_chapter", false);
            desc.addElement("recommend", false);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index 0 (book) is not wrapped, so it must be non-null. This matches the encoder
            // using encodeSerializableElement for index 0 and encodeNullableSerializableElement
            // for indices 1 and 2.
            return new KSerializer[]{CompleteBookInfo.Serializer.INSTANCE, BuiltinSerializersKt.getNullable(LastChapter.LastChapterSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer(BookInfo.BookInfoSerializer.INSTANCE))};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            Object bookInfo = null;
            Object lastChapter = null;
            Object recommends = null;
            boolean reading = true;
            int seenFields = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The value already held for this index is passed in as the previous value,
                    // and element 0 is read through the non-nullable serializer, unlike elements 1
                    // and 2.
                    bookInfo = input.decodeSerializableElement(desc, 0, CompleteBookInfo.Serializer.INSTANCE, bookInfo);
                    seenFields |= 1;
                } else if (index == 1) {
                    // The nullable form lets an explicit null decode to null instead of failing.
                    lastChapter = input.decodeNullableSerializableElement(desc, 1, LastChapter.LastChapterSerializer.INSTANCE, lastChapter);
                    seenFields |= 2;
                } else if (index == 2) {
                    // Each read builds a new ArrayListSerializer around BookInfo's serializer, so
                    // the result is an ArrayList of BookInfo or null.
                    recommends = input.decodeNullableSerializableElement(desc, 2, new ArrayListSerializer(BookInfo.BookInfoSerializer.INSTANCE), recommends);
                    seenFields |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Each cast holds because every variable is assigned only by the decoder call for its
            // own index. Example: input with "book" and "last_chapter" but no "recommend" gives
            // seenFields 3, so the constructor throws.
            return new BookDetail(seenFields, (CompleteBookInfo) bookInfo, (LastChapter) lastChapter, (List) recommends);
        }

        @Override
        public void serialize(Encoder encoder, Object item) {
            BookDetail value = (BookDetail) item;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // The write order matches the descriptor. Element 0 goes through the non-nullable
            // call, while 1 and 2 use the nullable one, which can write a null marker.
            output.encodeSerializableElement(desc, 0, CompleteBookInfo.Serializer.INSTANCE, value.bookInfo);
            output.encodeNullableSerializableElement(desc, 1, LastChapter.LastChapterSerializer.INSTANCE, value.lastChapter);
            output.encodeNullableSerializableElement(desc, 2, new ArrayListSerializer(BookInfo.BookInfoSerializer.INSTANCE), value.recommends);
            output.endStructure(desc);
        }
    }

    /**
     * The only constructor of BookDetail; a direct caller must pass a mask with the low three bits
     * set, such as 7, or the check below throws.
     */
    public BookDetail(int seenFields, CompleteBookInfo completeBookInfo, LastChapter lastChapter, List list) {
        // all three fields are required
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, BookDetailSerializer.descriptor);
            throw null;
        }
        this.bookInfo = completeBookInfo;
        this.lastChapter = lastChapter;
        this.recommends = list;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes with the multiplier 31, using 0 for a null lastChapter or
        // recommends; bookInfo is dereferenced directly.
        int hashCode = this.bookInfo.hashCode() * 31;
        LastChapter lastChapter = this.lastChapter;
        int hashCode2 = (hashCode + (lastChapter == null ? 0 : lastChapter.hashCode())) * 31;
        List<BookInfo> list = this.recommends;
        return hashCode2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the Java field names, not the wire keys.
        StringBuilder builder = new StringBuilder("BookDetail(bookInfo=");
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
        // Compares field by field; a null lastChapter or recommends equals only another null, and
        // the list comparison uses the list's own equals.
        if (!Intrinsics.areEqual(this.bookInfo, bookDetail.bookInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastChapter, bookDetail.lastChapter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recommends, bookDetail.recommends)) {
            return false;
        }
        return true;
    }
}
