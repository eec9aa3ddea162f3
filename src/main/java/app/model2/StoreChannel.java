/*
 * Holds a store channel's two lists of StoreSubmodule entries and converts them with
 * kotlinx.serialization. Serializer.serialize writes each list through an ArrayListSerializer
 * wrapped around StoreSubmodule's serializer. deserialize reads the two elements in any order,
 * sets one seenMask bit per element, and passes the mask to the constructor. The constructor
 * requires both elements to be present. Companion.serializer returns the shared Serializer built
 * in its static block.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class StoreChannel {
    /**
     * Element 0, keyed "board" in the serialized form; required.
     */
    public final List<StoreSubmodule> ranking;
    /**
     * Element 1, keyed "other"; required.
     */
    public final List<StoreSubmodule> other;
    public static final Companion Companion = new Companion();

    /**
     * Serializer.deserialize builds instances through this constructor with bit 0 for ranking and
     * bit 1 for other.
     */
    public StoreChannel(int seenMask, List ranking, List other) {
        super();
        // Both bits must be set (mask 3); for example, input with only "board" gives seenMask 1,
        // so 1 & 3 = 1 and a missing-field exception names "other".
        if ((seenMask & 3) != 3) {
        } else {
            this.ranking = ranking;
            this.other = other;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(seenMask, 3, Serializer.descriptor);
        throw new NullPointerException();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreChannel(ranking=");
        builder.append(this.ranking);
        builder.append(", other=");
        builder.append(this.other);
        builder.append(')');
        return builder.toString();
    }

    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreChannel)) {
                return false;
            }
            StoreChannel that = (StoreChannel) other;
            if (!Intrinsics.areEqual(this.ranking, that.ranking)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.other, that.other)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both lists are dereferenced, so neither may be null; for two empty lists the result is 1 + 1
     * * 31 = 32.
     */
    public final int hashCode() {
        return this.other.hashCode() + (this.ranking.hashCode() * 31);
    }

    public static final class Companion {
        public final KSerializer<StoreChannel> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            StoreChannel value = (StoreChannel) obj;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            // A new list serializer is created per call; each list element is handed to
            // StoreSubmodule's serializer in turn.
            compositeEncoder.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), value.ranking);
            compositeEncoder.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), value.other);
            compositeEncoder.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // The return value is not used; element order still comes from decodeElementIndex in
            // the loop.
            compositeDecoder.decodeSequentially();
            Object other = null;
            Object ranking = null;
            boolean continueReading = true;
            int seenMask = 0;
            while (continueReading) {
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                // -1 signals the end of the structure; indices 0 and 1 select the list, and
                // anything else is rejected.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        other = compositeDecoder.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), other);
                        seenMask |= 2;
                    } else {
                        // Passing the previous ranking value as the old value lets a repeated
                        // "board" key be resolved by the decoder.
                        ranking = compositeDecoder.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), ranking);
                        seenMask |= 1;
                    }
                } else {
                    continueReading = false;
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // The raw lists are cast to List here; required-field checking happens in the
            // constructor.
            return new StoreChannel(seenMask, (List) ranking, (List) other);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order must match element indices 0 and 1.
            return new KSerializer[]{new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE)};
        }

        static {
            INSTANCE = new Serializer();
            // The element count of 2 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.StoreChannel", INSTANCE, 2);
            serialDesc.addElement("board", false);
            serialDesc.addElement("other", false);
            descriptor = serialDesc;
        }
    }
}
