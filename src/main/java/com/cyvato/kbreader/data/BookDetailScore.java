/*
 * Holds a book's rating summary (a score string, a count and an optional list of per-score
 * entries) and moves it through two separate formats. The nested serializers map it to and from
 * kotlinx.serialization elements named "avg", "count" and "list", and each ScoreItem is encoded by
 * its own serializer inside an array list. The Parcelable side writes the same fields into an
 * Android Parcel, and each Creator must read them back in exactly the written order. Equality and
 * hashing cover every field and accept a null item list.
 */
package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;

@Serializable
public final class BookDetailScore implements Parcelable {

    /**
     * Serialized under the element name "avg", not "score"; the string is stored as received, with
     * no numeric parsing.
     */
    public final String score;

    public final int count;

    /**
     * May be null: the serializer treats it as nullable, and the parcel format writes a presence
     * flag for it.
     */
    public final List<ScoreItem> scoreItems;

    // Used by the serializer; the mask marks which fields were present in the input.
    public BookDetailScore(int mask, String score, int count, List scoreItems) {
        // Mask 7 is binary 111, one bit per element index 0 to 2, so every element must appear in
        // the input even though the list value may be null. For example, mask 5 (count absent)
        // gives 5 & 7 = 5, which throws a missing-field exception built from the descriptor.
        if (7 != (mask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, BookDetailScoreSerializer.descriptor);
            throw null;
        }
        this.score = score;
        this.count = count;
        this.scoreItems = scoreItems;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BookDetailScore(score=");
        builder.append(this.score);
        builder.append(", count=");
        builder.append(this.count);
        // Labelled "list=", after its serialized element name rather than the field name.
        builder.append(", list=");
        builder.append(this.scoreItems);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Direct constructor. The Kotlin null check rejects a null score, but a null item list is
     * accepted. Count comes before score here, unlike the field order.
     */
    public BookDetailScore(int count, String score, ArrayList scoreItems) {
        Intrinsics.checkNotNullParameter(score, "score");
        this.score = score;
        this.count = count;
        this.scoreItems = scoreItems;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookDetailScore)) {
            return false;
        }
        BookDetailScore bookDetailScore = (BookDetailScore) obj;
        // Compares all three fields. Intrinsics.areEqual treats two nulls as equal, so two
        // instances with null lists can be equal.
        return Intrinsics.areEqual(this.score, bookDetailScore.score) && this.count == bookDetailScore.count && Intrinsics.areEqual(this.scoreItems, bookDetailScore.scoreItems);
    }

    @Override
    public final int hashCode() {
        // Folds count and score with multiplier 31, then adds the list hash, which is 0 for a null
        // list. For count 3 and score hash h, the result is (3 + h*31)*31 + listHash.
        int hashCode = (Integer.hashCode(this.count) + (this.score.hashCode() * 31)) * 31;
        List<ScoreItem> list = this.scoreItems;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Layout is the score, the count, then a flag int: 0 for a null list, or 1 followed by the
        // size and each item's two ints. For example, two items give 1, 2 and then four ints.
        // BookDetailScoreCreator reads this same order, so any change here must be mirrored there.
        parcel.writeString(this.score);
        parcel.writeInt(this.count);
        List<ScoreItem> list = this.scoreItems;
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        Iterator<ScoreItem> it = list.iterator();
        while (it.hasNext()) {
            // Each item appends its fields directly into the same parcel, with no per-item length
            // or marker.
            it.next().writeToParcel(parcel, flags);
        }
    }

    /**
     * One entry of the breakdown, pairing a count with an integer score. Both fields are required
     * in serialized input and are parceled as two consecutive ints.
     */
    @Serializable
    public static final class ScoreItem implements Parcelable {

        public static final ScoreItemCompanion Companion = new ScoreItemCompanion();

        /**
         * BookDetailScoreCreator uses this to read each list entry back from the parcel.
         */
        public static final Parcelable.Creator<ScoreItem> CREATOR = new ScoreItemCreator();

        public final int count;

        public final int score;

