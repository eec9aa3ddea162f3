/*
 * Kotlin zero-argument function whose invoke builds a new, empty SparseIntArray on every call, so
 * the shared INSTANCE hands out a separate array each time.
 */
package listeners;

import android.util.SparseIntArray;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SparseIntArrayFactory extends Lambda implements Function0 {
    public static final SparseIntArrayFactory INSTANCE = new SparseIntArrayFactory();

    public SparseIntArrayFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SparseIntArray();
    }
}
