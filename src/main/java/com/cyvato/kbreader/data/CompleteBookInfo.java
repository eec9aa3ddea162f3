/*
 * Holds one book record that moves through kotlinx.serialization via the nested Serializer and
 * between Android components via Parcel. Serializer.deserialize gathers elements into locals and a
 * seen bitmask, then passes them to the seen-taking constructor, which enforces six required
 * elements and fills defaults for the rest. ranking and tag are not serial elements, so decoding
 * leaves them at 0 and null, while the parcel carries all sixteen fields in one fixed order that
 * Creator reads back in the same order. After decoding, callers can run resolveCover, buildTag and
 * appendScoreUnit to turn raw fields into display values, each changing a mutable field in place.
 */
package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.PluginExceptionsKt;

import app.model2.Item;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.image.CountFormatter2;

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
public final class CompleteBookInfo implements Item, Parcelable {
    /**
     * serializer() hands out the shared Serializer.INSTANCE, so no new serializer is built per
     * call.
     */
    public static final Companion Companion = new Companion();
    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR, which
     * Parcelable requires.
     */
    public static final Parcelable.Creator<CompleteBookInfo> CREATOR = new Creator();

    /**
     * Serial element 0, defaulting to 0 when absent from input, and the value returned by getId.
     */
    public final int id;

    /**
     * Mutable so resolveCover can replace it, yet never null after either constructor: the public
     * one checks it and the serial one substitutes "" when absent.
     */
    public String cover;

    /**
     * Never null for the same reasons as cover, which hashCode relies on when it calls
     * name.hashCode() without a null guard.
     */
    public final String name;

    /**
     * Nullable: the key must be present in serial input, but its value may be an explicit null,
     * and the public constructor does not check it.
     */
    public final String author;

    public final String seller;

    /**
     * Serialized under the key "c2_name", and used as the first part of the label that buildTag
     * writes into tag.
     */
    public final String category;

    /**
     * Distinct from tag: this one comes from serial input, while tag is built locally by buildTag.
     */
    public final String tags;

    public String intro;

    /**
     * Serial element 8, defaulting to 0; buildTag passes it to formatCount to produce the last
     * part of the label.
     */
    public final int size;

    /**
     * buildTag reads only whether this is zero to pick one of its two status labels.
     */
    public int isEnd;

    /**
     * Read and written under the key "is_vip"; also the value getSort returns.
     */
    public final int isVipOnly;

    public int value;

    /**
     * Nullable and required in serial input; appendScoreUnit appends a unit suffix when it is not
     * null.
     */
    public String score;

    public final int reading;

    /**
     * Not in the serial descriptor: decoding always sets 0, so a non-zero value survives only
     * through Parcel or the public constructor.
     */
    public int ranking;

