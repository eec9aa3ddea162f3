/*
 * Holds one page of a paged result, made of the items and four integer counters. It converts that
 * page to and from kotlinx.serialization formats under the element names total, per_page,
 * current_page, last_page and data. The companion builds a serializer for a chosen item type.
 * Decoding reads elements in whatever order the format reports them and records each one seen as a
 * bit, and the constructor rejects the result unless all five bits are set. Encoding writes all
 * five elements in index order, with the item serializer wrapped in a list serializer.
 */
package app.model2;

import java.util.List;
import kotlinx.serialization.internal.PluginExceptionsKt;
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

@Serializable
public final class PagingData2<T> {
    /**
     * Entry point for getting a serializer. A new one is built on each request because it depends
     * on the item serializer.
     */
    public static final PagingDataCompanion Companion = new PagingDataCompanion();
    // Descriptor without a generator, used to report missing fields
    public static final PluginGeneratedSerialDescriptor descriptor;
    /**
     * Element index 4 (data), encoded through a list serializer built from the item serializer.
     */
    public final List<T> list;
    public final int total;
    /**
     * Element 1 (per_page). toString prints it under the label count.
     */
    public final int perPage;
    public final int currentPage;
    public final int lastPage;

    static {
        // Element indices follow the addElement order below (0 total through 4 data). They must
        // match the case numbers in PagingDataSerializer.deserialize, the bits tested in the
        // constructor and the element order in serialize.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.PagingData", null, 5);
        // The false argument marks each element as required, so no element has a default value.
        serialDesc.addElement("total", false);
        serialDesc.addElement("per_page", false);
        serialDesc.addElement("current_page", false);
        serialDesc.addElement("last_page", false);
        serialDesc.addElement("data", false);
        descriptor = serialDesc;
    }

