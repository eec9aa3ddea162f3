package keys;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A {@link Key} that identifies some object by adding its {@link Object#toString()} value to the
 * message digest.
 *
 * <p>Note: The caller must be certain that the object's {@link Object#toString()} method
 * identifies it uniquely!
 */
public final class ObjectKey implements Key {
    /**
     * Equality, hash and digest all derive from this object, so it should not change after the key
     * is built.
     */
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // Rejects null up front so equals, hashCode and updateDigest can dereference the object
        // without checks.
        Preconditions.checkNotNull(object);
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }

    /**
     * Two keys whose objects print the same string produce the same digest even if equals says
     * they differ.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
