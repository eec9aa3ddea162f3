package app.model2;

import androidx.room.PrimaryKey;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ReadHistory implements Item {
    public static final ReadHistoryCompanion Companion = new ReadHistoryCompanion();

    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a key on insert. 0 is also
     * the serialization default, so an unsaved record is encoded without an id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * The only final field and the only element with no default. It is element 5 (is_vip).
     */
    public final int isVipOnly;
    public String name;
    public String chapterName;
    public int chapterId;
    public String cover;

    /**
     * seen has bit i for element i in descriptor order: 0x1 id, 0x2 name, 0x4 cover, 0x8
     * chapterId, 0x10 chapterName and 0x20 isVipOnly. Only 0x20 is required. For example, seen =
     * 0x1f (everything except is_vip) throws, while seen = 0x20 gives id 0, empty strings and
     * chapterId 0 with the given isVipOnly.
     */
    public ReadHistory(int seen, int id, String name, String cover, int chapterId, String chapterName, int isVipOnly) {
        if (!((seen & 0x20) == 0x20)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 32, ReadHistorySerializer.descriptor);
            throw null;
        }
        if ((seen & 0x1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((seen & 0x2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 0x4) == 0) {
            this.cover = "";
        } else {
            this.cover = cover;
        }
        if ((seen & 0x8) == 0) {
            this.chapterId = 0;
        } else {
            this.chapterId = chapterId;
        }
        if ((seen & 0x10) == 0) {
            this.chapterName = "";
        } else {
            this.chapterName = chapterName;
        }
        // There is no default branch here because the check above guarantees that bit 0x20 is set.
        this.isVipOnly = isVipOnly;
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
     * Item's description slot is filled with the cover string.
     */
    @Override
    public final String getDesc() {
        return this.cover;
    }

    /**
     * Item's sort value is the isVipOnly number, not a list position.
     */
    @Override
    public final int getSort() {
        return this.isVipOnly;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadHistory)) {
            return false;
        }
        ReadHistory readHistory = (ReadHistory) other;
        // All six fields are compared. Because id is part of the comparison, an unsaved copy with
        // id 0 does not equal the same entry after a key is assigned.
        if (this.id != readHistory.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, readHistory.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, readHistory.cover)) {
            return false;
        }
        if (this.chapterId != readHistory.chapterId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chapterName, readHistory.chapterName)) {
            return false;
        }
        if (this.isVipOnly != readHistory.isVipOnly) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over all six fields in the same order as equals, which assumes the
        // three strings are non-null. Five fields are mutable, so changing one changes the hash;
        // an instance held in a hash-based collection must not be modified while it is there.
        return (((((((((this.id * 31) + this.name.hashCode()) * 31) + this.cover.hashCode()) * 31) + this.chapterId) * 31) + this.chapterName.hashCode()) * 31) + this.isVipOnly;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReadHistory(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", cover=");
        sb.append(this.cover);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", chapterName=");
        sb.append(this.chapterName);
        sb.append(", isVipOnly=");
        return sb.append(this.isVipOnly).append(')').toString();
    }

    public static final class ReadHistoryCompanion {
        public final KSerializer<ReadHistory> serializer() {
            return ReadHistorySerializer.instance;
        }
    }

    public static final class ReadHistorySerializer implements GeneratedSerializer {
        public static final ReadHistorySerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The instance is created before the descriptor so that the descriptor can record it
            // as its generator.
            ReadHistorySerializer instanc = new ReadHistorySerializer();
            instance = instanc;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.ReadHistory", instanc, 6);
            // The element order here sets the indices used by the deserialize cases, the
            // constructor bits and serialize.
            serialDesc.addElement("id", true);
            serialDesc.addElement("name", true);
            serialDesc.addElement("cover", true);
            serialDesc.addElement("chapter_id", true);
            serialDesc.addElement("chapter_name", true);
            // is_vip is the only element marked not optional, which is why the constructor
            // requires bit 0x20.
            serialDesc.addElement("is_vip", false);
            descriptor = serialDesc;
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
            // Serializers listed in element order: int id, three strings around the int
            // chapter_id, and the int is_vip last.
            return new KSerializer[] {  IntSerializer.INSTANCE,  StringSerializer.INSTANCE,  StringSerializer.INSTANCE,  IntSerializer.INSTANCE,  StringSerializer.INSTANCE,  IntSerializer.INSTANCE  };
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Its result is not used. Elements are always read through the index loop below until
            // it reports -1.
            input.decodeSequentially();
            String obj = null;
            boolean isG = true;
            String obj2 = null;
            String obj3 = null;
            int id = 0;
            int chapterId = 0;
            int isVipOnly = 0;
            // id2 is the presence mask, while id holds the decoded id value.
            int id2 = 0;
            while (isG) {
                int idx = input.decodeElementIndex(desc);
                switch (idx) {
                    case -1:
                        isG = false;
                        break;
                    case 0:
                        id = input.decodeIntElement(desc, 0);
                        id2 |= 0x1;
                        break;
                    case 1:
                        obj = input.decodeStringElement(desc, 1);
                        id2 |= 0x2;
                        break;
                    case 2:
                        obj2 = input.decodeStringElement(desc, 2);
                        id2 |= 0x4;
                        break;
                    case 3:
                        chapterId = input.decodeIntElement(desc, 3);
                        id2 |= 0x8;
                        break;
                    case 4:
                        obj3 = input.decodeStringElement(desc, 4);
                        id2 |= 0x10;
                        break;
                    case 5:
                        isVipOnly = input.decodeIntElement(desc, 5);
                        // Setting 0x20 is what lets the constructor accept the object. If there is
                        // no is_vip key, decoding ends in a missing-field exception.
                        id2 |= 0x20;
                        break;
                    default:
                        // Any index outside 0 to 5 stops decoding with an exception.
                        throw new UnknownFieldException(idx);
                }
            }
            input.endStructure(desc);
            // Arguments follow the constructor's element order (id, name, cover, chapterId,
            // chapterName, isVipOnly), not the order in which the locals were declared.
            return new ReadHistory(id2, id, obj, obj2, chapterId, obj3, isVipOnly);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            ReadHistory value = (ReadHistory) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Fields equal to their defaults are skipped unless the format asks for them
            if (output.shouldEncodeElementDefault(desc, 0) || value.id != 0) {
                output.encodeIntElement(desc, 0, value.id);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.name, "")) {
                output.encodeStringElement(desc, 1, value.name);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.cover, "")) {
                output.encodeStringElement(desc, 2, value.cover);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.chapterId != 0) {
                output.encodeIntElement(desc, 3, value.chapterId);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(value.chapterName, "")) {
                output.encodeStringElement(desc, 4, value.chapterName);
            }
            // Written every time because is_vip has no default and must be present for decoding to
            // succeed.
            output.encodeIntElement(desc, 5, value.isVipOnly);
            output.endStructure(desc);
        }
    }
}
