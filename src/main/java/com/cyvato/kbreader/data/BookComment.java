/*
 * Carries one comment record through two paths: JSON through kotlinx.serialization's Serializer,
 * reached through Companion.serializer(), and Android parcels through writeToParcel and Creator.
 * Both paths rely on one fixed field order. The descriptor's element indices, childSerializers,
 * the switch in deserialize, the calls in serialize and the parcel order all follow the
 * constructor's parameter order. Changing or inserting a field means changing all five in step.
 * replyName is the only field that may be null. Ints missing from the JSON fall back to 0 and
 * strings to "".
 */
package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * 书评与回复（comment/list、comment/book、comment/reply、comment/stories）。level 1 为书评，
 * level 2 为回复：rootId 为所属书评，targetId 为被回复的评论，replyName 为被回复者昵称。
 * Wire names follow UserComment: "like" feeds praise, "count" feeds reply, "is_like" isPraise.
 */
@Serializable
public final class BookComment implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android's Parcelable contract needs this static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<BookComment> CREATOR = new Creator();

    public int id;
    public int bookId;
    public int userId;
    public String avatar;
    public String nickname;
    public int gender;
    public int isVip;
    /**
     * May be null, for example on a level 1 review, which replies to no one; every other string
     * field has a non-null default when decoded.
     */
    public String replyName;
    public int score;
    public String content;
    /**
     * Filled from the JSON key create_time.
     */
    public String date;
    public int praise;
    public int reply;
    public int isPraise;
    public int level;
    public int rootId;
    /**
     * Filled from the JSON key p_id.
     */
    public int targetId;

    /**
     * Creator passes the parcel values positionally, so this parameter order is part of the parcel
     * format.
     */
    public BookComment(int id, int bookId, int userId, String avatar, String nickname, int gender, int isVip, String replyName, int score,
                       String content, String date, int praise, int reply, int isPraise, int level, int rootId, int targetId) {
        this.id = id;
        this.bookId = bookId;
        this.userId = userId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.gender = gender;
        this.isVip = isVip;
        this.replyName = replyName;
        this.score = score;
        this.content = content;
        this.date = date;
        this.praise = praise;
        this.reply = reply;
        this.isPraise = isPraise;
        this.level = level;
        this.rootId = rootId;
        this.targetId = targetId;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    // Same order as the constructor, which Creator reads back.
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(bookId);
        out.writeInt(userId);
        // writeString accepts null and readString returns it, so a null string survives the round
        // trip.
        out.writeString(avatar);
        out.writeString(nickname);
        out.writeInt(gender);
        out.writeInt(isVip);
        out.writeString(replyName);
        out.writeInt(score);
        out.writeString(content);
        out.writeString(date);
        out.writeInt(praise);
        out.writeInt(reply);
        out.writeInt(isPraise);
        out.writeInt(level);
        out.writeInt(rootId);
        out.writeInt(targetId);
    }

    public static final class Creator implements Parcelable.Creator<BookComment> {
        @Override
        public final BookComment createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in exactly the order
            // writeToParcel wrote them.
            return new BookComment(in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                    in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public final BookComment[] newArray(int size) {
            return new BookComment[size];
        }
    }

    /**
     * Stands in for a Kotlin companion object, so callers can obtain the serializer as
     * BookComment.Companion.serializer().
     */
    public static final class Companion {
        public final KSerializer<BookComment> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer<BookComment> {
        /**
         * A single shared instance; descriptor is built once in the static block below.
         */
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element index = constructor position; every element is optional.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.BookComment", INSTANCE, 17);
            // A name's position in this array is its element index in deserialize and serialize.
            // Inserting a name shifts every later index.
            for (String name : new String[]{"id", "book_id", "user_id", "avatar", "nickname", "gender", "is_vip", "reply_name", "score",
                    "content", "create_time", "like", "count", "is_like", "level", "root_id", "p_id"}) {
                serialDesc.addElement(name, true);
            }
            descriptor = serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer<?> i = IntSerializer.INSTANCE;
            KSerializer<?> s = StringSerializer.INSTANCE;
            // One entry per element in index order. Only index 7 (reply_name) is wrapped as
            // nullable.
            return new KSerializer[]{i, i, i, s, s, i, i, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), i, s, s, i, i, i, i, i, i};
        }

        @Override
        public final BookComment deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Starts from defaults, so absent keys keep them. For example, {"id":5,"content":"hi"}
            // gives id 5 and content "hi", while nickname is "", level is 0 and replyName is null.
            BookComment c = new BookComment(0, 0, 0, "", "", 0, 0, null, 0, "", "", 0, 0, 0, 0, 0, 0);
            int index;
            // decodeElementIndex returns indices in the order the keys appear in the input, not in
            // descriptor order, until DECODE_DONE.
            while ((index = input.decodeElementIndex(desc)) != CompositeDecoder.DECODE_DONE) {
                switch (index) {
                    case 0: c.id = input.decodeIntElement(desc, 0); break;
                    case 1: c.bookId = input.decodeIntElement(desc, 1); break;
                    case 2: c.userId = input.decodeIntElement(desc, 2); break;
                    case 3: c.avatar = input.decodeStringElement(desc, 3); break;
                    case 4: c.nickname = input.decodeStringElement(desc, 4); break;
                    case 5: c.gender = input.decodeIntElement(desc, 5); break;
                    case 6: c.isVip = input.decodeIntElement(desc, 6); break;
                    // The current value is passed as the previous one; a JSON null yields null
                    // here.
                    case 7: c.replyName = input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, c.replyName); break;
                    case 8: c.score = input.decodeIntElement(desc, 8); break;
                    case 9: c.content = input.decodeStringElement(desc, 9); break;
                    case 10: c.date = input.decodeStringElement(desc, 10); break;
                    case 11: c.praise = input.decodeIntElement(desc, 11); break;
                    case 12: c.reply = input.decodeIntElement(desc, 12); break;
                    case 13: c.isPraise = input.decodeIntElement(desc, 13); break;
                    case 14: c.level = input.decodeIntElement(desc, 14); break;
                    case 15: c.rootId = input.decodeIntElement(desc, 15); break;
                    case 16: c.targetId = input.decodeIntElement(desc, 16); break;
                    // Only an index outside 0..16 reaches this case.
                    default: throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure; the decoder expects the pair to
            // match.
            input.endStructure(desc);
            return c;
        }

        @Override
        public final void serialize(Encoder encoder, BookComment value) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Writes all 17 elements in index order, so the output uses the wire names from the
            // descriptor (book_id, create_time, p_id…).
            output.encodeIntElement(desc, 0, value.id);
            output.encodeIntElement(desc, 1, value.bookId);
            output.encodeIntElement(desc, 2, value.userId);
            output.encodeStringElement(desc, 3, value.avatar);
            output.encodeStringElement(desc, 4, value.nickname);
            output.encodeIntElement(desc, 5, value.gender);
            output.encodeIntElement(desc, 6, value.isVip);
            // A null replyName is encoded as null rather than being skipped by this call.
            output.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, value.replyName);
            output.encodeIntElement(desc, 8, value.score);
            output.encodeStringElement(desc, 9, value.content);
            output.encodeStringElement(desc, 10, value.date);
            output.encodeIntElement(desc, 11, value.praise);
            output.encodeIntElement(desc, 12, value.reply);
            output.encodeIntElement(desc, 13, value.isPraise);
            output.encodeIntElement(desc, 14, value.level);
            output.encodeIntElement(desc, 15, value.rootId);
            output.encodeIntElement(desc, 16, value.targetId);
            // Must pair with beginStructure to close the JSON object.
            output.endStructure(desc);
        }
    }
}
