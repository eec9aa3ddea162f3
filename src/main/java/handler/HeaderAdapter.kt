/*
 * Builds a Handler whose messages are asynchronous where the platform allows, using reflection. On
 * API 28 and above it calls Handler.createAsync; below that it tries the hidden async constructor
 * and falls back to a plain Handler. When the object first loads, it makes such a Handler for the
 * main looper and turns it into a coroutine dispatcher.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.asCoroutineDispatcher

/** Creates a [Handler] for the main looper and wraps it in a [ChoreographerWrapper] when first loaded. */
object HeaderAdapter {
    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                // Passing true as the last argument asks for an asynchronous Handler; without this
                // constructor the Handler is synchronous.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                @Suppress("DiscouragedPrivateApi")
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns any reflection failure into null, so loading the object never throws,
        // and the dispatcher is not kept.
        runCatching {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }
}
