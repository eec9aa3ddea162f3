/*
 * Models a user's profile and pairs it with a kotlinx.serialization serializer that maps eight
 * fields to wire keys such as bind_wechat and vip_time. deserialize collects whatever elements
 * arrive into locals plus a bit mask. The constructor demands only phone and substitutes a default
 * for every other absent element. serialize mirrors that, omitting any optional field equal to its
 * default unless the format asks for defaults, while phone is always written. Companion.serializer
 * returns the shared serializer, and equals, hashCode and toString cover all eight fields.
 */
package app.model2;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class UserInfo {
    /**
     * Lets callers reach the serializer through UserInfo.Companion.serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * avatar, gender, isBindWechat and phone are mutable; id, nickname, status and vipTime are
     * fixed at construction.
     */
    public String avatar;
    public int gender;
    public final int id;
    public int isBindWechat;
    public final String nickname;
    public String phone;
    public final int status;
    public final String vipTime;

    public static final class UserInfoSerializer implements GeneratedSerializer {

        public static final UserInfoSerializer INSTANCE = new UserInfoSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        /**
         * Element serializers by index: id int, nickname and avatar strings, gender int, phone
         * nullable string, bind_wechat int, vip_time string, status int. This order must match the
         * descriptor's.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer<?>[] serializers = {intSerializer, StringSerializer.INSTANCE, StringSerializer.INSTANCE, intSerializer, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), intSerializer, StringSerializer.INSTANCE, intSerializer};
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Decodes elements in whatever order the decoder yields them; seen gets bit n for element
         * n, e.g. a payload holding only phone and status gives 16 | 128 = 144.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            // Typed Object because the nullable decode returns Object; it remains null if the key
            // is absent or holds null.
            Object phone = null;
            String nickname = null;
            String avatar = null;
            String vipTime = null;
            int more = 1;
            int seen = 0;
            int id = 0;
            int gender = 0;
            int isBindWechat = 0;
            int status = 0;
            while (more != 0) {
                // -1 means no more elements; any index past 7 throws UnknownFieldException.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        more = 0;
                        continue;
                    case 0:
                        id = input.decodeIntElement(desc, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        nickname = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        avatar = input.decodeStringElement(desc, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        gender = input.decodeIntElement(desc, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        phone = input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, phone);
                        // Set even for an explicit null, so a payload whose phone is null still
                        // passes the required-field check.
                        seen |= 16;
                        continue;
                    case 5:
                        isBindWechat = input.decodeIntElement(desc, 5);
                        seen |= 32;
                        continue;
                    case 6:
                        vipTime = input.decodeStringElement(desc, 6);
                        seen |= 64;
                        continue;
                    case 7:
                        status = input.decodeIntElement(desc, 7);
                        seen |= 128;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // phone can only hold a String or null here, since element 4 is decoded with
            // StringSerializer.
            return new UserInfo(seen, id, nickname, avatar, gender, (String) phone, isBindWechat, vipTime, status);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Each optional field is written only when the format encodes defaults or the value
         * differs from the constructor's default: 0 for the ints, an empty string for nickname and
         * avatar, and the string "0" for vipTime.
         */
        @Override
        public final void serialize(Encoder encoder, Object obj) {
            UserInfo value = (UserInfo) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            if (output.shouldEncodeElementDefault(desc, 0) || value.id != 0) {
                output.encodeIntElement(desc, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.nickname, "")) {
                output.encodeStringElement(desc, 1, value.nickname);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.avatar, "")) {
                output.encodeStringElement(desc, 2, value.avatar);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.gender != 0) {
                output.encodeIntElement(desc, 3, value.gender);
            }
            // phone has no default, so it is always written, as null when unset.
            output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.phone);
            if (output.shouldEncodeElementDefault(desc, 5) || value.isBindWechat != 0) {
                output.encodeIntElement(desc, 5, value.isBindWechat);
            }
            // vipTime's default is the string "0", not an empty string, so a vipTime of "" is
            // still written.
            if (output.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(value.vipTime, "0")) {
                output.encodeStringElement(desc, 6, value.vipTime);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || value.status != 0) {
                output.encodeIntElement(desc, 7, value.status);
            }
            output.endStructure(desc);
        }

        static {
            // Every element except phone is marked optional, matching the constructor's single
            // required bit 16.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.UserInfo", INSTANCE, 8);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("nickname", true);
            serialDescriptor.addElement("avatar", true);
            serialDescriptor.addElement("gender", true);
            serialDescriptor.addElement("phone", false);
            serialDescriptor.addElement("bind_wechat", true);
            serialDescriptor.addElement("vip_time", true);
            serialDescriptor.addElement("status", true);
            descriptor = serialDescriptor;
        }
    }

    // seen holds one bit for each field read from the input
    public UserInfo(int seen, int id, String nickname, String avatar, int gender, String phone, int isBindWechat, String vipTime, int status) {
        // Only bit 16 (phone) is required. With seen = 144 (phone and status) the check passes,
        // status keeps its decoded value and the other six fields take defaults. With seen = 128
        // it throws a missing-field exception for phone.
        if (16 != (seen & 16)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 16, UserInfoSerializer.descriptor);
            // Never reached, since throwMissingFieldException always throws.
            throw null;
        }
        if ((seen & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.nickname = "";
        } else {
            this.nickname = nickname;
        }
        if ((seen & 4) == 0) {
            this.avatar = "";
        } else {
            this.avatar = avatar;
        }
        if ((seen & 8) == 0) {
            this.gender = 0;
        } else {
            this.gender = gender;
        }
        this.phone = phone;
        if ((seen & 32) == 0) {
            this.isBindWechat = 0;
        } else {
            this.isBindWechat = isBindWechat;
        }
        // A missing vip_time becomes the string "0", the same value serialize treats as the
        // default to omit.
        if ((seen & 64) == 0) {
            this.vipTime = "0";
        } else {
            this.vipTime = vipTime;
        }
        if ((seen & 128) == 0) {
            this.status = 0;
        } else {
            this.status = status;
        }
    }

    /**
     * 31-multiplier hash over all fields in declaration order, wrapping on overflow; a null phone
     * adds 0, and status is added last without a further multiply.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.id * 31;
        hashCode = (hashCode + this.nickname.hashCode()) * 31;
        hashCode = ((hashCode + this.avatar.hashCode()) * 31 + this.gender) * 31;
        String phone = this.phone;
        hashCode = ((((hashCode + (phone == null ? 0 : phone.hashCode())) * 31) + this.isBindWechat) * 31);
        return (hashCode + this.vipTime.hashCode()) * 31 + this.status;
    }

    /**
     * Lists all eight fields by property name; an unset phone prints as null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserInfo(id=");
        sb.append(this.id);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", phone=");
        sb.append(this.phone);
        sb.append(", isBindWechat=");
        sb.append(this.isBindWechat);
        sb.append(", vipTime=");
        sb.append(this.vipTime);
        sb.append(", status=");
        return sb.append(this.status).append(')').toString();
    }

    /**
     * Compares the same eight fields as hashCode; Intrinsics.areEqual treats two null phones as
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) other;
        if (this.id != userInfo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, userInfo.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, userInfo.avatar)) {
            return false;
        }
        if (this.gender != userInfo.gender) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, userInfo.phone)) {
            return false;
        }
        if (this.isBindWechat != userInfo.isBindWechat) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vipTime, userInfo.vipTime)) {
            return false;
        }
        return this.status == userInfo.status;
    }

    public static final class Companion {

        /**
         * Returns the single UserInfoSerializer instance; no serializer is built per call.
         */
        public final KSerializer<UserInfo> serializer() {
            return UserInfoSerializer.INSTANCE;
        }
    }
}
