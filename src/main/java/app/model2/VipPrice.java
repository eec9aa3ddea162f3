package app.model2;

import t9.k1_2;
import t9.z0_2;

@q9.g_2
public final class VipPrice {
    public final int id;
    public final String name;
    public final int price;
    public final int discount;
    public final boolean first;
    public final String intro;

    /**
     * Unlike the other fields it is not final, so gift can change after construction and with it
     * equals and hashCode.
     */
    public String gift;

    /**
     * All defaults here mirror the ones the decoding constructor uses for absent fields, and the
     * ones the encoder skips.
     */
    public VipPrice() {
        this.id = 0;
        this.name = "";
        this.price = 0;
        this.discount = 0;
        this.first = false;
        this.intro = "";
        this.gift = "";
    }

    // 反序列化使用：seen 为已解码字段的位掩码，未出现的字段取默认值
    public VipPrice(int seen, int id, String name, int price, int discount, boolean first, String intro, String gift) {
        if (0 != (seen & 0x0)) {
            f1.d_2.m(seen, 0x0, VipPriceSerializer.descriptor);
            throw null;
        }

        if ((seen & 0x1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }

        // A missing name becomes "" rather than null, so hashCode and equals never see null
        // strings.
        if ((seen & 0x2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }

        if ((seen & 0x4) == 0) {
            this.price = 0;
        } else {
            this.price = price;
        }

        if ((seen & 0x8) == 0) {
            this.discount = 0;
        } else {
            this.discount = discount;
        }

        if ((seen & 0x10) == 0) {
            this.first = false;
        } else {
            this.first = first;
        }

        if ((seen & 0x20) == 0) {
            this.intro = "";
        } else {
            this.intro = intro;
        }

        if ((seen & 0x40) == 0) {
            this.gift = "";
        } else {
            this.gift = gift;
        }
    }

    @Override
    public final int hashCode() {
        int result = id;
        result = 31 * result + name.hashCode();
        result = 31 * result + price;
        result = 31 * result + discount;
        result = 31 * result + (first ? 1 : 0);
        result = 31 * result + intro.hashCode();
        result = 31 * result + gift.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "VipPrice(id=" + id + ", name=" + name + ", price=" + price + ", discount=" + discount + ", first=" + first + ", intro=" + intro + ", gift=" + gift + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VipPrice)) return false;

        VipPrice vipPrice = (VipPrice) other;
        if (id != vipPrice.id) return false;
        if (!z8.j_2.a(name, vipPrice.name)) return false;
        if (price != vipPrice.price) return false;
        if (discount != vipPrice.discount) return false;
        if (first != vipPrice.first) return false;
        if (!z8.j_2.a(intro, vipPrice.intro)) return false;
        if (!z8.j_2.a(gift, vipPrice.gift)) return false;

        return true;
    }

    public final static class VipPriceCompanion {
        public final q9.b_2<VipPrice> serializer() {
            return VipPriceSerializer.instance;
        }
    }

    public static final VipPriceCompanion Companion = new VipPriceCompanion();

    public static final class VipPriceSerializer implements t9.x_2 {
        public static final VipPriceSerializer instance = new VipPriceSerializer();
        public static final z0_2 descriptor;

        static {
            // Index order must match both the encoder calls and the decoder switch: id 0, name 1,
            // price 2, discount 3, first 4, intro 5, gift 6.
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.VipPrice", instance, 7);
            desc.k("id", true);
            desc.k("name", true);
            desc.k("price", true);
            desc.k("discount", true);
            desc.k("first", true);
            desc.k("intro", true);
            desc.k("gift", true);
            descriptor = desc;
        }

        @Override public final void c(s9.d_2 encoder, Object o) {
            VipPrice value = (VipPrice) o;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = encoder.c(desc);
            boolean isNotUseDefault;

            // Each field is skipped when it equals its default, unless output.M(desc) is true. The
            // missing bit later restores that same default, so a round trip keeps equal values.
            isNotUseDefault = output.M(desc) || value.id != 0;
            if (isNotUseDefault) {
                output.s(0, value.id, desc);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.name, "");
            if (isNotUseDefault) {
                output.e0(desc, 1, value.name);
            }

            isNotUseDefault = output.M(desc) || value.price != 0;
            if (isNotUseDefault) {
                output.s(2, value.price, desc);
            }

            isNotUseDefault = output.M(desc) || value.discount != 0;
            if (isNotUseDefault) {
                output.s(3, value.discount, desc);
            }

            // For a boolean the default is false, so only true is written unless output.M(desc) is
            // true.
            isNotUseDefault = output.M(desc) || value.first;
            if (isNotUseDefault) {
                output.a0(desc, 4, value.first);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.intro, "");
            if (isNotUseDefault) {
                output.e0(desc, 5, value.intro);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.gift, "");
            if (isNotUseDefault) {
                output.e0(desc, 6, value.gift);
            }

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
            int id = 0;
            String name = null;
            int price = 0;
            int discount = 0;
            boolean first = false;
            String intro = null;
            String gift = null;
            // Any subset of fields may arrive in any order, and -1 ends the loop. An index outside
            // 0..6 throws.
            while (!done) {
                index = input.S(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        id = input.L(desc, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        name = input.l(desc, 1);
                        bitMask0 |= 2;
                        break;
                    case 2:
                        price = input.L(desc, 2);
                        bitMask0 |= 4;
                        break;
                    case 3:
                        discount = input.L(desc, 3);
                        bitMask0 |= 8;
                        break;
                    case 4:
                        first = input.X(desc, 4);
                        bitMask0 |= 16;
                        break;
                    case 5:
                        intro = input.l(desc, 5);
                        bitMask0 |= 32;
                        break;
                    case 6:
                        gift = input.l(desc, 6);
                        bitMask0 |= 64;
                        break;
                    default:
                        throw new q9.j_2(index);
                }
            }

            input.a(desc);
            // Fields never read still hold null or 0 here; the constructor swaps them for defaults
            // using bitMask0.
            return new VipPrice(bitMask0, (int) id, (String) name, (int) price, (int) discount, (boolean) first, (String) intro, (String) gift);
        }

        @Override public final q9.b_2<?>[] b() { return ca.p_2.r; }

        @Override public final r9.e_2 a() { return descriptor; }

        @Override public final q9.b_2<?>[] e() {
            // Per-field serializers in descriptor order; the entry types must line up with the
            // index each field is written at.
            return new q9.b_2[] { t9.g0_2.a, k1_2.a, t9.g0_2.a, t9.g0_2.a, t9.h_2.a, k1_2.a, k1_2.a };
        }

    }
}
