package app.model2;

import java.util.List;

import t9.z0_2;

/**
 * 通用列表数据：数量与列表
 */
@q9.g_2
public final class ListData<T> {
    /**
     * Built once per class with no serializer attached, so the deserializing constructor can
     * report missing fields without a type argument.
     */
    public static final z0_2 descriptor;
    public final int count;
    public final List<T> list;

    static {
        // Field order here fixes the indices: count is 0 and list is 1. The encoder and decoder
        // switch rely on this order.
        z0_2 desc = new z0_2("com.cyvato.kbreader.data.ListData", null, 2);
        desc.k("count", false);
        desc.k("list", false);
        descriptor = desc;
    }

    // 反序列化使用：seen 为已解码字段的位掩码
    public ListData(int seen, int count, List<T> list) {
        if (3 != (seen & 3)) {
            f1.d_2.m(seen, 3, descriptor);
            // Never reached normally; if the call above returns, throw null still aborts with a
            // NullPointerException.
            throw null;
        }
        this.count = count;
        this.list = list;
    }

    @Override
    public final String toString() {
        return "ListData(count=" + count + ", list=" + list + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ListData)) return false;

        ListData<?> listData = (ListData<?>) other;
        if (count != listData.count) return false;
        if (!z8.j_2.a(list, listData.list)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = count;
        result = 31 * result + list.hashCode();
        return result;
    }

    public static final ListDataCompanion Companion = new ListDataCompanion();
    public final static class ListDataCompanion {
        /**
         * Each call builds a new serializer for the given element type, so callers that need it
         * repeatedly can hold on to the result.
         */
        public final <T> q9.b_2<ListData<T>> serializer(q9.b_2<T> typeSerial0) {
            return new ListDataSerializer<>(typeSerial0);
        }
    }

    public static final class ListDataSerializer<T> implements t9.x_2 {
        public final q9.b_2<T> elementSerializer;
        public final z0_2 descriptor;

        public ListDataSerializer(q9.b_2<T> typeSerial0) {
            z8.j_2.f(typeSerial0, "typeSerial0");
            // Same name and field order as the static descriptor, but linked to this serializer
            // instance.
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.ListData", this, 2);
            desc.k("count", false);
            desc.k("list", false);
            this.descriptor = desc;
            this.elementSerializer = typeSerial0;
        }

        @SuppressWarnings("unchecked")
        @Override public final void c(s9.d_2 encoder, Object o) {
            ListData<T> value = (ListData<T>) o;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = this.descriptor;
            s9.b_2 output = encoder.c(desc);
            q9.b_2<T> typeSerial0 = this.elementSerializer;
            ListDataCompanion companion = ListData.Companion;

            output.s(0, value.count, desc);
            // The list is written through a list serializer wrapping the element serializer, so
            // element encoding follows typeSerial0.
            output.p(desc, 1, new t9.e_2<>(typeSerial0), value.list);

            output.a(desc);
        }

        @Override public final Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = this.descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            int index;
            boolean done = false;
            int bitMask0 = 0;
            int count = 0;
            Object list = null;
            while (!done) {
                // Fields may arrive in any order. -1 ends the loop and any other unknown index
                // throws.
                index = input.S(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        count = input.L(desc, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        // The previous list value is passed back in, so a repeated list field is
                        // handed its earlier result.
                        list = input.d(desc, 1, new t9.e_2<>(this.elementSerializer), list);
                        bitMask0 |= 2;
                        break;
                    default:
                        throw new q9.j_2(index);
                }
            }

            input.a(desc);
            // Missing fields are not checked here; the constructor rejects the object unless both
            // bits are set.
            return new ListData<T>(bitMask0, (int) count, (List) list);
        }

        @Override public final q9.b_2<?>[] b() { return new q9.b_2[] { this.elementSerializer }; }

        @Override public final r9.e_2 a() { return this.descriptor; }

        @Override public final q9.b_2<?>[] e() {
            return new q9.b_2[] { t9.g0_2.a, new t9.e_2<>(this.elementSerializer) };
        }
    }
}
