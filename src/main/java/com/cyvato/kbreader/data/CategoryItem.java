package com.cyvato.kbreader.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.device.p_2;

import f1.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import q9.g_2;

import t9.e_2;
import t9.g0_2;
import t9.k1_2;
import t9.x_2;
import t9.z0_2;

import z8.j_2;

@g_2
public final class CategoryItem implements Parcelable {

    public final int id;

    public final int pId;

    /**
     * This is the only non-final field, so icon can be reassigned after construction. Because it
     * feeds equals and hashCode, changing it while the object sits in a hash set or map makes the
     * object hard to find again.
     */
    public String icon;

    public final String name;

    public final List<CategoryItem> list;

    public final List<String> tag;

    // Used by the serializer; the mask marks which fields were present in the input.
    public CategoryItem(int mask, int id, int pId, String icon, String name, List list, List tag) {
        // Mask 63 means all six fields (bits 1 through 32) are required. The list and tag may be
        // null but must still appear in the input.
        if (63 != (mask & 63)) {
            d_2.m(mask, 63, CategoryItemSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.pId = pId;
        this.icon = icon;
        this.name = name;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.g_2.b("CategoryItem(id=");
        builder.append(this.id);
        builder.append(", pId=");
        builder.append(this.pId);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", list=");
        builder.append(this.list);
        builder.append(", tag=");
        builder.append(this.tag);
        builder.append(')');
        return builder.toString();
    }

    /**
     * The icon and name must be non-null, while the child list and tags may be null.
     */
    public CategoryItem(int id, int pId, String icon, String name, ArrayList list, ArrayList tag) {
        j_2.f(icon, "icon");
        j_2.f(name, "name");
        this.id = id;
        this.pId = pId;
        this.icon = icon;
        this.name = name;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: id, pId, icon, name, then list
        // and tag. A null list or tag contributes 0.
        int result = androidx.appcompat.widget.a_2.a(this.name, androidx.appcompat.widget.a_2.a(this.icon, (Integer.hashCode(this.pId) + (Integer.hashCode(this.id) * 31)) * 31, 31), 31);
        int tagHash = 0;
        List<CategoryItem> list = this.list;
        int hashCode = (result + (list == null ? 0 : list.hashCode())) * 31;
        List<String> list2 = this.tag;
        if (list2 != null) {
            tagHash = list2.hashCode();
        }
        return hashCode + tagHash;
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
        if (!(obj instanceof CategoryItem)) {
            return false;
        }
        CategoryItem categoryItem = (CategoryItem) obj;
        if (this.id != categoryItem.id || this.pId != categoryItem.pId || !j_2.a(this.icon, categoryItem.icon) || !j_2.a(this.name, categoryItem.name) || !j_2.a(this.list, categoryItem.list) || !j_2.a(this.tag, categoryItem.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        j_2.f(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeInt(this.pId);
        parcel.writeString(this.icon);
        parcel.writeString(this.name);
        // Same null-flag scheme as BookDetailScore: 0 means no list, and 1 is followed by the size
        // and each child written recursively. Deep nesting makes the Parcel grow with the whole
        // tree.
        List<CategoryItem> list = this.list;
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<CategoryItem> it = list.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(parcel, flags);
            }
        }
        // Tags use the Parcel string-list format, which records null itself; the reader must use
        // createStringArrayList to match.
        parcel.writeStringList(this.tag);
    }

    public static final class CategoryItemSerializer implements x_2 {

        public static final CategoryItemSerializer INSTANCE;

        public static final z0_2 descriptor;

        static {
            CategoryItemSerializer categoryItemSerializer = new CategoryItemSerializer();
            INSTANCE = categoryItemSerializer;
            z0_2 pluginGeneratedSerialDescriptor = new z0_2("com.cyvato.kbreader.data.CategoryItem", categoryItemSerializer, 6);
            pluginGeneratedSerialDescriptor.k("id", false);
            // The JSON key is "p_id", while the field is named pId.
            pluginGeneratedSerialDescriptor.k("p_id", false);
            pluginGeneratedSerialDescriptor.k("icon", false);
            pluginGeneratedSerialDescriptor.k("name", false);
            pluginGeneratedSerialDescriptor.k("list", false);
            pluginGeneratedSerialDescriptor.k("tag", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void c(s9.d_2 encoder, Object obj) {
            CategoryItem categoryItem = (CategoryItem) obj;
            j_2.f(encoder, "encoder");
            j_2.f(categoryItem, "value");
            z0_2 pluginGeneratedSerialDescriptor = descriptor;
            s9.b_2 output = b3.a_2.c(encoder, pluginGeneratedSerialDescriptor, "output", pluginGeneratedSerialDescriptor, "serialDesc");
            output.s(0, categoryItem.id, pluginGeneratedSerialDescriptor);
            output.s(1, categoryItem.pId, pluginGeneratedSerialDescriptor);
            output.e0(pluginGeneratedSerialDescriptor, 2, categoryItem.icon);
            output.e0(pluginGeneratedSerialDescriptor, 3, categoryItem.name);
            // Children are encoded with this same serializer, so nesting recurses to any depth the
            // data has.
            output.g0(pluginGeneratedSerialDescriptor, 4, new e_2<>(INSTANCE), categoryItem.list);
            output.g0(pluginGeneratedSerialDescriptor, 5, new e_2<>(k1_2.a), categoryItem.tag);
            output.a(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            j_2.f(decoder, "decoder");
            z0_2 pluginGeneratedSerialDescriptor = descriptor;
            s9.a_2 input = decoder.c_5(pluginGeneratedSerialDescriptor);
            input.n();
            int mask = 0;
            String icon = null;
            String name = null;
            Object list = null;
            Object tag = null;
            int id = 0;
            int pId = 0;
            // Returns when the decoder signals the end with -1, and only then is the mask checked
            // by the constructor. An unknown field index throws.
            while (true) {
                int index = input.S(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        input.a(pluginGeneratedSerialDescriptor);
                        return new CategoryItem(mask, id, pId, icon, name, (List) list, (List) tag);
                    case 0:
                        id = input.L(pluginGeneratedSerialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        pId = input.L(pluginGeneratedSerialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        icon = input.l(pluginGeneratedSerialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        name = input.l(pluginGeneratedSerialDescriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        list = input.P(pluginGeneratedSerialDescriptor, 4, new e_2<>(INSTANCE), list);
                        mask |= 16;
                        break;
                    case 5:
                        // The previous tag value is passed along, in case the key repeats.
                        tag = input.P(pluginGeneratedSerialDescriptor, 5, new e_2<>(k1_2.a), tag);
                        mask |= 32;
                        break;
                    default:
                        throw new q9.j_2(index);
                }
            }
        }

        @Override
        public final r9.e_2 a() {
            return descriptor;
        }

        @Override
        public final q9.b_2<?>[] b() {
            return p_2.r;
        }

        @Override
        public final q9.b_2<?>[] e() {
            g0_2 intSerializer = g0_2.a;
            k1_2 stringSerializer = k1_2.a;
            return new q9.b_2[]{intSerializer, intSerializer, stringSerializer, stringSerializer, f1.a_2.f(new e_2<>(INSTANCE)), f1.a_2.f(new e_2<>(stringSerializer))};
        }
    }

    public static final class CategoryItemCompanion {
        public final q9.b_2<CategoryItem> serializer() {
            return CategoryItemSerializer.INSTANCE;
        }
    }

    public static final class CategoryItemCreator implements Parcelable.Creator<CategoryItem> {
        @Override
        public final CategoryItem createFromParcel(Parcel parcel) {
            j_2.f(parcel, "parcel");
            int id = parcel.readInt();
            int pId = parcel.readInt();
            String icon = parcel.readString();
            String name = parcel.readString();
            // A nonzero flag means the children follow. Each child is read by the same creator
            // recursively, so the order matches writeToParcel.
            int hasList = parcel.readInt();
            ArrayList arrayList = null;
            if (hasList != 0) {
                int size = parcel.readInt();
                arrayList = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    arrayList.add(CategoryItem.CREATOR.createFromParcel(parcel));
                }
            }
            // Tags are read last because writeToParcel writes them after the child list.
            return new CategoryItem(id, pId, icon, name, arrayList, parcel.createStringArrayList());
        }

        @Override
        public final CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    }

    public static final CategoryItemCompanion Companion = new CategoryItemCompanion();

    public static final Parcelable.Creator<CategoryItem> CREATOR = new CategoryItemCreator();
}
