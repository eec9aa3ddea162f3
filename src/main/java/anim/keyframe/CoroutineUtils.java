/*
 * Collects static helpers for a Kotlin-based Android app and doubles as a Float value parser. The
 * helpers cover coroutine scope creation and cancellation, kotlinx.serialization polymorphic JSON
 * decoding, Kotlin Result and Lazy wrappers, comparison across boxed number types, list
 * normalisation and density-based unit conversion. Most methods stand alone: decodePolymorphic
 * relies on getDiscriminator to pick the type key, greaterThanAny hands float and numeric-string
 * cases to floatGreaterThan, and normalizeList and listOf reuse the shared EmptyList. The single
 * shared instance acts as the Float parser, scaling each number read from a JsonReader.
 */
package anim.keyframe;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.TypedValue;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ExceptionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import app.network.util.Converter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import java.io.Closeable;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.internal.ContextScope;

import kotlin.Lazy;
import kotlin.Result;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.serialization.DeserializationStrategy;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.internal.AbstractPolymorphicSerializer;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonClassDiscriminator;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.json.internal.JsonExceptionsKt;
import kotlinx.serialization.json.internal.TreeJsonDecoderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class CoroutineUtils implements ValueParser<Float>{

    /**
     * Shared instance used wherever a ValueParser<Float> is needed; parse reads no fields, so one
     * instance can serve every caller.
     */
    public static final CoroutineUtils instance = new CoroutineUtils();
	public static final ContextScope createDefaultScope(){
		// A SupervisorJob means a failing child does not cancel its siblings or the scope, and
		// work starts on the main dispatcher unless a child overrides it.
		return new ContextScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
	}

	public static void cancelScope(CoroutineScope scope) {
		Job job = scope.getCoroutineContext().get(Job.Key);
		// A scope with no Job in its context cannot be cancelled, so this throws rather than doing
		// nothing; cancel(null) uses the default cancellation cause.
		if (job == null) {
			throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
		}
		job.cancel(null);
	}

	public static final void checkRadix(int radix) {
		IntProgression range = new IntRange(2, 36);
		// Accepts 2 through 36 inclusive, the bases that the digits 0-9 plus a-z can express; for
		// example 16 passes, while 1 or 37 throws.
		if (!(2 <= radix && radix <= range.getLast())) {
			throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
		}
	}

	public static final String getDiscriminator(SerialDescriptor descriptor, Json json) {
		Intrinsics.checkNotNullParameter(descriptor, "<this>");
		Intrinsics.checkNotNullParameter(( json), "json");
		// A JsonClassDiscriminator annotation on the class wins over the Json configuration, and
		// the first one found in annotation order is used.
		List<Annotation> annotations = descriptor.getAnnotations();
		int length = annotations.size();
		int i2;
		for (i2 = 0; i2 < length; i2++) {
			Annotation annotation = annotations.get(i2);
			if (annotation instanceof JsonClassDiscriminator) {
				return ((JsonClassDiscriminator) annotation).discriminator();
			}
		}
		return json.getConfiguration().getClassDiscriminator();
	}
	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow (Throwable x) throws T{
		// The cast to T is unchecked and erased, so the original throwable propagates unchanged;
		// the RuntimeException return type lets callers write throw rethrow(t).
		throw (T)x;
	}
	/**
	 * Closes a resource at the end of a use block: when the block already failed, a close failure
	 * is attached to that exception as suppressed instead of replacing it.
	 */
	public static final void closeFinally(Closeable closeable, Throwable exception) {
		try {
			if (closeable != null) {
				if (exception == null) {
					// With no primary exception, a close failure reaches the caller, rethrown
					// unwrapped through rethrow.
					closeable.close();
				} else {
					try {
						closeable.close();
					} catch (Throwable closeException) {
						ExceptionsKt.addSuppressed(exception, closeException);
					}
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
    public static final Object executeUndispatched(Function2 block,
                                                   Continuation completion) {
        // The undispatched coroutine shares the caller's context and resumes completion when block
        // ends; startUndispatchedOrReturn runs block at once on the current thread and returns its
        // result, or the suspended marker if it suspends.
        UndispatchedCoroutine uCont = new UndispatchedCoroutine(completion.getContext(), completion);
        return UndispatchedKt.startUndispatchedOrReturn(uCont, uCont, block);
    }

	public static final Object decodePolymorphic(JsonDecoder decoder, DeserializationStrategy deserializer) {
		Intrinsics.checkNotNullParameter(decoder, "<this>");
		Intrinsics.checkNotNullParameter( deserializer, "deserializer");
		// Non-polymorphic serializers, and array-style polymorphism where the type is the first
		// array element, skip the discriminator lookup and decode directly.
		if (!(deserializer instanceof AbstractPolymorphicSerializer) || decoder.getJson().getConfiguration().getUseArrayPolymorphism()) {
			return deserializer.deserialize(decoder);
		}
		JsonElement element = decoder.decodeJsonElement();
		SerialDescriptor baseDescr = deserializer.getDescriptor();
		if (element instanceof JsonObject) {
			JsonObject jsonTree2 = (JsonObject) element;
			String key = getDiscriminator(deserializer.getDescriptor(), decoder.getJson());
			JsonElement element2 = (JsonElement) jsonTree2.get((Object) key);
			// A missing key gives a null type, which findPolymorphicSerializerOrNull may still
			// resolve to a default serializer; a non-primitive value at the key makes
			// getJsonPrimitive throw.
			String type = element2 == null ? null : JsonElementKt.getJsonPrimitive(element2).getContent();
			DeserializationStrategy actual = ((AbstractPolymorphicSerializer) deserializer).findPolymorphicSerializerOrNull((CompositeDecoder) decoder, type);
			if (actual != null) {
				Json json = decoder.getJson();
				Intrinsics.checkNotNullParameter(json, "<this>");
				Intrinsics.checkNotNullParameter(key, "discriminator");
				// The tree is decoded with the concrete serializer, skipping the discriminator key.
				return TreeJsonDecoderKt.readPolymorphicJson(json, key, jsonTree2, actual);
			}
			// Reached when no serializer matches the discriminator value; for example
			// {"type":"Unknown"} with key type reports class discriminator 'Unknown'.
			throw JsonExceptionsKt.JsonDecodingException(-1, Intrinsics.stringPlus("Polymorphic serializer was not found for ", type == null ? "missing class discriminator ('null')" : "class discriminator '" + type + "'"), jsonTree2.toString());
		}
		// The polymorphic body must be a JSON object; an array or primitive is reported with its
		// element class and the base serial name.
		throw JsonExceptionsKt.JsonDecodingException(-1, "Expected " + Reflection.getOrCreateKotlinClass(JsonObject.class) + " as the serialized body of " + baseDescr.getSerialName() + ", but had " + Reflection.getOrCreateKotlinClass(element.getClass()));
	}
	
    
    /**
     * Relies on Java numeric promotion: an int or long right side is compared as float, and a
     * double promotes leftNum to double. For example 2.5f against Integer 2 gives true. Other
     * Number subclasses such as BigDecimal throw.
     */
    public static Boolean floatGreaterThan(float leftNum, Number rightNum) {
        if (rightNum instanceof Integer || rightNum instanceof Short || rightNum instanceof Byte) {
            return leftNum > rightNum.intValue();
        } else if (rightNum instanceof Long) {
            return leftNum > rightNum.longValue();
        } else if (rightNum instanceof Float) {
            return leftNum > rightNum.floatValue();
        } else if (rightNum instanceof Double) {
            return leftNum > rightNum.doubleValue();
        } else {
            throw new UnsupportedOperationException(rightNum.getClass().getName() + "This type of addition operation is not supported");
        }
    }
    
    /**
     * Dispatches on the runtime type of num1 and then of num2, so each pair follows Java
     * promotion, with Integer, Short and Byte all read through intValue. Numeric strings are
     * parsed as float, so "3" against 2 is true, while "abc" or any other num1 type throws
     * UnsupportedOperationException.
     */
    public static Boolean greaterThanAny(Object num1, Number num2) {
        if (num1 instanceof Integer || num1 instanceof Short || num1 instanceof Byte) {
            int intValue = ((Number) num1).intValue();
            if (num2 instanceof Integer || num2 instanceof Short || num2 instanceof Byte) {
                return intValue > num2.intValue();
            } else if (num2 instanceof Long) {
                return intValue > num2.longValue();
            } else if (num2 instanceof Float) {
                return intValue > num2.floatValue();
            } else if (num2 instanceof Double) {
                return intValue > num2.doubleValue();
            } else {
                throw new UnsupportedOperationException(num2.getClass().getName() + "This type of addition operation is not supported");
            }
        } else if (num1 instanceof Long) {
            long longValue = (Long) num1;
            if (num2 instanceof Integer || num2 instanceof Short || num2 instanceof Byte) {
                return longValue > num2.intValue();
            } else if (num2 instanceof Long) {
                return longValue > num2.longValue();
            } else if (num2 instanceof Float) {
                return longValue > num2.floatValue();
            } else if (num2 instanceof Double) {
                return longValue > num2.doubleValue();
            } else {
                throw new UnsupportedOperationException(num2.getClass().getName() + "This type of addition operation is not supported");
            }
        } else if (num1 instanceof Float) {
            return floatGreaterThan(((Float) num1), num2);
        } else if (num1 instanceof Double) {
            double doubleValue = (Double) num1;
            if (num2 instanceof Integer || num2 instanceof Short || num2 instanceof Byte) {
                return doubleValue > num2.intValue();
            } else if (num2 instanceof Long) {
                return doubleValue > num2.longValue();
            } else if (num2 instanceof Float) {
                return doubleValue > num2.floatValue();
            } else if (num2 instanceof Double) {
                return doubleValue > num2.doubleValue();
            } else {
                throw new UnsupportedOperationException(num2.getClass().getName() + "This type of addition operation is not supported");
            }
        } else if (num1 instanceof String) {
            try {
                return floatGreaterThan(Float.parseFloat((String) num1), num2);
            } catch (NumberFormatException e) {
                throw new UnsupportedOperationException((num1.getClass().getName() + "This type of addition operation is not supported"));
            }
        } else {
            throw new UnsupportedOperationException((num1.getClass().getName() + "This type of addition operation is not supported"));
        }
	}
    
	public static final boolean equalsChar(char a, char b, boolean ignoreCase) {
		if (a == b) {
			return true;
		}
		if (!ignoreCase) {
			return false;
		}
		// Compares both the uppercase forms and the lowercase forms of the uppercase, because some
		// characters share an uppercase form but not a lowercase one, or the reverse.
		return Character.toUpperCase(a) == Character.toUpperCase(b) || Character.toLowerCase(Character.toUpperCase(a)) == Character.toLowerCase(Character.toUpperCase(b));
	}
	
	public static String randomString(int targetStringLength) {
		StringBuilder buffer = new StringBuilder(UUID.randomUUID().toString());

		// Joins UUID strings, 36 characters each with hyphens, until the buffer is long enough,
		// then truncates; a length of 50 takes two UUIDs and keeps the first 50 characters, and a
		// negative length makes substring throw.
		while (buffer.length() < targetStringLength) {
			buffer.append(UUID.randomUUID().toString());
		}

		return buffer.substring(0, targetStringLength);
	}
	
	public static final Lazy lazy(int mode, Function0 initializer) {
        Intrinsics.checkNotNullParameter(mode, "mode");
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		if (mode == 0) {
			throw null;
		}
        // mode is 1-based: 1 gives SYNCHRONIZED, 2 PUBLICATION, 3 NONE, and any other value throws
        // NoWhenBranchMatchedException.
        int index  = mode - 1;
        if(index != 0){
            if(index != 1){
				if(index != 2){
					throw new NoWhenBranchMatchedException();
				}else{
                	return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
                }
            }else{
                return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
            }
        }else{
            return LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
        }
    }

    /**
     * Shrinks lists to compact read-only forms: an empty list becomes the shared EmptyList and one
     * element becomes a singleton list, while larger lists come back as the same instance, not
     * copied.
     */
    public static final List normalizeList(List list) {
        int size = list.size();
        if (size == 0) return EmptyList.INSTANCE;
        if (size == 1) return singletonList(list.get(0));
        return list;
    }
    public static final void throwIndexOverflow() {
        // Always throws and never returns normally.
        throw new ArithmeticException("Index overflow has happened.");
    }
    
	/**
	 * Unwraps a boxed Kotlin Result value: a Failure has its stored exception rethrown unchecked,
	 * and any other value, including null, returns normally.
	 */
	public static final void throwOnFailure(Object obj) {
		try {
			if (obj instanceof Result.Failure) {
				throw ((Result.Failure) obj).exception;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static final ContextScope createScope(final CoroutineContext context) {
		// Keeps a Job already in the context, or else adds a plain Job so the scope can be
		// cancelled, for example by cancelScope; unlike createDefaultScope, a failing child here
		// cancels the whole scope.
		return new ContextScope((context.get(Job.Key) != null) ? context : context.plus(JobKt.Job(null)));
	}
    public static final Result.Failure createFailure(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "exception");
        return new Result.Failure(throwable);
    }
    public static final float spToPx(float sp) {
        // Uses the system display metrics, so the result follows the device density and the system
        // font scale rather than any per-context configuration.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
    public static final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
    public static int dpToPixels(float dps) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel; 10dp at
        // density 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) (dps * scale + 0.5f);
    }
    public static final int lastIndex(List<?> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Returns -1 for an empty list.
        return list.size() - 1;
    }
    public static int wrapIndex(int i2, int size, boolean ring) {
        // A size of 0 returns 0 so the modulo below never divides by zero.
        if (size == 0) {
            return 0;
        }
        // Adding size once wraps an index just below zero to the end: -1 with size 5 gives 4, and
        // 5 gives 0.
        return (i2 + size) % size;
    }
    public static final boolean isWhitespace (char c) {
        // isSpaceChar also accepts Unicode space separators that isWhitespace excludes, such as
        // the no-break space U+00A0.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
    public static final Lazy unsafeLazy(Function0 function0) {
		Intrinsics.checkNotNullParameter(function0, "initializer");
		// The one-argument LazyKt.lazy uses SYNCHRONIZED mode, so the initializer runs under a
		// lock.
		return LazyKt.lazy(function0);
    }

    public static final <T> List<T> singletonList (T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }
    public static final List listOf (Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The varargs array is wrapped, not copied, so the list is fixed-size and backed by the
        // array; with no arguments the shared EmptyList is returned.
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }
    @Override
    public Float parse(JsonReader reader, float scale) throws IOException{
        // Multiplies the number read by JsonParsers.parseFloat by scale; for example 12 with scale
        // 2 gives 24.
        return JsonParsers.parseFloat(reader) * scale;
    }

}
