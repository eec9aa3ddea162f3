/*
 * Describes a category node in a tree: an id, a parent id, an icon, a name, an optional list of
 * child categories and an optional list of tag strings. The serializer encodes the six fields as
 * elements "id", "p_id", "icon", "name", "list" and "tag", and encodes children by reusing its own
 * INSTANCE. The Parcelable path writes the same fields in a fixed order, and CategoryItemCreator
 * reads them back in that order, calling CREATOR for each child. Equality and hashing cover all
 * six fields, including both lists.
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
public final class CategoryItem implements Parcelable {

    public final int id;

    /**
     * Serialized under the element name "p_id".
     */
    public final int pId;

    /**
     * Not final, unlike the other fields; equals and hashCode use its current value.
     */
    public String icon;

    public final String name;

    /**
     * Child categories, each itself a CategoryItem, so the structure can nest to any depth; may be
     * null.
     */
    public final List<CategoryItem> list;

    /**
     * Optional tags. A null value survives both the serializer and the parcel round trip.
     */
    public final List<String> tag;

    // Used by the serializer; the mask marks which fields were present in the input.
    public CategoryItem(int mask, int id, int pId, String icon, String name, List list, List tag) {
        // Mask 63 is binary 111111, one bit per element index 0 to 5, so all six keys must be
        // present even though the two lists may be null. For example, a missing "tag" gives mask
        // 31 and throws.
        if (63 != (mask & 63)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 63, CategoryItemSerializer.descriptor);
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
        StringBuilder builder = new StringBuilder("CategoryItem(id=");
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
     * Rejects a null icon or name; accepts null lists.
     */
    public CategoryItem(int id, int pId, String icon, String name, ArrayList list, ArrayList tag) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.pId = pId;
        this.icon = icon;
        this.name = name;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public final int hashCode() {
        // Folds id, pId, icon and name with multiplier 31, then mixes in the child list and tag
        // hashes, each 0 when null. A child list's hash calls each child's hashCode in turn.
        int result = (((Integer.hashCode(this.pId) + (Integer.hashCode(this.id) * 31)) * 31 + this.icon.hashCode()) * 31 + this.name.hashCode()) * 31;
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
        // areEqual compares lists element by element, so equality descends through every child
        // category.
        if (this.id != categoryItem.id || this.pId != categoryItem.pId || !Intrinsics.areEqual(this.icon, categoryItem.icon) || !Intrinsics.areEqual(this.name, categoryItem.name) || !Intrinsics.areEqual(this.list, categoryItem.list) || !Intrinsics.areEqual(this.tag, categoryItem.tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order is the parcel layout CategoryItemCreator reads; both sides must change
        // together.
        parcel.writeInt(this.id);
        parcel.writeInt(this.pId);
        parcel.writeString(this.icon);
        parcel.writeString(this.name);
        List<CategoryItem> list = this.list;
        // A null child list is written as a single 0. Otherwise the code writes 1, the size, then
        // each child's full layout in turn.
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
        // writeStringList records its own length, or -1 for null, so createStringArrayList can
        // restore a null tag list.
        parcel.writeStringList(this.tag);
    }

    public static final class CategoryItemSerializer implements GeneratedSerializer {

        public static final CategoryItemSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            CategoryItemSerializer categoryItemSerializer = new CategoryItemSerializer();
            INSTANCE = categoryItemSerializer;
            // Six elements indexed 0 to 5 in addElement order. The mask bits 1 through 32 in
            // deserialize follow the same indices.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.CategoryItem", categoryItemSerializer, 6);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("p_id", false);
            pluginGeneratedSerialDescriptor.addElement("icon", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("list", false);
            pluginGeneratedSerialDescriptor.addElement("tag", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            CategoryItem categoryItem = (CategoryItem) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(categoryItem, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            output.encodeIntElement(pluginGeneratedSerialDescriptor, 0, categoryItem.id);
            output.encodeIntElement(pluginGeneratedSerialDescriptor, 1, categoryItem.pId);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 2, categoryItem.icon);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 3, categoryItem.name);
            // Children are encoded by this same serializer through INSTANCE, which handles nested
            // categories at any depth.
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, new ArrayListSerializer<>(INSTANCE), categoryItem.list);
            output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, new ArrayListSerializer<>(StringSerializer.INSTANCE), categoryItem.tag);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            input.decodeSequentially();
            int mask = 0;
            String icon = null;
            String name = null;
            Object list = null;
            Object tag = null;
            int id = 0;
            int pId = 0;
            while (true) {
                // When this returns -1, the structure is ended and the object is built at once.
                // That is the only exit from the loop other than an exception.
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        input.endStructure(pluginGeneratedSerialDescriptor);
                        // The mask constructor then rejects the result if any element was absent.
                        return new CategoryItem(mask, id, pId, icon, name, (List) list, (List) tag);
                    case 0:
                        id = input.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        pId = input.decodeIntElement(pluginGeneratedSerialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        icon = input.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        name = input.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        mask |= 8;
                        break;
                    case 4:
                        // The list decoded so far is passed as the previous value, so a repeated
                        // key is handed to the decoder with it.
                        list = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, new ArrayListSerializer<>(INSTANCE), list);
                        mask |= 16;
                        break;
                    case 5:
                        tag = input.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, new ArrayListSerializer<>(StringSerializer.INSTANCE), tag);
                        mask |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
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
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order matches element indices. Both lists are nullable, and the first reuses
            // INSTANCE for its children.
            return new KSerializer[]{intSerializer, intSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(INSTANCE)), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(stringSerializer))};
        }
    }

    public static final class CategoryItemCompanion {
        /**
         * Gives callers this type's serializer without naming the nested class.
         */
        public final KSerializer<CategoryItem> serializer() {
            return CategoryItemSerializer.INSTANCE;
        }
    }

    public static final class CategoryItemCreator implements Parcelable.Creator<CategoryItem> {
        @Override
        public final CategoryItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int id = parcel.readInt();
            int pId = parcel.readInt();
            String icon = parcel.readString();
            String name = parcel.readString();
            int hasList = parcel.readInt();
            ArrayList arrayList = null;
            // A flag of 0 leaves the child list null. Otherwise the size is read and exactly that
            // many children follow.
            if (hasList != 0) {
                int size = parcel.readInt();
                arrayList = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    // Each child consumes its full layout, including its own children and tags,
                    // before the next is read. The tag list read afterwards only lines up if these
                    // reads stop exactly where the child list ends.
                    arrayList.add(CategoryItem.CREATOR.createFromParcel(parcel));
                }
            }
            // The tag list is read here, after the child loop, matching the write order. The
            // null-checking constructor throws if icon or name came back null.
            return new CategoryItem(id, pId, icon, name, arrayList, parcel.createStringArrayList());
        }

        @Override
        public final CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    }

    public static final CategoryItemCompanion Companion = new CategoryItemCompanion();

    /**
     * CategoryItemCreator also uses this to read each child from the parcel.
     */
    public static final Parcelable.Creator<CategoryItem> CREATOR = new CategoryItemCreator();
}
