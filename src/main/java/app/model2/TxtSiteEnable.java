/*
 * Holds an enabled flag and a long last-request value for a text site, with a serializer in which
 * both elements are optional: "can" for isEnable, and "lastRequestTime". Encoding skips each
 * element while it holds its default (false or 0), unless the format asks for defaults. Decoding
 * reads whatever keys arrive, and the three-argument constructor fills any absent field with that
 * same default. Equality, hashing and toString look at isEnable alone, so two instances that
 * differ only in lastRequestTime are equal.
 */
package app.model2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import static kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

@Serializable
public final class TxtSiteEnable {
    public static final Companion Companion = new Companion();
    public boolean isEnable;
    /**
     * Serialized, but left out of equals, hashCode and toString.
     */
    public long lastRequestTime;

    // The argument is ignored.
    public TxtSiteEnable(int flags) {
        // lastRequestTime is not assigned and keeps the Java default of 0.
        this.isEnable = false;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TxtSiteEnable(isEnable=");
        stringBuilder.append(this.isEnable);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public TxtSiteEnable() {
        // Starts disabled with lastRequestTime 0, which is the same state as an empty decoded
        // object.
        this(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TxtSiteEnable)) {
            return false;
        }
        TxtSiteEnable siteEnable = (TxtSiteEnable) other;
        return this.isEnable == siteEnable.isEnable;
    }

    @Override
    public final int hashCode() {
        // Hashes to 1 when enabled and 0 otherwise, consistent with equals comparing only
        // isEnable.
        return this.isEnable ? 1 : 0;
    }

    public static final class Companion {
        public final KSerializer<TxtSiteEnable> serializer() {
            return Serializer.INSTANCE;
        }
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
            TxtSiteEnable value = (TxtSiteEnable) object;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            boolean encodeDefaults = output.shouldEncodeElementDefault(serialDescriptor, 0);
            if (encodeDefaults || value.isEnable) {
                output.encodeBooleanElement(serialDescriptor, 0, value.isEnable);
            }
            // For example, with default settings, isEnable false and lastRequestTime 0 write
            // neither element, leaving an empty object. Decoding that object gives seenFields 0
            // and restores false and 0.
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.lastRequestTime != 0L) {
                output.encodeLongElement(serialDescriptor, 1, value.lastRequestTime);
            }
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
            long lastRequestTime = 0L;
            int reading = 1;
            boolean isEnable = false;
            int seenFields = 0;
            while (reading != 0) {
                // -1 ends the loop. Any index other than 0 or 1 raises UnknownFieldException. The
                // case order in the switch has no effect.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = 0;
                        break;
                    }
                    case 1: {
                        lastRequestTime = compositeDecoder.decodeLongElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    }
                    case 0: {
                        isEnable = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // Passes the mask so the constructor can tell an absent key from one decoded as false
            // or 0.
            return new TxtSiteEnable(seenFields, isEnable, lastRequestTime);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // The array order must follow descriptor indices 0 ("can") and 1 ("lastRequestTime").
            return new KSerializer[]{booleanSerializer, longSerializer};
        }

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.TxtSiteEnable", INSTANCE, 2);
            // true marks both elements optional, which is why the constructor requires no mask
            // bits.
            serialDescriptor.addElement("can", true);
            serialDescriptor.addElement("lastRequestTime", true);
            descriptor = serialDescriptor;
        }
    }

    public TxtSiteEnable(int seenFields, boolean isEnable, long lastRequestTime) {
        super();
        // The required mask is 0, so seenFields & 0 is always 0 and this check never throws.
        if ((seenFields & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, Serializer.descriptor);
        }
        // Bit 1 marks "can" and bit 2 marks "lastRequestTime". For example, seenFields 2 keeps the
        // decoded lastRequestTime and sets isEnable to false.
        this.isEnable = (seenFields & 1) != 0 ? isEnable : false;
        this.lastRequestTime = (seenFields & 2) != 0 ? lastRequestTime : 0L;
    }
}
