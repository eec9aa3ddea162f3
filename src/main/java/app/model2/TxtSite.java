/*
 * Names a text source site by a display name and an address, both required strings, serialized
 * under the keys "name" and "uri". The serializer writes both in index order. Decoding reads them
 * in any order and marks each in a two-bit mask; the constructor throws a missing-field exception
 * unless both were present. Equality and hashing combine the two values.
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
public final class TxtSite {
    public static final Companion Companion = new Companion();
    public final String name;
    /**
     * Serialized under the key "uri", not "url".
     */
    public final String url;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TxtSite(name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", url=");
        stringBuilder.append(this.url);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TxtSite)) {
            return false;
        }
        TxtSite site = (TxtSite) other;
        if (!Intrinsics.areEqual(this.name, site.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, site.url);
    }

    @Override
    public final int hashCode() {
        // Both strings are dereferenced directly, so they must be non-null. For example, name "a"
        // (hash 97) and url "b" (hash 98) give 97 * 31 + 98 = 3105.
        int hash = this.name.hashCode() * 31;
        int urlHash = this.url.hashCode();
        return hash + urlHash;
    }

    public static final class Companion {
        public final KSerializer<TxtSite> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Bit 1 is name and bit 2 is url, so mask 3 needs both. Input with only "name" gives 1; 1 & 3
     * = 1 ≠ 3, so it throws before assigning.
     */
    public TxtSite(int seenFields, String name, String url) {
        super();
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, Serializer.descriptor);
        }
        this.name = name;
        this.url = url;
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // The returned flag is not used. Elements are always read through the index loop
            // below.
            compositeDecoder.decodeSequentially();
            String url = null;
            String name = null;
            int reading = 1;
            int seenFields = 0;
            while (reading != 0) {
                // -1 ends the loop. Any index other than 0 or 1 raises UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = 0;
                        break;
                    }
                    case 0: {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        url = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The constructor, not this method, enforces that both keys were present, using the
            // mask built above.
            return new TxtSite(seenFields, name, url);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            TxtSite value = (TxtSite) object;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Both strings are written unconditionally, in descriptor order, with no default
            // check.
            output.encodeStringElement(serialDescriptor, 0, value.name);
            output.encodeStringElement(serialDescriptor, 1, value.url);
            output.endStructure(serialDescriptor);
        }

        static {
            // Two elements, both marked required (false), which matches mask 3 in the constructor.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.TxtSite", INSTANCE, 2);
            serialDescriptor.addElement("name", false);
            // The serial key for url is "uri". Input keyed "url" would be reported as an unknown
            // field, depending on the format's settings for unknown keys.
            serialDescriptor.addElement("uri", false);
            descriptor = serialDescriptor;
        }
    }
}
