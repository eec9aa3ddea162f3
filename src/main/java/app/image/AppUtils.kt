@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(InternalCoroutinesApi::class)

package app.image

import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import app.network.util.Converter
import com.cyvato.kbreader.ReaderApp
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CachedNames
import okhttp3.ResponseBody
import retrofit2.Converter as ResponseConverter
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashSet
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.reflect.KType

object AppUtils : Converter, ResponseConverter<ResponseBody, Any> {

    @JvmField
    val resumeToken = Symbol("RESUME_TOKEN")

    /**
     * Invokes [action] with [cause]. If it throws, a different non-null [cause]
     * is added as suppressed to the thrown exception before it is rethrown.
     */
    @JvmStatic
    suspend fun FlowCollector<Any?>.invokeWithCause(action: suspend FlowCollector<Any?>.(Throwable?) -> Unit, cause: Throwable?) {
        try {
            action(cause)
        } catch (e: Throwable) {
            // The identity check avoids suppressing an exception into itself, which addSuppressed
            // rejects.
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }

    @JvmStatic
    fun elementNameSet(descriptor: SerialDescriptor): Set<Any> {
        // A CachedNames descriptor already provides the name set, so a new set is not built for it.
        if (descriptor is CachedNames) return descriptor.serialNames
        // The set is sized to the element count up front, one name per index.
        return HashSet<Any>(descriptor.elementsCount).apply {
            for (i in 0 until descriptor.elementsCount) {
                add(descriptor.getElementName(i))
            }
        }
    }

    /**
     * When this collection is not empty, returns an array of [SerialDescriptor].
     * If the collection is null or empty, it returns an empty array.
     */
    @JvmStatic
    fun List<SerialDescriptor>?.toArrayOrEmpty(): Array<SerialDescriptor> = if (this.isNullOrEmpty()) emptyArray else this.toTypedArray()

    /**
     * A reusable empty array that can be used by callers as returned value.
     */
    @JvmField
    val emptyArray: Array<SerialDescriptor> = arrayOf()

    @JvmStatic
    fun getEmuiVersion(): String? {
        var result: String? = null
        var input: BufferedReader? = null
        runCatching {
            // The property is read through a getprop child process; any failure leaves the result
            // null.
            val processIdFile = "getprop ".plus("ro.build.version.emui")
            val p = Runtime.getRuntime().exec(processIdFile)
            val reader = BufferedReader(InputStreamReader(p.inputStream), 1024)
            input = reader
            var line: String?
            line = reader.readLine()
            reader.close()
            result = line
        }
        // Closes the reader again in case the first block threw before its own close.
        runCatching {
            input?.close()
        }
        return result
    }

    @JvmStatic
    fun isHuaweiRom(systemRomVersion: String?): Boolean {
        // An empty supplied version falls back to the system property.
        val romVersion = systemRomVersion.takeIf { !it.isNullOrEmpty() } ?: getEmuiVersion()
        if (!romVersion.isNullOrEmpty() && romVersion.lowercase(Locale.getDefault()).startsWith("emotionui")) {
            return true
        }
        // Brand and manufacturer are checked only when the ROM version does not identify EMUI.
        runCatching {
            val brand = Build.BRAND
            if (!brand.isNullOrEmpty()) {
                if (brand.lowercase(Locale.getDefault()).startsWith("huawei")) return true
            }
            val manufacturer = Build.MANUFACTURER
            if (!manufacturer.isNullOrEmpty()) {
                if (manufacturer.lowercase(Locale.getDefault()).startsWith("huawei")) return true
            }
        }
        return false
    }

    @JvmField
    var toast: Toast? = null

    @JvmField
    val emptyContinuations: Array<Continuation<*>> = arrayOf()

    @JvmField
    val undefined = Symbol("UNDEFINED")

    /**
     * Returns the classifier of [type], which has to be a [KClass].
     */
    @JvmStatic
    fun classOf(type: KType): KClass<*> {
        val classifier = type.classifier
        if (classifier !is KClass<*>) {
            throw IllegalStateException("Only KClass supported as classifier, got $classifier")
        }
        return classifier
    }

    @JvmStatic
    fun throwSerializerNotFound(type: KClass<*>): Nothing {
        // The when has only an else branch, so every class produces the same SerializationException.
        throw when (type) {
            else -> SerializationException("Serializer for class '${type.simpleName}' is not found.\n" +
                    "Mark the class as @Serializable or provide the serializer explicitly.")
        }
    }

    /**
     * Resumes the continuation with [result]. A [DispatchedContinuation] is dispatched through its dispatcher
     * when needed, otherwise it is resumed on the current event loop, unless its job is no
     * longer active, in which case it is resumed with the job's cancellation exception.
     * Any other continuation is resumed directly.
     */
    @JvmStatic
    fun <T> Continuation<T>.resumeWithDispatch(result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        if (this is DispatchedContinuation<T>) {
            val exception = result.exceptionOrNull()
            val state: Any? = if (exception == null) {
                // kotlinx-coroutines 1.10 keeps no CompletedWithCancellation state: the value is stored as it is.
                result.getOrNull()
            } else {
                CompletedExceptionally(exception, false)
            }
            // When dispatch is needed, the state is stored in _state and resumeMode is set to 1 before the
            // continuation is handed to the dispatcher.
            if (this.dispatcher.isDispatchNeeded(this.context)) {
                this._state = state
                this.resumeMode = 1
                this.dispatcher.dispatch(this.context, this)
            } else {
                val eventLoop = ThreadLocalEventLoop.eventLoop
                // If the event loop is already running, the continuation is queued to avoid
                // nesting a resumption on the stack.
                if (eventLoop.isUnconfinedLoopActive) {
                    this._state = state
                    this.resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                } else {
                    eventLoop.incrementUseCount(true)
                    try {
                        var cancelled = false
                        val job = this.context[Job]
                        // An inactive job takes precedence over the result, so the continuation
                        // fails with the job's cancellation cause.
                        if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            this.cancelCompletedResult(state, cause)
                            this.resumeWith(Result.failure(cause))
                            cancelled = true
                        }
                        if (!cancelled) {
                            val continuation = this.continuation
                            val countOrElement = this.countOrElement
                            val context = continuation.context
                            // The context state is swapped in before resuming and restored
                            // afterward, unless undispatched reports otherwise.
                            val oldValue = updateThreadContext(context, countOrElement)
                            val undispatched: UndispatchedCoroutine<*>? =
                                if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
                            try {
                                this.continuation.resumeWith(result)
                            } finally {
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    restoreThreadContext(context, oldValue)
                                }
                            }
                        }
                        // Run the queued tasks of the event loop.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (t: Throwable) {
                        this.handleFatalException(t)
                    } finally {
                        // This is paired with incrementUseCount(true) above so the event loop use count stays
                        // balanced even when an exception is thrown.
                        eventLoop.decrementUseCount(true)
                    }
                }
            }
        } else {
            this.resumeWith(result)
        }
    }

    @JvmField
    val reusableClaimed = Symbol("REUSABLE_CLAIMED")

    @JvmStatic
    fun showToast(duration: Int, text: String?) {
        text?.let {
            if (it.isNotEmpty()) {
                // Any previous toast is cancelled so that messages replace each other instead of
                // queueing.
                toast?.cancel()
                // Using the application context keeps the toast independent of any activity's
                // lifecycle.
                toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), text, duration)
                toast?.show()
            }
        }
    }

    @JvmStatic
    fun showToastResource(resId: Int) {
        showToast(Toast.LENGTH_SHORT,
            ReaderApp.ReaderAppUtils.getInstance().getString(resId))
    }

    /**
     * Reads the value of key args[1] from the JSON text args[0], falling back to args[2].
     */
    override fun resolve(jsonObject: JSONObject?, args: Array<Any?>?): Any? {
        var jsonValue: Any? = null
        // Exactly three arguments are required; otherwise, or if the text is invalid JSON, or the
        // JSON or key is empty, null is returned.
        if (args != null && args.size == 3) {
            val json: String = args[0].toString()
            if (!TextUtils.isEmpty(json)) {
                try {
                    val itemJson: JSONObject = JSONObject(json)
                    val key: String = args[1].toString()
                    if (!TextUtils.isEmpty(key)) {
                        // optString returns the fallback args[2] when the key is absent; values
                        // that are present come back as strings.
                        jsonValue = itemJson.optString(key, args[2].toString())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return jsonValue
    }

    override fun convert(o: ResponseBody): Any {
        val strValue: String = o.string()
        return strValue.toDouble()
    }

    @JvmField
    var miuiChecked = false

    @JvmField
    var miui = false

    @JvmStatic
    fun isMiui(): Boolean {
        if (!miuiChecked) {
            // The flag is set before the lookup, so the class is probed only once, even if it
            // fails.
            miuiChecked = true
            try {
                // The presence of this class is treated as the marker for MIUI; the result is
                // cached in miui.
                Class.forName("miui.os.Build")
                miui = true
            } catch (e: Exception) {
                // not MIUI
            }
        }
        return miui
    }
}
