/*
 * Converts the delegate call's outcome into a NetworkResponse, so the caller's callback always
 * receives a successful Retrofit response. Transport failures and converter exceptions arrive in
 * onFailure and are mapped to other exception types. HTTP errors and missing bodies are handled in
 * onResponse. Every error goes both to the error handler, via the main-thread handler, and to the
 * callback as a Failure, so both see the same throwable.
 */
package app.network.adapter;

import android.accounts.NetworkErrorException;
import android.net.ParseException;

import kotlin.collections.ArraysKt;

import constants.ApiErrorCodes;

import exception.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerializationException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands every outcome of the delegate call to the callback as a successful response wrapping a
 * {@link NetworkResponse}; errors are also reported to the error handler on the main thread.
 */
public final class EnqueueCallback implements Callback {
    public final Callback callback;
    public final NetworkCall networkCall;

    public EnqueueCallback(Callback callback, NetworkCall networkCall) {
        this.callback = callback;
        this.networkCall = networkCall;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (networkCall.logErrors) {
            t.printStackTrace();
        }
        // An ApiException without a message is recreated with the same code and a fixed default
        // message; other ApiExceptions pass through as they are.
        if (t instanceof ApiException) {
            if (t.getMessage() == null) {
                t = new ApiException(((ApiException) t).code, "\u672a\u77e5\u9519\u8bef");
            }
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            t = new NetworkErrorException("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
        } else if (t instanceof SocketTimeoutException) {
            t = new NetworkErrorException("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
        } else if (t instanceof JSONException || t instanceof ParseException || t instanceof SerializationException) {
            t = new NetworkErrorException("\u6570\u636e\u89e3\u6790\u9519\u8bef");
        }
        // The lambda needs a final copy because t is reassigned above.
        final Throwable error = t;
        networkCall.mainHandler.post(() -> networkCall.errorHandler.onError(error));
        // The callback receives the wrapping networkCall rather than the delegate passed in as
        // call.
        callback.onResponse(networkCall, Response.success(new NetworkResponse.Failure(error)));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            Object body = response.body();
            // A successful response with no body, such as HTTP 204, is reported as an ApiException
            // with code -1.
            if (body != null) {
                callback.onResponse(networkCall, Response.success(new NetworkResponse.Success<>(body)));
            } else {
                ApiException apiException = new ApiException(-1, "Response body is null");
                networkCall.mainHandler.post(() -> networkCall.errorHandler.onError(apiException));
                callback.onResponse(networkCall, Response.success(new NetworkResponse.Failure(apiException)));
            }
        } else {
            int[] codes = ApiErrorCodes.codes;
            Throwable error;
            // Statuses listed in ApiErrorCodes.codes become an ApiException with the HTTP status
            // and reason phrase; any other status becomes an HttpException, which keeps the whole
            // response.
            if (ArraysKt.contains(codes, response.code())) {
                error = new ApiException(response.code(), response.message());
            } else {
                error = new HttpException(response);
            }
            // Here the trace is printed after mapping, whereas onFailure prints the original
            // throwable before mapping.
            if (networkCall.logErrors) {
                error.printStackTrace();
            }
            networkCall.mainHandler.post(() -> networkCall.errorHandler.onError(error));
            callback.onResponse(networkCall, Response.success(new NetworkResponse.Failure(error)));
        }
    }
}
