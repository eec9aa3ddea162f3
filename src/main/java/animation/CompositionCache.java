/*
 * Keeps one process-wide map from cache keys to compositions, capped at 20 entries. put stores an
 * entry under the cache's lock, then evicts first-iterated entries one at a time, taking the lock
 * again on each round.
 */
package animation;

import com.bytedance.adsdk.lottie.h_2;
import com.bytedance.adsdk.lottie.u_2;
import com.bytedance.component.sdk.annotation.RestrictTo;

import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CompositionCache {
    public static final CompositionCache INSTANCE = new CompositionCache();
    public final u_2<String, h_2> cache = new u_2<>();

    public void put(h_2 composition, String cacheKey) {
        // A null key is ignored silently, and this happens before the composition is checked, so a
        // null key with a null composition does not throw.
        if (cacheKey == null) {
            return;
        }
        u_2<String, h_2> cache = this.cache;
        if (composition == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (cache) {
            // b is raised first and lowered again when put returns a previous value, so b matches
            // the number of distinct keys. Replacing an existing key leaves b unchanged and evicts
            // nothing, while a 21st new key makes b 21 and one entry is removed.
            cache.b++;
            if (cache.a.put(cacheKey, composition) != null) {
                cache.b--;
            }
        }
        // Evict the eldest entries until at most 20 remain.
        while (true) {
            synchronized (cache) {
                // A negative count, or a nonzero count over an empty map, means b and the map have
                // drifted apart, so put fails instead of looping.
                if (cache.b < 0 || cache.a.isEmpty() && cache.b != 0) {
                    throw new IllegalStateException(u_2.class.getName() + ".sizeOf() is reporting inconsistent results!");
                }
                if (cache.b > 20 && !cache.a.isEmpty()) {
                    Map.Entry<String, h_2> entry = (Map.Entry) cache.a.entrySet().iterator().next();
                    Object key = entry.getKey();
                    entry.getValue();
                    cache.a.remove(key);
                    cache.b--;
                    continue;
                }
                return;
            }
        }
    }
}
