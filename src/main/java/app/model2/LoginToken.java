package app.model2;

import t9.k1_2;
import t9.z0_2;

/**
 * 登录许可证
 */
@q9.g_2
public final class LoginToken {
    public final String token;

    // 反序列化使用：seen 为已解码字段的位掩码
    public LoginToken(int seen, String token) {
        if (1 != (seen & 0x1)) {
            f1.d_2.m(seen, 0x1, LoginTokenSerializer.descriptor);
            throw null;
        }

        this.token = token;
    }

    @Override
    public final String toString() {
        return "LoginToken(token=" + token + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginToken)) return false;

        LoginToken loginToken = (LoginToken) other;
        if (!z8.j_2.a(token, loginToken.token)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // token is never null after a successful decode, because the decoder only sets bit 0 after
        // reading it.
        return token.hashCode();
    }

    public static final LoginTokenCompanion Companion = new LoginTokenCompanion();
    public final static class LoginTokenCompanion {
        public final q9.b_2<LoginToken> serializer() {
            return LoginTokenSerializer.instance;
        }
    }

    public static final class LoginTokenSerializer implements t9.x_2 {
        public static final LoginTokenSerializer instance = new LoginTokenSerializer();
        public static final z0_2 descriptor;

        static {
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.LoginToken", instance, 1);
            desc.k("token", false);
            descriptor = desc;
        }

        @Override public final void c(s9.d_2 encoder, Object o) {
            LoginToken value = (LoginToken) o;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = encoder.c(desc);

            // Always written; there is no default to skip, since decoding requires the field.
            output.e0(desc, 0, value.token);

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
            String token = null;
            while (!done) {
                index = input.S(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        // A repeated token field overwrites the earlier value; only the last one
                        // is kept.
                        token = input.l(desc, 0);
                        bitMask0 |= 1;
                        break;
                    default:
                        throw new q9.j_2(index);
                }
            }

            input.a(desc);
            // If no token field arrived, bitMask0 is 0 and the constructor rejects it.
            return new LoginToken(bitMask0, (String) token);
        }

        @Override public final q9.b_2<?>[] b() { return ca.p_2.r; }

        @Override public final r9.e_2 a() { return descriptor; }

        @Override public final q9.b_2<?>[] e() {
            return new q9.b_2[] { k1_2.a };
        }
    }
}
