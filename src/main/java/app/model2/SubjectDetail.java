/*
 * Describes a topic page: a numeric id, an image, a name, intro text and an optional list of
 * books, with a kotlinx.serialization serializer for all five. Encoding writes the elements by
 * index and skips id when it is zero unless the format asks for defaults. Decoding reads keys in
 * any order and records them in a bit mask. The mask-checking constructor then demands image,
 * name, intro and the book list while letting id default to 0. The books field travels under the
 * serial key "book".
 */
package app.model2;

import com.cyvato.kbreader.data.CompleteBookInfo;

import java.util.List;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import static kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

@Serializable
public final class SubjectDetail {
    public static final Companion Companion = new Companion();
    public final int id;
    public final String image;
    public final String name;
    public final String intro;
    /**
     * Serialized under the key "book". It may be null.
     */
    public final List<CompleteBookInfo> books;

    @Override
    public final int hashCode() {
        // image, name and intro are dereferenced directly, so they must be non-null; a null books
        // list adds 0. For example, id 2 gives a starting hash of 62 before the image hash is
        // added.
        int hash = 31 * this.id;
        int fieldHash = this.image.hashCode();
        hash = (hash + fieldHash) * 31;
        fieldHash = this.name.hashCode();
        hash = (hash + fieldHash) * 31;
        fieldHash = this.intro.hashCode();
        hash = (hash + fieldHash) * 31;
        List<CompleteBookInfo> list = this.books;
        fieldHash = list == null ? 0 : list.hashCode();
        return hash + fieldHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SubjectDetail(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", image=");
        stringBuilder.append(this.image);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", intro=");
        stringBuilder.append(this.intro);
        stringBuilder.append(", list=");
        stringBuilder.append(this.books);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubjectDetail)) {
            return false;
        }
        SubjectDetail detail = (SubjectDetail) other;
        if (this.id != detail.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, detail.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, detail.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intro, detail.intro)) {
            return false;
        }
        return Intrinsics.areEqual(this.books, detail.books);
    }

    public static final class Companion {
        public final KSerializer<SubjectDetail> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * The bits in seenFields are 1 for id, 2 for image, 4 for name, 8 for intro and 16 for book.
     * Mask 30 = 2 + 4 + 8 + 16, so every element except id is required. Input with only image,
     * name and intro gives 14; 14 & 30 = 14 ≠ 30, so it throws. Input missing only id gives 30,
     * which passes.
     */
    public SubjectDetail(int seenFields, int id, String image, String name, String intro, List books) {
        super();
        if (30 != (seenFields & 30)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 30, Serializer.descriptor);
        }
        // When bit 1 is clear, id is set to 0 whatever argument was passed, so an absent key
        // always reads back as 0.
        if ((seenFields & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        this.image = image;
        this.name = name;
        this.intro = intro;
        this.books = books;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            SubjectDetail value = (SubjectDetail) object;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Omits id when it is 0 unless the format is set to encode defaults. Decoding then
            // falls back to 0, so the value survives a round trip either way.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != 0) {
                output.encodeIntElement(serialDescriptor, 0, value.id);
            }
            output.encodeStringElement(serialDescriptor, 1, value.image);
            output.encodeStringElement(serialDescriptor, 2, value.name);
            output.encodeStringElement(serialDescriptor, 3, value.intro);
            ArrayListSerializer listSerializer = new ArrayListSerializer(CompleteBookInfo.Serializer.INSTANCE);
            // The nullable element path lets a null books list be handed to the encoder instead of
            // failing in the list serializer.
            output.encodeNullableSerializableElement(serialDescriptor, 4, listSerializer, value.books);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // The returned flag is not used. Elements are always read through the index loop
            // below.
            compositeDecoder.decodeSequentially();
            String image = null;
            int reading = 1;
            int seenFields = 0;
            int id = 0;
            Object books = null;
            String name = null;
            String intro = null;
            while (reading != 0) {
                // -1 ends the loop. Any index outside 0–4 raises UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = 0;
                        break;
                    }
                    case 0: {
                        id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        image = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        seenFields |= 4;
                        break;
                    }
                    case 3: {
                        intro = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                        seenFields |= 8;
                        break;
                    }
                    case 4: {
                        ArrayListSerializer listSerializer = new ArrayListSerializer(CompleteBookInfo.Serializer.INSTANCE);
                        // The earlier value is passed in, so a repeated "book" key is decoded with
                        // the previous list as the old value.
                        books = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, listSerializer, books);
                        seenFields |= 0x10;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The constructor, not this method, enforces the required keys, using the mask built
            // above.
            return new SubjectDetail(seenFields, id, image, name, intro, (List) books);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            ArrayListSerializer listSerializer = new ArrayListSerializer(CompleteBookInfo.Serializer.INSTANCE);
            // The array order must follow descriptor indices 0–4. Only the list serializer is made
            // nullable, matching the nullable books field.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(listSerializer)};
        }

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.SubjectDetail", INSTANCE, 5);
            // true marks id as optional, which is why bit 1 is left out of mask 30. The other four
            // elements are required.
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("image", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("intro", false);
            // The serial key is "book", so input must use that name for the books field.
            serialDescriptor.addElement("book", false);
            descriptor = serialDescriptor;
        }
    }
}
