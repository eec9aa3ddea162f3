/*
 * A serializable pair of a title string and a content string, both defaulting to an empty string.
 * Decoding collects a presence bit for each element and passes it to the masked constructor, which
 * fills any absent field with an empty string. Encoding leaves out a field equal to the empty
 * string unless the format asks for defaults, so a round trip restores the same values. A single
 * shared serializer instance, reached through the companion, owns the descriptor.
 */
package app.model2;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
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
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class Question {
    public static final QuestionCompanion Companion = new QuestionCompanion();
    public final String content;
    public final String title;

    /**
     * seen has bit 0x1 for title and 0x2 for content. For example, seen = 0x2 keeps content from
     * the argument and sets title to an empty string, whatever title argument was passed.
     */
    public Question(int seen, String title, String content) {
        // The required mask is 0, so this test is always false, no field is mandatory, and this
        // branch never throws.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, QuestionSerializer.descriptor);
            throw null;
        }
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

    /**
     * Gives the same result as decoding an object with no elements: both fields are empty.
     */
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
        // areEqual is null-safe, though both fields are non-null for instances built by these
        // constructors.
        if (!Intrinsics.areEqual(title, question.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(content, question.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Relies on both fields being non-null, which both constructors here guarantee.
        return (title.hashCode() * 31) + content.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Question(title=");
        sb.append(title);
        sb.append(", content=");
        return sb.append(content).append(')').toString();
    }

    public static final class QuestionCompanion {
        public final KSerializer<Question> serializer() {
            return QuestionSerializer.instance;
        }
    }

    public static final class QuestionSerializer implements GeneratedSerializer {
        public static final QuestionSerializer instance;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The instance is created before the descriptor so that the descriptor can record it
            // as its generator.
            QuestionSerializer instanc = new QuestionSerializer();
            instance = instanc;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.cyvato.kbreader.data.Question", instanc, 2);
            // The true argument marks the element optional, which matches the empty-string
            // defaults in the masked constructor.
            serialDesc.addElement("title", true);
            serialDesc.addElement("content", true);
            descriptor = serialDesc;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One string serializer for each element, in index order: title, then content.
            return new KSerializer[] {  StringSerializer.INSTANCE,  StringSerializer.INSTANCE  };
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Its result is not used. Elements are always read through the index loop below until
            // it reports -1.
            input.decodeSequentially();
            String obj = null;
            boolean isG = true;
            String obj2 = null;
            // This local holds the presence mask, not a title: bit 0x1 is set after title is read
            // and 0x2 after content.
            int title = 0;
            while (isG) {
                int idx = input.decodeElementIndex(desc);
                switch (idx) {
                    case -1:
                        isG = false;
                        break;
                    case 0:
                        obj = input.decodeStringElement(desc, 0);
                        title |= 0x1;
                        break;
                    case 1:
                        obj2 = input.decodeStringElement(desc, 1);
                        title |= 0x2;
                        break;
                    default:
                        // Any index other than 0 or 1 stops decoding with an exception.
                        throw new UnknownFieldException(idx);
                }
            }
            input.endStructure(desc);
            // Strings never read stay null here, but the constructor replaces them with empty
            // strings because their bits are clear.
            return new Question(title, obj, obj2);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            Question value = (Question) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Fields equal to their defaults are skipped unless the format asks for them
            if (output.shouldEncodeElementDefault(desc, 0) || !Intrinsics.areEqual(value.title, "")) {
                output.encodeStringElement(desc, 0, value.title);
            }
            if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(value.content, "")) {
                output.encodeStringElement(desc, 1, value.content);
            }
            output.endStructure(desc);
        }
    }
}
