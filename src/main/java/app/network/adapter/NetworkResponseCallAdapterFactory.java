/*
 * Creates a NetworkResponseCallAdapter for service methods that return Call<NetworkResponse<T>>,
 * passing each one the shared error handler and logging flag. For any other return type it throws
 * instead of returning null, so such a method fails unless a factory registered earlier handled
 * it.
 */
package app.network.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class NetworkResponseCallAdapterFactory extends CallAdapter.Factory {
    public final NetworkResponseCallAdapter.ErrorCallback errorHandler;
    public final boolean logErrors;

    public NetworkResponseCallAdapterFactory(NetworkResponseCallAdapter.ErrorCallback errorHandlers, boolean z) {
        this.errorHandler = errorHandlers;
        this.logErrors = z;
    }

    @Override
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "returnType");
        Intrinsics.checkNotNullParameter(annotationArr, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // A raw Call with no type argument, or a return type other than Call, fails here.
        if (!((type instanceof ParameterizedType) && Intrinsics.areEqual(getRawType(type), Call.class))) {
            throw new IllegalStateException("return type must be parameterized as Call<NetworkResponse<T>> or Call<NetworkResponse<out T>>".toString());
        }
        // getParameterUpperBound resolves a wildcard such as ? extends NetworkResponse<T> to its
        // bound, so both declared forms are accepted.
        Type parameterUpperBound = getParameterUpperBound(0, (ParameterizedType) type);
        if (!((parameterUpperBound instanceof ParameterizedType) && Intrinsics.areEqual(getRawType(parameterUpperBound), NetworkResponse.class))) {
            throw new IllegalStateException("Response must be parameterized as NetworkResponse<T> or NetworkResponse<out T>".toString());
        }
        Intrinsics.checkNotNullExpressionValue(parameterUpperBound, "responseType");
        // The adapter receives the whole NetworkResponse<T> type, not T.
        return new NetworkResponseCallAdapter<>(parameterUpperBound, this.errorHandler, this.logErrors);
    }
}
