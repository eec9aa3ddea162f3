package animation;

import android.util.Pair;

import androidx.annotation.RestrictTo;

import java.util.Objects;

/**
 * A tuple of objects that can be changed. It compares equal to an {@link Pair} holding equal
 * values.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MutablePair<T> {
    public T first;
    public T second;

    /**
     * Only a Pair can compare equal, so two MutablePair instances never equal each other, even
     * with equal values.
     */
    @Override public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return Objects.equals(p.first, this.first) && Objects.equals(p.second, this.second);
    }

    /**
     * XOR of the two hashes, with null counting as zero; swapping first and second gives the same
     * hash.
     */
    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
