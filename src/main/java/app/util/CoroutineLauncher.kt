@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.media.MediaFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.findPolymorphicSerializer
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.random.Random
import java.nio.ByteBuffer

fun <T> CoroutineScope.launchCoroutine(block: suspend CoroutineScope.() -> T) = async(block = block)

// Flow utilities
fun <T> Flow<T>.flowBuffer(capacity: Int) = when {
    // BUFFERED and CONFLATED are negative constants, so they are exempted before other negative
    // sizes are rejected.
    capacity < 0 && capacity != Channel.BUFFERED && capacity != Channel.CONFLATED -> throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity")
    // CONFLATED becomes a zero-size buffer that drops the oldest value, so a slow collector sees
    // only the latest.
    capacity == Channel.CONFLATED -> buffer(0,BufferOverflow.DROP_OLDEST)
    else -> buffer(capacity, BufferOverflow.SUSPEND)
}

/**
 * collectLatest cancels a still-running block when a new value arrives.
 */
suspend fun <T> Flow<T>.collectBuffered(block: suspend (T) -> Unit) = collectLatest(block)

/*
 * Left out of the build: parsePosition and parseKeyframes build Lottie's animatable path values
 * (anim.path, anim.value, anim.frame, anim.util, core.generateInFrames), which neither the tree
 * nor the served Lottie offers in this form (Lottie's own parsers read its moshi JsonReader and
 * are package-private). It needs:
import android.util.JsonReader
import android.util.JsonToken
import anim.frame.PathKeyframe
import anim.keyframe.JsonParsers
import anim.keyframe.KeyframeParser
import anim.keyframe.ResourceHelper
import anim.keyframe.parseAnimatable
import anim.path.AnimatablePathValue
import anim.util.InterpolatorCache
import anim.value.AnimatableFloatValue
import anim.value.AnimatableSplitDimensionPathValue
import anim.value.AnimatableValue
import app.anim.keyframe.Keyframe
import com.bytedance.adsdk.lottie.h_2
import core.generateInFrames
 *
internal fun parsePosition(parser: JsonReader, composition: h_2): AnimatableValue {
    parser.beginObject()
    var pathPoint: AnimatablePathValue? = null
    var xValue: AnimatableFloatValue? = null
    var yValue: AnimatableFloatValue? = null
    var expression = false

    while (parser.peek() != JsonToken.END_OBJECT) {
        when (parser.nextName()) {
            "k" -> pathPoint = parseKeyframes(parser, composition)
            "x" -> {
                // A string in place of x or y is an expression; it is skipped and reported once
                // after the whole object is read.
                if (parser.peek() == JsonToken.STRING) {
                    expression = true
                    parser.skipValue()
                } else {
                    xValue = parseAnimatable(parser, composition, true)
                }
            }
            "y" -> {
                if (parser.peek() == JsonToken.STRING) {
                    expression = true
                    parser.skipValue()
                } else {
                    yValue = parseAnimatable(parser, composition, true)
                }
            }
            else -> parser.skipValue()
        }
    }
    parser.endObject()

    if (expression) {
        composition.a("Lottie doesn't support expressions.")
    }

    // A "k" value wins over separate x and y values; if only one of x or y was read, the other
    // stays null.
    return pathPoint ?: AnimatableSplitDimensionPathValue(xValue, yValue)
}


internal fun parseKeyframes(reader: JsonReader, composition: h_2): AnimatablePathValue {
    val keyframes = mutableListOf<Keyframe>()
    // An array holds animated keyframes; anything else is read as one static point.
    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray()
        while (reader.hasNext()) {
            val begin = reader.peek() === JsonToken.BEGIN_OBJECT
            keyframes.add(PathKeyframe(composition, KeyframeParser.parseKeyframe(reader, composition, InterpolatorCache.get(), ResourceHelper, begin, false)))
        }
        reader.endArray()
        // Runs once on the complete list, after the array is closed.
        generateInFrames(keyframes)
    } else {
        keyframes.add(Keyframe(JsonParsers.parsePoint(reader, InterpolatorCache.get())))
    }

    return AnimatablePathValue(keyframes)
}
 */


