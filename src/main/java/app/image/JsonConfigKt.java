package app.image;

/**
 * 全局 Json 配置
 */
public final class JsonConfigKt {
    /**
     * Built once at class load and reused wherever this Json instance is needed.
     */
    public static final u9.q_2 json;

    static {
        JsonBuilderAction builderAction = JsonBuilderAction.INSTANCE;
        u9.a_2.a_3 from = u9.a_2.d;
        z8.j_2.f(from, "from");
        z8.j_2.f(builderAction, "builderAction");
        u9.d_2 builder = new u9.d_2(from);
        builderAction.invoke(builder);
        // Array polymorphism cannot be combined with a custom class discriminator; only "type" is
        // accepted.
        if (builder.i && !z8.j_2.a(builder.j, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified"
                    .toString());
        }
        // A custom indent is only allowed when pretty printing is on.
        if (!builder.f) {
            if (!z8.j_2.a(builder.g, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used"
                        .toString());
            }
        } else if (!z8.j_2.a(builder.g, "    ")) {
            // 缩进只允许空白字符
            String indent = builder.g;
            // Scans the indent and stops at the first character that is not a space, tab, CR or
            // LF.
            int allWhitespace = 0;
            int index = 0;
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
                String s = z8.j_2.l(builder.g,
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ");
                throw new IllegalArgumentException(s.toString());
            }
        }
        u9.f_2 configuration = new u9.f_2(builder.a, builder.c, builder.d, builder.e, builder.f, builder.b, builder.g,
                builder.h, builder.i, builder.j, builder.k, builder.l);
        json = new u9.q_2(configuration, builder.m);
    }

    public static final class JsonBuilderAction extends z8.k_2 implements y8.l_2 {
        public static final JsonBuilderAction INSTANCE = new JsonBuilderAction();

        @Override
        public final Object invoke(Object o) {
            u9.d_2 builder = (u9.d_2) o;
            z8.j_2.f(builder, "$this$Json");
            // Sets four builder flags: c, h and d to true and b to false.
            builder.c = true;
            builder.h = true;
            builder.b = false;
            builder.d = true;
            return n8.t_2.a;
        }

        public JsonBuilderAction() {
            super(1);
        }
    }
}
