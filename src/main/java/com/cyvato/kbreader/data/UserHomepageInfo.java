/*
 * Holds one user's homepage profile and carries it two ways: through kotlinx.serialization via the
 * nested Serializer, and through an Android Parcel via Creator and writeToParcel.
 * Serializer.deserialize reads elements by index into locals and records each one that arrived as
 * a bit in a mask. It then hands both to the eight-argument constructor, which puts 0 or an empty
 * string in every field whose bit is clear. serialize writes only fields that differ from those
 * same defaults, unless the encoder asks for defaults. The Parcel path writes and reads the seven
 * fields in one fixed order that both sides must share.
 */
package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * equals, hashCode and toString all cover the seven fields. avatar and gender are the only fields
 * that are not final, so changing either one after an instance sits in a hash-based collection
 * changes its hash.
 */
@Serializable
public final class UserHomepageInfo implements Parcelable {
    /**
     * Gives callers the shared Serializer.INSTANCE through serializer().
     */
    public static final Companion Companion = new Companion();

    /**
     * Android finds this field by name when it rebuilds instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<UserHomepageInfo> CREATOR = new Creator();

    /**
     * Serial index 0 under the name "id", tracked by bit 1, and 0 when absent from the input.
     */
    public final int id;

    /**
     * Serial index 1, tracked by bit 2, and "" when absent from serialized input. A Parcel gives
     * it whatever readString returns.
     */
    public final String nickname;

    /**
     * Serial index 2, tracked by bit 4, and the only String field that can be reassigned.
     */
    public String avatar;

    /**
     * Serial index 3, tracked by bit 8, and reassignable.
     */
    public int gender;

    /**
     * Serial index 4 under the name "comment", tracked by bit 16.
     */
    public final int comment;

    /**
     * Serialized under the name "like" rather than "praise" (index 5, bit 32), so input must use
     * that key.
     */
    public final int praise;

    /**
     * Serialized under the name "is_vip" (index 6, bit 64) and held as an int rather than a
     * boolean.
     */
    public final int isVip;

    /**
     * Uses the same defaults the serializer fills in for absent fields, so this instance equals
     * one decoded from an empty object.
     */
    public UserHomepageInfo() {
        this(0, "", "", 0, 0, 0, 0);
    }

