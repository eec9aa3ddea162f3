package app.network.util;

import app.device.ResponseBody;

import app.retrofit.ConverterFactory;

import codec.Decoder;

import converters.ScalarConverter;

import coroutine.context.DecisionMarker;

import java.io.IOException;

import runtime.Intrinsics;

public final class HttpMethodUtil implements ScalarConverter, Decoder, ConverterFactory {
    public static final DecisionMarker registry = new DecisionMarker("NO_DECISION");
    public static final HttpMethodUtil instance = new HttpMethodUtil();

    @Override
    public Object convert(Object o) throws IOException {
        return Byte.valueOf(((ResponseBody) o).string());
    }

    public static final boolean isUnsafeMethod(String str) {
        Intrinsics.checkNotNullParameter(str, "method");
        // Only exactly "GET" and "HEAD" count as not unsafe. The match is case-sensitive, so "get"
        // returns true.
        return (Intrinsics.areEqual(str, "GET") || Intrinsics.areEqual(str, "HEAD")) ? false : true;
    }
}
