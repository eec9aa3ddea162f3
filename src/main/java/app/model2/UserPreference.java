package app.model2;

import java.util.List;
import t9.k1_2;
import t9.z0_2;

/**
 * A preference node in a tree. Each node carries its own id, its parent's id, a name and a
 * nullable list of child nodes of the same type.
 */
@q9.g_2
public final class UserPreference {
    public static final UserPreferenceCompanion Companion = new UserPreferenceCompanion();
    public final List<UserPreference> list;
    public final String name;
    public final int parentId;
    public final int preferenceId;

    public static final class UserPreferenceCompanion {
        public final q9.b_2<UserPreference> serializer() {
            return UserPreferenceSerializer.INSTANCE;
        }
    }

    public static final class UserPreferenceSerializer implements t9.x_2 {
        public static final UserPreferenceSerializer INSTANCE = new UserPreferenceSerializer();
        public static final z0_2 descriptor;

        static {
            // Four required elements. Indices 0..3 map to the mask bits 1, 2, 4 and 8 in the
            // constructor. A payload lacking any key, even a null "list", is rejected.
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.UserPreference", INSTANCE, 4);
            desc.k("id", false);
            desc.k("p_id", false);
            desc.k("name", false);
            desc.k("list", false);
            descriptor = desc;
        }

        @Override
        public r9.e_2 a() {
            return descriptor;
        }

        @Override
        public q9.b_2<?>[] e() {
            // The array is filled by index, not in statement order. Index 0 and index 1 both use
            // the int serializer, for "id" and "p_id".
            q9.b_2<?>[] serializers = new q9.b_2[4];
            t9.g0_2 intSerializer = t9.g0_2.a;
            serializers[1] = intSerializer;
            serializers[0] = intSerializer;
            serializers[2] = k1_2.a;
            // The element serializer is this same INSTANCE, so the children decode recursively.
            // Nesting depth is bounded only by the input.
            serializers[3] = f1.a_2.f(new t9.e_2(INSTANCE));
            return serializers;
        }

        @Override
        public q9.b_2<?>[] b() {
            return ca.p_2.r;
        }

        @Override
        public Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            Object children = null;
            boolean reading = true;
            int pId = 0;
            int id = 0;
            int seenFields = 0;
            String name = null;
            while (reading) {
                int index = input.S(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = input.L(desc, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    pId = input.L(desc, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    name = input.l(desc, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    // The prior list is passed back so that a repeated "list" key is merged
                    // through the list serializer instead of being dropped.
                    children = input.P(desc, 3, new t9.e_2(INSTANCE), children);
                    seenFields |= 8;
                } else {
                    throw new q9.j_2(index);
                }
            }
            input.a(desc);
            return new UserPreference(seenFields, id, pId, name, (List) children);
        }

        @Override
        public void c(s9.d_2 encoder, Object item) {
            UserPreference value = (UserPreference) item;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = b3.a_2.c(encoder, desc, "output", desc, "serialDesc");
            output.s(0, value.preferenceId, desc);
            output.s(1, value.parentId, desc);
            output.e0(desc, 2, value.name);
            output.g0(desc, 3, new t9.e_2(INSTANCE), value.list);
            output.a(desc);
        }
    }

    public UserPreference(int seenFields, int preferenceId, int parentId, String name, List list) {
        // all four fields are required
        if (15 != (seenFields & 15)) {
            f1.d_2.m(seenFields, 15, UserPreferenceSerializer.descriptor);
            throw null;
        }
        this.preferenceId = preferenceId;
        this.parentId = parentId;
        this.name = name;
        this.list = list;
    }

    @Override
    public int hashCode() {
        int id = this.preferenceId;
        int pId = this.parentId;
        // Combines id and pId before the name. For example, id 1, pId 2 and name hash 5 give
        // ((1*31 + 2)*31 + 5)*31 = 31868 before the list hash is added.
        int nameHash = androidx.appcompat.widget.a_2.a(this.name, ((id * 31) + pId) * 31, 31);
        List<UserPreference> list = this.list;
        return nameHash + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.g_2.b("UserPreference(id=");
        builder.append(this.preferenceId);
        builder.append(", pId=");
        builder.append(this.parentId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", list=");
        builder.append(this.list);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserPreference)) {
            return false;
        }
        UserPreference userPreference = (UserPreference) other;
        if (this.preferenceId != userPreference.preferenceId) {
            return false;
        }
        if (this.parentId != userPreference.parentId) {
            return false;
        }
        if (!z8.j_2.a(this.name, userPreference.name)) {
            return false;
        }
        if (!z8.j_2.a(this.list, userPreference.list)) {
            return false;
        }
        return true;
    }
}