        // Used by the serializer; the mask marks which fields were present in the input.
        public ScoreItem(int mask, int count, int score) {
            // Mask 3 covers element indices 0 and 1. Input carrying only "score" gives mask 2 and
            // fails.
            if (3 != (mask & 3)) {
                PluginExceptionsKt.throwMissingFieldException(mask, 3, ScoreItemSerializer.descriptor);
                throw null;
            }
            this.count = count;
            this.score = score;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("ScoreItem(count=");
            builder.append(this.count);
            builder.append(", score=");
            return builder.append(this.score).append(')').toString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScoreItem)) {
                return false;
            }
            ScoreItem scoreItem = (ScoreItem) obj;
            return this.count == scoreItem.count && this.score == scoreItem.score;
        }

        @Override
        public final int hashCode() {
            // For count 2 and score 5 this gives 5 + 2*31 = 67, consistent with equals comparing
            // both fields.
            return Integer.hashCode(this.score) + (Integer.hashCode(this.count) * 31);
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes count and then score; ScoreItemCreator reads the two ints back in this order
            // as constructor arguments.
            parcel.writeInt(this.count);
            parcel.writeInt(this.score);
        }

        public static final class ScoreItemSerializer implements GeneratedSerializer {

            /**
             * Shared instance; BookDetailScore's list serializer wraps it to encode each item.
             */
            public static final ScoreItemSerializer INSTANCE;

            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                ScoreItemSerializer scoreItemSerializer = new ScoreItemSerializer();
                INSTANCE = scoreItemSerializer;
                // Field indices 0 and 1 follow the order of the addElement calls. The
                // deserializer's index switch and the mask bits (1 << index) rely on this order.
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.BookDetailScore.ScoreItem", scoreItemSerializer, 2);
                pluginGeneratedSerialDescriptor.addElement("count", false);
                pluginGeneratedSerialDescriptor.addElement("score", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                ScoreItem scoreItem = (ScoreItem) obj;
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(scoreItem, "value");
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
                // Indices 0 and 1 must match the addElement order in the static block.
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 0, scoreItem.count);
                output.encodeIntElement(pluginGeneratedSerialDescriptor, 1, scoreItem.score);
                output.endStructure(pluginGeneratedSerialDescriptor);
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
                input.decodeSequentially();
                boolean decoding = true;
                // Absent fields keep these defaults, but the mask check in the constructor then
                // rejects the object.
                int score = 0;
                int mask = 0;
                int count = 0;
                while (decoding) {
                    // decodeElementIndex returns -1 once no elements remain, which ends the loop.
                    // Indices arrive in input order, not necessarily 0 then 1, and a repeated key
                    // overwrites the earlier value.
                    int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                    if (index != -1) {
                        if (index == 0) {
                            count = input.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            score = input.decodeIntElement(pluginGeneratedSerialDescriptor, 1);
                            mask |= 2;
                        } else {
                            // An index outside the two known elements is rejected rather than
                            // skipped.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        decoding = false;
                    }
                }
                input.endStructure(pluginGeneratedSerialDescriptor);
                // Passing (mask, count, score) selects the mask-checking constructor.
                return new ScoreItem(mask, count, score);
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
                // Order matches element indices; both elements are non-null ints.
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                return new KSerializer[]{intSerializer, intSerializer};
            }
        }

        public static final class ScoreItemCreator implements Parcelable.Creator<ScoreItem> {
            @Override
            public final ScoreItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the first int read becomes count and
                // the second becomes score, matching writeToParcel.
                return new ScoreItem(parcel.readInt(), parcel.readInt());
            }

            @Override
            public final ScoreItem[] newArray(int size) {
                return new ScoreItem[size];
            }
        }

        public static final class ScoreItemCompanion {
        }

        public ScoreItem(int count, int score) {
            this.count = count;
            this.score = score;
        }
    }
    /**
     * Its serializer() method returns BookDetailScoreSerializer.INSTANCE.
     */
    public static final BookDetailScoreCompanion Companion = new BookDetailScoreCompanion();

    public static final Parcelable.Creator<BookDetailScore> CREATOR = new BookDetailScoreCreator();

    public static final class BookDetailScoreSerializer implements GeneratedSerializer {

        public static final BookDetailScoreSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            BookDetailScoreSerializer bookDetailScoreSerializer = new BookDetailScoreSerializer();
            INSTANCE = bookDetailScoreSerializer;
            // Three elements: index 0 is "avg" (the score field), 1 is "count" and 2 is "list".
            // The mask bits 1, 2 and 4 in deserialize follow these indices.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.BookDetailScore", bookDetailScoreSerializer, 3);
            pluginGeneratedSerialDescriptor.addElement("avg", false);
            pluginGeneratedSerialDescriptor.addElement("count", false);
            pluginGeneratedSerialDescriptor.addElement("list", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            BookDetailScore bookDetailScore = (BookDetailScore) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(bookDetailScore, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, bookDetailScore.score);
            output.encodeIntElement(pluginGeneratedSerialDescriptor, 1, bookDetailScore.count);
            // Written as a nullable element, so a null list is encoded as null; each present item
            // goes through ScoreItemSerializer.
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, new ArrayListSerializer<>(ScoreItem.ScoreItemSerializer.INSTANCE), bookDetailScore.scoreItems);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            input.decodeSequentially();
            String score = null;
            // Held as Object because the generic decode call returns it untyped; it is cast to
            // List when the object is built.
            Object scoreItems = null;
            boolean decoding = true;
            int mask = 0;
            int count = 0;
            while (decoding) {
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        score = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        mask |= 1;
                    } else if (index == 1) {
                        count = input.decodeIntElement(pluginGeneratedSerialDescriptor, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        // The list decoded so far is passed as the previous value, so the decoder
                        // may merge with or replace it if the key appears again.
                        scoreItems = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, new ArrayListSerializer<>(ScoreItem.ScoreItemSerializer.INSTANCE), scoreItems);
                        mask |= 4;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                } else {
                    decoding = false;
                }
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            // The mask constructor throws if any of the three bits is missing. For example, input
            // without "list" yields mask 3.
            return new BookDetailScore(mask, score, count, (List) scoreItems);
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
            // Order must match the descriptor. The list serializer is wrapped as nullable so a
            // null list is allowed.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(ScoreItem.ScoreItemSerializer.INSTANCE))};
        }
    }

    public static final class BookDetailScoreCompanion {
        public final KSerializer<BookDetailScore> serializer() {
            return BookDetailScoreSerializer.INSTANCE;
        }
    }

    public static final class BookDetailScoreCreator implements Parcelable.Creator<BookDetailScore> {
        @Override
        public final BookDetailScore createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel wrote: score, count, then the presence flag.
            String score = parcel.readString();
            int count = parcel.readInt();
            ArrayList arrayList = null;
            // A flag of 0 means the list was null and leaves it null. Otherwise the size follows,
            // and exactly that many items are read.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    arrayList2.add(ScoreItem.CREATOR.createFromParcel(parcel));
                }
                arrayList = arrayList2;
            }
            // Uses the null-checking constructor, so a null score read from the parcel throws
            // here.
            return new BookDetailScore(count, score, arrayList);
        }

        @Override
        public final BookDetailScore[] newArray(int size) {
            return new BookDetailScore[size];
        }
    }
}
