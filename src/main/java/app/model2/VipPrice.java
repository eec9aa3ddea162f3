/*
 * Holds seven fields (id, name, price, discount, a first flag, intro and gift) and serializes them
 * as a structure in which every element is optional, with defaults 0, "" and false. The companion
 * returns the shared VipPriceSerializer. Its serialize writes each field only when it differs from
 * its default or the format asks for defaults. Its deserialize records each decoded index as a bit
 * in a mask and passes the mask to the masked constructor, which fills every unseen field with its
 * default, so an empty structure yields the same value as the no-argument constructor.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class VipPrice {
    public final int id;
    public final String name;
    public final int price;
    public final int discount;
    public final boolean first;
    public final String intro;

    /**
     * gift is the only mutable field and takes part in equals and hashCode, so changing it while
     * the object is a hash key leaves the entry under its old hash.
     */
    public String gift;

    /**
     * Sets every field to its default, the same value deserialize gives for an empty structure.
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
        // No field is required: the mask is 0, so seen & 0 is always 0 and this check never
        // throws.
        if (0 != (seen & 0x0)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0x0, VipPriceSerializer.descriptor);
            throw null;
        }

        // Each field owns one bit in index order: id 1, name 2, price 4, discount 8, first 16,
        // intro 32, gift 64. For example, input with only price and first gives seen = 4 | 16 =
        // 20; price and first take the decoded values and the other five get defaults.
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
        // first contributes 1 for true and 0 for false.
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
        if (!Intrinsics.areEqual(name, vipPrice.name)) return false;
        if (price != vipPrice.price) return false;
        if (discount != vipPrice.discount) return false;
        if (first != vipPrice.first) return false;
        if (!Intrinsics.areEqual(intro, vipPrice.intro)) return false;
        if (!Intrinsics.areEqual(gift, vipPrice.gift)) return false;

        return true;
    }

    public final static class VipPriceCompanion {
        public final KSerializer<VipPrice> serializer() {
            return VipPriceSerializer.instance;
        }
    }

    public static final VipPriceCompanion Companion = new VipPriceCompanion();

    public static final class VipPriceSerializer implements GeneratedSerializer {
        /**
         * Declared before the static block so the descriptor is built with this instance as owner
         * rather than null.
         */
        public static final VipPriceSerializer instance = new VipPriceSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.VipPrice", instance, 7);
            // true marks each element as optional, matching the defaults applied in the masked
            // constructor; the order of these calls fixes indexes 0 to 6, which serialize,
            // deserialize and childSerializers all use.
            desc.addElement("id", true);
            desc.addElement("name", true);
            desc.addElement("price", true);
            desc.addElement("discount", true);
            desc.addElement("first", true);
            desc.addElement("intro", true);
            desc.addElement("gift", true);
            descriptor = desc;
        }

        @Override public final void serialize(Encoder encoder, Object o) {
            VipPrice value = (VipPrice) o;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean isNotUseDefault;

            // Each field is skipped when it equals its default, unless shouldEncodeElementDefault
            // is true. The missing bit later restores that same default, so a round trip keeps
            // equal values.
            isNotUseDefault = output.shouldEncodeElementDefault(desc, 0) || value.id != 0;
            if (isNotUseDefault) {
                output.encodeIntElement(desc, 0, value.id);
            }

            // Intrinsics.areEqual compares with equals, so any empty name is left out, not only
            // the literal set by the constructor.
            isNotUseDefault = output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.name, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 1, value.name);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 2) || value.price != 0;
            if (isNotUseDefault) {
                output.encodeIntElement(desc, 2, value.price);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 3) || value.discount != 0;
            if (isNotUseDefault) {
                output.encodeIntElement(desc, 3, value.discount);
            }

            // For a boolean the default is false, so only true is written unless
            // shouldEncodeElementDefault is true.
            isNotUseDefault = output.shouldEncodeElementDefault(desc, 4) || value.first;
            if (isNotUseDefault) {
                output.encodeBooleanElement(desc, 4, value.first);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 5) || !Intrinsics.areEqual(value.intro, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 5, value.intro);
            }

            isNotUseDefault = output.shouldEncodeElementDefault(desc, 6) || !Intrinsics.areEqual(value.gift, "");
            if (isNotUseDefault) {
                output.encodeStringElement(desc, 6, value.gift);
            }

            // With default-skipping, a VipPrice from the no-argument constructor encodes as an
            // empty structure unless shouldEncodeElementDefault returns true.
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
            // Locals start at the primitive defaults or null; a null for an absent string never
            // reaches the object because the constructor uses "" when its bit is clear.
            int id = 0;
            String name = null;
            int price = 0;
            int discount = 0;
            boolean first = false;
            String intro = null;
            String gift = null;
            while (!done) {
                // Elements may arrive in any order and in any subset; -1 ends the loop, and an
                // index outside 0 to 6 throws UnknownFieldException.
                index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        done = true;
                        break;
                    case 0:
                        id = input.decodeIntElement(desc, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(desc, 1);
                        bitMask0 |= 2;
                        break;
                    case 2:
                        price = input.decodeIntElement(desc, 2);
                        bitMask0 |= 4;
                        break;
                    case 3:
                        discount = input.decodeIntElement(desc, 3);
                        bitMask0 |= 8;
                        break;
                    case 4:
                        first = input.decodeBooleanElement(desc, 4);
                        bitMask0 |= 16;
                        break;
                    case 5:
                        intro = input.decodeStringElement(desc, 5);
                        bitMask0 |= 32;
                        break;
                    case 6:
                        gift = input.decodeStringElement(desc, 6);
                        bitMask0 |= 64;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(desc);
            // bitMask0 tells the constructor which arguments were decoded; the others are ignored
            // and replaced by defaults.
            return new VipPrice(bitMask0, (int) id, (String) name, (int) price, (int) discount, (boolean) first, (String) intro, (String) gift);
        }

        @Override public final KSerializer<?>[] typeParametersSerializers() { return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }

        @Override public final SerialDescriptor getDescriptor() { return descriptor; }

        @Override public final KSerializer<?>[] childSerializers() {
            // Order matches element indexes 0 to 6: int id, string name, int price, int discount,
            // boolean first, string intro, string gift.
            return new KSerializer[] { IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

    }
}
