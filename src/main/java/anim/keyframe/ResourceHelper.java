/*
 * Collects static helpers for several subsystems on one class, plus three interface methods. It
 * looks up Android resource ids by name, caching the Resources and package name from the first
 * Context. It also builds a unique_key for crash reports, routes coroutine exceptions and
 * undelivered-element failures, wraps sockets and streams in timed sinks and sources, and throws
 * serialization errors that list missing fields or unregistered subtypes. Other helpers parse
 * unsigned decimal numbers with overflow checks and carry out a yield for dispatched
 * continuations. The converter turns a response body into a Short, and the value reader returns a
 * scaled point from JsonParsers.
 */
package anim.keyframe;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.JsonReader;

import app.device.ResponseBody;

import app.init.ContextHolder;
import app.init.ReportType;

import app.json.JsonBuilder;
import app.json.JsonPair;

import app.retrofit.ConverterFactory;

import async.CoroutineExceptionHandler;
import async.EventLoop;
import async.EventLoopHolder;
import async.ExceptionUtils;
import h9.TtsFileUtils;
import async.UndispatchedMarker;

import builtins.SerialDescriptor;

import config.AppInfo;

import coroutine.context.DispatchedTask;
import coroutine.context.TaskQueue;
import coroutine.context.UndeliveredElementException;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import functions.Function1;

import intrinsics.CoroutineSingletons;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.logging.Logger;

import lang.UInt;
import lang.ULong;
import lang.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import reader.ValueReader;

import reflect.ClassInfo;

import runtime.Intrinsics;

import serialization.MissingFieldException;
import serialization.SubtypeNotRegisteredException;

import streams.BufferedSink;
import streams.DefaultTimeout;
import streams.InputSource;
import streams.OutputSink;
import streams.Sink;
import streams.SocketLogs;
import streams.SocketSink;
import streams.SocketSource;
import streams.SocketTimeout;

import text.StringHelper;

public final class ResourceHelper implements PathFactory, ValueReader, ConverterFactory {
    /**
     * Both caches are filled lazily by getResourceId from the first Context passed and never
     * refreshed, so resources and package names from later contexts are ignored.
     */
    public static String packageName;
    public static Resources resources;
    public static final ResourceHelper INSTANCE = new ResourceHelper();
    public static final ResourceHelper SHARED_INSTANCE = new ResourceHelper();

    public ResourceHelper() {
    }

    /**
     * Wraps sink in a new BufferedSink; a null sink fails the non-null check.
     */
    public static final BufferedSink buffer(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return new BufferedSink(sink);
    }

