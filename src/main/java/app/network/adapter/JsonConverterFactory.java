/*
 * Retrofit converter factory that chooses a kotlinx.serialization converter by the declared type.
 * Request bodies are converted only when their type is String. Responses declared as String get a
 * plain decoder, and responses declared as NetworkResponse<T> get an ApiResponseBodyConverter for
 * T. For any other type it returns null, so Retrofit tries the next factory. One Json instance is
 * shared by every converter it creates, and the callbacks go only to the envelope converter.
 */
package app.network.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import serialization.JsonSerializers;

public final class JsonConverterFactory extends Converter.Factory {
    public final ResponseCallbacks callbacks;
    public final Json json;

    /**
     * Hooks for the envelope format read by ApiResponseBodyConverter: onStart runs first, then
     * onCodeParsed, onMessageParsed and onDataParsed in that order. isSuccessCode then decides
     * whether data is decoded or an ApiException is thrown.
     */
    public interface ResponseCallbacks {
        boolean isSuccessCode(int i);

        void onCodeParsed();

        void onDataParsed();

        void onMessageParsed();

        void onStart();
    }

    public JsonConverterFactory(Json json2, ResponseCallbacks responseCallbacks) {
        this.json = json2;
        this.callbacks = responseCallbacks;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotationArr2, "methodAnnotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Returning null for non-String types lets other converter factories handle the request
        // body.
        if (!Intrinsics.areEqual(getRawType(type), String.class)) {
            return null;
        }
        Json json2 = this.json;
        return new JsonRequestBodyConverter<>(json2, SerializersKt.serializer(json2.getSerializersModule(), Reflection.typeOf(String.class)));
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        Type type2;
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotationArr, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Class<?> rawType = getRawType(type);
        if (Intrinsics.areEqual(rawType, String.class)) {
            Json json2 = this.json;
            // A String response goes through Json with the String serializer rather than being
            // returned as raw text.
            return new JsonResponseBodyConverter<>(json2, SerializersKt.serializer(json2.getSerializersModule(), Reflection.typeOf(String.class)));
        } else if (!Intrinsics.areEqual(rawType, NetworkResponse.class)) {
            return null;
        } else {
            // A raw NetworkResponse, or one without a type argument, yields null and is left to
            // other factories.
            ParameterizedType parameterizedType = type instanceof ParameterizedType ? (ParameterizedType) type : null;
            if (parameterizedType == null) {
                return null;
            }
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            Intrinsics.checkNotNullExpressionValue(actualTypeArguments, "paramType.actualTypeArguments");
            if ((actualTypeArguments.length == 0 ? 1 : 0) != 0) {
                type2 = null;
            } else {
                type2 = actualTypeArguments[0];
            }
            if (type2 == null) {
                return null;
            }
            Json json3 = this.json;
            // The type is passed along with its serializer so that a wildcard argument can fall
            // back to Unit when the payload is absent.
            return new ApiResponseBodyConverter<>(json3, JsonSerializers.serializerForType(json3.getSerializersModule(), type2), this.callbacks, type2);
        }
    }
}
