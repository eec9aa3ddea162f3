/*
 * Holds six order strings (partner id, prepay id, package, timestamp, nonce and a signature) and
 * serializes them under snake_case element names such as partner_id. Every element is optional
 * with default "". serialize leaves out each empty string unless the format asks for defaults.
 * deserialize sets one mask bit per decoded index and hands the mask to the masked constructor,
 * which uses "" for each unseen field. equals and hashCode compare all six strings.
 */
package app.model2;

import kotlinx.serialization.internal.StringSerializer;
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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * 微信订单数据
 */
@Serializable
public final class WechatOrder {
    /**
     * The Java names are camelCase, but the serialized names set in the descriptor are snake_case,
     * and input is matched by those names.
     */
    public final String partnerId;
    public final String prepayId;
    public final String packageStr;
    public final String timestamp;
    public final String nonceStr;
    // 签名
    public final String sign;

    /**
     * Sets all six fields to empty strings, which is also what deserialize gives for an empty
     * structure.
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
        // No element is required: mask 0 makes seen & 0 always 0, so this never throws.
        if (0 != (seen & 0x0)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0x0, WechatOrderSerializer.descriptor);
            throw null;
        }

        // Bits follow element index: partner_id 1, prepay_id 2, package_str 4, timestamp 8,
        // nonce_str 16, sign 32. For example, input with only prepay_id and sign gives seen = 2 |
        // 32 = 34, and the other four fields become "".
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
        // Every field is non-null after the no-argument constructor or a deserialize, since absent
        // strings become "" and decoded ones come from decodeStringElement.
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
        // Labels use the serialized snake_case names rather than the Java field names.
        return "WechatOrder(partner_id=" + partnerId + ", prepay_id=" + prepayId + ", package_str=" + packageStr + ", timestamp=" + timestamp + ", nonce_str=" + nonceStr + ", sign=" + sign + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WechatOrder)) return false;

        WechatOrder wechatOrder = (WechatOrder) other;
        if (!Intrinsics.areEqual(partnerId, wechatOrder.partnerId)) return false;
        if (!Intrinsics.areEqual(prepayId, wechatOrder.prepayId)) return false;
        if (!Intrinsics.areEqual(packageStr, wechatOrder.packageStr)) return false;
        if (!Intrinsics.areEqual(timestamp, wechatOrder.timestamp)) return false;
        if (!Intrinsics.areEqual(nonceStr, wechatOrder.nonceStr)) return false;
        if (!Intrinsics.areEqual(sign, wechatOrder.sign)) return false;

        return true;
    }

    public static final class WechatOrderCompanion {
        public final KSerializer<WechatOrder> serializer() {
            return WechatOrderSerializer.instance;
        }
    }

    public static final WechatOrderCompanion Companion = new WechatOrderCompanion();

    public static final class WechatOrderSerializer implements GeneratedSerializer {
        /**
         * Declared before the static block so the descriptor receives a non-null owner.
         */
        public static final WechatOrderSerializer instance = new WechatOrderSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.WechatOrder", instance, 6);
            // These names and their order set indexes 0 to 5, which serialize, deserialize and
            // childSerializers all use; true marks each element as optional.
            desc.addElement("partner_id", true);
            desc.addElement("prepay_id", true);
            desc.addElement("package_str", true);
            desc.addElement("timestamp", true);
            desc.addElement("nonce_str", true);
            desc.addElement("sign", true);
            descriptor = desc;
        }

        @Override public final void serialize(Encoder encoder, Object o) {
            WechatOrder value = (WechatOrder) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean isNotUseDefault;

            // An empty string is treated as the default and left out unless
            // shouldEncodeElementDefault is true. Decoding an absent field gives "" again, so empty
            // and missing are indistinguishable.
            isNotUseDefault = output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.partnerId, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 0, value.partnerId);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.prepayId, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 1, value.prepayId);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(value.packageStr, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 2, value.packageStr);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(value.timestamp, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 3, value.timestamp);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 4) || !Intrinsics.areEqual(value.nonceStr, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 4, value.nonceStr);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 5) || !Intrinsics.areEqual(value.sign, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 5, value.sign);
            }

            // An order with all fields empty encodes as an empty structure unless
            // shouldEncodeElementDefault returns true.
            output.endStructure(desc);
        }

        @Override public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            int index;
            boolean done = false;
            int bitMask0 = 0;
            // A null here means the field was absent; the constructor uses "" for it when its bit
            // is clear, so no null reaches the object.
            String partnerId = null;
            String prepayId = null;
            String packageStr = null;
            String timestamp = null;
            String nonceStr = null;
            String sign = null;
            while (!done) {
                // Elements may arrive in any order; -1 ends the loop, and an index outside 0 to 5
                // throws UnknownFieldException.
                index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        partnerId = input.decodeStringElement(desc, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        prepayId = input.decodeStringElement(desc, 1);
                        bitMask0 |= 2;
                        break;
                    case 2:
                        packageStr = input.decodeStringElement(desc, 2);
                        bitMask0 |= 4;
                        break;
                    case 3:
                        timestamp = input.decodeStringElement(desc, 3);
                        bitMask0 |= 8;
                        break;
                    case 4:
                        nonceStr = input.decodeStringElement(desc, 4);
                        bitMask0 |= 16;
                        break;
                    case 5:
                        sign = input.decodeStringElement(desc, 5);
                        bitMask0 |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(desc);
            // bitMask0 decides which of these arguments are kept; for bitMask0 = 0 every field
            // becomes "".
            return new WechatOrder(bitMask0, (String) partnerId, (String) prepayId, (String) packageStr, (String) timestamp, (String) nonceStr, (String) sign);
        }

        @Override public final KSerializer<?>[] typeParametersSerializers() { return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

        @Override public final SerialDescriptor getDescriptor() { return descriptor; }

        @Override public final KSerializer<?>[] childSerializers() {
            // One StringSerializer per element, in index order 0 to 5.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

    }
}
