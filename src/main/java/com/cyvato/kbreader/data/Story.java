/*
 * Holds one story record (author, text, images, counters and moderation fields) and converts it to
 * and from two formats. StorySerializer maps the sixteen data fields to kotlinx.serialization
 * element indices 0 to 15 under snake_case names. On decode it reads them in any order into locals
 * plus a bit mask, and the seen constructor fills defaults for the rest. On encode it drops fields
 * that still hold their defaults. StoryCreator and writeToParcel carry the same fields through an
 * Android Parcel in one fixed order, with the image list behind a presence flag.
 */
package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;


import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class Story implements Parcelable {

    /**
     * Its serializer() returns the single StorySerializer instance, which callers hand to a
     * serialization format to encode or decode a Story.
     */
    public static final Companion Companion = new Companion();

    /**
     * Android uses this to rebuild a Story from a Parcel written by writeToParcel, so the read
     * order in StoryCreator must match the write order there.
     */
    public static final Parcelable.Creator<Story> CREATOR = new StoryCreator();

    public final int id;
    public final int userId;

    /**
     * Mutable, unlike most fields, so it can be replaced after construction. It defaults to the
     * empty string when the serialized input lacks it.
     */
    public String avatar;
    public final String nickname;

    public final int gender;
    public final int isVip;
    public final String title;
    public final String content;
    /**
     * The only field whose default is null. Null means there is no image list, which is kept
     * distinct from an empty list by both the serializer and the parcel code.
     */
    public final List<Image> images;

    /**
     * Kept as the string received. It is serialized under create_time and is called date in the
     * public constructor and in toString.
     */
    public final String createTime;
    /**
     * commentCount, likeCount and isLiked are mutable so the counters can change after loading.
     * They are serialized as comment, like and is_like.
     */
    public int commentCount;
    public int likeCount;
    public int isLiked;
    public final int type;

    public final int status;
    public final String reason;
    /** Set once the user commented on this story in this session (not sent). */
    public transient int isCommented;

    // Used by the serializer: a field whose bit is not set in seen takes its default value.
    public Story(int seen, int id, int userId, String avatar, String nickname, int gender, int isVip, String title,
            String content, List images, String createTime, int commentCount, int likeCount, int isLiked, int type,
            int status, String reason) {
        // The required-field mask is 0 because every element is registered as optional in the
        // descriptor, so this branch never throws and no field is mandatory.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, StorySerializer.descriptor);
            throw null;
        }
        // Bit 1 << n of seen stands for element index n, from 0x1 for id to 0x8000 for reason.
        // E.g. seen = 0x5 keeps id and avatar from the input and gives every other field its
        // default.
        if ((seen & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((seen & 2) == 0) {
            this.userId = 0;
        } else {
            this.userId = userId;
        }
        if ((seen & 4) == 0) {
            this.avatar = "";
        } else {
            this.avatar = avatar;
        }
        if ((seen & 8) == 0) {
            this.nickname = "";
        } else {
            this.nickname = nickname;
        }
        if ((seen & 0x10) == 0) {
            this.gender = 0;
        } else {
            this.gender = gender;
        }
        if ((seen & 0x20) == 0) {
            this.isVip = 0;
        } else {
            this.isVip = isVip;
        }
        if ((seen & 0x40) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 0x80) == 0) {
            this.content = "";
        } else {
            this.content = content;
        }
        // images falls back to null rather than an empty list, the same default that the
        // no-argument constructor uses and that serialize tests for.
        if ((seen & 0x100) == 0) {
            this.images = null;
        } else {
            this.images = images;
        }
        if ((seen & 0x200) == 0) {
            this.createTime = "";
        } else {
            this.createTime = createTime;
        }
        if ((seen & 0x400) == 0) {
            this.commentCount = 0;
        } else {
            this.commentCount = commentCount;
        }
        if ((seen & 0x800) == 0) {
            this.likeCount = 0;
        } else {
            this.likeCount = likeCount;
        }
        if ((seen & 0x1000) == 0) {
            this.isLiked = 0;
        } else {
            this.isLiked = isLiked;
        }
        if ((seen & 0x2000) == 0) {
            this.type = 0;
        } else {
            this.type = type;
        }
        if ((seen & 0x4000) == 0) {
            this.status = 0;
        } else {
            this.status = status;
        }
        if ((seen & 0x8000) == 0) {
            this.reason = "";
        } else {
            this.reason = reason;
        }
    }

    /**
     * Throws through the Intrinsics checks if any string parameter is null, before any field is
     * set. images alone may be null, and the date parameter fills createTime.
     */
    public Story(int id, int userId, String avatar, String nickname, int gender, int isVip, String title, String content, List<Image> images, String date, int commentCount, int likeCount, int isLiked, int type, int status, String reason) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.id = id;
        this.userId = userId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.gender = gender;
        this.isVip = isVip;
        this.title = title;
        this.content = content;
        this.images = images;
        this.createTime = date;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.isLiked = isLiked;
        this.type = type;
        this.status = status;
        this.reason = reason;
    }

    /**
     * Sets every field to the same default the serializer uses for an absent element. Such a Story
     * encodes as an empty structure unless the format asks for defaults.
     */
    public Story() {
        this(0, 0, "", "", 0, 0, "", "", null, "", 0, 0, 0, 0, 0, "");
    }

    public final static class Companion {
        public final KSerializer<Story> serializer() {
            return StorySerializer.INSTANCE;
        }
    }

    public static final class StorySerializer implements GeneratedSerializer {
        /**
         * The single shared instance. The static block creates it before the descriptor, because
         * the descriptor constructor takes the serializer as an argument.
         */
        public static final StorySerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            StorySerializer storySerializer = new StorySerializer();
            INSTANCE = storySerializer;
            // Registers sixteen elements in index order, and their positions must stay in step
            // with the switch in deserialize and with childSerializers. The true flag marks each
            // element as optional, and the names, such as user_id, are the keys used in encoded
            // data.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.Story", storySerializer, 16);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("user_id", true);
            generatedDescriptor.addElement("avatar", true);
            generatedDescriptor.addElement("nickname", true);
            generatedDescriptor.addElement("gender", true);
            generatedDescriptor.addElement("is_vip", true);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("content", true);
            generatedDescriptor.addElement("images", true);
            generatedDescriptor.addElement("create_time", true);
            // The elements comment, like and is_like map to commentCount, likeCount and isLiked.
            generatedDescriptor.addElement("comment", true);
            generatedDescriptor.addElement("like", true);
            generatedDescriptor.addElement("is_like", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("status", true);
            generatedDescriptor.addElement("reason", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");

            CompositeDecoder input = decoder.beginStructure(descriptor);
            // The result of decodeSequentially() is ignored, so fields are always read through the
            // indexed loop, in whatever order the input supplies them.
            input.decodeSequentially();

            // Locals start at null or 0. A value reaches the Story only if its bit in seen is set;
            // otherwise the constructor substitutes the field's default.
            Object images = null;
            String avatar = null;
            String nickname = null;
            String title = null;
            String content = null;
            String createTime = null;
            String reason = null;
            int seen = 0;
            int likeCount = 0;
            int isLiked = 0;
            int type = 0;
            int status = 0;
            int id = 0;
            int userId = 0;
            int gender = 0;
            int isVip = 0;
            int commentCount = 0;
            boolean reading = true;

            while (reading) {
                // Returns the index of the next element present, or -1
                // (CompositeDecoder.DECODE_DONE) once the structure ends. Any index outside 0..15
                // lands in the default branch and throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeIntElement(descriptor, 0);
                        // Element n sets bit 1 << n, so id sets 1 and reason sets 32768. A
                        // repeated element overwrites the earlier value and sets the same bit
                        // again.
                        seen |= 1;
                        break;
                    case 1:
                        userId = input.decodeIntElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        avatar = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        nickname = input.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        gender = input.decodeIntElement(descriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        isVip = input.decodeIntElement(descriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        title = input.decodeStringElement(descriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        content = input.decodeStringElement(descriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        // The previous images value is passed as the old value, so a repeated
                        // images element is handed what was decoded before. A null element is
                        // accepted and still sets bit 256.
                        images = input.decodeNullableSerializableElement(descriptor, 8, new ArrayListSerializer<>(Image.Serializer.INSTANCE), images);
                        seen |= 256;
                        break;
                    case 9:
                        createTime = input.decodeStringElement(descriptor, 9);
                        seen |= 0x200;
                        break;
                    case 10:
                        commentCount = input.decodeIntElement(descriptor, 10);
                        seen |= 0x400;
                        break;
                    case 11:
                        likeCount = input.decodeIntElement(descriptor, 11);
                        seen |= 0x800;
                        break;
                    case 12:
                        isLiked = input.decodeIntElement(descriptor, 12);
                        seen |= 4096;
                        break;
                    case 13:
                        type = input.decodeIntElement(descriptor, 13);
                        seen |= 8192;
                        break;
                    case 14:
                        status = input.decodeIntElement(descriptor, 14);
                        seen |= 16384;
                        break;
                    case 15:
                        reason = input.decodeStringElement(descriptor, 15);
                        seen |= 32768;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            // The list comes from ArrayListSerializer over Image, so the raw cast holds for
            // anything this loop decoded.
            return new Story(seen, id, userId, avatar, nickname, gender, isVip, title, content, (List) images, createTime, commentCount, likeCount, isLiked, type, status, reason);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // Story has no type parameters, so there are no serializers to supply for them.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // The order must match the descriptor indices; only the images slot is wrapped by
            // getNullable, matching the nullable list.
            return new KSerializer[]{intSerializer, intSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(Image.Serializer.INSTANCE)), stringSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, stringSerializer};
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            Story value = (Story) object;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Fields equal to their default are skipped unless shouldEncodeElementDefault asks for
            // defaults to be written, so a decode restores the same value either way.
            if (output.shouldEncodeElementDefault(desc, 0) || value.id != 0) {
                output.encodeIntElement(desc, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.userId != 0) {
                output.encodeIntElement(desc, 1, value.userId);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.avatar, "")) {
                output.encodeStringElement(desc, 2, value.avatar);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(value.nickname, "")) {
                output.encodeStringElement(desc, 3, value.nickname);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.gender != 0) {
                output.encodeIntElement(desc, 4, value.gender);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || value.isVip != 0) {
                output.encodeIntElement(desc, 5, value.isVip);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(desc, 6, value.title);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || !Intrinsics.areEqual(value.content, "")) {
                output.encodeStringElement(desc, 7, value.content);
            }
            // For images the default is null, so an empty list is still written and decodes back
            // as an empty list, not null.
            if (output.shouldEncodeElementDefault(desc, 8) || value.images != null) {
                output.encodeNullableSerializableElement(desc, 8, new ArrayListSerializer<>(Image.Serializer.INSTANCE), value.images);
            }
            // String fields compare by value with the empty string, so any non-empty value is
            // always written.
            if (output.shouldEncodeElementDefault(desc, 9) || !Intrinsics.areEqual(value.createTime, "")) {
                output.encodeStringElement(desc, 9, value.createTime);
            }
            if (output.shouldEncodeElementDefault(desc, 10) || value.commentCount != 0) {
                output.encodeIntElement(desc, 10, value.commentCount);
            }
            if (output.shouldEncodeElementDefault(desc, 11) || value.likeCount != 0) {
                output.encodeIntElement(desc, 11, value.likeCount);
            }
            if (output.shouldEncodeElementDefault(desc, 12) || value.isLiked != 0) {
                output.encodeIntElement(desc, 12, value.isLiked);
            }
            if (output.shouldEncodeElementDefault(desc, 13) || value.type != 0) {
                output.encodeIntElement(desc, 13, value.type);
            }
            if (output.shouldEncodeElementDefault(desc, 14) || value.status != 0) {
                output.encodeIntElement(desc, 14, value.status);
            }
            if (output.shouldEncodeElementDefault(desc, 15) || !Intrinsics.areEqual(value.reason, "")) {
                output.encodeStringElement(desc, 15, value.reason);
            }
            output.endStructure(desc);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later read.
     */
    public static final class StoryCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int id = parcel.readInt();
            int userId = parcel.readInt();
            String avatar = parcel.readString();
            String nickname = parcel.readString();
            int gender = parcel.readInt();
            int isVip = parcel.readInt();
            String title = parcel.readString();
            String content = parcel.readString();
            ArrayList images;
            // A 0 flag means the list was null. Otherwise a count follows, then that many Image
            // records, each read by Image.CREATOR. E.g. flag 1 with count 2 reads two images, and
            // flag 1 with count 0 gives an empty list.
            if (parcel.readInt() == 0) {
                images = null;
            } else {
                int count = parcel.readInt();
                images = new ArrayList<>(count);
                for (int index = 0; index != count; index++) {
                    images.add(Image.CREATOR.createFromParcel(parcel));
                }
            }
            String createTime = parcel.readString();
            int commentCount = parcel.readInt();
            int likeCount = parcel.readInt();
            int isLiked = parcel.readInt();
            int type = parcel.readInt();
            int status = parcel.readInt();
            String reason = parcel.readString();
            // Goes through the checking constructor, so every string read from the parcel must be
            // non-null or construction throws.
            return new Story(id, userId, avatar, nickname, gender, isVip, title, content, images, createTime, commentCount, likeCount, isLiked, type, status, reason);
        }

        @Override
        public final Object[] newArray(int size) {
            // Part of the Parcelable.Creator contract for allocating typed arrays; every entry
            // starts as null.
            return new Story[size];
        }
    }

    public final int getType() {
        return type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Story)) return false;
        Story story = (Story) other;
        // Compares the sixteen data fields, with null-safe equality for reference fields.
        // isCommented is left out, so two stories that differ only there are equal.
        return this.id == story.id && this.userId == story.userId && Intrinsics.areEqual(this.avatar, story.avatar) && Intrinsics.areEqual(this.nickname, story.nickname) && this.gender == story.gender && this.isVip == story.isVip && Intrinsics.areEqual(this.title, story.title) && Intrinsics.areEqual(this.content, story.content) && Intrinsics.areEqual(this.images, story.images) && Intrinsics.areEqual(this.createTime, story.createTime) && this.commentCount == story.commentCount && this.likeCount == story.likeCount && this.isLiked == story.isLiked && this.type == story.type && this.status == story.status && Intrinsics.areEqual(this.reason, story.reason);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order, where int overflow simply wraps. Only images is
        // null-checked and adds 0 when null, so stories that are equal give equal hashes.
        int result = (((((((((this.id * 31) + this.userId) * 31 + this.avatar.hashCode()) * 31 + this.nickname.hashCode()) * 31 + this.gender) * 31) + this.isVip) * 31 + this.title.hashCode()) * 31 + this.content.hashCode()) * 31;
        List<Image> list = this.images;
        // The chain ends by adding the hash of reason without a final multiply.
        return this.reason.hashCode() + ((((((((((((result + (list == null ? 0 : list.hashCode())) * 31 + this.createTime.hashCode()) * 31 + this.commentCount) * 31) + this.likeCount) * 31) + this.isLiked) * 31) + this.type) * 31) + this.status) * 31);
    }

    @Override
    public final String toString() {
        // The labels for createTime, commentCount, likeCount and isLiked read date, reply, praise
        // and isPraise, which differ from both the field names and the serialized names.
        StringBuilder builder = new StringBuilder("Story(id=");
        builder.append(this.id);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", avatar=");
        builder.append(this.avatar);
        builder.append(", nickname=");
        builder.append(this.nickname);
        builder.append(", gender=");
        builder.append(this.gender);
        builder.append(", isVip=");
        builder.append(this.isVip);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", images=");
        builder.append(this.images);
        builder.append(", date=");
        builder.append(this.createTime);
        builder.append(", reply=");
        builder.append(this.commentCount);
        builder.append(", praise=");
        builder.append(this.likeCount);
        builder.append(", isPraise=");
        builder.append(this.isLiked);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", reason=");
        return builder.append(this.reason).append(')').toString();
    }

    @Override
    public final int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The check names the parameter out, and that name appears in the exception message when
        // parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeInt(this.userId);
        parcel.writeString(this.avatar);
        parcel.writeString(this.nickname);
        parcel.writeInt(this.gender);
        parcel.writeInt(this.isVip);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        List<Image> list = this.images;
        // A presence flag goes before the list so the reader can tell null apart from an empty
        // list. Each Image then writes itself with the same flags.
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (Image image : list) {
                image.writeToParcel(parcel, flags);
            }
        }
        // The remaining fields follow in the same order StoryCreator reads them.
        parcel.writeString(this.createTime);
        parcel.writeInt(this.commentCount);
        parcel.writeInt(this.likeCount);
        parcel.writeInt(this.isLiked);
        parcel.writeInt(this.type);
        parcel.writeInt(this.status);
        parcel.writeString(this.reason);
    }
}
