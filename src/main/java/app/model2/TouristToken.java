/*
 * Wraps one required token string that is read and written under the serial key "tourist".
 * Decoding records in a one-bit mask whether that key was seen, and the constructor throws a
 * missing-field exception when it was not. A decoded instance therefore always carries the decoded
 * string. Equality, hashing and toString use the token alone.
 */
package app.model2;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import static kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

@Serializable
public final class TouristToken {
    public static final Companion Companion = new Companion();
    /**
     * Serialized under the key "tourist", not under the field name.
     */
    public final String touristToken;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TouristToken(touristToken=");
        // Prints the token text in full, so any logged instance includes the token.
        stringBuilder.append(this.touristToken);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouristToken)) {
            return false;
        }
        TouristToken token = (TouristToken) other;
        return Intrinsics.areEqual(this.touristToken, token.touristToken);
    }

    @Override
    public final int hashCode() {
        // The token is dereferenced directly, so it must be non-null for hashing.
        return this.touristToken.hashCode();
    }

    public static final class Companion {
        public final KSerializer<TouristToken> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Mask 1 is the bit for the "tourist" key. If the key was absent, seenFields is 0; 0 & 1 ≠ 1,
     * so it throws before the field is assigned.
     */
    public TouristToken(int seenFields, String touristToken) {
        super();
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, Serializer.descriptor);
        }
        this.touristToken = touristToken;
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            TouristToken value = (TouristToken) object;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Written unconditionally; there is no default to skip.
            output.encodeStringElement(serialDescriptor, 0, value.touristToken);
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
            // The returned flag is not used. The element is always read through the index loop
            // below.
            compositeDecoder.decodeSequentially();
            int reading = 1;
            String touristToken = null;
            int seenFields = 0;
            while (reading != 0) {
                // -1 ends the loop. Any index other than 0 raises UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = 0;
                        break;
                    }
                    case 0: {
                        touristToken = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The constructor, not this method, enforces that the key was present, using the mask
            // built above.
            return new TouristToken(seenFields, touristToken);
        }

        static {
            // A single element, marked required (false), which matches mask 1 in the constructor.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.TouristToken", INSTANCE, 1);
            serialDescriptor.addElement("tourist", false);
            descriptor = serialDescriptor;
        }
    }
}
