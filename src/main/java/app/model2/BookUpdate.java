/*
 * Carries a book's update status (a book id, an update name and an integer end flag) and converts
 * it to and from serialized form with kotlinx.serialization. Every element is optional. The
 * decoder records in a bitmask which keys appeared, and the mask-taking constructor fills each
 * absent field with its default of 0 or the empty string. On output, a field still at that default
 * is skipped unless the format asks for defaults, so the same defaults link both directions.
 */
package app.model2;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class BookUpdate {
    public static final BookUpdateCompanion Companion = new BookUpdateCompanion();
    /**
     * The fields are final. Key "book_id" fills bookId, "name" fills updateName and "is_end" fills
     * isEnd, and the index order is book_id, name, is_end.
     */
    public final int bookId;
    public final int isEnd;
    public final String updateName;

    public static final class BookUpdateCompanion {
        /**
         * Returns the shared singleton serializer.
         */
        public final KSerializer<BookUpdate> serializer() {
            return BookUpdateSerializer.INSTANCE;
        }
    }

    public static final class BookUpdateSerializer implements GeneratedSerializer {
        public static final BookUpdateSerializer INSTANCE = new BookUpdateSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is declared above, so it is set when the descriptor receives it. The true
            // flag marks each element as optional, so a missing key is left to the constructor's
            // defaults instead of raising an error.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.BookUpdate", INSTANCE, 3);
            desc.addElement("book_id", true);
            desc.addElement("name", true);
            desc.addElement("is_end", true);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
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
            int seenFields = 0;
            boolean reading = true;
            int bookId = 0;
            int isEnd = 0;
            String name = null;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    bookId = input.decodeIntElement(desc, 0);
                    // Bits 1, 2 and 4 stand for book_id, name and is_end, and an absent key leaves
                    // its bit clear.
                    seenFields |= 1;
                } else if (index == 1) {
                    name = input.decodeStringElement(desc, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    isEnd = input.decodeIntElement(desc, 2);
                    seenFields |= 4;
                } else {
                    // An index the descriptor does not define raises UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The arguments follow the constructor order (bookId, name, isEnd), not the wire
            // order. Example: input with only "book_id":12 gives seenFields 1, so the result is
            // bookId 12, an empty updateName and isEnd 0.
            return new BookUpdate(seenFields, bookId, name, isEnd);
        }

        @Override
        public void serialize(Encoder encoder, Object item) {
            BookUpdate value = (BookUpdate) item;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // default values are written only when the format asks for them
            boolean writeIsEnd = true;
            // shouldEncodeElementDefault asks whether the format wants default values encoded. If
            // it does not, a field still at its default is omitted. A round trip gives back the
            // same values, because the constructor restores those defaults.
            if (output.shouldEncodeElementDefault(desc, 0) || value.bookId != 0) {
                output.encodeIntElement(desc, 0, value.bookId);
            }
            // The empty string is updateName's default, so an empty name is written only when the
            // format requests defaults.
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.updateName, "")) {
                output.encodeStringElement(desc, 1, value.updateName);
            }
            // This is the same rule written as a negation: is_end is dropped only when defaults
            // are not requested and the value is 0.
            if (!output.shouldEncodeElementDefault(desc, 2) && value.isEnd == 0) {
                writeIsEnd = false;
            }
            if (writeIsEnd) {
                output.encodeIntElement(desc, 2, value.isEnd);
            }
            output.endStructure(desc);
        }
    }

    /**
     * An all-default instance; because the fields are final, it always holds bookId 0, an empty
     * name and isEnd 0.
     */
    public BookUpdate() {
        this.bookId = 0;
        this.updateName = "";
        this.isEnd = 0;
    }

    @Override
    public int hashCode() {
        int idPart = this.bookId * 31;
        // Example: bookId 12, name hash h and isEnd 1 give (372 + h) * 31 + 1.
        return (idPart + this.updateName.hashCode()) * 31 + this.isEnd;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BookUpdate(bookId=");
        builder.append(this.bookId);
        builder.append(", name=");
        builder.append(this.updateName);
        builder.append(", isEnd=");
        return builder.append(this.isEnd).append(')').toString();
    }

    /**
     * Used by deserialize. The mask decides for each field whether the decoded value or the
     * default is kept, so a passed value whose bit is clear is discarded.
     */
    public BookUpdate(int seenFields, int bookId, String updateName, int isEnd) {
        if ((0 & seenFields) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, BookUpdateSerializer.descriptor);
            throw null;
        }
        // A clear bit means the key was absent, so the field takes the same default that the
        // no-argument constructor sets.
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
        // Compares the same three fields that hashCode combines, which keeps the hashes of equal
        // objects equal.
        if (this.bookId != bookUpdate.bookId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updateName, bookUpdate.updateName)) {
            return false;
        }
        if (this.isEnd != bookUpdate.isEnd) {
            return false;
        }
        return true;
    }
}
