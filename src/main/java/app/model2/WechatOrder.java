package app.model2;

import t9.k1_2;
import t9.z0_2;

/**
 * 微信订单数据
 */
@q9.g_2
public final class WechatOrder {
    public final String partnerId;
    public final String prepayId;
    public final String packageStr;
    public final String timestamp;
    public final String nonceStr;
    // 签名
    public final String sign;

    /**
     * Every field defaults to "", matching the values the decoding constructor substitutes and the
     * encoder omits.
     */
    public WechatOrder() {
        this.partnerId = "";
        this.prepayId = "";
        this.packageStr = "";
        this.timestamp = "";
        this.nonceStr = "";
        this.sign = "";
    }

    // 反序列化使用：seen 为已解码字段的位掩码，未出现的字段取默认值
    public WechatOrder(int seen, String partnerId, String prepayId, String packageStr, String timestamp, String nonceStr, String sign) {
        if (0 != (seen & 0x0)) {
            f1.d_2.m(seen, 0x0, WechatOrderSerializer.descriptor);
            throw null;
        }

        if ((seen & 0x1) == 0) {
            this.partnerId = "";
        } else {
            this.partnerId = partnerId;
        }

        if ((seen & 0x2) == 0) {
            this.prepayId = "";
        } else {
            this.prepayId = prepayId;
        }

        if ((seen & 0x4) == 0) {
            this.packageStr = "";
        } else {
            this.packageStr = packageStr;
        }

        if ((seen & 0x8) == 0) {
            this.timestamp = "";
        } else {
            this.timestamp = timestamp;
        }

        if ((seen & 0x10) == 0) {
            this.nonceStr = "";
        } else {
            this.nonceStr = nonceStr;
        }

        if ((seen & 0x20) == 0) {
            this.sign = "";
        } else {
            this.sign = sign;
        }
    }

    @Override
    public final int hashCode() {
        int result = partnerId.hashCode();
        result = 31 * result + prepayId.hashCode();
        result = 31 * result + packageStr.hashCode();
        result = 31 * result + timestamp.hashCode();
        result = 31 * result + nonceStr.hashCode();
        result = 31 * result + sign.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Labels use the wire names from the descriptor, not the Java field names. The output
        // includes sign.
        return "WechatOrder(partner_id=" + partnerId + ", prepay_id=" + prepayId + ", package_str=" + packageStr + ", timestamp=" + timestamp + ", nonce_str=" + nonceStr + ", sign=" + sign + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WechatOrder)) return false;

        WechatOrder wechatOrder = (WechatOrder) other;
        if (!z8.j_2.a(partnerId, wechatOrder.partnerId)) return false;
        if (!z8.j_2.a(prepayId, wechatOrder.prepayId)) return false;
        if (!z8.j_2.a(packageStr, wechatOrder.packageStr)) return false;
        if (!z8.j_2.a(timestamp, wechatOrder.timestamp)) return false;
        if (!z8.j_2.a(nonceStr, wechatOrder.nonceStr)) return false;
        if (!z8.j_2.a(sign, wechatOrder.sign)) return false;

        return true;
    }

    public static final class WechatOrderCompanion {
        public final q9.b_2<WechatOrder> serializer() {
            return WechatOrderSerializer.instance;
        }
    }

    public static final WechatOrderCompanion Companion = new WechatOrderCompanion();

    public static final class WechatOrderSerializer implements t9.x_2 {
        public static final WechatOrderSerializer instance = new WechatOrderSerializer();
        public static final z0_2 descriptor;

        static {
            // Wire names are snake_case and differ from the Java names. Indices 0 to 5 here must
            // match the encoder and decoder.
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.WechatOrder", instance, 6);
            desc.k("partner_id", true);
            desc.k("prepay_id", true);
            desc.k("package_str", true);
            desc.k("timestamp", true);
            desc.k("nonce_str", true);
            desc.k("sign", true);
            descriptor = desc;
        }

        @Override public final void c(s9.d_2 encoder, Object o) {
            WechatOrder value = (WechatOrder) o;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = encoder.c(desc);
            boolean isNotUseDefault;

            // An empty string is treated as the default and left out unless output.M(desc) is
            // true. Decoding an absent field gives "" again, so empty and missing are
            // indistinguishable.
            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.partnerId, "");
            if (isNotUseDefault) {
                output.e0(desc, 0, value.partnerId);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.prepayId, "");
            if (isNotUseDefault) {
                output.e0(desc, 1, value.prepayId);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.packageStr, "");
            if (isNotUseDefault) {
                output.e0(desc, 2, value.packageStr);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.timestamp, "");
            if (isNotUseDefault) {
                output.e0(desc, 3, value.timestamp);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.nonceStr, "");
            if (isNotUseDefault) {
                output.e0(desc, 4, value.nonceStr);
            }

            isNotUseDefault = output.M(desc) || !z8.j_2.a(value.sign, "");
            if (isNotUseDefault) {
                output.e0(desc, 5, value.sign);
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
            String partnerId = null;
            String prepayId = null;
            String packageStr = null;
            String timestamp = null;
            String nonceStr = null;
            String sign = null;
            while (!done) {
                // Fields can come in any order. Duplicates overwrite, -1 ends the loop, and any
                // index above 5 throws.
                index = input.S(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        partnerId = input.l(desc, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        prepayId = input.l(desc, 1);
                        bitMask0 |= 2;
                        break;
                    case 2:
                        packageStr = input.l(desc, 2);
                        bitMask0 |= 4;
                        break;
                    case 3:
                        timestamp = input.l(desc, 3);
                        bitMask0 |= 8;
                        break;
                    case 4:
                        nonceStr = input.l(desc, 4);
                        bitMask0 |= 16;
                        break;
                    case 5:
                        sign = input.l(desc, 5);
                        bitMask0 |= 32;
                        break;
                    default:
                        throw new q9.j_2(index);
                }
            }

            input.a(desc);
            // Every field that was not read is still null at this point; the constructor replaces
            // it with "" based on bitMask0.
            return new WechatOrder(bitMask0, (String) partnerId, (String) prepayId, (String) packageStr, (String) timestamp, (String) nonceStr, (String) sign);
        }

        @Override public final q9.b_2<?>[] b() { return ca.p_2.r; }

        @Override public final r9.e_2 a() { return descriptor; }

        @Override public final q9.b_2<?>[] e() {
            return new q9.b_2[] { k1_2.a, k1_2.a, k1_2.a, k1_2.a, k1_2.a, k1_2.a };
        }

    }
}
