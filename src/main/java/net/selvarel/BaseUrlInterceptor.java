/*
 * OkHttp interceptor that lets a single request choose a different base URL through a request
 * header.
 */
package net.selvarel;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BaseUrlInterceptor implements Interceptor {
    public final String baseUrl = "https://api.v3.backend.example/api/";

    // A "baseUrl" header swaps the default base for its value and is removed from the request.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        String value = request.header("baseUrl");
        if (value != null) {
            Request.Builder newBuilder = request.newBuilder();
            newBuilder.removeHeader("baseUrl");
            // Replaces every case-sensitive occurrence of the default base in the full URL text.
            // For example, the default base followed by users/1 with header value X/ becomes
            // X/users/1. A URL that lacks the default base keeps its address and only loses the
            // header.
            newBuilder.url(StringsKt.replace(request.url().toString(), this.baseUrl, value, false));
            request = newBuilder.build();
        }
        return realChain.proceed(request);
    }
}
