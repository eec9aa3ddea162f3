package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.f_2;

import androidx.appcompat.widget.a_2;

import app.device.p_2;

import f1.d_2;

import q9.g_2;

import r9.e_2;

import t9.g0_2;
import t9.k1_2;
import t9.x_2;
import t9.z0_2;

import z8.j_2;

@g_2
public final class SubjectItem implements Parcelable {

    public static final SubjectItemCompanion Companion = new SubjectItemCompanion();

    public static final Parcelable.Creator<SubjectItem> CREATOR = new SubjectItemCreator();

    public final int id;
    public String image;
    public final String name;

    // Used by the serializer: all three fields must have been read.
    public SubjectItem(int seen, int id, String image, String name) {
        // Bits 1, 2 and 4 stand for id, image and name. Unless all three were read (seen & 7 ==
        // 7), d_2.m reports the missing ones and the code does not go on. E.g. seen = 5 is
        // rejected because image is absent.
        if (7 != (seen & 7)) {
            d_2.m(seen, 7, SubjectItemSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.image = image;
        this.name = name;
    }

    /**
     * Null is rejected for image and name, so every instance holds two non-null strings.
     */
    public SubjectItem(int id, String image, String name) {
        j_2.f(image, "image");
        j_2.f(name, "name");
        this.id = id;
        this.image = image;
        this.name = name;
    }

    public static final class SubjectItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads match writeToParcel's order:
            // id, image, name.
            return new SubjectItem(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new SubjectItem[size];
        }
    }

    public final static class SubjectItemCompanion {
        public final q9.b_2<SubjectItem> serializer() {
            return SubjectItemSerializer.INSTANCE;
        }
    }

    public static final class SubjectItemSerializer implements x_2 {
        public static final SubjectItemSerializer INSTANCE;
        public static final z0_2 descriptor;

        static {
            SubjectItemSerializer subjectItemSerializer = new SubjectItemSerializer();
            INSTANCE = subjectItemSerializer;
            z0_2 generatedDescriptor = new z0_2("com.cyvato.kbreader.data.SubjectItem", subjectItemSerializer, 3);
            // The false flag marks each property as required, matching the mask check in the
            // decoding constructor.
            generatedDescriptor.k("id", false);
            generatedDescriptor.k("image", false);
            generatedDescriptor.k("name", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            j_2.f(decoder, "decoder");
            String name = null;

            s9.a_2 input = decoder.c_5(descriptor);
            input.n();

            String image = null;

            int seen = 0;
            boolean reading = true;
            int id = 0;

            while (reading) {
                // An index other than -1, 0, 1 or 2 throws, so unknown keys are not silently
                // skipped.
                int index = input.S(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new q9.j_2(index);
                        }
                        name = input.l(descriptor, 2);
                        seen |= 4;
                    } else {
                        image = input.l(descriptor, 1);
                        seen |= 2;
                    }
                } else {
                    id = input.L(descriptor, 0);
                    seen |= 1;
                }
            }
            input.a(descriptor);
            return new SubjectItem(seen, id, image, name);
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
        public final q9.b_2<?>[] e() {
            k1_2 stringSerializer = k1_2.a;
            return new q9.b_2[]{g0_2.a, stringSerializer, stringSerializer};
        }

        @Override
        public final void c(s9.d_2 encoder, Object object) {
            SubjectItem value = (SubjectItem) object;
            j_2.f(encoder, "encoder");
            j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = b3.a_2.c(encoder, desc, "output", desc, "serialDesc");
            // Every field is always written, since no field has a default; output.M is not
            // consulted.
            output.s(0, value.id, desc);
            output.e0(desc, 1, value.image);
            output.e0(desc, 2, value.name);
            output.a(desc);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubjectItem)) return false;
        SubjectItem subjectItem = (SubjectItem) other;
        return this.id == subjectItem.id && j_2.a(this.image, subjectItem.image) && j_2.a(this.name, subjectItem.name);
    }

    @Override
    public final int hashCode() {
        // image and name are hashed without null checks, which relies on the constructors keeping
        // them non-null.
        return a_2.a(this.image, this.id * 31, 31) + this.name.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.g_2.b("SubjectItem(id=");
        builder.append(this.id);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", name=");
        return f_2.b(builder, this.name, ')');
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        j_2.f(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.image);
        parcel.writeString(this.name);
    }
}
