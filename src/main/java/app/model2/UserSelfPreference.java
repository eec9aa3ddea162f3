package app.model2;

import t9.k1_2;
import t9.z0_2;

/**
 * 用户偏好数据
 */
@q9.g_2
public final class UserSelfPreference {
    public final int gender;
    public final String ids;

    public UserSelfPreference(int gender, String ids) {
        z8.j_2.f(ids, "ids");
        this.gender = gender;
        this.ids = ids;
    }

    // 反序列化使用：seen 为已解码字段的位掩码
    public UserSelfPreference(int seen, int gender, String ids) {
        // seen = 1 (gender only) fails this check, while seen = 2 passes and yields gender 0.
        if (2 != (seen & 0x2)) {
            f1.d_2.m(seen, 0x2, UserSelfPreferenceSerializer.descriptor);
            throw null;
        }

        if ((seen & 0x1) == 0) {
            this.gender = 0;
        } else {
            this.gender = gender;
        }
        this.ids = ids;
    }

    @Override
    public final String toString() {
        return "UserSelfPreference(gender=" + gender + ", ids=" + ids + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserSelfPreference)) return false;

        UserSelfPreference that = (UserSelfPreference) other;
        if (gender != that.gender) return false;
        if (!z8.j_2.a(ids, that.ids)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = gender;
        result = 31 * result + ids.hashCode();
        return result;
    }

    public static final UserSelfPreferenceCompanion Companion = new UserSelfPreferenceCompanion();
    public final static class UserSelfPreferenceCompanion {
        public final q9.b_2<UserSelfPreference> serializer() {
            return UserSelfPreferenceSerializer.instance;
        }
    }

    public static final class UserSelfPreferenceSerializer implements t9.x_2 {
        /**
         * A single shared instance; the static descriptor below refers back to it.
         */
        public static final UserSelfPreferenceSerializer instance = new UserSelfPreferenceSerializer();
        public static final z0_2 descriptor;

        static {
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.UserSelfPreference", instance, 2);
            desc.k("gender", true);
            desc.k("ids", false);
            descriptor = desc;
        }

        @Override public final void c(s9.d_2 encoder, Object o) {
            UserSelfPreference value = (UserSelfPreference) o;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = encoder.c(desc);
            boolean isNotUseDefault;

            // gender is skipped when it equals its default 0, unless output.M(desc) is true. The
            // decoder then restores 0 from the missing bit, so the round trip keeps the value.
            isNotUseDefault = output.M(desc) || value.gender != 0;
            if (isNotUseDefault) {
                output.s(0, value.gender, desc);
            }

            // ids is always written because decoding fails without it.
            output.e0(desc, 1, value.ids);

            output.a(desc);
        }

        @Override public final Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            int index;
            boolean done = false;
            int bitMask0 = 0;
            int gender = 0;
            String ids = null;
            while (!done) {
                index = input.S(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        gender = input.L(desc, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        ids = input.l(desc, 1);
                        bitMask0 |= 2;
                        break;
                    default:
                        throw new q9.j_2(index);
                }
            }

            input.a(desc);
            return new UserSelfPreference(bitMask0, (int) gender, (String) ids);
        }

        /**
         * No type parameters, so a shared constant array is returned instead of per-instance
         * serializers.
         */
        @Override public final q9.b_2<?>[] b() { return ca.p_2.r; }

        @Override public final r9.e_2 a() { return descriptor; }

        @Override public final q9.b_2<?>[] e() {
            return new q9.b_2[] { t9.g0_2.a, k1_2.a };
        }

    }
}
