/*
 * Models one promoted book entry (cover, status flags, counts, a quoted reader comment) and
 * converts it to and from a kotlinx.serialization structure of 13 indexed elements.
 * Serializer.serialize writes the elements by index and skips zero-valued optional ints unless the
 * encoder asks for defaults. Serializer.deserialize reads elements in whatever order the decoder
 * yields them and records each index as a bit in seenMask. It then passes that mask to the
 * 14-argument constructor, which rejects input missing a required element and puts 0 in absent
 * optional ints. Companion.serializer hands out the shared Serializer, whose static block builds
 * the descriptor that both directions index into.
 */
package app.model2;

import androidx.room.Ignore;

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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class StoreBurst implements Item {
    public final int id;
    public final String name;
    public String cover;
    /**
     * Element 3, keyed "is_vip" in the serialized form; optional, so it is 0 when the key is
     * absent.
     */
    public final int vipOnly;
    public final int isEnd;
    /**
     * Element 5, keyed "value"; optional with a default of 0.
     */
    public final int popular;
    /**
     * Element 6, keyed "avg"; the value may be null but the key is required, so input without it
     * is rejected.
     */
    public String score;
    /**
     * Element 7, keyed "count"; optional with a default of 0.
     */
    public final int commentCount;
    public final String reason;
    /**
     * Element 9, keyed "content"; nullable but required.
     */
    public final String comment;
    /**
     * Element 10, keyed "nickname"; nullable but required.
     */
    public final String commenter;
    /**
     * Element 11, keyed "score" (not to be confused with the score field, which is keyed "avg");
     * optional with a default of 0.
     */
    public final int star;
    /**
     * Room skips this field, but the serializer still writes and reads it as element 12 under
     * "bgColor", with a default of 0.
     */
    @Ignore
    public int bgColor;
    public static final Companion Companion = new Companion();

    /**
     * Returns vipOnly as the sort value for the Item interface.
     */
    @Override
    public final int getSort() {
        return this.vipOnly;
    }

    /**
     * Returns the cover string as the description for the Item interface.
     */
    @Override
    public final String getDesc() {
        return this.cover;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public static final class Companion {
        public final KSerializer<StoreBurst> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Sends data in both directions through one shared descriptor, so element indices 0 to 12 here
     * must line up with the addElement order in the static block and with childSerializers.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            StoreBurst value = (StoreBurst) obj;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
            compositeEncoder.encodeIntElement(serialDesc, 0, value.id);
            compositeEncoder.encodeStringElement(serialDesc, 1, value.name);
            compositeEncoder.encodeStringElement(serialDesc, 2, value.cover);
            // Optional ints are omitted when they are zero and the format drops defaults; for
            // example vipOnly = 0 writes no "is_vip" key, and decoding then leaves bit 8 clear, so
            // the constructor restores 0 and the round trip is lossless.
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || value.vipOnly != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 3, value.vipOnly);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 4) || value.isEnd != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 4, value.isEnd);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 5) || value.popular != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 5, value.popular);
            }
            // One string serializer serves all four nullable string elements; they are always
            // written, even when null, because their keys are required on decode.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, value.score);
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 7) || value.commentCount != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 7, value.commentCount);
            }
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 8, stringSerializer, value.reason);
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 9, stringSerializer, value.comment);
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 10, stringSerializer, value.commenter);
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 11) || value.star != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 11, value.star);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 12) || value.bgColor != 0) {
                compositeEncoder.encodeIntElement(serialDesc, 12, value.bgColor);
            }
            compositeEncoder.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // decodeSequentially() is called once, before the loop; its return value is not used.
            compositeDecoder.decodeSequentially();
            // Nullable strings are held as Object because decodeNullableSerializableElement
            // returns Object; they are cast back to String only when the constructor is called.
            Object comment = null;
            Object reason = null;
            Object score = null;
            Object commenter = null;
            String name = null;
            String cover = null;
            boolean continueReading = true;
            // Bit i is set when element i is read; for example reading only id and name gives 0b11
            // = 3.
            int seenMask = 0;
            int id = 0;
            int vipOnly = 0;
            int isEnd = 0;
            int popular = 0;
            int commentCount = 0;
            int star = 0;
            int bgColor = 0;
            while (continueReading) {
                // The decoder returns -1 when no elements remain, which ends the loop; each other
                // value is an element index.
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        continueReading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeIntElement(serialDesc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        name = compositeDecoder.decodeStringElement(serialDesc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        cover = compositeDecoder.decodeStringElement(serialDesc, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        vipOnly = compositeDecoder.decodeIntElement(serialDesc, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        isEnd = compositeDecoder.decodeIntElement(serialDesc, 4);
                        seenMask |= 0x10;
                        break;
                    case 5:
                        popular = compositeDecoder.decodeIntElement(serialDesc, 5);
                        seenMask |= 0x20;
                        break;
                    case 6:
                        // The previous value is passed in as the old value, so a repeated key
                        // overwrites or merges according to the decoder's rules.
                        score = compositeDecoder.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, score);
                        seenMask |= 0x40;
                        break;
                    case 7:
                        commentCount = compositeDecoder.decodeIntElement(serialDesc, 7);
                        seenMask |= 0x80;
                        break;
                    case 8:
                        reason = compositeDecoder.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, reason);
                        seenMask |= 0x100;
                        break;
                    case 9:
                        comment = compositeDecoder.decodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, comment);
                        seenMask |= 0x200;
                        break;
                    case 10:
                        commenter = compositeDecoder.decodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, commenter);
                        seenMask |= 0x400;
                        break;
                    case 11:
                        star = compositeDecoder.decodeIntElement(serialDesc, 11);
                        seenMask |= 0x800;
                        break;
                    case 12:
                        bgColor = compositeDecoder.decodeIntElement(serialDesc, 12);
                        seenMask |= 0x1000;
                        break;
                    default:
                        // Any index outside 0 to 12 means the decoder reported an element this
                        // descriptor does not declare.
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // The mask goes to the constructor, so missing required keys are detected there and
            // not here.
            return new StoreBurst(seenMask, id, name, cover, vipOnly, isEnd, popular, (String) score, commentCount, (String) reason, (String) comment, (String) commenter, star, bgColor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The array order must match element indices; the nullable wrappers at positions 6, 8,
            // 9 and 10 correspond to score, reason, comment and commenter.
            KSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), intSerializer, intSerializer};
        }

        static {
            INSTANCE = new Serializer();
            // The element count of 13 must equal the number of addElement calls below, since
            // indices are assigned in call order.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.StoreBurst", INSTANCE, 13);
            serialDesc.addElement("id", false);
            serialDesc.addElement("name", false);
            serialDesc.addElement("cover", false);
            // The second argument marks a field optional. The optional set here must match the
            // zero checks in serialize and the seenMask tests in the constructor.
            serialDesc.addElement("is_vip", true);
            serialDesc.addElement("is_end", true);
            serialDesc.addElement("value", true);
            serialDesc.addElement("avg", false);
            serialDesc.addElement("count", true);
            serialDesc.addElement("reason", false);
            serialDesc.addElement("content", false);
            serialDesc.addElement("nickname", false);
            serialDesc.addElement("score", true);
            serialDesc.addElement("bgColor", true);
            descriptor = serialDesc;
        }
    }

    /**
     * Serializer.deserialize is the only caller shown; seenMask tells which elements were actually
     * present in the input.
     */
    public StoreBurst(int seenMask, int id, String name, String cover, int vipOnly, int isEnd, int popular, String score, int commentCount, String reason, String comment, String commenter, int star, int bgColor) {
        super();
        // 1863 is 0x747: bits 0, 1, 2, 6, 8, 9 and 10, meaning id, name, cover, avg, reason,
        // content and nickname. For example, input without "reason" leaves bit 8 clear, the masked
        // value becomes 1607, and construction fails.
        if ((seenMask & 1863) != 1863) {
        } else {
            this.id = id;
            this.name = name;
            this.cover = cover;
            // Each optional int is taken from its argument only when its bit is set; otherwise it
            // is 0, which mirrors the zero checks in serialize.
            if ((seenMask & 8) == 0) {
                this.vipOnly = 0;
            } else {
                this.vipOnly = vipOnly;
            }
            if ((seenMask & 16) == 0) {
                this.isEnd = 0;
            } else {
                this.isEnd = isEnd;
            }
            if ((seenMask & 32) == 0) {
                this.popular = 0;
            } else {
                this.popular = popular;
            }
            this.score = score;
            if ((seenMask & 128) == 0) {
                this.commentCount = 0;
            } else {
                this.commentCount = commentCount;
            }
            this.reason = reason;
            this.comment = comment;
            this.commenter = commenter;
            if ((seenMask & 2048) == 0) {
                this.star = 0;
            } else {
                this.star = star;
            }
            if ((seenMask & 4096) == 0) {
                this.bgColor = 0;
            } else {
                this.bgColor = bgColor;
            }
            return;
        }
        // Reports the required elements whose bits are absent, using the descriptor's element
        // names.
        PluginExceptionsKt.throwMissingFieldException(seenMask, 1863, Serializer.descriptor);
        throw new NullPointerException();
    }

    /**
     * Compares all thirteen fields, bgColor included; nullable strings are compared through
     * Intrinsics.areEqual, so two nulls count as equal.
     */
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreBurst)) {
                return false;
            }
            StoreBurst that = (StoreBurst) other;
            if (this.id != that.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cover, that.cover)) {
                return false;
            }
            if (this.vipOnly != that.vipOnly) {
                return false;
            }
            if (this.isEnd != that.isEnd) {
                return false;
            }
            if (this.popular != that.popular) {
                return false;
            }
            if (!Intrinsics.areEqual(this.score, that.score)) {
                return false;
            }
            if (this.commentCount != that.commentCount) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.comment, that.comment)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.commenter, that.commenter)) {
                return false;
            }
            if (this.star != that.star) {
                return false;
            }
            if (this.bgColor != that.bgColor) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31; name and cover are
        // dereferenced directly, so a null in either throws NullPointerException, while null
        // nullable strings contribute 0.
        int result = this.id * 31;
        int i2 = 0;
        int i4 = ((result + this.name.hashCode()) * 31) + this.cover.hashCode();
        int i8 = (((((i4 * 31) + this.vipOnly) * 31) + this.isEnd) * 31) + this.popular;
        if (this.score == null) {
            result = i2;
        } else {
            result = this.score.hashCode();
        }
        result = (((i8 * 31) + result) * 31) + this.commentCount;
        if (this.reason == null) {
            i8 = i2;
        } else {
            i8 = this.reason.hashCode();
        }
        result = (result * 31) + i8;
        if (this.comment == null) {
            i4 = i2;
        } else {
            i4 = this.comment.hashCode();
        }
        result = (result * 31) + i4;
        if (this.commenter == null) {
            i4 = i2;
        } else {
            i4 = this.commenter.hashCode();
        }
        result = ((((result * 31) + i4) * 31) + this.star) * 31;
        // A zero bgColor adds 0 and any other value adds itself, so the final term always equals
        // bgColor.
        if (this.bgColor == 0) {
        } else {
            i2 = this.bgColor;
        }
        return result + i2;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreBurst(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", cover=");
        builder.append(this.cover);
        // The label reads isVipOnly although the field is vipOnly.
        builder.append(", isVipOnly=");
        builder.append(this.vipOnly);
        builder.append(", isEnd=");
        builder.append(this.isEnd);
        builder.append(", popular=");
        builder.append(this.popular);
        builder.append(", score=");
        builder.append(this.score);
        builder.append(", commentCount=");
        builder.append(this.commentCount);
        builder.append(", reason=");
        builder.append(this.reason);
        builder.append(", comment=");
        builder.append(this.comment);
        builder.append(", commenter=");
        builder.append(this.commenter);
        builder.append(", star=");
        builder.append(this.star);
        builder.append(", bgColor=");
        builder.append(this.bgColor);
        builder.append(')');
        return builder.toString();
    }
}
