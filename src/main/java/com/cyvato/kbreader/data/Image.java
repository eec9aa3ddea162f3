/*
 * Holds a pair of strings, thumbnail and original, that move through kotlinx.serialization and
 * through Android Parcel; original is stored under the serial key "uri". Both elements are
 * optional and default to "", and serialize omits empty strings, so an all-empty Image encodes as
 * an empty structure and decodes back to an equal one. Parcel writes thumbnail then original, and
 * Creator reads them back in that order into the checking constructor.
 */
package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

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
public final class Image implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<Image> CREATOR = new Creator();

    /**
     * Never null: every constructor either checks it or substitutes "".
     */
    public String thumbnail;

    /**
     * Read and written under the serial key "uri", not "original".
     */
    public String original;

    /**
     * Reads in writeToParcel's order; a null string from the parcel makes the checking constructor
     * throw.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Image(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Image[size];
        }
    }

    public static final class Companion {
        public final KSerializer<Image> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.Image", serializer, 2);
            // true marks both elements optional, so input may leave out either one or both.
            pluginGeneratedSerialDescriptor.addElement("thumbnail", true);
            pluginGeneratedSerialDescriptor.addElement("uri", true);
            descriptor = pluginGeneratedSerialDescriptor;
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
        public final void serialize(Encoder encoder, Object obj) {
            Image image = (Image) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(image, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            // Starts false and is set only when original has to be written.
            boolean encodeOriginal = false;
            // Each string is written only when shouldEncodeElementDefault forces it or it is not
            // "". An empty value is omitted and decoded back as "".
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || !Intrinsics.areEqual(image.thumbnail, "")) {
                output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, image.thumbnail);
            }
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || !Intrinsics.areEqual(image.original, "")) {
                encodeOriginal = true;
            }
            if (encodeOriginal) {
                output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, image.original);
            }
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            String current;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            composite.decodeSequentially();
            boolean more = true;
            // Bit 0 marks thumbnail and bit 1 marks uri; input with only uri gives seen 2.
            int seen = 0;
            String thumbnail = null;
            String uri = null;
            while (more) {
                int index = composite.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        uri = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        // Reassigns thumbnail to itself, so the shared assignment after the branch
                        // leaves it unchanged when uri was the element read.
                        current = thumbnail;
                        seen |= 2;
                    } else {
                        current = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seen |= 1;
                    }
                    thumbnail = current;
                } else {
                    more = false;
                }
            }
            composite.endStructure(pluginGeneratedSerialDescriptor);
            // The constructor uses seen to choose between decoded values and defaults; with seen
            // 2, thumbnail becomes "" even though the local is still null.
            return new Image(seen, thumbnail, uri);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // Both elements use the plain non-null string serializer, matching encodeStringElement
            // and decodeStringElement above.
            serializers[1] = serializers[0] = StringSerializer.INSTANCE;
            return serializers;
        }
    }

    // Used by the serializer; each bit of seen marks an element that was present in the input.
    public Image(int seen, String thumbnail, String original) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, Serializer.descriptor);
            throw null;
        }
        // A missing element becomes "", the same value serialize leaves out, so encoding and
        // decoding keep an Image equal to itself.
        this.thumbnail = (seen & 1) == 0 ? "" : thumbnail;
        this.original = (seen & 2) == 0 ? "" : original;
    }

    /**
     * Checking constructor used by Creator and by the no-argument constructor; it rejects null for
     * either string.
     */
    public Image(String thumbnail, String original) {
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(original, "original");
        this.thumbnail = thumbnail;
        this.original = original;
    }

    /**
     * Both strings "", which serialize writes as no elements unless defaults are forced.
     */
    public Image() {
        this("", "");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Image)) {
            return false;
        }
        Image image = (Image) obj;
        if (!Intrinsics.areEqual(this.thumbnail, image.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.original, image.original)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds thumbnail, then original, with the 31 multiplier; both are non-null, so no null
        // guard is needed.
        return this.original.hashCode() + (this.thumbnail.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Image(thumbnail=");
        sb.append(this.thumbnail);
        sb.append(", original=");
        return sb.append(this.original).append(')').toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Order must match Creator.createFromParcel: thumbnail first, then original.
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.original);
    }
}
