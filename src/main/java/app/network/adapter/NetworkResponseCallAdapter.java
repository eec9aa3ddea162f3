/*
 * Call adapter that tells Retrofit which body type to convert and wraps each created call in a
 * NetworkCall carrying the error handler and logging flag.
 */
package app.network.adapter;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class NetworkResponseCallAdapter<S> implements CallAdapter<S, Call<NetworkResponse<? extends S>>> {
    public final ErrorCallback errorHandler;
    public final boolean logErrors;
    public final Type responseType;

    public interface ErrorCallback {
        void onError(Throwable th);
    }

    public NetworkResponseCallAdapter(Type type, ErrorCallback errorCallback, boolean z) {
        this.responseType = type;
        this.errorHandler = errorCallback;
        this.logErrors = z;
    }

    @Override
    public final Type responseType() {
        // This is the full NetworkResponse<T> type, so Retrofit asks the converter factories for a
        // NetworkResponse converter, which JsonConverterFactory supplies as an
        // ApiResponseBodyConverter.
        return this.responseType;
    }

    @Override
    public final Call<NetworkResponse<? extends S>> adapt(Call<S> call) {
        return new NetworkCall<S>(call, this.errorHandler, this.logErrors);
    }
}
