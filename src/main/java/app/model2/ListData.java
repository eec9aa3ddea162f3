/*
 * Holds a count and a typed list, and converts them to and from kotlinx.serialization formats as a
 * structure with two required elements: count at index 0 and list at index 1. Companion.serializer
 * takes the element serializer and returns a new ListDataSerializer. Its serialize writes both
 * elements in index order. Its deserialize reads them in any order, records each seen index in a
 * bit mask and passes the mask to the masked constructor, which rejects input lacking either
 * element. equals and hashCode compare count and the list contents.
 */
package app.model2;

import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * 通用列表数据：数量与列表
 */
@Serializable
public final class ListData<T> {
    /**
     * Class-level descriptor with no owning serializer, used only by the masked constructor to
     * name missing fields in the exception; each serializer instance builds its own descriptor
     * with the same name and elements.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;
    public final int count;
    public final List<T> list;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.ListData", null, 2);
        desc.addElement("count", false);
        desc.addElement("list", false);
        descriptor = desc;
    }

    // 反序列化使用：seen 为已解码字段的位掩码
    public ListData(int seen, int count, List<T> list) {
        // Both elements are required, and mask 3 covers bit 1 for count and bit 2 for list. For
        // example, seen = 1 (only count decoded) gives 1 & 3 = 1, which is not 3, so a
        // MissingFieldException is thrown.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
            // throwMissingFieldException throws, so this line is never reached; it only ends the
            // branch before the final fields are assigned.
            throw null;
        }
        this.count = count;
        this.list = list;
    }

    @Override
    public final String toString() {
        return "ListData(count=" + count + ", list=" + list + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ListData)) return false;

        ListData<?> listData = (ListData<?>) other;
        if (count != listData.count) return false;
        if (!Intrinsics.areEqual(list, listData.list)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = count;
        // list.hashCode depends on the elements, so equal lists give equal hashes, which keeps
        // hashCode consistent with equals.
        result = 31 * result + list.hashCode();
        return result;
    }

    public static final ListDataCompanion Companion = new ListDataCompanion();
    public final static class ListDataCompanion {
        /**
         * Returns a fresh serializer on every call; typeSerial0 encodes and decodes each list
         * element.
         */
        public final <T> KSerializer<ListData<T>> serializer(KSerializer<T> typeSerial0) {
            return new ListDataSerializer<>(typeSerial0);
        }
    }

    public static final class ListDataSerializer<T> implements GeneratedSerializer {
        /**
         * Serializer for a single element; it is wrapped in an ArrayListSerializer for the list
         * element and reported by typeParametersSerializers.
         */
        public final KSerializer<T> elementSerializer;
        public final PluginGeneratedSerialDescriptor descriptor;

        public ListDataSerializer(KSerializer<T> typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.ListData", this, 2);
            desc.addElement("count", false);
            desc.addElement("list", false);
            this.descriptor = desc;
            this.elementSerializer = typeSerial0;
        }

        @SuppressWarnings("unchecked")
        @Override public final void serialize(Encoder encoder, Object o) {
            ListData<T> value = (ListData<T>) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            KSerializer<T> typeSerial0 = this.elementSerializer;

            // Elements are written in descriptor index order, and both are always written because
            // neither is optional.
            output.encodeIntElement(desc, 0, value.count);
            output.encodeSerializableElement(desc, 1, new ArrayListSerializer<>(typeSerial0), value.list);

            output.endStructure(desc);
        }

        @Override public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            int index;
            boolean done = false;
            int bitMask0 = 0;
            int count = 0;
            Object list = null;
            // decodeElementIndex returns the index of the next element present in the input, or -1
            // when the structure ends; any other index reaches the default branch and throws
            // UnknownFieldException.
            while (!done) {
                index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        count = input.decodeIntElement(desc, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        // If the list element occurs a second time, the first result is passed in
                        // as its previous value.
                        list = input.decodeSerializableElement(desc, 1, new ArrayListSerializer<>(this.elementSerializer), list);
                        bitMask0 |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(desc);
            // count stays 0 and list null when absent, but the constructor throws in that case, so
            // these defaults never reach a ListData.
            return new ListData<T>(bitMask0, (int) count, (List) list);
        }

        @Override public final KSerializer<?>[] typeParametersSerializers() { return new KSerializer[] { this.elementSerializer }; }

        @Override public final SerialDescriptor getDescriptor() { return this.descriptor; }

        @Override public final KSerializer<?>[] childSerializers() {
            // Order must match the element indexes: IntSerializer for count at 0, the list
            // serializer at 1.
            return new KSerializer[] { IntSerializer.INSTANCE, new ArrayListSerializer<>(this.elementSerializer) };
        }
    }
}
