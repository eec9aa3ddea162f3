/*
 * Models a reply to a user comment and pairs it with a kotlinx.serialization serializer. The
 * nested serializer's descriptor fixes eleven elements and their wire names. deserialize reads
 * them in any order into locals, recording each in a bit mask, and hands the mask and values to
 * the constructor. The constructor rejects input lacking a required field and fills defaults for
 * the two optional ones. serialize writes the elements in descriptor order, skipping the optional
 * ones when they hold their default. Companion.serializer exposes the single serializer instance,
 * and equals, hashCode and toString cover all eleven fields.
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
public final class UserCommentReply {
    /**
     * Lets callers reach the serializer through UserCommentReply.Companion.serializer().
     */
    public static final Companion Companion = new Companion();
    /**
     * avatar and gender are the only non-final fields, so they can be reassigned after decoding.
     */
    public String avatar;
    public final String content;
    public final String createTime;
    public int gender;
    public final int id;
    public final int isVip;
    public final int level;
    public final String mainContent;
    public final String nickname;
    public final int parentId;
    public final int rootId;

    /**
     * Stateless singleton; descriptor is built once in the static block below and shared by every
     * call.
     */
    public static final class UserCommentReplySerializer implements GeneratedSerializer {

        public static final UserCommentReplySerializer INSTANCE = new UserCommentReplySerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        /**
         * One serializer per element in descriptor index order: four ints, two strings, a nullable
         * string for content, a string, two ints, then a string. Reordering this array without
         * reordering the descriptor would pair names with the wrong types.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer<?>[] serializers = {intSerializer, intSerializer, intSerializer, intSerializer, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, intSerializer, intSerializer, StringSerializer.INSTANCE};
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The decoder may yield indices in any order, so values go into locals and the constructor
         * does the required-field check.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            // Typed Object because the nullable decode returns Object; it stays null when content
            // is absent or explicitly null.
            Object content = null;
            String nickname = null;
            String avatar = null;
            String mainContent = null;
            String createTime = null;
            // more drives the loop; seen gets bit n when element n is read, e.g. reading id, level
            // and create_time gives 1 | 8 | 1024 = 1033.
            int more = 1;
            int seen = 0;
            int id = 0;
            int rootId = 0;
            int parentId = 0;
            int level = 0;
            int gender = 0;
            int isVip = 0;
            while (more != 0) {
                // Returns -1 once the structure is exhausted, which clears more and ends the loop.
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
                        rootId = input.decodeIntElement(desc, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        parentId = input.decodeIntElement(desc, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        level = input.decodeIntElement(desc, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        nickname = input.decodeStringElement(desc, 4);
                        seen |= 16;
                        continue;
                    case 5:
                        avatar = input.decodeStringElement(desc, 5);
                        seen |= 32;
                        continue;
                    case 6:
                        content = input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, content);
                        // Set even when the decoded content is null, so an explicit null counts as
                        // present.
                        seen |= 64;
                        continue;
                    case 7:
                        mainContent = input.decodeStringElement(desc, 7);
                        seen |= 128;
                        continue;
                    case 8:
                        gender = input.decodeIntElement(desc, 8);
                        seen |= 256;
                        continue;
                    case 9:
                        isVip = input.decodeIntElement(desc, 9);
                        seen |= 512;
                        continue;
                    case 10:
                        createTime = input.decodeStringElement(desc, 10);
                        seen |= 1024;
                        continue;
                    // Any index outside 0 to 10 is rejected rather than skipped.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure on the decoder before the object is built.
            input.endStructure(desc);
            // content can only hold a String or null here, since element 6 is decoded with
            // StringSerializer.
            return new UserCommentReply(seen, id, rootId, parentId, level, nickname, avatar, (String) content, mainContent, gender, isVip, createTime);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Writes elements in index order: required ones always, gender and isVip only when nonzero
         * or when the format asks for defaults, e.g. gender 0 under a default-skipping format
         * omits the gender key.
         */
        @Override
        public final void serialize(Encoder encoder, Object obj) {
            UserCommentReply value = (UserCommentReply) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeIntElement(desc, 0, value.id);
            output.encodeIntElement(desc, 1, value.rootId);
            output.encodeIntElement(desc, 2, value.parentId);
            output.encodeIntElement(desc, 3, value.level);
            output.encodeStringElement(desc, 4, value.nickname);
            output.encodeStringElement(desc, 5, value.avatar);
            // content has no default, so a null value is still written as an explicit null.
            output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, value.content);
            output.encodeStringElement(desc, 7, value.mainContent);
            if (output.shouldEncodeElementDefault(desc, 8) || value.gender != 0) {
                output.encodeIntElement(desc, 8, value.gender);
            }
            if (output.shouldEncodeElementDefault(desc, 9) || value.isVip != 0) {
                output.encodeIntElement(desc, 9, value.isVip);
            }
            output.encodeStringElement(desc, 10, value.createTime);
            output.endStructure(desc);
        }

        static {
            // Registers 11 elements by index; the boolean marks an element optional, which holds
            // only for gender and is_vip. The names are the wire keys matched to fields by
            // position.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.UserCommentReply", INSTANCE, 11);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("root_id", false);
            serialDescriptor.addElement("parent_id", false);
            serialDescriptor.addElement("level", false);
            serialDescriptor.addElement("nickname", false);
            serialDescriptor.addElement("avatar", false);
            serialDescriptor.addElement("content", false);
            serialDescriptor.addElement("main_content", false);
            serialDescriptor.addElement("gender", true);
            serialDescriptor.addElement("is_vip", true);
            serialDescriptor.addElement("create_time", false);
            descriptor = serialDescriptor;
        }
    }

    // seen holds one bit for each field read from the input
    public UserCommentReply(int seen, int id, int rootId, int parentId, int level, String nickname, String avatar, String content, String mainContent, int gender, int isVip, String createTime) {
        // 1279 is 1024 + 255, the bits for elements 0 to 7 and 10, so every element except gender
        // (256) and isVip (512) is required. If create_time is absent, seen & 1279 is 255, not
        // 1279, and a missing-field exception is thrown.
        if (1279 != (seen & 1279)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1279, UserCommentReplySerializer.descriptor);
            // Never reached, since throwMissingFieldException always throws.
            throw null;
        }
        this.id = id;
        this.rootId = rootId;
        this.parentId = parentId;
        this.level = level;
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
        this.mainContent = mainContent;
        // Absent optional elements fall back to 0, ignoring whatever value was passed in.
        if ((seen & 256) == 0) {
            this.gender = 0;
        } else {
            this.gender = gender;
        }
        if ((seen & 512) == 0) {
            this.isVip = 0;
        } else {
            this.isVip = isVip;
        }
        this.createTime = createTime;
    }

    /**
     * 31-multiplier hash over all fields in declaration order, wrapping on int overflow; a null
     * content adds 0, and createTime is added last without a further multiply.
     */
    @Override
    public final int hashCode() {
        int hashCode = ((((((this.id * 31) + this.rootId) * 31) + this.parentId) * 31) + this.level) * 31;
        hashCode = (hashCode + this.nickname.hashCode()) * 31;
        hashCode = (hashCode + this.avatar.hashCode()) * 31;
        String content = this.content;
        hashCode = (hashCode + (content == null ? 0 : content.hashCode())) * 31;
        hashCode = (((((hashCode + this.mainContent.hashCode()) * 31 + this.gender) * 31) + this.isVip) * 31);
        return this.createTime.hashCode() + hashCode;
    }

    /**
     * Prints createTime under the label date; every other field uses its own name.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserCommentReply(id=");
        sb.append(this.id);
        sb.append(", rootId=");
        sb.append(this.rootId);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", mainContent=");
        sb.append(this.mainContent);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", isVip=");
        sb.append(this.isVip);
        sb.append(", date=");
        return sb.append(this.createTime).append(')').toString();
    }

    /**
     * Compares the same eleven fields as hashCode; Intrinsics.areEqual treats two nulls as equal,
     * which matters for content.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserCommentReply)) {
            return false;
        }
        UserCommentReply userCommentReply = (UserCommentReply) other;
        if (this.id != userCommentReply.id) {
            return false;
        }
        if (this.rootId != userCommentReply.rootId) {
            return false;
        }
        if (this.parentId != userCommentReply.parentId) {
            return false;
        }
        if (this.level != userCommentReply.level) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, userCommentReply.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, userCommentReply.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, userCommentReply.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mainContent, userCommentReply.mainContent)) {
            return false;
        }
        if (this.gender != userCommentReply.gender) {
            return false;
        }
        if (this.isVip != userCommentReply.isVip) {
            return false;
        }
        return Intrinsics.areEqual(this.createTime, userCommentReply.createTime);
    }

    public static final class Companion {

        /**
         * Returns the shared singleton rather than building a serializer per call.
         */
        public final KSerializer<UserCommentReply> serializer() {
            return UserCommentReplySerializer.INSTANCE;
        }
    }
}
