package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.f_2;

import app.device.p_2;

import f1.d_2;

import q9.g_2;

import r9.e_2;

import t9.k1_2;
import t9.x_2;
import t9.z0_2;

import z8.j_2;

/**
 * Image pair serialized under keys "thumbnail" and "uri"; the uri key maps to the original field.
 * Both elements are optional and default to "".
 */
@g_2
public final class Image implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<Image> CREATOR = new Creator();

    public String thumbnail;

    public String original;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            return new Image(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Image[size];
        }
    }

    public static final class Companion {
        public final q9.b_2<Image> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements x_2 {
        public static final Serializer INSTANCE;
        public static final z0_2 descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            z0_2 pluginGeneratedSerialDescriptor = new z0_2("com.cyvato.kbreader.data.Image", serializer, 2);
            pluginGeneratedSerialDescriptor.k("thumbnail", true);
            // The key here is "uri", not "original", so renaming the field does not change the
            // serialized form; changing this string does.
            pluginGeneratedSerialDescriptor.k("uri", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final e_2 a() {
            return descriptor;
        }

        @Override
        public final q9.b_2<?>[] b() {
            return p_2.r;
        }

        @Override
        public final void c(s9.d_2 encoder, Object obj) {
            Image image = (Image) obj;
            j_2.f(encoder, "encoder");
            j_2.f(image, "value");
            z0_2 pluginGeneratedSerialDescriptor = descriptor;
            s9.b_2 output = b3.a_2.c(encoder, pluginGeneratedSerialDescriptor, "output", pluginGeneratedSerialDescriptor, "serialDesc");
            boolean encodeOriginal = false;
            // Each string is written only when M() forces it or it is not "". An empty value is
            // omitted and decoded back as "".
            if (output.M(pluginGeneratedSerialDescriptor) || !j_2.a(image.thumbnail, "")) {
                output.e0(pluginGeneratedSerialDescriptor, 0, image.thumbnail);
            }
            if (output.M(pluginGeneratedSerialDescriptor) || !j_2.a(image.original, "")) {
                encodeOriginal = true;
            }
            if (encodeOriginal) {
                output.e0(pluginGeneratedSerialDescriptor, 1, image.original);
            }
            output.a(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            String current;
            j_2.f(decoder, "decoder");
            z0_2 pluginGeneratedSerialDescriptor = descriptor;
            s9.a_2 composite = decoder.c_5(pluginGeneratedSerialDescriptor);
            composite.n();
            boolean more = true;
            int seen = 0;
            String thumbnail = null;
            String uri = null;
            while (more) {
                int index = composite.S(pluginGeneratedSerialDescriptor);
                // -1 ends the object. Index 1 keeps the current thumbnail via current, so both
                // branches can share the assignment below it. Any other index throws.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new q9.j_2(index);
                        }
                        uri = composite.l(pluginGeneratedSerialDescriptor, 1);
                        current = thumbnail;
                        seen |= 2;
                    } else {
                        current = composite.l(pluginGeneratedSerialDescriptor, 0);
                        seen |= 1;
                    }
                    thumbnail = current;
                } else {
                    more = false;
                }
            }
            composite.a(pluginGeneratedSerialDescriptor);
            return new Image(seen, thumbnail, uri);
        }

        @Override
        public final q9.b_2<?>[] e() {
            q9.b_2[] serializers = new q9.b_2[2];
            // Both elements use the plain non-null string serializer.
            serializers[1] = serializers[0] = k1_2.a;
            return serializers;
        }
    }

    // Used by the serializer; each bit of seen marks an element that was present in the input.
    public Image(int seen, String thumbnail, String original) {
        // The required mask is 0, so this check never fails: no element is required.
        if ((seen & 0) != 0) {
            d_2.m(seen, 0, Serializer.descriptor);
            throw null;
        }
        this.thumbnail = (seen & 1) == 0 ? "" : thumbnail;
        this.original = (seen & 2) == 0 ? "" : original;
    }

    /**
     * Both values are checked non-null; use the no-arg constructor for an empty image.
     */
    public Image(String thumbnail, String original) {
        j_2.f(thumbnail, "thumbnail");
        j_2.f(original, "original");
        this.thumbnail = thumbnail;
        this.original = original;
    }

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
        if (!j_2.a(this.thumbnail, image.thumbnail)) {
            return false;
        }
        if (!j_2.a(this.original, image.original)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the thumbnail hash times 31 with the original's hash. Both fields are assumed
        // non-null, as every constructor guarantees.
        return this.original.hashCode() + (this.thumbnail.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Image(thumbnail=");
        sb.append(this.thumbnail);
        sb.append(", original=");
        return f_2.b(sb, this.original, ')');
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        j_2.f(parcel, "out");
        // Write order must match createFromParcel: thumbnail first, then original.
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.original);
    }
}