    /**
     * Runs the handler for obj and returns the exception to carry on with. If the handler fails, a
     * new UndeliveredElementException is returned when none was passed in, or when the passed one
     * already has that failure as its cause. Otherwise the failure is added as suppressed to the
     * passed exception. If the handler succeeds, the passed exception, possibly null, is returned
     * unchanged.
     */
    public static final UndeliveredElementException callUndeliveredHandler(Function1 function1, Object obj, UndeliveredElementException undeliveredElementException) {
        try {
            function1.invoke(obj);
        } catch (Throwable th) {
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, th);
            }
            ContinuationKt.addSuppressed(undeliveredElementException, th);
        }
        return undeliveredElementException;
    }

    /**
     * Looks up a resource id by name str and type str2 in the cached package; getIdentifier
     * returns 0 when nothing matches. Example: getDrawableId(ctx, "icon") asks for the name icon
     * of type drawable.
     */
    public static int getResourceId(Context context, String str, String str2) {
        if (resources == null) {
            resources = context.getResources();
        }
        Resources resources2 = resources;
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return resources2.getIdentifier(str, str2, packageName);
    }

    /**
     * Adds unique_key to jsonPair.json only when all of these hold: the builder's JSON and
     * reportType exist, crash_time is positive, the aid param parses to a positive int, the device
     * id is neither empty nor "0", and reportType.value is non-empty. Otherwise nothing changes.
     * The key joins the parts as android_aid_deviceId_crashTime_reportType; e.g. aid 12, device d1
     * and crash time 1000 give android_12_d1_1000_ followed by reportType's string form.
     */
    public static void putUniqueKey(JsonBuilder jsonBuilder, JsonPair jsonPair, ReportType reportType) {
        JSONObject jSONObject = jsonBuilder.put;
        if (jSONObject == null || reportType == null) {
            return;
        }
        long crashTime = jSONObject.optLong("crash_time");
        AppInfo appInfo = ContextHolder.appInfo;
        String str = null;
        if (appInfo != null) {
            Object aid = appInfo.getParams().get("aid");
            if (aid instanceof String) {
                str = (String) aid;
            }
        }
        int i = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                i = Integer.parseInt(str);
            } catch (NumberFormatException unused) {
                Context context = ContextHolder.context;
            }
        }
        String deviceId = ContextHolder.getProvider().getDeviceId();
        if (crashTime <= 0 || i <= 0 || TextUtils.isEmpty(deviceId) || "0".equals(deviceId) || TextUtils.isEmpty(reportType.value)) {
            return;
        }
        try {
            String str2 = "android_" + i + "_" + deviceId + "_" + crashTime + "_" + reportType;
            JSONObject jSONObject2 = jsonPair.json;
            if (jSONObject2 != null) {
                jSONObject2.put("unique_key", str2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the exception to the context's CoroutineExceptionHandler when one exists; without one
     * it goes to the uncaught path. If looking up or running the handler throws something other
     * than th, that failure is wrapped in a RuntimeException with th suppressed, and the wrapper
     * goes to the uncaught path instead.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = coroutineContext.get(CoroutineExceptionHandler.Key.INSTANCE);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ContinuationKt.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            ExceptionUtils.handleUncaught(coroutineContext, th);
            return;
        }
        ExceptionUtils.handleUncaught(coroutineContext, th);
    }

    /**
     * True only when the error has a cause and the error's own message contains "getsockname
     * failed"; the cause itself is not inspected.
     */
    public static final boolean isSocketNameFailure(AssertionError assertionError) {
        Logger logger = SocketLogs.logger;
        Throwable cause = assertionError.getCause();
        if (cause != null) {
            String message = assertionError.getMessage();
            return message != null ? StringHelper.contains(message, "getsockname failed") : false;
        }
        return false;
    }

    /**
     * One SocketTimeout object is shared by the outer SocketSink and the inner sink over the
     * socket's output stream.
     */
    public static final SocketSink sink(Socket socket) throws IOException {
        Logger logger = SocketLogs.logger;
        SocketTimeout socketTimeout = new SocketTimeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        OutputSink outputSink = new OutputSink(outputStream, socketTimeout);
        return new SocketSink(socketTimeout, outputSink);
    }

    /**
     * Mirrors sink: one SocketTimeout is shared by the outer source and the InputSource over the
     * socket's input stream.
     */
    public static final SocketSource source(Socket socket) throws IOException {
        Logger logger = SocketLogs.logger;
        SocketTimeout socketTimeout = new SocketTimeout(socket);
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        InputSource inputSource = new InputSource(inputStream, socketTimeout);
        return new SocketSource(socketTimeout, inputSource);
    }

    /**
     * Plain streams get a DefaultTimeout instead of a socket-based one.
     */
    public static final InputSource inputStreamSource(InputStream inputStream) {
        Logger logger = SocketLogs.logger;
        Intrinsics.checkNotNullParameter(inputStream, "$this$source");
        return new InputSource(inputStream, new DefaultTimeout());
    }

    /**
     * Always throws MissingFieldException. It scans all 32 bits from bit 0 upward, and each bit
     * set in i2 but clear in i selects an element name at that index. Example: i = 0b101 and i2 =
     * 0b111 leave 0b010, so only elementNames[1] is reported.
     */
    public static final void throwMissingFields(int i, int i2, SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        ArrayList arrayList = new ArrayList();
        int i3 = (~i) & i2;
        int i4 = 0;
        while (true) {
            int i5 = i4 + 1;
            if ((i3 & 1) != 0) {
                arrayList.add(serialDescriptor.elementNames[i4]);
            }
            // The unsigned shift keeps ones from refilling the top bit, so the mask drains to
            // zero.
            i3 >>>= 1;
            if (i5 >= 32) {
                throw new MissingFieldException(serialDescriptor.serialName, arrayList);
            }
            i4 = i5;
        }
    }

    /**
     * Always throws SubtypeNotRegisteredException. With a null class name, the message is the
     * scope phrase followed directly by the missing-discriminator text. Otherwise it names the
     * class, then the scope, and suggests sealing the base class or registering the serializer.
     */
    public static final void throwSubtypeNotRegistered(String str, ClassInfo classInfo) {
        Intrinsics.checkNotNullParameter(classInfo, "baseClass");
        String str2 = "in the scope of '" + classInfo.displayName() + '\'';
        if (str == null) {
            str2 = Intrinsics.stringPlus(str2, "Class discriminator was missing and no default polymorphic serializers were registered ");
        } else {
            str2 = "Class '" + str + "' is not registered for polymorphic serialization " + str2 + ".\nMark the base class as 'sealed' or register the serializer explicitly.";
        }
        throw new SubtypeNotRegisteredException(str2);
    }

    /**
     * Parses str as an unsigned 32-bit decimal. It returns null instead of throwing for empty
     * text, a lone "+", any sign other than a leading "+", a non-digit, or overflow. Example:
     * "4294967295" gives the largest UInt; for "4294967296" the last step wraps to 0, which is
     * below the previous 4294967290, so null is returned.
     */
    public static final UInt parseUnsignedInt(String str) {
        CoroutineUtils.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char firstChar = str.charAt(0);
        // A character below '0' can only be a sign, and only '+' is accepted; digits then start at
        // index 1.
        int comparison = Intrinsics.compare(firstChar, 48);
        int index = 1;
        if (comparison < 0) {
            if (length == 1 || firstChar != '+') {
                return null;
            }
        } else {
            index = 0;
        }
        int limit = 119304647;
        int value = 0;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The starting limit is lower than needed. Once value passes it, the limit is raised
            // once to 4294967295 / 10 = 429496729, the largest value that can still be multiplied
            // by 10, and passing that returns null.
            if (TtsFileUtils.compareUnsignedInt(value, limit) > 0) {
                // A limit that has already been raised is final, so going past it again means
                // overflow.
                if (limit != 119304647) {
                    return null;
                }
                limit = (int) ((-1 & 0xffffffffL) / (0xffffffffL & 10));
                if (TtsFileUtils.compareUnsignedInt(value, limit) > 0) {
                    return null;
                }
            }
            int previous = value * 10;
            value = digit + previous;
            // The limit keeps the multiply from overflowing, so only adding the digit can wrap,
            // and a wrapped sum is smaller than previous in unsigned order.
            if (TtsFileUtils.compareUnsignedInt(value, previous) < 0) {
                return null;
            }
            index++;
        }
        return new UInt(value);
    }

    /**
     * Same rules as parseUnsignedInt for 64-bit values, but str must be non-null. Example:
     * "18446744073709551615" gives the largest ULong, and "18446744073709551616" wraps and returns
     * null.
     */
    public static final ULong parseUnsignedLong(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CoroutineUtils.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char firstChar = str.charAt(0);
        int comparison = Intrinsics.compare(firstChar, 48);
        int index = 1;
        if (comparison < 0) {
            if (length == 1 || firstChar != '+') {
                return null;
            }
        } else {
            index = 0;
        }
        long radix = 10;
        long value = 0L;
        long limit = 512409557603043100L;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (TtsFileUtils.compareUnsignedLong(value, limit) > 0) {
                if (limit != 512409557603043100L) {
                    return null;
                }
                // With radix fixed at 10, only the else branch runs. There j = (Long.MAX_VALUE /
                // 10) << 1 = 1844674407370955160, and the unsigned remainder -1 - 10j is 15. Since
                // 15 is at least 10, the limit becomes 1844674407370955161, the largest value
                // whose product with 10 still fits.
                if (radix < 0L) {
                    limit = TtsFileUtils.compareUnsignedLong(-1L, radix) < 0 ? 0L : 1L;
                } else {
                    long j = Long.MAX_VALUE / radix << 1;
                    limit = j + (TtsFileUtils.compareUnsignedLong(-1L - j * radix, radix) >= 0 ? 1 : 0);
                }
                if (TtsFileUtils.compareUnsignedLong(value, limit) > 0) {
                    return null;
                }
            }
            long previous = value * radix;
            // The digit is widened as an unsigned int before it is added.
            value = (digit & 4294967295L) + previous;
            if (TtsFileUtils.compareUnsignedLong(value, previous) < 0) {
                return null;
            }
            index++;
        }
        return new ULong(value);
    }

    /**
     * Carries out a yield for the calling continuation and returns either COROUTINE_SUSPENDED or
     * Unit. A continuation that does not intercept to a DispatchedTask returns Unit at once. When
     * its dispatcher needs dispatching, the task is queued by dispatchYield with result Unit and
     * resume mode 1, and the caller suspends. Otherwise dispatchYield is tried with an
     * UndispatchedMarker added to the context. If the marker stays unset, the caller suspends; if
     * it is set, the thread's unconfined event loop decides.
     */
    public static final Object suspendYield(Continuation continuation) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineContext context = continuation.getContext();
        TtsFileUtils.validateContext(context);
        Continuation intercepted = ContinuationKt.intercept(continuation);
        DispatchedTask task;
        if (intercepted instanceof DispatchedTask) {
            task = (DispatchedTask) intercepted;
        } else {
            task = null;
        }
        Object result;
        if (task == null) {
            result = Unit.INSTANCE;
        } else {
            boolean dispatchNeeded = task.dispatcher.isDispatchNeeded(context);
            int suspends = 1;
            if (dispatchNeeded) {
                task.result = Unit.INSTANCE;
                task.resumeMode = 1;
                task.dispatcher.dispatchYield(context, task);
                result = suspended;
            } else {
                UndispatchedMarker undispatchedMarker = new UndispatchedMarker();
                CoroutineContext yieldContext = context.plus(undispatchedMarker);
                Unit unitResult = Unit.INSTANCE;
                task.result = unitResult;
                task.resumeMode = 1;
                task.dispatcher.dispatchYield(yieldContext, task);
                // The marker shows the dispatcher did not take the task, so whether to yield
                // depends on queued unconfined work.
                if (undispatchedMarker.undispatched) {
                    EventLoop eventLoop = EventLoopHolder.current();
                    TaskQueue queue = eventLoop.unconfinedQueue;
                    // Only yields in place when unconfined work is queued
                    if ((queue != null && queue.head != queue.tail ? 0 : 1) == 0) {
                        // If the unconfined loop is already running, the task is queued on it and
                        // the caller suspends. Otherwise this thread runs the task and drains all
                        // unconfined events in place, with the loop's use count raised meanwhile,
                        // and then returns Unit without suspending.
                        if (eventLoop.isUnconfinedLoopActive()) {
                            task.result = unitResult;
                            task.resumeMode = 1;
                            eventLoop.dispatchUnconfined(task);
                        } else {
                            eventLoop.incrementUseCount(true);
                            try {
                                task.run();
                                while (eventLoop.processUnconfinedEvent()) {}
                            } catch (Throwable e) {
                                try {
                                    // A failure in the task goes to its fatal-exception handler.
                                    // If that throws too, the use count is lowered before
                                    // rethrowing, so the loop is not left counted as in use.
                                    task.handleFatalException(e, null);
                                } catch (Throwable e1) {
                                    eventLoop.decrementUseCount(true);
                                    throw e1;
                                }
                            }
                            eventLoop.decrementUseCount(true);
                            suspends = 0;
                        }
                    } else {
                        // With no queued unconfined work there is nothing to yield to, so Unit is
                        // returned.
                        suspends = 0;
                    }
                    if (suspends == 0) {
                        result = Unit.INSTANCE;
                    } else {
                        result = suspended;
                    }
                } else {
                    result = suspended;
                }
            }
        }
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads the body text and parses it with Short.valueOf, so non-numeric text or a value outside
     * -32768..32767 throws NumberFormatException.
     */
    @Override
    public Object convert(Object o) throws IOException {
        return Short.valueOf(((ResponseBody) o).string());
    }

    /**
     * Only checks resources for null. The argument is not stored; the static cache is filled by
     * getResourceId instead.
     */
    public ResourceHelper(Resources resources) {
        resources.getClass();
    }

    public static int getDrawableId(Context context, String str) {
        return getResourceId(context, str, "drawable");
    }

    /**
     * Returns a PointF scaled by f, in any layout parsePoint accepts.
     */
    @Override
    public Object convertToFloat(JsonReader jsonReader, float f) throws IOException {
        return JsonParsers.parsePoint(jsonReader, f);
    }
}
