/*
 * Wraps a Retrofit call so that enqueueing yields NetworkResponse values instead of raw bodies.
 * The control methods forward to the delegate. enqueue installs an EnqueueCallback that reads this
 * object's error handler, logging flag and main-thread handler. Synchronous execute is rejected,
 * so callers must use enqueue.
 */
package app.network.adapter;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NetworkCall<T> implements Call {
    public final Call<T> delegate;
    public final NetworkResponseCallAdapter.ErrorCallback errorHandler;
    public final boolean logErrors;
    /**
     * Created for each call on the main looper; EnqueueCallback posts error reports through it, so
     * the error handler runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkCall(Call<T> call, NetworkResponseCallAdapter.ErrorCallback errorCallback, boolean z) {
        this.delegate = call;
        this.errorHandler = errorCallback;
        this.logErrors = z;
    }

    @Override
    public final Call<NetworkResponse<T>> clone() {
        Call<T> clone = this.delegate.clone();
        Intrinsics.checkNotNullExpressionValue(clone, "delegate.clone()");
        // The clone wraps a clone of the delegate with the same handler and flag, because a
        // Retrofit call can run only once.
        return new NetworkCall<>(clone, this.errorHandler, this.logErrors);
    }

    @Override
    public final Request request() {
        Request request = this.delegate.request();
        Intrinsics.checkNotNullExpressionValue(request, "delegate.request()");
        return request;
    }

    @Override
    public final boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final Response<NetworkResponse<T>> execute() {
        throw new UnsupportedOperationException("NetworkCall supports enqueue only");
    }

    @Override
    public final void enqueue(Callback callback) {
        this.delegate.enqueue(new EnqueueCallback(callback, this));
    }
}
