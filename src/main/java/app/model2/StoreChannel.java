package app.model2;

import java.util.List;

import app.device.InternalSerializers;
import t9.z0_2;

/**
 * Wire key "board" fills ranking, and both lists are required: seenMask must equal 3 or
 * construction fails.
 */
@q9.g_2
public final class StoreChannel {
    public final List<StoreSubmodule> ranking;
    public final List<StoreSubmodule> other;
    public static final Companion Companion = new Companion();

    /**
     * Bit 0 is ranking and bit 1 is other. Both are non-null lists only when the decoder saw both
     * keys.
     */
    public StoreChannel(int seenMask, List ranking, List other) {
        super();
        if ((seenMask & 3) != 3) {
        } else {
            this.ranking = ranking;
            this.other = other;
            return;
        }
        f1.d_2.m(seenMask, 3, Serializer.descriptor);
        throw new NullPointerException();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreChannel(ranking=");
        builder.append(this.ranking);
        builder.append(", other=");
        builder.append(this.other);
        builder.append(')');
        return builder.toString();
    }

    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreChannel)) {
                return false;
            }
            StoreChannel that = (StoreChannel) other;
            if (!z8.j_2.a(this.ranking, that.ranking)) {
                return false;
            }
            if (!z8.j_2.a(this.other, that.other)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Same result as ranking.hashCode() * 31 + other.hashCode(); it throws if either list is
        // null.
        return this.other.hashCode() + (this.ranking.hashCode() * 31);
    }

    public static final class Companion {
        public final q9.b_2<StoreChannel> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements t9.x_2 {
        public static final Serializer INSTANCE;
        public static final z0_2 descriptor;

        @Override
        public final void c(s9.d_2 encoder, Object obj) {
            StoreChannel value = (StoreChannel) obj;
            z0_2 serialDesc = descriptor;
            s9.b_2 compositeEncoder = InternalSerializers.beginStructure(encoder, serialDesc, "output", serialDesc, "serialDesc");
            compositeEncoder.p(serialDesc, 0, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), value.ranking);
            compositeEncoder.p(serialDesc, 1, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), value.other);
            compositeEncoder.a(serialDesc);
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            z0_2 serialDesc = descriptor;
            s9.a_2 compositeDecoder = decoder.c_5(serialDesc);
            compositeDecoder.n();
            Object other = null;
            Object ranking = null;
            boolean continueReading = true;
            int seenMask = 0;
            while (continueReading) {
                int index = compositeDecoder.S(serialDesc);
                // -1 ends the object. Any index other than 0 or 1 is rejected.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new q9.j_2(index);
                        }
                        // A repeated "other" key replaces the earlier list.
                        other = compositeDecoder.d(serialDesc, 1, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), other);
                        seenMask |= 2;
                    } else {
                        ranking = compositeDecoder.d(serialDesc, 0, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), ranking);
                        seenMask |= 1;
                    }
                } else {
                    continueReading = false;
                }
            }
            compositeDecoder.a(serialDesc);
            return new StoreChannel(seenMask, (List) ranking, (List) other);
        }

        @Override
        public final r9.e_2 a() {
            return descriptor;
        }

        @Override
        public final q9.b_2<?>[] b() {
            return ca.p_2.r;
        }

        @Override
        public final q9.b_2<?>[] e() {
            // Index 0 ("board") and index 1 ("other") both hold lists of StoreSubmodule.
            return new q9.b_2[]{new t9.e_2(StoreSubmodule.Serializer.INSTANCE), new t9.e_2(StoreSubmodule.Serializer.INSTANCE)};
        }

        static {
            INSTANCE = new Serializer();
            z0_2 serialDesc = new z0_2("com.cyvato.kbreader.data.StoreChannel", INSTANCE, 2);
            serialDesc.k("board", false);
            serialDesc.k("other", false);
            descriptor = serialDesc;
        }
    }
}
