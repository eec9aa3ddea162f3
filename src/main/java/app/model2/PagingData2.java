package app.model2;

import java.util.List;
import serialutil.ElementGuard;
import t9.z0_2;

@q9.g_2
public final class PagingData2<T> {
    public static final PagingDataCompanion Companion = new PagingDataCompanion();
    // Descriptor without a generator, used to report missing fields
    public static final z0_2 descriptor;
    public final List<T> list;
    public final int total;
    public final int perPage;
    public final int currentPage;
    public final int lastPage;

    static {
        // Field order here fixes the element indexes used by the decoder and encoder: total 0,
        // per_page 1, current_page 2, last_page 3, data 4. Keep it in step with the mask bits in
        // the constructor.
        z0_2 serialDesc = new z0_2("com.cyvato.kbreader.data.PagingData", null, 5);
        serialDesc.k("total", false);
        serialDesc.k("per_page", false);
        serialDesc.k("current_page", false);
        serialDesc.k("last_page", false);
        serialDesc.k("data", false);
        descriptor = serialDesc;
    }

    public PagingData2(int seen, int total, int perPage, int currentPage, int lastPage, List<T> list) {
        // Bits 0 to 4 mark total, per_page, current_page, last_page and data; all five are
        // required, so seen must have every bit of 0x1f (31) set or construction fails before any
        // field is assigned.
        if (31 != (seen & 0x1f)) {
            ElementGuard.throwMissingField(seen, 31, descriptor);
            throw null;
        }
        this.total = total;
        this.perPage = perPage;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.list = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PagingData2)) {
            return false;
        }
        PagingData2 paging = (PagingData2) other;
        if (total != paging.total) {
            return false;
        }
        if (perPage != paging.perPage) {
            return false;
        }
        if (currentPage != paging.currentPage) {
            return false;
        }
        if (lastPage != paging.lastPage) {
            return false;
        }
        if (!z8.j_2.a(list, paging.list)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; list must be non-null or this throws.
        int result = ((total * 31 + perPage) * 31 + currentPage) * 31 + lastPage;
        return (result * 31) + list.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = android.support.v4.media.g_2.b("PagingData(total=");
        sb.append(total);
        sb.append(", count=");
        sb.append(perPage);
        sb.append(", curPage=");
        sb.append(currentPage);
        sb.append(", lastPage=");
        sb.append(lastPage);
        sb.append(", list=");
        sb.append(list);
        sb.append(')');
        return sb.toString();
    }

    public static final class PagingDataCompanion {
        public final <T0> q9.b_2<PagingData2<T0>> serializer(q9.b_2<T0> typeSerial0Serializer) {
            z8.j_2.f(typeSerial0Serializer, "typeSerial0");
            return new PagingDataSerializer<>(typeSerial0Serializer);
        }
    }

    public static final class PagingDataSerializer<T> implements t9.x_2 {
        public final q9.b_2<T> typeSerial0Serializer;

        public final z0_2 descriptor;

        public PagingDataSerializer(q9.b_2<T> typeSerial0Serializer) {
            z8.j_2.f(typeSerial0Serializer, "typeSerial0");
            // Same names and order as the static descriptor, but this one is tied to the
            // serializer instance; changing one without the other breaks index lookups.
            z0_2 serialDesc = new z0_2("com.cyvato.kbreader.data.PagingData", this, 5);
            serialDesc.k("total", false);
            serialDesc.k("per_page", false);
            serialDesc.k("current_page", false);
            serialDesc.k("last_page", false);
            serialDesc.k("data", false);
            descriptor = serialDesc;
            this.typeSerial0Serializer = typeSerial0Serializer;
        }

        @Override
        public final r9.e_2 a() {
            return descriptor;
        }

        @Override
        public final q9.b_2<?>[] b() {
            return new q9.b_2[] { typeSerial0Serializer };
        }

        @Override
        public final q9.b_2<?>[] e() {
            // Four int elements followed by a list of the element type, matching descriptor
            // indexes 0 to 4.
            return new q9.b_2[] {  t9.g0_2.a,  t9.g0_2.a,  t9.g0_2.a,  t9.g0_2.a,  new t9.e_2<>(typeSerial0Serializer)  };
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            int iv = 0;
            boolean isG = true;
            Object obj = null;
            int total = 0;
            int perPage = 0;
            int currentPage = 0;
            int lastPage = 0;
            // Fields may arrive in any order; each read sets its bit in iv, and -1 ends the
            // structure. An unknown index throws instead of being skipped.
            while (isG) {
                int idx = input.S(desc);
                switch (idx) {
                    case -1:
                        isG = false;
                        break;
                    case 0:
                        total = input.L(desc, 0);
                        iv |= 0x1;
                        break;
                    case 1:
                        perPage = input.L(desc, 1);
                        iv |= 0x2;
                        break;
                    case 2:
                        currentPage = input.L(desc, 2);
                        iv |= 0x4;
                        break;
                    case 3:
                        lastPage = input.L(desc, 3);
                        iv |= 0x8;
                        break;
                    case 4:
                        // The previous value is passed back in, so a repeated data element is
                        // decoded with the earlier one available.
                        obj = input.d(desc, 4, new t9.e_2<>(typeSerial0Serializer), obj);
                        iv |= 0x10;
                        break;
                    default:
                        throw new q9.j_2(idx);
                }
            }
            input.a(desc);
            // A missing field is caught in the constructor through iv, not here.
            return new PagingData2(iv, total, perPage, currentPage, lastPage, (List) obj);
        }

        @Override
        public final void c(s9.d_2 encoder, Object obj) {
            PagingData2 value = (PagingData2) obj;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = encoder.c(desc);
            q9.b_2<T> elmSer = typeSerial0Serializer;
            output.s(0, value.total, desc);
            output.s(1, value.perPage, desc);
            output.s(2, value.currentPage, desc);
            output.s(3, value.lastPage, desc);
            output.p(desc, 4, new t9.e_2<>(elmSer), value.list);
            output.a(desc);
        }
    }
}
