package keys;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An empty {@link Key} that adds nothing to the message digest.
 *
 * <p>A shared instance is available as {@link EmptySignature#INSTANCE}.
 */
public final class EmptySignature implements Key {
    /**
     * Stateless, so one shared instance serves every caller; its digest contribution is always
     * empty.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
