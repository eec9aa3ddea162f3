/*
 * Builds one shared kotlinx.serialization Json instance when the class loads, based on
 * Json.Default with the settings that JsonBuilderAction applies. Before storing the instance, the
 * static block applies the same action to a scratch builder and checks the result for
 * contradictory options. A failed check throws IllegalArgumentException from the static
 * initializer, which makes class initialisation fail, so any use of JsonConfigKt fails as well.
 */
package app.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

/**
 * 全局 Json 配置
 */
public final class JsonConfigKt {
    public static final Json json;

    static {
        JsonBuilderAction builderAction = JsonBuilderAction.INSTANCE;
        Json from = Json.Default;
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        // Seeding the builder from Json.Default keeps every option that JsonBuilderAction does not
        // set at its default value.
        JsonBuilder builder = new JsonBuilder(from);
        builderAction.invoke(builder);
        // Array polymorphism is only accepted while the class discriminator is left at "type".
        if (builder.getUseArrayPolymorphism() && !Intrinsics.areEqual(builder.getClassDiscriminator(), "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified"
                    .toString());
        }
        // Without pretty printing, the indent must stay at its four-space default.
        if (!builder.getPrettyPrint()) {
            if (!Intrinsics.areEqual(builder.getPrettyPrintIndent(), "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used"
                        .toString());
            }
        } else if (!Intrinsics.areEqual(builder.getPrettyPrintIndent(), "    ")) {
            // 缩进只允许空白字符
            String indent = builder.getPrettyPrintIndent();
            int allWhitespace = 0;
            int index = 0;
            // The loop sets allWhitespace to 1 only when it walks past the last character without
            // meeting anything other than a space, tab, carriage return or newline. For example,
            // two tabs pass, while a space followed by the letter x stops at index 1 and throws.
            while (true) {
                int length = indent.length();
                int isWhitespace = 1;
                if (index >= length) {
                    allWhitespace = 1;
                    break;
                }
                char charAt = indent.charAt(index);
                if (charAt != ' ' && charAt != '\t' && charAt != '\r' && charAt != '\n') {
                    isWhitespace = 0;
                }
                if (isWhitespace == 0) {
                    break;
                }
                index++;
            }
            if (allWhitespace == 0) {
                String s = Intrinsics.stringPlus(
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ", builder.getPrettyPrintIndent());
                throw new IllegalArgumentException(s.toString());
            }
        }
        // JsonKt.Json builds the stored instance from the same base and action using a builder of
        // its own, so the builder above only serves the checks.
        json = JsonKt.Json(from, builderAction);
        /* Out of the build: Json's construction as inlined, on kotlinx internals.
        u9.f_2 configuration = new u9.f_2(builder.a, builder.c, builder.d, builder.e, builder.f, builder.b, builder.g,
                builder.h, builder.i, builder.j, builder.k, builder.l);
        json = new u9.q_2(configuration, builder.m);
        */
    }

    /**
     * Stateless singleton of arity 1, used as the Json builder action. invoke receives the
     * JsonBuilder.
     */
    public static final class JsonBuilderAction extends Lambda implements Function1 {
        public static final JsonBuilderAction INSTANCE = new JsonBuilderAction();

        @Override
        public final Object invoke(Object o) {
            JsonBuilder builder = (JsonBuilder) o;
            Intrinsics.checkNotNullParameter(builder, "$this$Json");
            // Ignores unknown keys, coerces input values, omits explicit nulls and reads leniently.
            builder.setIgnoreUnknownKeys(true);
            builder.setCoerceInputValues(true);
            builder.setExplicitNulls(false);
            builder.setLenient(true);
            return Unit.INSTANCE;
        }

        public JsonBuilderAction() {
            super(1);
        }
    }
}