fun CharSequence.equalsIgnoreCase(other: String): Boolean {
    if (this ==other) return true
    val len = length
    if (len != other.length) return false
    for (i in 0 until len) {
        val c1 = this[i]
        val c2 = other[i]
        if (c1 != c2) {
            // ASCII letters only: fold to lower case and compare the letter index
            val index = ((c1.code or 0x20) - 'a'.code).toChar()
            if (index >= '\u001a' || index != ((c2.code or 0x20) - 'a'.code).toChar()) {
                return false
            }
        }
    }
    return true
}


@OptIn(InternalSerializationApi::class)
internal fun AbstractPolymorphicSerializer<Any>.encodePolymorphic(
    encoder: Encoder,
    value: Any
): SerializationStrategy<Any> = findPolymorphicSerializer(encoder, value)

suspend fun <T> Flow<T>.firstMatching(predicate: suspend (T) -> Boolean) = first(predicate)

fun CoroutineScope.launchCollector(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = launch(context, start, block = block)


internal fun MediaFormat.setIntegerIfNotDefault(key: String, value: Int) {
    // A value of -1 leaves the key absent from the format.
    if (value!= -1) {
        setInteger(key, value)
    }
}

internal fun Random.nextIntString(range: IntRange) = when {
    range.isEmpty() -> throw IllegalArgumentException("Cannot get random in empty range: $range")
    // nextInt's upper bound is exclusive, so endInclusive + 1 is used only when it cannot
    // overflow.
    range.endInclusive < Int.MAX_VALUE -> nextInt(range.first, range.endInclusive + 1)
    // For a range ending at Int.MAX_VALUE, the draw is shifted down one and back up. For example,
    // 5..MAX draws from 4 until MAX, then adds 1. A range spanning every Int falls through to
    // plain nextInt().
    range.first > Int.MIN_VALUE -> nextInt(range.first - 1, range.endInclusive) + 1
    else -> nextInt()
}

fun <T> runBlockingTask(block: suspend CoroutineScope.() -> T): T = runBlocking { block() }

internal fun MediaFormat.setCodecSpecificData(csd: List<ByteArray>) {
    // Keys follow list order: csd-0, csd-1 and so on. The arrays are wrapped, not copied.
    csd.forEachIndexed { index, byteArray -> setByteBuffer("csd-$index", ByteBuffer.wrap(byteArray)) }
}

internal fun String.lowercaseAscii(): String {
    // If no characters need mapping, return the String itself.
    for (i in indices) {
        if (get(i) in 'A'..'Z') {
            // The copy is made only once an upper-case letter is found; earlier characters need no
            // change, so mapping resumes at i.
            val chars = toCharArray()
            for (j in i until length) {
                if (chars[j] in 'A'..'Z') {
                    // Flipping bit 0x20 turns 'A'..'Z' into 'a'..'z', e.g. 'G' 0x47 becomes 0x67
                    // 'g'.
                    chars[j] = (chars[j].code xor 0x20).toChar()
                }
            }
            return String(chars)
        }
    }
    return this
}

internal fun String.uppercaseAscii(): String {
    // If no characters need mapping, return the String itself.
    for (i in indices) {
        if (get(i) in 'a'..'z') {
            val chars = toCharArray()
            for (j in i until length) {
                if (chars[j] in 'a'..'z') {
                    // Flipping bit 0x20 turns 'a'..'z' into 'A'..'Z'.
                    chars[j] = (chars[j].code xor 0x20).toChar()
                }
            }
            return String(chars)
        }
    }
    return this
}

suspend fun <T> withContextSafe(context:CoroutineContext,block:suspend CoroutineScope.()->T):T{
    return withContext(context,block)
}

// Runs the block undispatched in the given context, with the thread context switched for its duration
suspend fun<T,V>withContextWithValue(context:CoroutineContext,value:V,threadState:Any?,block:suspend(V)->T):T{
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldState=updateThreadContext(context,threadState)
        try {
            // Starts the block on the current thread without dispatch, returning its result or the
            // suspension marker as-is.
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
        }finally {
            restoreThreadContext(context, oldState)
        }
    }
}


@OptIn(InternalSerializationApi::class)
fun <T: Any> createPolymorphicDescriptor(
    serialName: String,
    primitiveSerializer: KSerializer<T>
) = InlinePrimitiveDescriptor(serialName, primitiveSerializer)

fun <T> ReceiveChannel<T>.toBufferedChannel(): Flow<T> = consumeAsFlow()