    /**
     * seen is a bitmask with bit i set when element i was decoded, and 31 (0x1f) means all five
     * were seen. For example, a payload without data gives seen = 15; 15 & 0x1f is not 31, so a
     * missing-field exception is raised that lists the absent element. The arguments put list
     * last, which differs from the field declaration order.
     */
    public PagingData2(int seen, int total, int perPage, int currentPage, int lastPage, List<T> list) {
        if (31 != (seen & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, descriptor);
            // The helper above always throws, so this line only closes the branch before the final
            // fields are assigned.
            throw null;
        }
        this.total = total;
        this.perPage = perPage;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.list = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PagingData2)) {
            return false;
        }
        PagingData2 paging = (PagingData2) other;
        if (total != paging.total) {
            return false;
        }
        if (perPage != paging.perPage) {
            return false;
        }
        if (currentPage != paging.currentPage) {
            return false;
        }
        if (lastPage != paging.lastPage) {
            return false;
        }
        // areEqual is null-safe and defers to List.equals, so two pages are equal only when their
        // items match one by one in the same order.
        if (!Intrinsics.areEqual(list, paging.list)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier fold over total, perPage, currentPage and lastPage, followed by
        // list. For example, counters 10, 5, 2 and 2 give ((10*31+5)*31+2)*31+2 = 302779 before
        // the list hash is folded in.
        int result = ((total * 31 + perPage) * 31 + currentPage) * 31 + lastPage;
        return (result * 31) + list.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PagingData(total=");
        sb.append(total);
        sb.append(", count=");
        sb.append(perPage);
        sb.append(", curPage=");
        sb.append(currentPage);
        sb.append(", lastPage=");
        sb.append(lastPage);
        sb.append(", list=");
        sb.append(list);
        sb.append(')');
        return sb.toString();
    }

    public static final class PagingDataCompanion {
        /**
         * A null item serializer is rejected with an exception that names typeSerial0.
         */
        public final <T0> KSerializer<PagingData2<T0>> serializer(KSerializer<T0> typeSerial0Serializer) {
            Intrinsics.checkNotNullParameter(typeSerial0Serializer, "typeSerial0");
            return new PagingDataSerializer<>(typeSerial0Serializer);
        }
    }

    public static final class PagingDataSerializer<T> implements GeneratedSerializer {
        public final KSerializer<T> typeSerial0Serializer;

        public final PluginGeneratedSerialDescriptor descriptor;

        public PagingDataSerializer(KSerializer<T> typeSerial0Serializer) {
            Intrinsics.checkNotNullParameter(typeSerial0Serializer, "typeSerial0");
            // Unlike the outer static descriptor, this one names the serializer as its generator,
            // so its child descriptors and the item type parameter come from childSerializers and
            // typeParametersSerializers. Its five elements must stay in the same order as the
            // static one.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.PagingData", this, 5);
            serialDesc.addElement("total", false);
            serialDesc.addElement("per_page", false);
            serialDesc.addElement("current_page", false);
            serialDesc.addElement("last_page", false);
            serialDesc.addElement("data", false);
            descriptor = serialDesc;
            this.typeSerial0Serializer = typeSerial0Serializer;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return new KSerializer[] { typeSerial0Serializer };
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order matches element indices 0 to 4: four ints, then a list of items.
            return new KSerializer[] {  IntSerializer.INSTANCE,  IntSerializer.INSTANCE,  IntSerializer.INSTANCE,  IntSerializer.INSTANCE,  new ArrayListSerializer<>(typeSerial0Serializer)  };
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Its result is not used. Elements are always read through the index loop below until
            // it reports -1.
            input.decodeSequentially();
            // iv collects one bit per decoded element, from 0x1 for total up to 0x10 for data. It
            // is handed to the constructor for the required-field check.
            int iv = 0;
            boolean isG = true;
            Object obj = null;
            // Counters that are never decoded keep 0 here, but the constructor's mask check
            // rejects the object in that case.
            int total = 0;
            int perPage = 0;
            int currentPage = 0;
            int lastPage = 0;
            while (isG) {
                // Returns the next element's index, or -1 when the structure is finished. If a key
                // repeats, the later int value overwrites the earlier one.
                int idx = input.decodeElementIndex(desc);
                switch (idx) {
                    case -1:
                        isG = false;
                        break;
                    case 0:
                        total = input.decodeIntElement(desc, 0);
                        iv |= 0x1;
                        break;
                    case 1:
                        perPage = input.decodeIntElement(desc, 1);
                        iv |= 0x2;
                        break;
                    case 2:
                        currentPage = input.decodeIntElement(desc, 2);
                        iv |= 0x4;
                        break;
                    case 3:
                        lastPage = input.decodeIntElement(desc, 3);
                        iv |= 0x8;
                        break;
                    case 4:
                        // The list decoded so far is passed as the previous value, so a format
                        // that merges repeated elements can build on it rather than replace it.
                        obj = input.decodeSerializableElement(desc, 4, new ArrayListSerializer<>(typeSerial0Serializer), obj);
                        iv |= 0x10;
                        break;
                    default:
                        // Any index outside 0 to 4 stops decoding with an exception.
                        throw new UnknownFieldException(idx);
                }
            }
            // Closes the structure before the object is built. If any bit is missing from iv, the
            // constructor call below throws.
            input.endStructure(desc);
            return new PagingData2(iv, total, perPage, currentPage, lastPage, (List) obj);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            PagingData2<T> value = (PagingData2<T>) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            KSerializer<T> elmSer = typeSerial0Serializer;
            // Every element is written, in index order, with no default skipping because none is
            // optional.
            output.encodeIntElement(desc, 0, value.total);
            output.encodeIntElement(desc, 1, value.perPage);
            output.encodeIntElement(desc, 2, value.currentPage);
            output.encodeIntElement(desc, 3, value.lastPage);
            output.encodeSerializableElement(desc, 4, new ArrayListSerializer<>(elmSer), value.list);
            output.endStructure(desc);
        }
    }
}
