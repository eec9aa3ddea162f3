/*
 * Wraps a single token string and serializes it as a structure with one required element, token at
 * index 0. The companion hands out the one shared LoginTokenSerializer. Its deserialize loop reads
 * the token, sets bit 1 in a mask and passes the mask to the masked constructor, which throws if
 * the token never appeared. equals and hashCode use the token only.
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * 登录许可证
 */
@Serializable
public final class LoginToken {
    public final String token;

    // 反序列化使用：seen 为已解码字段的位掩码
    public LoginToken(int seen, String token) {
        // Bit 1 marks the token as read; seen = 0 means the input had no token, so a
        // MissingFieldException naming it is thrown.
        if (1 != (seen & 0x1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0x1, LoginTokenSerializer.descriptor);
            // Never reached, since throwMissingFieldException throws; it ends the branch before
            // the final field is assigned.
            throw null;
        }

        this.token = token;
    }

    @Override
    public final String toString() {
        return "LoginToken(token=" + token + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginToken)) return false;

        LoginToken loginToken = (LoginToken) other;
        if (!Intrinsics.areEqual(token, loginToken.token)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // After deserialize, token comes from decodeStringElement, so this call is reached with a
        // string there.
        return token.hashCode();
    }

    public static final LoginTokenCompanion Companion = new LoginTokenCompanion();
    public final static class LoginTokenCompanion {
        public final KSerializer<LoginToken> serializer() {
            // Always the same shared instance, since the serializer has no type parameters.
            return LoginTokenSerializer.instance;
        }
    }

    public static final class LoginTokenSerializer implements GeneratedSerializer {
        /**
         * Declared before the static block so that instance already exists when the descriptor is
         * built and given it as owner; reordering would pass null.
         */
        public static final LoginTokenSerializer instance = new LoginTokenSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Serial name and one element; false marks token as required, which the masked
            // constructor enforces with mask 1.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.LoginToken", instance, 1);
            desc.addElement("token", false);
            descriptor = desc;
        }

        @Override public final void serialize(Encoder encoder, Object o) {
            LoginToken value = (LoginToken) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);

            // The token is always written, whatever its value, because the element has no default.
            output.encodeStringElement(desc, 0, value.token);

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
            String token = null;
            while (!done) {
                // Index 0 is the token and -1 ends the loop; any other index throws
                // UnknownFieldException.
                index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        token = input.decodeStringElement(desc, 0);
                        bitMask0 |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(desc);
            // If no token arrived, token is still null here, and the constructor throws before it
            // is stored.
            return new LoginToken(bitMask0, (String) token);
        }

        @Override public final KSerializer<?>[] typeParametersSerializers() { return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

        @Override public final SerialDescriptor getDescriptor() { return descriptor; }

        @Override public final KSerializer<?>[] childSerializers() {
            return new KSerializer[] { StringSerializer.INSTANCE };
        }
    }
}
