/*
 * Holds four integer flags for shelf, comment, article and essay and converts them to and from
 * serialized form with kotlinx.serialization. All four elements are optional with a default of 0.
 * The decoder records in a bitmask which keys appeared, the mask-taking constructor sets the
 * absent fields to 0, and serialize skips any field still at zero unless the format asks for
 * defaults. The fields are public and not final, so an instance can be changed in place, which
 * also changes its hashCode.
 */
package app.model2;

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

@Serializable
public final class UserPrivacyConfig {
    public static final UserPrivacyConfigCompanion Companion = new UserPrivacyConfigCompanion();
    /**
     * The wire keys differ from the field names: "story" (index 2) fills hideArticle and "idea"
     * (index 3) fills hideEssay, while "shelf" and "comment" fill hideShelf and hideComment.
     */
    public int hideArticle;
    public int hideComment;
    public int hideEssay;
    public int hideShelf;

    public static final class UserPrivacyConfigCompanion {
        public final KSerializer<UserPrivacyConfig> serializer() {
            // Returns the shared singleton serializer.
            return UserPrivacyConfigSerializer.INSTANCE;
        }
    }

    public static final class UserPrivacyConfigSerializer implements GeneratedSerializer {
        public static final UserPrivacyConfigSerializer INSTANCE = new UserPrivacyConfigSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is declared above, so it is set here. Every element is optional, so an
            // empty object decodes to all zeros.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.UserPrivacyConfig", INSTANCE, 4);
            desc.addElement("shelf", true);
            desc.addElement("comment", true);
            desc.addElement("story", true);
            desc.addElement("idea", true);
            descriptor = desc;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // One IntSerializer serves all four indexes.
            return new KSerializer[]{intSerializer, intSerializer, intSerializer, intSerializer};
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
            boolean reading = true;
            int seenFields = 0;
            int shelf = 0;
            int comment = 0;
            int article = 0;
            int essay = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    shelf = input.decodeIntElement(desc, 0);
                    // Bits 1, 2, 4 and 8 mark shelf, comment, story and idea as read.
                    seenFields |= 1;
                } else if (index == 1) {
                    comment = input.decodeIntElement(desc, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    article = input.decodeIntElement(desc, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    essay = input.decodeIntElement(desc, 3);
                    seenFields |= 8;
                } else {
                    // An index the descriptor does not define raises UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The locals follow the wire names: article holds the "story" value and essay holds
            // the "idea" value, and they are passed in constructor order. Example: input with
            // "comment":1 and "idea":1 gives seenFields 10, so hideComment and hideEssay are 1 and
            // the other two are 0.
            return new UserPrivacyConfig(seenFields, shelf, comment, article, essay);
        }

        @Override
        public void serialize(Encoder encoder, Object item) {
            UserPrivacyConfig value = (UserPrivacyConfig) item;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // default values are written only when the format asks for them
            boolean writeHideEssay = true;
            // A zero field is omitted unless defaults are requested, and because the constructor
            // restores 0 for absent keys, the decoded copy equals the original.
            if (output.shouldEncodeElementDefault(desc, 0) || value.hideShelf != 0) {
                output.encodeIntElement(desc, 0, value.hideShelf);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.hideComment != 0) {
                output.encodeIntElement(desc, 1, value.hideComment);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.hideArticle != 0) {
                output.encodeIntElement(desc, 2, value.hideArticle);
            }
            // This is the same rule written as a negation: idea is dropped only when defaults are
            // not requested and hideEssay is 0.
            if (!output.shouldEncodeElementDefault(desc, 3) && value.hideEssay == 0) {
                writeHideEssay = false;
            }
            if (writeHideEssay) {
                output.encodeIntElement(desc, 3, value.hideEssay);
            }
            output.endStructure(desc);
        }
    }

    /**
     * An all-zero instance whose fields can be assigned afterwards, since they are not final.
     */
    public UserPrivacyConfig() {
        this.hideShelf = 0;
        this.hideComment = 0;
        this.hideArticle = 0;
        this.hideEssay = 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserPrivacyConfig(hideShelf=");
        builder.append(this.hideShelf);
        builder.append(", hideComment=");
        builder.append(this.hideComment);
        builder.append(", hideArticle=");
        builder.append(this.hideArticle);
        builder.append(", hideEssay=");
        return builder.append(this.hideEssay).append(')').toString();
    }

    /**
     * Called by deserialize. A clear bit means the key was absent, so the field takes 0 and the
     * value passed for it is ignored.
     */
    public UserPrivacyConfig(int seenFields, int hideShelf, int hideComment, int hideArticle, int hideEssay) {
        if ((0 & seenFields) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 0, UserPrivacyConfigSerializer.descriptor);
            throw null;
        }
        // Each bit is tested separately, so any mix of present and absent keys is accepted.
        if ((seenFields & 1) == 0) {
            this.hideShelf = 0;
        } else {
            this.hideShelf = hideShelf;
        }
        if ((seenFields & 2) == 0) {
            this.hideComment = 0;
        } else {
            this.hideComment = hideComment;
        }
        if ((seenFields & 4) == 0) {
            this.hideArticle = 0;
        } else {
            this.hideArticle = hideArticle;
        }
        if ((seenFields & 8) == 0) {
            this.hideEssay = 0;
        } else {
            this.hideEssay = hideEssay;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserPrivacyConfig)) {
            return false;
        }
        UserPrivacyConfig userPrivacyConfig = (UserPrivacyConfig) other;
        // Compares all four ints, the same fields that hashCode combines.
        if (this.hideShelf != userPrivacyConfig.hideShelf) {
            return false;
        }
        if (this.hideComment != userPrivacyConfig.hideComment) {
            return false;
        }
        if (this.hideArticle != userPrivacyConfig.hideArticle) {
            return false;
        }
        if (this.hideEssay != userPrivacyConfig.hideEssay) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: shelf 1, comment 0, article 0 and essay 1 give ((31 + 0) * 31 + 0) * 31 + 1 =
        // 29792. Because the fields are mutable, changing one after the object is placed in a
        // hash-based collection changes this value.
        int shelf = this.hideShelf;
        int comment = this.hideComment;
        int article = this.hideArticle;
        return ((shelf * 31 + comment) * 31 + article) * 31 + this.hideEssay;
    }
}
