/*
 * Holds an HTTP method check and a converter that parses a response body as a Byte.
 */
package app.network.util;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import kotlinx.coroutines.internal.Symbol;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class HttpMethodUtil implements Converter {
    public static final Symbol registry = new Symbol("NO_DECISION");
    public static final HttpMethodUtil instance = new HttpMethodUtil();

    @Override
    public Object convert(Object o) throws IOException {
        return Byte.valueOf(((ResponseBody) o).string());
    }

    /**
     * Case-sensitive: only exactly "GET" and "HEAD" return false, so "get" and "POST" both return
     * true.
     */
    public static final boolean isUnsafeMethod(String str) {
        Intrinsics.checkNotNullParameter(str, "method");
        return (Intrinsics.areEqual(str, "GET") || Intrinsics.areEqual(str, "HEAD")) ? false : true;
    }
}
