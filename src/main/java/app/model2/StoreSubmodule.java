/*
 * Holds one store section: a type string, a display name, an optional list of books and a module
 * string, along with its own kotlinx.serialization serializer. The Serializer writes and reads
 * three elements: type, name and list. Type is wrapped in a StoreType, so it goes through that
 * class's inline string serializer. Module has no serial element, so it is never written and comes
 * back null after decoding. Decoding accepts keys in any order and records each one in a bit mask;
 * the mask-checking constructor then throws if any of the three keys was absent. Equality, hashing
 * and toString cover all four fields.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import static kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

@Serializable
public final class StoreSubmodule extends StoreItem {
    public static final Companion Companion = new Companion();
    /**
     * Final. The name-only constructor sets it to "switch_like"; otherwise it comes from the
     * decoded StoreType's string.
     */
    public final String type;
    public String name;
    /**
     * May be null; hashCode maps null to 0 and the serializer handles it through its nullable list
     * path.
     */
    public List<CompleteBookInfo> list;
    /**
     * Not part of the serial form. Only equality, hashing and toString see it.
     */
    public String module;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreSubmodule)) {
            return false;
        }
        StoreSubmodule submodule = (StoreSubmodule) other;
        if (!Intrinsics.areEqual(this.type, submodule.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, submodule.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.list, submodule.list)) {
            return false;
        }
        return Intrinsics.areEqual(this.module, submodule.module);
    }

    @Override
    public final int hashCode() {
        // type and name are dereferenced with no null check, so both must be non-null before
        // hashing. A null list or module contributes 0.
        int hash = this.type.hashCode() * 31;
        hash = (hash + this.name.hashCode()) * 31;
        List<CompleteBookInfo> list = this.list;
        hash = (hash + (list == null ? 0 : list.hashCode())) * 31;
        String module = this.module;
        return hash + (module == null ? 0 : module.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("StoreSubmodule(type=");
        // Wraps type so that it prints in StoreType form. For example, type "switch_like" and name
        // "x" start the text as "StoreSubmodule(type=StoreType(value=switch_like), name=x".
        StoreType storeType = new StoreType(this.type);
        stringBuilder.append((Object) storeType);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", list=");
        stringBuilder.append(this.list);
        stringBuilder.append(", module=");
        stringBuilder.append(this.module);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    // Not meant to be called; always throws.
    public StoreSubmodule() {
        throw null;
    }

    /**
     * Builds a section locally rather than from input. The type is fixed to "switch_like", for
     * which StoreType.labelOf returns the same title as StoreType.SWITCH_LIKE. The list and module
     * start empty (null).
     */
    public StoreSubmodule(String name) {
        this.type = "switch_like";
        this.name = name;
        this.list = null;
        this.module = null;
    }

    /**
     * Called by the Serializer after decoding. The bits in seenFields are 1 for type, 2 for name
     * and 4 for list, and mask 7 requires all three. For example, input lacking the list key gives
     * seenFields 3; 3 & 7 = 3 ≠ 7, so a missing-field exception is thrown before any field is
     * assigned. An explicit null list still sets bit 4.
     */
    public StoreSubmodule(int seenFields, String type, String name, List list) {
        super();
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, Serializer.descriptor);
        }
        this.type = type;
        this.name = name;
        this.list = list;
        // No serial element feeds module, so every decoded instance has it null.
        this.module = null;
    }

    public static final class Companion {
        public final KSerializer<StoreSubmodule> serializer() {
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
        public final KSerializer<?>[] childSerializers() {
            // The array order must match descriptor indices 0, 1 and 2. The list serializer is
            // made nullable so that a null list can be read and written.
            ArrayListSerializer listSerializer = new ArrayListSerializer(CompleteBookInfo.Serializer.INSTANCE);
            return new KSerializer[]{StoreType.Serializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(listSerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // The returned flag is not used. Elements are always read through the index loop
            // below.
            compositeDecoder.decodeSequentially();
            String type = null;
            Object list = null;
            Object storeType = null;
            String name = null;
            int reading = 1;
            int seenFields = 0;
            while (reading != 0) {
                // -1 marks the end of the structure. Any index other than 0, 1 or 2 raises
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1: {
                        reading = 0;
                        break;
                    }
                    case 0: {
                        // The previous value is passed in, so a repeated key is decoded with the
                        // earlier result as the old value.
                        storeType = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, StoreType.Serializer.INSTANCE, storeType);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        name = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        ArrayListSerializer listSerializer = new ArrayListSerializer(CompleteBookInfo.Serializer.INSTANCE);
                        list = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, listSerializer, list);
                        seenFields |= 4;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            StoreType decodedType = (StoreType) storeType;
            // Unwraps the StoreType to its string. If the type key never appeared, decodedType is
            // null and the local type stays null, but bit 1 is then missing, so the constructor
            // throws before storing it.
            return new StoreSubmodule(seenFields, decodedType != null ? decodedType.value : type, name, (List) list);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            StoreSubmodule value = (StoreSubmodule) object;
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Re-wraps the string so type is encoded through StoreType's inline serializer, that
            // is, as the bare string rather than a nested object.
            output.encodeSerializableElement(serialDescriptor, 0, StoreType.Serializer.INSTANCE, new StoreType(value.type));
            output.encodeStringElement(serialDescriptor, 1, value.name);
            ArrayListSerializer listSerializer = new ArrayListSerializer(CompleteBookInfo.Serializer.INSTANCE);
            // The nullable element path lets a null list be passed to the encoder instead of
            // failing in the list serializer.
            output.encodeNullableSerializableElement(serialDescriptor, 2, listSerializer, value.list);
            output.endStructure(serialDescriptor);
        }

        static {
            // Three elements, each marked non-optional (false), which matches the mask 7 check in
            // the constructor. The serial name given here is not this class's own package name.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.StoreSubmodule", INSTANCE, 3);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("list", false);
            descriptor = serialDescriptor;
        }
    }
}
