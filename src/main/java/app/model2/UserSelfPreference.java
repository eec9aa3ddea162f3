/*
 * Holds a gender number and an ids string, and serializes them as a structure where gender (index
 * 0) is optional with default 0 and ids (index 1) is required. The companion returns the shared
 * UserSelfPreferenceSerializer. Its serialize writes gender only when it differs from 0 or the
 * format asks for defaults, and always writes ids. Its deserialize collects the fields with a bit
 * mask and calls the masked constructor, which throws if ids is absent and fills in 0 for a
 * missing gender.
 */
package app.model2;

import kotlinx.serialization.internal.StringSerializer;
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * 用户偏好数据
 */
@Serializable
public final class UserSelfPreference {
    public final int gender;
    public final String ids;

    /**
     * Direct constructor; ids must be non-null, and checkNotNullParameter throws otherwise.
     */
    public UserSelfPreference(int gender, String ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.gender = gender;
        this.ids = ids;
    }

    // 反序列化使用：seen 为已解码字段的位掩码
    public UserSelfPreference(int seen, int gender, String ids) {
        // Only ids is required, so only bit 2 is checked. For example, seen = 1 (gender only)
        // gives 1 & 2 = 0, which is not 2, so a MissingFieldException is thrown; seen = 2 passes.
        if (2 != (seen & 0x2)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0x2, UserSelfPreferenceSerializer.descriptor);
            // Never reached, since throwMissingFieldException throws; it ends the branch before
            // the final fields are assigned.
            throw null;
        }

        // A clear bit 1 means gender was absent, so it takes its default 0; with seen = 2 the
        // gender argument is ignored and the result has gender 0.
        if ((seen & 0x1) == 0) {
            this.gender = 0;
        } else {
            this.gender = gender;
        }
        this.ids = ids;
    }

    @Override
    public final String toString() {
        return "UserSelfPreference(gender=" + gender + ", ids=" + ids + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserSelfPreference)) return false;

        UserSelfPreference that = (UserSelfPreference) other;
        if (gender != that.gender) return false;
        if (!Intrinsics.areEqual(ids, that.ids)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = gender;
        // ids is non-null after the checked constructor or a successful deserialize, so this call
        // is reached with a string there.
        result = 31 * result + ids.hashCode();
        return result;
    }

    public static final UserSelfPreferenceCompanion Companion = new UserSelfPreferenceCompanion();
    public final static class UserSelfPreferenceCompanion {
        public final KSerializer<UserSelfPreference> serializer() {
            return UserSelfPreferenceSerializer.instance;
        }
    }

    public static final class UserSelfPreferenceSerializer implements GeneratedSerializer {
        /**
         * Declared ahead of the static block so the descriptor is built with a non-null owner.
         */
        public static final UserSelfPreferenceSerializer instance = new UserSelfPreferenceSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.UserSelfPreference", instance, 2);
            // true marks gender as optional, matching the default applied in the masked
            // constructor; false on the next line keeps ids required.
            desc.addElement("gender", true);
            desc.addElement("ids", false);
            descriptor = desc;
        }

        @Override public final void serialize(Encoder encoder, Object o) {
            UserSelfPreference value = (UserSelfPreference) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean isNotUseDefault;

            // gender is skipped when it equals its default 0, unless shouldEncodeElementDefault is
            // true. The decoder then restores 0 from the missing bit, so the round trip keeps the
            // value.
            isNotUseDefault = output.shouldEncodeElementDefault(desc, 0) || value.gender != 0;
            if (isNotUseDefault) {
                output.encodeIntElement(desc, 0, value.gender);
            }

            // ids has no default and is always written, so every encoded value carries it.
            output.encodeStringElement(desc, 1, value.ids);

            output.endStructure(desc);
        }

        @Override public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            int index;
            boolean done = false;
            int bitMask0 = 0;
            // gender starts at 0 and keeps it when the element is absent; the constructor sets 0
            // anyway from the missing bit 1.
            int gender = 0;
            String ids = null;
            while (!done) {
                index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        gender = input.decodeIntElement(desc, 0);
                        bitMask0 |= 1;
                        break;
                    // Decoding ids sets bit 2, the one bit the constructor requires.
                    case 1:
                        ids = input.decodeStringElement(desc, 1);
                        bitMask0 |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(desc);
            return new UserSelfPreference(bitMask0, (int) gender, (String) ids);
        }

        @Override public final KSerializer<?>[] typeParametersSerializers() { return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

        @Override public final SerialDescriptor getDescriptor() { return descriptor; }

        @Override public final KSerializer<?>[] childSerializers() {
            // Listed by element index: IntSerializer for gender, StringSerializer for ids.
            return new KSerializer[] { IntSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

    }
}
