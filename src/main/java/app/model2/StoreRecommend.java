package app.model2;

import java.util.List;

import app.device.InternalSerializers;
import t9.z0_2;

/**
 * All three lists are required: seenMask must equal 7, one bit per key.
 */
@q9.g_2
public final class StoreRecommend {
    /**
     * Only this list holds StoreBurst items; other and like hold StoreSubmodule.
     */
    public final List<StoreBurst> burst;
    public final List<StoreSubmodule> other;
    public final List<StoreSubmodule> like;
    public static final Companion Companion = new Companion();

    /**
     * Bits 0, 1 and 2 stand for burst, other and like. Missing any of them reports the error
     * instead of building a partial object.
     */
    public StoreRecommend(int seenMask, List burst, List other, List like) {
        super();
        if ((seenMask & 7) != 7) {
        } else {
            this.burst = burst;
            this.other = other;
            this.like = like;
            return;
        }
        f1.d_2.m(seenMask, 7, Serializer.descriptor);
        throw new NullPointerException();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreRecommend(burst=");
        builder.append(this.burst);
        builder.append(", other=");
        builder.append(this.other);
        builder.append(", like=");
        builder.append(this.like);
        builder.append(')');
        return builder.toString();
    }

    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreRecommend)) {
                return false;
            }
            StoreRecommend that = (StoreRecommend) other;
            if (!z8.j_2.a(this.burst, that.burst)) {
                return false;
            }
            if (!z8.j_2.a(this.other, that.other)) {
                return false;
            }
            if (!z8.j_2.a(this.like, that.like)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int result = this.burst.hashCode() * 31;
        // The standard 31-multiplier chain in field order burst, other, like. A null list throws.
        int i1 = (result + this.other.hashCode()) * 31;
        return i1 + this.like.hashCode();
    }

    public static final class Companion {
        public final q9.b_2<StoreRecommend> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements t9.x_2 {
        public static final Serializer INSTANCE;
        public static final z0_2 descriptor;

        @Override
        public final void c(s9.d_2 encoder, Object obj) {
            StoreRecommend value = (StoreRecommend) obj;
            z0_2 serialDesc = descriptor;
            s9.b_2 compositeEncoder = InternalSerializers.beginStructure(encoder, serialDesc, "output", serialDesc, "serialDesc");
            compositeEncoder.p(serialDesc, 0, new t9.e_2(StoreBurst.Serializer.INSTANCE), value.burst);
            compositeEncoder.p(serialDesc, 1, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), value.other);
            compositeEncoder.p(serialDesc, 2, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), value.like);
            compositeEncoder.a(serialDesc);
        }

        @Override
        public final Object d(s9.c_2 decoder) {
            z0_2 serialDesc = descriptor;
            s9.a_2 compositeDecoder = decoder.c_5(serialDesc);
            compositeDecoder.n();
            Object other = null;
            Object like = null;
            Object burst = null;
            boolean continueReading = true;
            int seenMask = 0;
            while (continueReading) {
                int index = compositeDecoder.S(serialDesc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // An index past 2 fails decoding rather than being ignored.
                                throw new q9.j_2(index);
                            }
                            // Passing the old value in means a repeated "like" key replaces the
                            // earlier list.
                            like = compositeDecoder.d(serialDesc, 2, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), like);
                            seenMask |= 4;
                        } else {
                            other = compositeDecoder.d(serialDesc, 1, new t9.e_2(StoreSubmodule.Serializer.INSTANCE), other);
                            seenMask |= 2;
                        }
                    } else {
                        burst = compositeDecoder.d(serialDesc, 0, new t9.e_2(StoreBurst.Serializer.INSTANCE), burst);
                        seenMask |= 1;
                    }
                } else {
                    continueReading = false;
                }
            }
            compositeDecoder.a(serialDesc);
            return new StoreRecommend(seenMask, (List) burst, (List) other, (List) like);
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
            // The order must match indexes 0 to 2 in the descriptor; index 0 uses the StoreBurst
            // serializer.
            return new q9.b_2[]{new t9.e_2(StoreBurst.Serializer.INSTANCE), new t9.e_2(StoreSubmodule.Serializer.INSTANCE), new t9.e_2(StoreSubmodule.Serializer.INSTANCE)};
        }

        static {
            INSTANCE = new Serializer();
            z0_2 serialDesc = new z0_2("com.cyvato.kbreader.data.StoreRecommend", INSTANCE, 3);
            serialDesc.k("burst", false);
            serialDesc.k("other", false);
            serialDesc.k("like", false);
            descriptor = serialDesc;
        }
    }
}
