/*
 * Hands out one shared UnPeekLiveData per event name, creating it on first request, so every
 * caller using the same name gets the same instance.
 */
package app.bus

import com.cyvato.kbreader.widget.UnPeekLiveData
import java.util.HashMap

object LiveDataBus {
    private val liveDataMap = HashMap<String, UnPeekLiveData<out Any>>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> with(evenName: String): UnPeekLiveData<T> {
        // The lock makes the check-and-insert atomic, so two threads first asking for a name still
        // get a single instance.
        synchronized(this) {
            if (!liveDataMap.containsKey(evenName)) {
                liveDataMap[evenName] = UnPeekLiveData<Any>(false)
            }
            return liveDataMap[evenName] as UnPeekLiveData<T>
        }
    }

    /** with under the name its callers use. */
    @JvmStatic
    fun <T> getLiveData(evenName: String): UnPeekLiveData<T> = with(evenName)
}
