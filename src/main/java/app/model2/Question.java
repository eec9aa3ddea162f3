package app.model2;

import app.device.SerializerArrays;
import serialhelper.StructureHelper;
import serialutil.ElementGuard;
import t9.z0_2;

@q9.g_2
public final class Question {
    public static final QuestionCompanion Companion = new QuestionCompanion();
    public final String content;
    public final String title;

    public Question(int seen, String title, String content) {
        // Both fields are optional, so the required mask is 0 and this check can never fail.
        if ((seen & 0) != 0) {
            ElementGuard.throwMissingField(seen, 0, QuestionSerializer.descriptor);
            throw null;
        }
        // Bit 0x1 means title was present in the input; otherwise it falls back to the empty
        // string, the same default the encoder omits.
        if ((seen & 0x1) == 0) {
            this.title = "";
        } else {
            this.title = title;
        }
        if ((seen & 0x2) == 0) {
            this.content = "";
        } else {
            this.content = content;
        }
    }

    public Question() {
        title = "";
        content = "";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Question)) {
            return false;
        }
        Question question = (Question) other;
        if (!z8.j_2.a(title, question.title)) {
            return false;
        }
        if (!z8.j_2.a(content, question.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (title.hashCode() * 31) + content.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = android.support.v4.media.g_2.b("Question(title=");
        sb.append(title);
        sb.append(", content=");
        return android.support.v4.media.f_2.b(sb, content, ')');
    }

    public static final class QuestionCompanion {
        public final q9.b_2<Question> serializer() {
            return QuestionSerializer.instance;
        }
    }

    public static final class QuestionSerializer implements t9.x_2 {
        public static final QuestionSerializer instance;

        public static final z0_2 descriptor;

        static {
            QuestionSerializer instanc = new QuestionSerializer();
            instance = instanc;
            z0_2 serialDesc = new z0_2("com.cyvato.kbreader.data.Question", instanc, 2);
            // Both elements are optional, which lets the encoder skip them when empty.
            serialDesc.k("title", true);
            serialDesc.k("content", true);
            descriptor = serialDesc;
        }

        @Override
        public final r9.e_2 a() {
            return descriptor;
        }

        @Override
        public final q9.b_2<?>[] b() {
            return SerializerArrays.EMPTY;
        }

        @Override
        public final q9.b_2<?>[] e() {
            return new q9.b_2[] {  t9.k1_2.a,  t9.k1_2.a  };
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            // obj holds title (index 0) and obj2 holds content (index 1); the int named title is
            // the presence mask, not a title.
            String obj = null;
            boolean isG = true;
            String obj2 = null;
            int title = 0;
            while (isG) {
                int idx = input.S(desc);
                switch (idx) {
                    case -1:
                        isG = false;
                        break;
                    case 0:
                        obj = input.l(desc, 0);
                        title |= 0x1;
                        break;
                    case 1:
                        obj2 = input.l(desc, 1);
                        title |= 0x2;
                        break;
                    default:
                        throw new q9.j_2(idx);
                }
            }
            input.a(desc);
            // Absent strings stay null here and are replaced by "" in the constructor.
            return new Question(title, obj, obj2);
        }

        @Override
        public final void c(s9.d_2 encoder, Object obj) {
            Question value = (Question) obj;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = StructureHelper.beginChecked(encoder, desc, "output", desc, "serialDesc");
            // Fields equal to their defaults are skipped unless the format asks for them
            if (output.M(desc) || !z8.j_2.a(value.title, "")) {
                output.e0(desc, 0, value.title);
            }
            if (output.M(desc) || !z8.j_2.a(value.content, "")) {
                output.e0(desc, 1, value.content);
            }
            output.a(desc);
        }
    }
}
