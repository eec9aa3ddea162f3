/*
 * Holds a subject entry made of an id, an image string and a name, and converts it through
 * kotlinx.serialization and an Android Parcel. All three serialized elements are required. The
 * serializer records one bit per element while reading them in any order, and the seen constructor
 * rejects input that lacks any of them. The Parcel path writes and reads the three fields in one
 * fixed order.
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

@Serializable
public final class SubjectItem implements Parcelable {

    /**
     * Its serializer() returns the single SubjectItemSerializer instance used to encode or decode
     * a SubjectItem.
     */
    public static final SubjectItemCompanion Companion = new SubjectItemCompanion();

    /**
     * Rebuilds a SubjectItem from a Parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<SubjectItem> CREATOR = new SubjectItemCreator();

    public final int id;
    /**
     * Mutable, unlike id and name, so it can be replaced after construction.
     */
    public String image;
    public final String name;

    // Used by the serializer: all three fields must have been read.
    public SubjectItem(int seen, int id, String image, String name) {
        // Bits 1, 2 and 4 stand for id, image and name. Unless all three were read (seen & 7 ==
        // 7), throwMissingFieldException reports the missing ones and the code does not go on. E.g.
        // seen = 5 is rejected because image is absent.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, SubjectItemSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.image = image;
        this.name = name;
    }

    /**
     * Throws if image or name is null, before any field is set.
     */
    public SubjectItem(int id, String image, String name) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.image = image;
        this.name = name;
    }

    public static final class SubjectItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so id, image and name are read in the order
            // writeToParcel wrote them. Both strings must be non-null for the constructor checks
            // to pass.
            return new SubjectItem(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new SubjectItem[size];
        }
    }

    public final static class SubjectItemCompanion {
        public final KSerializer<SubjectItem> serializer() {
            return SubjectItemSerializer.INSTANCE;
        }
    }

    public static final class SubjectItemSerializer implements GeneratedSerializer {
        public static final SubjectItemSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            SubjectItemSerializer subjectItemSerializer = new SubjectItemSerializer();
            INSTANCE = subjectItemSerializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.SubjectItem", subjectItemSerializer, 3);
            // The false flag marks each element as required, which the seen constructor enforces
            // with mask 7.
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("image", false);
            generatedDescriptor.addElement("name", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            String name = null;

            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();

            String image = null;

            int seen = 0;
            boolean reading = true;
            int id = 0;

            while (reading) {
                // Index 0 sets bit 1 for id, index 1 sets bit 2 for image, and index 2 sets bit 4
                // for name. -1 ends the loop, and any other index throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        name = input.decodeStringElement(descriptor, 2);
                        seen |= 4;
                    } else {
                        image = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                    }
                } else {
                    id = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                }
            }
            input.endStructure(descriptor);
            // If an element is missing, e.g. seen = 3 with no name, construction throws instead of
            // returning a partial item.
            return new SubjectItem(seen, id, image, name);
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
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches descriptor indices 0, 1 and 2: id, image, name.
            return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer};
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            SubjectItem value = (SubjectItem) object;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Every field is always written, since no field has a default;
            // shouldEncodeElementDefault is not consulted.
            output.encodeIntElement(desc, 0, value.id);
            output.encodeStringElement(desc, 1, value.image);
            output.encodeStringElement(desc, 2, value.name);
            output.endStructure(desc);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubjectItem)) return false;
        SubjectItem subjectItem = (SubjectItem) other;
        // id uses plain comparison, while image and name use null-safe equality.
        return this.id == subjectItem.id && Intrinsics.areEqual(this.image, subjectItem.image) && Intrinsics.areEqual(this.name, subjectItem.name);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal items get equal hashes; int overflow simply
        // wraps.
        return (this.id * 31 + this.image.hashCode()) * 31 + this.name.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SubjectItem(id=");
        builder.append(this.id);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", name=");
        return builder.append(this.name).append(')').toString();
    }

    @Override
    public final int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This write order is the order SubjectItemCreator reads back.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.image);
        parcel.writeString(this.name);
    }
}
