/*
 * Represents a preference entry as a tree node: an id, a parent id, a name and an optional list of
 * child nodes of the same type, converted to and from serialized form with kotlinx.serialization.
 * The list element is read and written by a list serializer wrapped around this same serializer,
 * so nesting recurses as deep as the input goes. deserialize collects the four elements with a
 * bitmask of those present, and the constructor throws unless all four appeared. hashCode, equals
 * and toString also descend through the child list.
 */
package app.model2;

import java.util.List;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class UserPreference {
    public static final UserPreferenceCompanion Companion = new UserPreferenceCompanion();
    /**
     * Child nodes under the key "list"; null is allowed and counts as 0 in hashCode.
     */
    public final List<UserPreference> list;
    public final String name;
    /**
     * Key "p_id", at index 1.
     */
    public final int parentId;
    /**
     * Key "id", at index 0.
     */
    public final int preferenceId;

    public static final class UserPreferenceCompanion {
        public final KSerializer<UserPreference> serializer() {
            // Returns the shared singleton serializer.
            return UserPreferenceSerializer.INSTANCE;
        }
    }

    public static final class UserPreferenceSerializer implements GeneratedSerializer {
        public static final UserPreferenceSerializer INSTANCE = new UserPreferenceSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Four elements, none of them optional. The order id, p_id, name, list fixes the
            // indexes and the bits 1, 2, 4 and 8 used below, and INSTANCE is declared above, so it
            // is already set here.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.UserPreference", INSTANCE, 4);
            desc.addElement("id", false);
            desc.addElement("p_id", false);
            desc.addElement("name", false);
            desc.addElement("list", false);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?>[] serializers = new KSerializer[4];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Indexes 0 and 1 share one IntSerializer, and index 3 wraps a list of this same
            // serializer as nullable, which makes the structure recursive.
            serializers[1] = intSerializer;
            serializers[0] = intSerializer;
            serializers[2] = StringSerializer.INSTANCE;
            serializers[3] = BuiltinSerializersKt.getNullable(new ArrayListSerializer(INSTANCE));
            return serializers;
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
            Object children = null;
            boolean reading = true;
            int pId = 0;
            int id = 0;
            int seenFields = 0;
            String name = null;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.decodeIntElement(desc, 0);
                    // Bits 1, 2, 4 and 8 record id, p_id, name and list, so a complete read yields
                    // 15.
                    seenFields |= 1;
                } else if (index == 1) {
                    pId = input.decodeIntElement(desc, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    name = input.decodeStringElement(desc, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    // Each child is decoded by a recursive call into this deserialize, and a null
                    // list is accepted.
                    children = input.decodeNullableSerializableElement(desc, 3, new ArrayListSerializer(INSTANCE), children);
                    seenFields |= 8;
                } else {
                    // An index the descriptor does not define raises UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Example: an entry with id, p_id and name but no list key gives seenFields 7, and 7 &
            // 15 = 7, which is not 15, so the constructor throws. Sending "list": null instead
            // sets bit 8, and the entry is built with a null list.
            return new UserPreference(seenFields, id, pId, name, (List) children);
        }

        @Override
        public void serialize(Encoder encoder, Object item) {
            UserPreference value = (UserPreference) item;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeIntElement(desc, 0, value.preferenceId);
            output.encodeIntElement(desc, 1, value.parentId);
            output.encodeStringElement(desc, 2, value.name);
            // The children are written through the same recursive serializer, so the whole subtree
            // is encoded.
            output.encodeNullableSerializableElement(desc, 3, new ArrayListSerializer(INSTANCE), value.list);
            output.endStructure(desc);
        }
    }

    /**
     * A direct caller must pass a mask with the low four bits set (15), or the check below throws.
     */
    public UserPreference(int seenFields, int preferenceId, int parentId, String name, List list) {
        // all four fields are required
        if (15 != (seenFields & 15)) {
            // Throws a MissingFieldException for the clear bits; the throw null after it only ends
            // the branch for Java.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, UserPreferenceSerializer.descriptor);
            throw null;
        }
        this.preferenceId = preferenceId;
        this.parentId = parentId;
        this.name = name;
        this.list = list;
    }

    @Override
    public int hashCode() {
        int id = this.preferenceId;
        int pId = this.parentId;
        // Folds id, parent id and the name hash with the multiplier 31, then adds the child list's
        // hash, which recurses through every child. Example: id 3, parent 1, name hash h and no
        // list give ((93 + 1) * 31 + h) * 31.
        int nameHash = (((id * 31) + pId) * 31 + this.name.hashCode()) * 31;
        List<UserPreference> list = this.list;
        return nameHash + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserPreference(id=");
        builder.append(this.preferenceId);
        builder.append(", pId=");
        builder.append(this.parentId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", list=");
        builder.append(this.list);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserPreference)) {
            return false;
        }
        UserPreference userPreference = (UserPreference) other;
        // Checks the int fields before the name and the recursive list comparison.
        if (this.preferenceId != userPreference.preferenceId) {
            return false;
        }
        if (this.parentId != userPreference.parentId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, userPreference.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.list, userPreference.list)) {
            return false;
        }
        return true;
    }
}
