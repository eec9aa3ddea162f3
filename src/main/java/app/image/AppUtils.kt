package app.image

import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import app.retrofit.ConverterFactory
import com.cyvato.kbreader.ReaderApp
import h9.b2_2
import h9.f1_2
import h9.x_2
import h9.z1_2
import k9.v0_2
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashSet
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.reflect.KType

object AppUtils : ConverterFactory, ya.f_2 {

    @JvmField
    val resumeToken = m9.s_2("RESUME_TOKEN")

    /**
     * Invokes [action] with [cause]. If it throws, a different non-null [cause]
     * is added as suppressed to the thrown exception before it is rethrown.
     */
    @JvmStatic
    suspend fun v0_2.invokeWithCause(action: suspend v0_2.(Throwable?) -> Unit, cause: Throwable?) {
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
    fun elementNameSet(descriptor: r9.e_2): Set<Any> {
        // A t9.l_2 descriptor already provides the name set, so a new set is not built for it.
        if (descriptor is t9.l_2) return descriptor.a()
        // The set is sized to the element count up front, one name per index.
        return HashSet<Any>(descriptor.e()).apply {
            for (i in 0 until descriptor.e()) {
                add(descriptor.f(i))
            }
        }
    }

    /**
     * When this collection is not empty, returns an array of [r9.e_2].
     * If the collection is null or empty, it returns an empty array.
     */
    @JvmStatic
    fun List<r9.e_2>?.toArrayOrEmpty(): Array<r9.e_2> = if (this.isNullOrEmpty()) emptyArray else this.toTypedArray()

    /**
     * A reusable empty array that can be used by callers as returned value.
     */
    @JvmField
    val emptyArray: Array<r9.e_2> = arrayOf()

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
    val undefined = m9.s_2("UNDEFINED")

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
        // The when has only an else branch, so every class produces the same q9.h_2 error.
        throw when (type) {
            else -> q9.h_2("Serializer for class '${type.simpleName}' is not found.\n" +
                    "Mark the class as @Serializable or provide the serializer explicitly.")
        }
    }

    /**
     * Resumes the continuation with [result]. A [m9.e_2] is dispatched through its dispatcher
     * when needed, otherwise it is resumed on the current event loop, unless its job is no
     * longer active, in which case it is resumed with the job's cancellation exception.
     * Any other continuation is resumed directly.
     */
    @JvmStatic
    fun <T> Continuation<T>.resumeWithDispatch(result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        if (this is m9.e_2<T>) {
            val exception = result.exceptionOrNull()
            val state: Any? = if (exception == null) {
                // Paired with onCancellation, the value is wrapped in h9.u_2 so the callback can
                // be run if the value is dropped on cancellation.
                if (onCancellation != null) h9.u_2(onCancellation, result.getOrNull()) else result.getOrNull()
            } else {
                h9.t_2(exception, false)
            }
            // When dispatch is needed, the state is stored in f and c is set to 1 before the
            // continuation is handed to the dispatcher.
            if (this.d.isDispatchNeeded(this.context)) {
                this.f = state
                this.c = 1
                this.d.dispatch(this.context, this)
            } else {
                val eventLoop = z1_2.a()
                // If the event loop is already running, the continuation is queued to avoid
                // nesting a resumption on the stack.
                if (eventLoop.Q()) {
                    this.f = state
                    this.c = 1
                    eventLoop.O(this)
                } else {
                    eventLoop.P(true)
                    try {
                        var cancelled = false
                        val job = this.context[f1_2.b_2]
                        // An inactive job takes precedence over the result, so the continuation
                        // fails with the job's cancellation cause.
                        if (job != null && !job.isActive) {
                            val cause = job.h()
                            this.a(state, cause)
                            this.resumeWith(Result.failure(cause))
                            cancelled = true
                        }
                        if (!cancelled) {
                            val continuation = this.e
                            val countOrElement = this.g
                            val context = continuation.context
                            // The context state is swapped in before resuming and restored
                            // afterward, unless undispatched reports otherwise.
                            val oldValue = m9.u_2.c(context, countOrElement)
                            val undispatched: b2_2? =
                                if (oldValue !== m9.u_2.a_5) x_2.c(continuation, context, oldValue) else null
                            try {
                                this.e.resumeWith(result)
                            } finally {
                                if (undispatched == null || undispatched.f0()) {
                                    m9.u_2.a(context, oldValue)
                                }
                            }
                        }
                        // Run the queued tasks of the event loop.
                        while (eventLoop.S()) {
                        }
                    } catch (t: Throwable) {
                        this.h(t, null)
                    } finally {
                        // This is paired with P(true) above so the event loop use count stays
                        // balanced even when an exception is thrown.
                        eventLoop.N(true)
                    }
                }
            }
        } else {
            this.resumeWith(result)
        }
    }

    @JvmField
    val reusableClaimed = m9.s_2("REUSABLE_CLAIMED")

    @JvmStatic
    fun showToast(duration: Int, text: String?) {
        text?.let {
            if (it.isNotEmpty()) {
                // Any previous toast is cancelled so that messages replace each other instead of
                // queueing.
                toast?.cancel()
                // Using the application context keeps the toast independent of any activity's
                // lifecycle.
                toast = Toast.makeText(ReaderApp.getInstance(), text, duration)
                toast?.show()
            }
        }
    }

    @JvmStatic
    fun showToastResource(resId: Int) {
        showToast(Toast.LENGTH_SHORT,
            ReaderApp.getInstance().getString(resId))
    }

    /**
     * Reads the value of key args[1] from the JSON text args[0], falling back to args[2].
     */
    override fun getJsonValue(jsonObject: JSONObject, args: Array<Any?>?): Any? {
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

    override fun c(o: Any?): Any {
        val strValue: String = (o as ca.g0_2).string()
        return strValue.toDouble()
    }

    @JvmField
    var miuiChecked = false

    @JvmStatic
    fun isMiui(): Boolean {
        if (!miuiChecked) {
            // The flag is set before the lookup, so the class is probed only once, even if it
            // fails.
            miuiChecked = true
            try {
                // The presence of this class is treated as the marker for MIUI; the result is
                // cached in s2.a_2.a.
                Class.forName("miui.os.Build")
                s2.a_2.a = true
            } catch (e: Exception) {
                // not MIUI
            }
        }
        return s2.a_2.a
    }
}
