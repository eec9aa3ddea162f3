package app.model2;

import androidx.room.PrimaryKey;
import app.device.SerializerArrays;
import serialhelper.StructureHelper;
import serialutil.ElementGuard;
import t9.z0_2;

@q9.g_2
public final class ReadHistory implements Item {
    public static final ReadHistoryCompanion Companion = new ReadHistoryCompanion();

    @PrimaryKey(autoGenerate = true)
    public int id;
    public final int isVipOnly;
    public String name;
    public String chapterName;
    public int chapterId;
    public String cover;

    public ReadHistory(int seen, int id, String name, String cover, int chapterId, String chapterName, int isVipOnly) {
        // Only is_vip (bit 0x20, index 5) is required; the other five fields fall back to 0 or ""
        // when absent.
        if (!((seen & 0x20) == 0x20)) {
            ElementGuard.throwMissingField(seen, 32, ReadHistorySerializer.descriptor);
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
        // No presence check: is_vip is always present once the check above passes.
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
     * The description reported through Item is the cover field.
     */
    @Override
    public final String getDesc() {
        return this.cover;
    }

    @Override
    public final int getSort() {
        // Sort order through Item is the isVipOnly value.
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
        if (this.id != readHistory.id) {
            return false;
        }
        if (!z8.j_2.a(this.name, readHistory.name)) {
            return false;
        }
        if (!z8.j_2.a(this.cover, readHistory.cover)) {
            return false;
        }
        if (this.chapterId != readHistory.chapterId) {
            return false;
        }
        if (!z8.j_2.a(this.chapterName, readHistory.chapterName)) {
            return false;
        }
        if (this.isVipOnly != readHistory.isVipOnly) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines fields with 31 in the same order equals compares them; string fields must be
        // non-null here.
        return (((((((((this.id * 31) + this.name.hashCode()) * 31) + this.cover.hashCode()) * 31) + this.chapterId) * 31) + this.chapterName.hashCode()) * 31) + this.isVipOnly;
    }

    @Override
    public final String toString() {
        StringBuilder sb = android.support.v4.media.g_2.b("ReadHistory(id=");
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
        return androidx.appcompat.widget.a_2.d(sb, this.isVipOnly, ')');
    }

    public static final class ReadHistoryCompanion {
        public final q9.b_2<ReadHistory> serializer() {
            return ReadHistorySerializer.instance;
        }
    }

    public static final class ReadHistorySerializer implements t9.x_2 {
        public static final ReadHistorySerializer instance;
        public static final z0_2 descriptor;

        static {
            ReadHistorySerializer instanc = new ReadHistorySerializer();
            instance = instanc;
            z0_2 serialDesc = new z0_2("com.cyvato.kbreader.data.ReadHistory", instanc, 6);
            serialDesc.k("id", true);
            serialDesc.k("name", true);
            serialDesc.k("cover", true);
            serialDesc.k("chapter_id", true);
            serialDesc.k("chapter_name", true);
            // Only is_vip is required, so it is the one element the encoder always writes.
            serialDesc.k("is_vip", false);
            descriptor = serialDesc;
        }

        @Override
        public final r9.e_2 a() {
            return descriptor;
        }

        @Override
        public final q9.b_2<?>[] b() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final q9.b_2<?>[] e() {
            // Element types by index: int, string, string, int, string, int.
            return new q9.b_2[] {  t9.g0_2.a,  t9.k1_2.a,  t9.k1_2.a,  t9.g0_2.a,  t9.k1_2.a,  t9.g0_2.a  };
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            String obj = null;
            boolean isG = true;
            String obj2 = null;
            String obj3 = null;
            int id = 0;
            int chapterId = 0;
            int isVipOnly = 0;
            // id2 is the presence mask passed to the constructor; id is the decoded id value.
            int id2 = 0;
            while (isG) {
                int idx = input.S(desc);
                switch (idx) {
                    case -1:
                        isG = false;
                        break;
                    case 0:
                        id = input.L(desc, 0);
                        id2 |= 0x1;
                        break;
                    case 1:
                        obj = input.l(desc, 1);
                        id2 |= 0x2;
                        break;
                    case 2:
                        obj2 = input.l(desc, 2);
                        id2 |= 0x4;
                        break;
                    case 3:
                        chapterId = input.L(desc, 3);
                        id2 |= 0x8;
                        break;
                    case 4:
                        obj3 = input.l(desc, 4);
                        id2 |= 0x10;
                        break;
                    case 5:
                        isVipOnly = input.L(desc, 5);
                        id2 |= 0x20;
                        break;
                    default:
                        throw new q9.j_2(idx);
                }
            }
            input.a(desc);
            // Argument order differs from decode order: name, cover, chapterId, chapterName follow
            // id, matching the constructor signature.
            return new ReadHistory(id2, id, obj, obj2, chapterId, obj3, isVipOnly);
        }

        @Override
        public final void c(s9.d_2 encoder, Object obj) {
            ReadHistory value = (ReadHistory) obj;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = StructureHelper.beginChecked(encoder, desc, "output", desc, "serialDesc");
            // Fields equal to their defaults are skipped unless the format asks for them
            if (output.M(desc) || value.id != 0) {
                output.s(0, value.id, desc);
            }
            if (output.M(desc) || !z8.j_2.a(value.name, "")) {
                output.e0(desc, 1, value.name);
            }
            if (output.M(desc) || !z8.j_2.a(value.cover, "")) {
                output.e0(desc, 2, value.cover);
            }
            if (output.M(desc) || value.chapterId != 0) {
                output.s(3, value.chapterId, desc);
            }
            if (output.M(desc) || !z8.j_2.a(value.chapterName, "")) {
                output.e0(desc, 4, value.chapterName);
            }
            // Always written regardless of value, because the decoder requires it.
            output.s(5, value.isVipOnly, desc);
            output.a(desc);
        }
    }
}
