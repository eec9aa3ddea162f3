/*
 * Wraps a single string naming a kind of store section and serializes it as that bare string
 * through an inline descriptor, so the output holds e.g. "popular" rather than an object. labelOf
 * turns a type string into its display title. defaultTypes gives a fixed ordered set of six types.
 * The TYPE_ constants list further type strings. Equality and hashing depend only on the wrapped
 * value.
 */
package app.model2;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.InlineClassDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import static kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;

@kotlinx.serialization.Serializable
public final class StoreType
implements Serializable {
    public static final Companion Companion = new Companion();
    // 书城子模块 type：榜单类型与栏目样式
    public static final String TYPE_SYSTEM = "system";
    public static final String TYPE_POPULAR = "popular";
    public static final String TYPE_RECENT = "recent";
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_SCORE = "score";
    public static final String TYPE_BOARD = "board";
    public static final String TYPE_PUSH = "push";
    public static final String TYPE_VIP = "vip";
    public static final String TYPE_LIKE = "like";
    public static final String TYPE_TOPIC = "topic";
    // “猜你喜欢”切换栏的标题，即 labelOf("switch_like")
    public static final String SWITCH_LIKE = "\u7cbe\u54c1\u597d\u4e66";
    /**
     * hashCode dereferences value, so it must be non-null for any instance that is hashed.
     */
    public final String value;

    /**
     * Matches by exact, case-sensitive equality through a chain of checks. Any other input yields
     * the empty string, including null and the constants TYPE_BOARD, TYPE_PUSH, TYPE_VIP,
     * TYPE_LIKE and TYPE_TOPIC, which have no branch here. "finish" gets a title even though no
     * constant declares it.
     */
    public static final String labelOf(String type) {
        if (Intrinsics.areEqual(type, "system")) {
            return "\u4e3b\u63a8\u699c";
        }
        if (Intrinsics.areEqual(type, "popular")) {
            return "\u4eba\u6c14\u699c";
        }
        if (Intrinsics.areEqual(type, "recent")) {
            return "\u65b0\u4e66\u699c";
        }
        if (Intrinsics.areEqual(type, "search")) {
            return "\u70ed\u641c\u699c";
        }
        if (Intrinsics.areEqual(type, "score")) {
            return "\u9ad8\u5206\u699c";
        }
        if (Intrinsics.areEqual(type, "finish")) {
            return "\u5b8c\u7ed3\u699c";
        }
        if (Intrinsics.areEqual(type, "switch_like")) {
            return "\u7cbe\u54c1\u597d\u4e66";
        }
        return "";
    }

    @Override
    public final boolean equals(Object other) {
        // There is no identity shortcut. A null argument fails the instanceof check and returns
        // false.
        if (other instanceof StoreType) {
            return Intrinsics.areEqual(this.value, ((StoreType) other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("StoreType(value=");
        stringBuilder.append(this.value);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /** Companion.defaultTypes() for Kotlin callers, which cannot call it through Companion. */
    public static List<StoreType> defaultTypes() {
        return StoreType.Companion.defaultTypes();
    }

    public StoreType(String value) {
        this.value = value;
    }

    public static final class Companion {
        /**
         * Builds a new list of six new instances on each call, in the order system, popular,
         * recent, search, score, finish. These are the same six strings, besides "switch_like",
         * for which labelOf returns a non-empty title.
         */
        public static List<StoreType> defaultTypes() {
            return CollectionsKt.listOf(new StoreType[]{new StoreType("system"), new StoreType("popular"), new StoreType("recent"), new StoreType("search"), new StoreType("score"), new StoreType("finish")});
        }

        public final KSerializer<StoreType> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final InlineClassDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            // decodeInline lets the format read the wrapped string directly, with no
            // beginStructure/endStructure around it.
            Decoder inlineDecoder = decoder.decodeInline(descriptor);
            String value = inlineDecoder.decodeString();
            return new StoreType(value);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            String value = ((StoreType) object).value;
            // Writes the string straight through the inline encoder, mirroring deserialize, so no
            // object wrapper appears in the output.
            Encoder inlineEncoder = encoder.encodeInline(descriptor);
            if (inlineEncoder != null) {
                inlineEncoder.encodeString(value);
            }
        }

        static {
            // One element named "value". Using an inline descriptor is what makes the serial form
            // a bare string.
            InlineClassDescriptor inlineDescriptor = new InlineClassDescriptor("com.cyvato.kbreader.data.StoreType", INSTANCE);
            inlineDescriptor.addElement("value", false);
            descriptor = inlineDescriptor;
        }
    }
}
