package app.model2;

import t9.z0_2;

/**
 * Four optional int flags. Their fields are public and mutable, unlike the other models in this
 * package.
 */
@q9.g_2
public final class UserPrivacyConfig {
    public static final UserPrivacyConfigCompanion Companion = new UserPrivacyConfigCompanion();
    public int hideArticle;
    public int hideComment;
    public int hideEssay;
    public int hideShelf;

    public static final class UserPrivacyConfigCompanion {
        public final q9.b_2<UserPrivacyConfig> serializer() {
            return UserPrivacyConfigSerializer.INSTANCE;
        }
    }

    public static final class UserPrivacyConfigSerializer implements t9.x_2 {
        public static final UserPrivacyConfigSerializer INSTANCE = new UserPrivacyConfigSerializer();
        public static final z0_2 descriptor;

        static {
            // The serial names differ from the field names: "story" maps to hideArticle and "idea"
            // maps to hideEssay. Indices 2 and 3 must stay paired with those fields in the
            // decoder, the encoder and the constructor.
            z0_2 desc = new z0_2("com.cyvato.kbreader.data.UserPrivacyConfig", INSTANCE, 4);
            desc.k("shelf", true);
            desc.k("comment", true);
            desc.k("story", true);
            desc.k("idea", true);
            descriptor = desc;
        }

        @Override
        public r9.e_2 a() {
            return descriptor;
        }

        @Override
        public q9.b_2<?>[] e() {
            t9.g0_2 intSerializer = t9.g0_2.a;
            return new q9.b_2[]{intSerializer, intSerializer, intSerializer, intSerializer};
        }

        @Override
        public q9.b_2<?>[] b() {
            return ca.p_2.r;
        }

        @Override
        public Object d(s9.c_2 decoder) {
            z8.j_2.f(decoder, "decoder");
            z0_2 desc = descriptor;
            s9.a_2 input = decoder.c_5(desc);
            input.n();
            boolean reading = true;
            int seenFields = 0;
            int shelf = 0;
            int comment = 0;
            int article = 0;
            int essay = 0;
            while (reading) {
                int index = input.S(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    shelf = input.L(desc, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    comment = input.L(desc, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    article = input.L(desc, 2);
                    seenFields |= 4;
                } else if (index == 3) {
                    essay = input.L(desc, 3);
                    seenFields |= 8;
                } else {
                    throw new q9.j_2(index);
                }
            }
            input.a(desc);
            return new UserPrivacyConfig(seenFields, shelf, comment, article, essay);
        }

        @Override
        public void c(s9.d_2 encoder, Object item) {
            UserPrivacyConfig value = (UserPrivacyConfig) item;
            z8.j_2.f(encoder, "encoder");
            z8.j_2.f(value, "value");
            z0_2 desc = descriptor;
            s9.b_2 output = b3.a_2.c(encoder, desc, "output", desc, "serialDesc");
            // default values are written only when the format asks for them
            boolean writeHideEssay = true;
            // Each flag is written only when it is non-zero or when the format requests defaults.
            // An all-zero config can therefore encode as an empty object.
            if (output.M(desc) || value.hideShelf != 0) {
                output.s(0, value.hideShelf, desc);
            }
            if (output.M(desc) || value.hideComment != 0) {
                output.s(1, value.hideComment, desc);
            }
            if (output.M(desc) || value.hideArticle != 0) {
                output.s(2, value.hideArticle, desc);
            }
            if (!output.M(desc) && value.hideEssay == 0) {
                writeHideEssay = false;
            }
            if (writeHideEssay) {
                output.s(3, value.hideEssay, desc);
            }
            output.a(desc);
        }
    }

    public UserPrivacyConfig() {
        this.hideShelf = 0;
        this.hideComment = 0;
        this.hideArticle = 0;
        this.hideEssay = 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.g_2.b("UserPrivacyConfig(hideShelf=");
        builder.append(this.hideShelf);
        builder.append(", hideComment=");
        builder.append(this.hideComment);
        builder.append(", hideArticle=");
        builder.append(this.hideArticle);
        builder.append(", hideEssay=");
        return androidx.appcompat.widget.a_2.d(builder, this.hideEssay, ')');
    }

    public UserPrivacyConfig(int seenFields, int hideShelf, int hideComment, int hideArticle, int hideEssay) {
        // The mask 0 marks every field as optional, so this branch is never taken.
        if ((0 & seenFields) != 0) {
            f1.d_2.m(seenFields, 0, UserPrivacyConfigSerializer.descriptor);
            throw null;
        }
        // A missing key leaves its flag at 0, matching what the no-argument constructor sets.
        if ((seenFields & 1) == 0) {
            this.hideShelf = 0;
        } else {
            this.hideShelf = hideShelf;
        }
        if ((seenFields & 2) == 0) {
            this.hideComment = 0;
        } else {
            this.hideComment = hideComment;
        }
        if ((seenFields & 4) == 0) {
            this.hideArticle = 0;
        } else {
            this.hideArticle = hideArticle;
        }
        if ((seenFields & 8) == 0) {
            this.hideEssay = 0;
        } else {
            this.hideEssay = hideEssay;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserPrivacyConfig)) {
            return false;
        }
        UserPrivacyConfig userPrivacyConfig = (UserPrivacyConfig) other;
        if (this.hideShelf != userPrivacyConfig.hideShelf) {
            return false;
        }
        if (this.hideComment != userPrivacyConfig.hideComment) {
            return false;
        }
        if (this.hideArticle != userPrivacyConfig.hideArticle) {
            return false;
        }
        if (this.hideEssay != userPrivacyConfig.hideEssay) {
            return false;
        }
        return true;
    }

    /**
     * The hash is computed from the current mutable fields. Changing a flag after the object is
     * placed in a hash set or map changes its bucket.
     */
    @Override
    public int hashCode() {
        int shelf = this.hideShelf;
        int comment = this.hideComment;
        int article = this.hideArticle;
        // For example, flags 1, 0, 1 and 0 give ((1*31 + 0)*31 + 1)*31 + 0 = 29822.
        return ((shelf * 31 + comment) * 31 + article) * 31 + this.hideEssay;
    }
}
