/*
 * Holds the recommend page's three lists and converts them with kotlinx.serialization. The burst
 * list is written and read through StoreBurst.Serializer, so each burst element goes through that
 * class's full encode and decode logic, including its own required-field checks. The other two
 * lists use StoreSubmodule's serializer. deserialize sets one seenMask bit per element, and the
 * constructor requires all three. Companion.serializer returns the shared Serializer built in the
 * static block.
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
public final class StoreRecommend {
    /**
     * Element 0, keyed "burst"; each entry is decoded by StoreBurst.Serializer.
     */
    public final List<StoreBurst> burst;
    /**
     * Element 1, keyed "other"; required.
     */
    public final List<StoreSubmodule> other;
    /**
     * Element 2, keyed "like"; required.
     */
    public final List<StoreSubmodule> like;
    public static final Companion Companion = new Companion();

    /**
     * The bits are 1 for burst, 2 for other and 4 for like, as set by Serializer.deserialize.
     */
    public StoreRecommend(int seenMask, List burst, List other, List like) {
        super();
        // All three bits must be present (mask 7); for example, input lacking "like" gives
        // seenMask 3, and 3 & 7 != 7 triggers the missing-field exception.
        if ((seenMask & 7) != 7) {
        } else {
            this.burst = burst;
            this.other = other;
            this.like = like;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(seenMask, 7, Serializer.descriptor);
        throw new NullPointerException();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreRecommend(burst=");
        builder.append(this.burst);
        builder.append(", other=");
        builder.append(this.other);
        builder.append(", like=");
        builder.append(this.like);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Lists are compared through Intrinsics.areEqual, so element equality falls to
     * StoreBurst.equals and StoreSubmodule's equals.
     */
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreRecommend)) {
                return false;
            }
            StoreRecommend that = (StoreRecommend) other;
            if (!Intrinsics.areEqual(this.burst, that.burst)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.other, that.other)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.like, that.like)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Computed as ((burst * 31) + other) * 31 + like; with three empty lists (hash 1 each) the
     * result is (31 + 1) * 31 + 1 = 993.
     */
    public final int hashCode() {
        int result = this.burst.hashCode() * 31;
        int i1 = (result + this.other.hashCode()) * 31;
        return i1 + this.like.hashCode();
    }

    public static final class Companion {
        public final KSerializer<StoreRecommend> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            StoreRecommend value = (StoreRecommend) obj;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            // The burst list uses StoreBurst's serializer, the other two use StoreSubmodule's; the
            // indices must match the descriptor's addElement order.
            compositeEncoder.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StoreBurst.Serializer.INSTANCE), value.burst);
            compositeEncoder.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), value.other);
            compositeEncoder.encodeSerializableElement(serialDesc, 2, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), value.like);
            compositeEncoder.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // The return value is not used; elements are still read one at a time through
            // decodeElementIndex.
            compositeDecoder.decodeSequentially();
            Object other = null;
            Object like = null;
            Object burst = null;
            boolean continueReading = true;
            int seenMask = 0;
            while (continueReading) {
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                // -1 ends the loop; indices 0, 1 and 2 pick the list, and any other index is
                // rejected with UnknownFieldException.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }
                            like = compositeDecoder.decodeSerializableElement(serialDesc, 2, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), like);
                            seenMask |= 4;
                        } else {
                            other = compositeDecoder.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), other);
                            seenMask |= 2;
                        }
                    } else {
                        // A failure inside any nested StoreBurst, such as a missing required key,
                        // propagates out of this loop.
                        burst = compositeDecoder.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StoreBurst.Serializer.INSTANCE), burst);
                        seenMask |= 1;
                    }
                } else {
                    continueReading = false;
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // Casts the decoded lists back to List; a missing element leaves its local null, and
            // the constructor then rejects the mask.
            return new StoreRecommend(seenMask, (List) burst, (List) other, (List) like);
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
            // The order must match element indices: StoreBurst at 0, StoreSubmodule at 1 and 2.
            return new KSerializer[]{new ArrayListSerializer(StoreBurst.Serializer.INSTANCE), new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE), new ArrayListSerializer(StoreSubmodule.Serializer.INSTANCE)};
        }

        static {
            INSTANCE = new Serializer();
            // The element count of 3 must equal the number of addElement calls below.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.StoreRecommend", INSTANCE, 3);
            serialDesc.addElement("burst", false);
            serialDesc.addElement("other", false);
            serialDesc.addElement("like", false);
            descriptor = serialDesc;
        }
    }
}