    // Used by the serializer: each bit of seen marks a field that was present in the input.
    public UserHomepageInfo(int seen, int id, String nickname, String avatar, int gender, int comment, int praise, int isVip) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, Serializer.descriptor);
            throw null;
        }
        // Example: input holding only id and nickname gives seen = 1 | 2 = 3. Bits 4 to 64 are
        // then clear, so avatar becomes "" and the four ints become 0, whatever values were passed
        // in.
        if ((seen & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        // deserialize passes null for a string it never read; this bit check swaps that null for
        // "", so hashCode never meets a null from this path.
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
        if ((seen & 16) == 0) {
            this.comment = 0;
        } else {
            this.comment = comment;
        }
        if ((seen & 32) == 0) {
            this.praise = 0;
        } else {
            this.praise = praise;
        }
        if ((seen & 64) == 0) {
            this.isVip = 0;
        } else {
            this.isVip = isVip;
        }
    }

    /**
     * Stores every argument as given, with no null check. The no-arg constructor and Creator both
     * go through it.
     */
    public UserHomepageInfo(int id, String nickname, String avatar, int gender, int comment, int praise, int isVip) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.comment = comment;
        this.praise = praise;
        this.isVip = isVip;
    }

    /**
     * 0 says the parcel carries no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserHomepageInfo)) {
            return false;
        }
        UserHomepageInfo userHomepageInfo = (UserHomepageInfo) other;
        if (this.id != userHomepageInfo.id) {
            return false;
        }
        // Intrinsics.areEqual compares the strings; equals covers every field, matching hashCode.
        if (!Intrinsics.areEqual(this.nickname, userHomepageInfo.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, userHomepageInfo.avatar)) {
            return false;
        }
        if (this.gender != userHomepageInfo.gender) {
            return false;
        }
        if (this.comment != userHomepageInfo.comment) {
            return false;
        }
        return this.praise == userHomepageInfo.praise && this.isVip == userHomepageInfo.isVip;
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and lets int arithmetic wrap. It
     * calls hashCode on nickname and avatar directly, so both must be non-null. Example: the
     * all-default instance gives 0 from every int and 0 from "".hashCode(), so the result is 0.
     */
    @Override
    public final int hashCode() {
        return (((((((((((this.id * 31) + this.nickname.hashCode()) * 31) + this.avatar.hashCode()) * 31) + this.gender) * 31) + this.comment) * 31) + this.praise) * 31) + this.isVip;
    }

    /**
     * Prints the Java field names (praise, isVip), not the serial names "like" and "is_vip".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserHomepageInfo(id=").append(this.id).append(", nickname=").append(this.nickname).append(", avatar=").append(this.avatar).append(", gender=").append(this.gender).append(", comment=").append(this.comment).append(", praise=").append(this.praise).append(", isVip=");
        sb.append(this.isVip).append(')');
        return sb.toString();
    }

    /**
     * Writes an int, two strings, then four ints, and createFromParcel must read them back in
     * exactly this order. flags is not used.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeString(this.nickname);
        out.writeString(this.avatar);
        out.writeInt(this.gender);
        out.writeInt(this.comment);
        out.writeInt(this.praise);
        out.writeInt(this.isVip);
    }

    public static final class Companion {
        public final KSerializer<UserHomepageInfo> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Maps the seven fields to serial indices 0 to 6; these indices must agree with the bits set
     * in deserialize and tested in the seen constructor (index n uses bit 1 << n).
     */
    public static final class Serializer implements GeneratedSerializer {

        /**
         * Declared before descriptor so that it is already set when the static block below passes
         * INSTANCE into the descriptor; Java runs static initializers in textual order.
         */
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Shared by serialize, deserialize and the missing-field check in the seen constructor.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The final argument 7 is the element count and must equal the number of addElement
            // calls below.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.UserHomepageInfo", INSTANCE, 7);
            // The true flag marks each element optional, which is why deserialize accepts input
            // that lacks any of them.
            serialDesc.addElement("id", true);
            serialDesc.addElement("nickname", true);
            serialDesc.addElement("avatar", true);
            serialDesc.addElement("gender", true);
            serialDesc.addElement("comment", true);
            // praise's serial name. Renaming it stops existing data that uses the "like" key from
            // reaching that field.
            serialDesc.addElement("like", true);
            serialDesc.addElement("is_vip", true);
            descriptor = serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            // Casts without a check, so obj must be a UserHomepageInfo.
            UserHomepageInfo value = (UserHomepageInfo) obj;
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // A field equal to its default is skipped unless shouldEncodeElementDefault asks for
            // defaults, so a user with id 0 writes no id element.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.id != 0) {
                output.encodeIntElement(serialDesc, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(value.nickname, "")) {
                output.encodeStringElement(serialDesc, 1, value.nickname);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(value.avatar, "")) {
                output.encodeStringElement(serialDesc, 2, value.avatar);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.gender != 0) {
                output.encodeIntElement(serialDesc, 3, value.gender);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.comment != 0) {
                output.encodeIntElement(serialDesc, 4, value.comment);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || value.praise != 0) {
                output.encodeIntElement(serialDesc, 5, value.praise);
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || value.isVip != 0) {
                output.encodeIntElement(serialDesc, 6, value.isVip);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // The value from decodeSequentially is ignored here; decoding still goes through the
            // index loop below.
            input.decodeSequentially();
            // Strings start as null and ints as 0. For any element never read, the seen
            // constructor discards these values.
            String nickname = null;
            String avatar = null;
            boolean reading = true;
            int seen = 0;
            int id = 0;
            int gender = 0;
            int comment = 0;
            int praise = 0;
            int isVip = 0;
            while (reading) {
                // -1 signals the end of input, and an index outside 0 to 6 raises
                // UnknownFieldException. A repeated index simply overwrites the earlier value.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeIntElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        nickname = input.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        avatar = input.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        gender = input.decodeIntElement(serialDesc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        comment = input.decodeIntElement(serialDesc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        praise = input.decodeIntElement(serialDesc, 5);
                        seen |= 32;
                        break;
                    case 6:
                        isVip = input.decodeIntElement(serialDesc, 6);
                        seen |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // Passes the mask so the constructor can tell a decoded 0 or "" apart from an absent
            // element.
            return new UserHomepageInfo(seen, id, nickname, avatar, gender, comment, praise, isVip);
        }

        /**
         * Returned in element-index order (int, string, string, then four ints) and must stay
         * aligned with the addElement calls.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer intType = IntSerializer.INSTANCE;
            StringSerializer strType = StringSerializer.INSTANCE;
            return new KSerializer[]{intType, strType, strType, intType, intType, intType, intType};
        }

        /**
         * The class has no type parameters, so the array is empty.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Creator implements Parcelable.Creator<UserHomepageInfo> {
        @Override
        public final UserHomepageInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads happen in writeToParcel's
            // order: id, nickname, avatar, gender, comment, praise, isVip.
            return new UserHomepageInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final UserHomepageInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel machinery to fill.
            return new UserHomepageInfo[size];
        }
    }
}