    /**
     * Built by buildTag and never serialized, so a freshly decoded object has null here until
     * buildTag runs.
     */
    public String tag;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value. A null cover or name read back makes the public constructor
     * throw.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CompleteBookInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CompleteBookInfo[size];
        }
    }

    public static final class Companion {
        public final KSerializer<CompleteBookInfo> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Maps the class to kotlinx.serialization elements by index; INSTANCE and descriptor are
     * created together in the static block, so both exist before the first call.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Element indexes 0..13 follow the addElement calls below; the encoder, decoder switch,
            // childSerializers array and seen bits all use these same indexes. category is read and
            // written under the key "c2_name", not "category".
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.CompleteBookInfo", serializer, 14);
            // The boolean marks the element optional: true ones may be missing and fall back to
            // defaults, false ones are required and checked by the 4344 mask in the seen-taking
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("cover", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("author", false);
            pluginGeneratedSerialDescriptor.addElement("seller", false);
            pluginGeneratedSerialDescriptor.addElement("c2_name", false);
            pluginGeneratedSerialDescriptor.addElement("tags", false);
            pluginGeneratedSerialDescriptor.addElement("intro", false);
            pluginGeneratedSerialDescriptor.addElement("size", true);
            pluginGeneratedSerialDescriptor.addElement("is_end", true);
            pluginGeneratedSerialDescriptor.addElement("is_vip", true);
            pluginGeneratedSerialDescriptor.addElement("value", true);
            pluginGeneratedSerialDescriptor.addElement("score", false);
            pluginGeneratedSerialDescriptor.addElement("reading", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no parameter serializers to supply.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            CompleteBookInfo completeBookInfo = (CompleteBookInfo) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(completeBookInfo, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            // beginStructure and endStructure bracket all element writes, so every element below
            // must be written between them.
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            // Defaults are skipped: an element is written only when shouldEncodeElementDefault
            // forces it or the value differs from its default (0 or ""). The decoder restores the
            // same defaults, so round trips keep the value.
            boolean encodeId = output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || completeBookInfo.id != 0;
            int id = completeBookInfo.id;
            if (encodeId) {
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 0, id);
            }
            // Starts true and is cleared only by the test on reading further down.
            boolean encodeReading = true;
            // cover and name are never null, so this comparison and the encodeStringElement call
            // never see null.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || !Intrinsics.areEqual(completeBookInfo.cover, "")) {
                output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, completeBookInfo.cover);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || !Intrinsics.areEqual(completeBookInfo.name, "")) {
                output.encodeStringElement(pluginGeneratedSerialDescriptor, 2, completeBookInfo.name);
            }
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The six required elements are always written, even when null, through
            // encodeNullableSerializableElement with the string serializer.
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, stringSerializer, completeBookInfo.author);
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, stringSerializer, completeBookInfo.seller);
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, stringSerializer, completeBookInfo.category);
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, stringSerializer, completeBookInfo.tags);
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, stringSerializer, completeBookInfo.intro);
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 8) || completeBookInfo.size != 0) {
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 8, completeBookInfo.size);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 9) || completeBookInfo.isEnd != 0) {
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 9, completeBookInfo.isEnd);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 10) || completeBookInfo.isVipOnly != 0) {
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 10, completeBookInfo.isVipOnly);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 11) || completeBookInfo.value != 0) {
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 11, completeBookInfo.value);
            }
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 12, stringSerializer, completeBookInfo.score);
            // Same default-skip rule as above, written as a negated test: reading is omitted only
            // when shouldEncodeElementDefault is false and reading is 0.
            if (!output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 13) && completeBookInfo.reading == 0) {
                encodeReading = false;
            }
            if (encodeReading) {
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 13, completeBookInfo.reading);
            }
            // Closes the structure opened by beginStructure.
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            composite.decodeSequentially();
            // Locals hold decoded values until the loop ends; untouched ones stay null or 0 and
            // are then replaced by defaults in the constructor according to the seen bits.
            Object seller = null;
            Object intro = null;
            Object tags = null;
            Object score = null;
            Object category = null;
            Object author = null;
            String cover = null;
            String name = null;
            // Bit i, with value 1 << i, is set when element i is read; input with only id and
            // score gives 1 | 4096 = 4097.
            int seen = 0;
            int id = 0;
            boolean more = true;
            int size = 0;
            int isEnd = 0;
            int isVipOnly = 0;
            int value = 0;
            int reading = 0;
            while (more) {
                // decodeElementIndex returns the next element index present in the input, or -1
                // when the object ends. Elements may arrive in any order; each one sets its bit in
                // seen.
                int index = composite.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        more = false;
                        continue;
                    case 0:
                        id = composite.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
                        seen |= 1;
                        continue;
                    case 1:
                        cover = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        seen |= 2;
                        continue;
                    case 2:
                        name = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        seen |= 4;
                        continue;
                    case 3:
                        // decodeNullableSerializableElement takes the previous value, so a repeated
                        // key decodes with that value available instead of starting from null.
                        author = composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, author);
                        seen |= 8;
                        continue;
                    case 4:
                        seller = composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, StringSerializer.INSTANCE, seller);
                        seen |= 16;
                        continue;
                    case 5:
                        category = composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, StringSerializer.INSTANCE, category);
                        seen |= 32;
                        continue;
                    case 6:
                        tags = composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, StringSerializer.INSTANCE, tags);
                        seen |= 64;
                        continue;
                    case 7:
                        intro = composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, StringSerializer.INSTANCE, intro);
                        seen |= 128;
                        continue;
                    case 8:
                        size = composite.decodeIntElement(pluginGeneratedSerialDescriptor, 8);
                        seen |= 256;
                        continue;
                    case 9:
                        isEnd = composite.decodeIntElement(pluginGeneratedSerialDescriptor, 9);
                        seen |= 512;
                        continue;
                    case 10:
                        isVipOnly = composite.decodeIntElement(pluginGeneratedSerialDescriptor, 10);
                        seen |= 1024;
                        continue;
                    case 11:
                        value = composite.decodeIntElement(pluginGeneratedSerialDescriptor, 11);
                        seen |= 2048;
                        continue;
                    case 12:
                        score = composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 12, StringSerializer.INSTANCE, score);
                        seen |= 4096;
                        continue;
                    case 13:
                        reading = composite.decodeIntElement(pluginGeneratedSerialDescriptor, 13);
                        seen |= 8192;
                        continue;
                    default:
                        // Any index outside 0..13 is an element this descriptor does not define,
                        // so decoding stops with an exception.
                        throw new UnknownFieldException(index);
                }
            }
            // Reached only after decodeElementIndex returned -1; closes the structure opened
            // above.
            composite.endStructure(pluginGeneratedSerialDescriptor);
            // The casts hold because each of these values came from StringSerializer or is still
            // null.
            return new CompleteBookInfo(seen, id, cover, name, (String) author, (String) seller, (String) category, (String) tags, (String) intro, size, isEnd, isVipOnly, value, (String) score, reading);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Array positions must match the descriptor indexes, since formats use this array to
            // learn each element's type.
            KSerializer[] serializers = new KSerializer[14];
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            serializers[0] = intSerializer;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            // getNullable wraps the string serializer for the nullable fields; id, cover, name and
            // the int fields use plain serializers, matching what serialize and deserialize call
            // for each index.
            serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[4] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[6] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[7] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[8] = intSerializer;
            serializers[9] = intSerializer;
            serializers[10] = intSerializer;
            serializers[11] = intSerializer;
            serializers[12] = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[13] = intSerializer;
            return serializers;
        }
    }

    /**
     * Full constructor used by Creator: unlike the serial one it takes ranking and tag and applies
     * no defaults. It throws if cover or name is null, while the other strings may be null.
     */
    public CompleteBookInfo(int id, String cover, String name, String author, String seller, String category, String tags, String intro, int size, int isEnd, int isVipOnly, int value, String score, int reading, int ranking, String tag) {
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.cover = cover;
        this.name = name;
        this.author = author;
        this.seller = seller;
        this.category = category;
        this.tags = tags;
        this.intro = intro;
        this.size = size;
        this.isEnd = isEnd;
        this.isVipOnly = isVipOnly;
        this.value = value;
        this.score = score;
        this.reading = reading;
        this.ranking = ranking;
        this.tag = tag;
    }

    // Used by the serializer; each bit of seen marks an element that was present in the input.
    public CompleteBookInfo(int seen, int id, String cover, String name, String author, String seller, String category, String tags, String intro, int size, int isEnd, int isVipOnly, int value, String score, int reading) {
        // 4344 = 8+16+32+64+128+4096, the bits for author, seller, c2_name, tags, intro and score.
        // If any is absent, throwMissingFieldException is called with the seen bits and the mask;
        // the throw null after it is reached only if that call returns.
        if (4344 != (seen & 4344)) {
            // Example: seen 4097 (id and score only) gives 4097 & 4344 = 4096, so the check fails
            // and decoding ends in a missing-field exception.
            PluginExceptionsKt.throwMissingFieldException(seen, 4344, Serializer.descriptor);
            throw null;
        }
        // Absent optional elements fall back to 0 or "" rather than the unset local, which for
        // cover and name would be null.
        this.id = (seen & 1) == 0 ? 0 : id;
        this.cover = (seen & 2) == 0 ? "" : cover;
        this.name = (seen & 4) == 0 ? "" : name;
        // Required nullable elements need no default: the mask check above ensures each was
        // present, though its value may still be null.
        this.author = author;
        this.seller = seller;
        this.category = category;
        this.tags = tags;
        this.intro = intro;
        this.size = (seen & 256) == 0 ? 0 : size;
        if ((seen & 512) == 0) {
            this.isEnd = 0;
        } else {
            this.isEnd = isEnd;
        }
        if ((seen & 1024) == 0) {
            this.isVipOnly = 0;
        } else {
            this.isVipOnly = isVipOnly;
        }
        if ((seen & 2048) == 0) {
            this.value = 0;
        } else {
            this.value = value;
        }
        this.score = score;
        this.reading = (seen & 8192) == 0 ? 0 : reading;
        // ranking and tag are not serial elements, so every decoded object starts with 0 and null
        // here.
        this.ranking = 0;
        this.tag = null;
    }

    public final void resolveCover() {
        // Replaces cover with the result of toAbsoluteUrl against the fixed base address. Calling
        // it twice resolves the already-resolved value again.
        String resolved = CountFormatter2.toAbsoluteUrl(this.cover, "https://api.v3.reader.example");
        // Throws if toAbsoluteUrl returns null, which keeps cover non-null for hashCode and for
        // serialize.
        Intrinsics.checkNotNullParameter(resolved, "<set-?>");
        this.cover = resolved;
    }

    /**
     * Builds the display label as category, status and formatted size joined by " · ". A null
     * category is still appended, as "null".
     */
    public final void buildTag() {
        String status;
        // isEnd 0 selects the first label; 1 or any other value, negatives included, selects the
        // second.
        if (this.isEnd == 0) {
            status = "连载";
        } else {
            status = "完结";
        }
        StringBuilder sb = new StringBuilder();
        // Example: category "X" with isEnd 1 gives "X · " followed by the second label and " · ",
        // then the formatCount result for size is appended.
        sb.append(this.category).append(" · ").append(status).append(" · ");
        // Overwrites any earlier tag, so calling this again after isEnd or size changes refreshes
        // the label.
        this.tag = sb.append(CountFormatter2.formatCount(this.size, "字")).toString();
    }

    /**
     * Each call appends the suffix again, so it is meant to run once per score value; a null score
     * stays null.
     */
    public final void appendScoreUnit() {
        String score = this.score;
        if (score != null) {
            this.score = score + "分";
        }
    }

    /** resolveCover and buildTag under the names the Kotlin lists use. */
    public final void resolveCoverUrl() {
        resolveCover();
    }

    public final void updateTag() {
        buildTag();
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Through Item, the sort key this object reports is its isVipOnly value.
     */
    @Override
    public final int getSort() {
        return this.isVipOnly;
    }

    /**
     * Through Item, the description is cover, which after resolveCover is the resolved address.
     */
    @Override
    public final String getDesc() {
        return this.cover;
    }

    /**
     * Compares all sixteen fields, including ranking and tag, so two objects decoded from the same
     * input differ once only one of them has run buildTag.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompleteBookInfo)) {
            return false;
        }
        CompleteBookInfo completeBookInfo = (CompleteBookInfo) obj;
        if (this.id != completeBookInfo.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, completeBookInfo.cover)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, completeBookInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.author, completeBookInfo.author)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seller, completeBookInfo.seller)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, completeBookInfo.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, completeBookInfo.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intro, completeBookInfo.intro)) {
            return false;
        }
        if (this.size != completeBookInfo.size) {
            return false;
        }
        if (this.isEnd != completeBookInfo.isEnd) {
            return false;
        }
        if (this.isVipOnly != completeBookInfo.isVipOnly) {
            return false;
        }
        if (this.value != completeBookInfo.value) {
            return false;
        }
        if (!Intrinsics.areEqual(this.score, completeBookInfo.score)) {
            return false;
        }
        if (this.reading != completeBookInfo.reading) {
            return false;
        }
        if (this.ranking != completeBookInfo.ranking) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, completeBookInfo.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same sixteen fields in the same order as equals with the usual 31 multiplier,
        // so equal objects hash alike; null strings add 0, and cover and name are relied on to be
        // non-null.
        int coverHash = (this.id * 31 + this.cover.hashCode()) * 31;
        int nameHash = (coverHash + this.name.hashCode()) * 31;
        String author = this.author;
        int hashCode = (nameHash + (author == null ? 0 : author.hashCode())) * 31;
        String seller = this.seller;
        int hashCode2 = (hashCode + (seller == null ? 0 : seller.hashCode())) * 31;
        String category = this.category;
        int hashCode3 = (hashCode2 + (category == null ? 0 : category.hashCode())) * 31;
        String tags = this.tags;
        int hashCode4 = (hashCode3 + (tags == null ? 0 : tags.hashCode())) * 31;
        String intro = this.intro;
        int hashCode5 = (((((hashCode4 + (intro == null ? 0 : intro.hashCode())) * 31 + this.size) * 31 + this.isEnd) * 31 + this.isVipOnly) * 31 + this.value) * 31;
        String score = this.score;
        int hashCode6 = (((hashCode5 + (score == null ? 0 : score.hashCode())) * 31 + this.reading) * 31 + this.ranking) * 31;
        String tag = this.tag;
        return hashCode6 + (tag == null ? 0 : tag.hashCode());
    }

    @Override
    public final String toString() {
        // Lists every field, with null strings printed as "null".
        return "CompleteBookInfo(id=" + this.id + ", cover=" + this.cover + ", name=" + this.name + ", author=" + this.author + ", seller=" + this.seller + ", category=" + this.category + ", tags=" + this.tags + ", intro=" + this.intro + ", size=" + this.size + ", isEnd=" + this.isEnd + ", isVipOnly=" + this.isVipOnly + ", value=" + this.value + ", score=" + this.score + ", reading=" + this.reading + ", ranking=" + this.ranking + ", tag=" + this.tag + ')';
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order is the contract with Creator.createFromParcel; Parcel.writeString accepts
        // null for the nullable fields.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.cover);
        parcel.writeString(this.name);
        parcel.writeString(this.author);
        parcel.writeString(this.seller);
        parcel.writeString(this.category);
        parcel.writeString(this.tags);
        parcel.writeString(this.intro);
        parcel.writeInt(this.size);
        parcel.writeInt(this.isEnd);
        parcel.writeInt(this.isVipOnly);
        parcel.writeInt(this.value);
        parcel.writeString(this.score);
        parcel.writeInt(this.reading);
        parcel.writeInt(this.ranking);
        parcel.writeString(this.tag);
    }
}
