/*
 * Turns a Retrofit response body into the value a NetworkResponse call expects, using
 * kotlinx.serialization. When response callbacks are configured, the body is treated as a JSON
 * object with code, message and data fields. The code must parse as an integer and pass the
 * callbacks' success check, and only data is decoded. Without callbacks the whole body is decoded
 * directly. Any failure is rethrown unchanged, so Retrofit passes it to the call's onFailure.
 */
package app.network.adapter;

import exception.ApiException;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Converter;

import kotlinx.serialization.json.JsonElementKt;

public final class ApiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Serializer for the payload type; when null, nothing is decoded.
     */
    public final DeserializationStrategy<T> adapter;
    public final JsonConverterFactory.ResponseCallbacks callbacks;
    /**
     * Type argument of NetworkResponse; if it is a wildcard, a missing payload yields Unit instead
     * of null.
     */
    public final Type dataType;
    public final Json json;

    public ApiResponseBodyConverter(Json json2, KSerializer<T> kSerializer, JsonConverterFactory.ResponseCallbacks responseCallbacks, Type type) {
        Intrinsics.checkNotNullParameter(json2, "json");
        this.json = json2;
        this.adapter = kSerializer;
        this.callbacks = responseCallbacks;
        this.dataType = type;
    }

    /**
     * With callbacks set, the body is read as a {code, message, data} envelope and only the data is decoded;
     * otherwise the whole body is decoded.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T convert(ResponseBody responseBody) {
        try {
            Intrinsics.checkNotNullParameter(responseBody, "value");
            JsonConverterFactory.ResponseCallbacks responseCallbacks = this.callbacks;
            // z records whether callbacks exist, and onStart runs before the body is read.
            boolean z = true;
            if (responseCallbacks != null) {
                responseCallbacks.onStart();
            } else {
                z = false;
            }
            Object t = null;
            if (z) {
                String string = responseBody.string();
                Intrinsics.checkNotNullParameter(string, "string");
                // The body is parsed once into a tree; getJsonObject throws if the top level is
                // not an object, for example a bare array.
                JsonElement parse = this.json.decodeFromString(JsonElementSerializer.INSTANCE, string);
                JsonObject asObject = JsonElementKt.getJsonObject(parse);
                // Each callback fires just before its field is looked up, in the order code,
                // message, data.
                responseCallbacks.onCodeParsed();
                JsonElement jsonElement = (JsonElement) asObject.get("code");
                Integer num;
                if (jsonElement != null) {
                    // The code is read from the primitive's text, so both 200 and "200" give 200,
                    // while a non-numeric value such as "ok" gives null.
                    num = StringsKt.toIntOrNull(JsonElementKt.getJsonPrimitive(jsonElement).getContent());
                } else {
                    num = null;
                }
                JsonObject asObject2 = JsonElementKt.getJsonObject(parse);
                responseCallbacks.onMessageParsed();
                JsonElement jsonElement2 = (JsonElement) asObject2.get("message");
                // A JSON null message also gives null here.
                String asString = jsonElement2 != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(jsonElement2)) : null;
                JsonObject asObject3 = JsonElementKt.getJsonObject(parse);
                responseCallbacks.onDataParsed();
                JsonElement jsonElement3 = (JsonElement) asObject3.get("data");
                // A missing or non-integer code fails as a JSONException, which EnqueueCallback
                // maps to a parse error.
                if (num == null) {
                    throw new JSONException("Expected field `code` not present");
                }
                // A parsed but unsuccessful code becomes an ApiException carrying the server's
                // code and message.
                if (!responseCallbacks.isSuccessCode(num)) {
                    throw new ApiException(num, asString);
                }
                DeserializationStrategy<T> deserializationStrategy = this.adapter;
                // With no serializer or no data field, the result stays null unless dataType is a
                // wildcard, in which case Unit is returned.
                if (deserializationStrategy != null && jsonElement3 != null) {
                    t = this.json.decodeFromJsonElement(deserializationStrategy, jsonElement3);
                } else if (this.dataType instanceof WildcardType) {
                    t = Unit.INSTANCE;
                }
            } else {
                String string2 = responseBody.string();
                // An empty body is never handed to the decoder and falls back to null or Unit in
                // the same way as the envelope branch.
                if (this.adapter != null && string2.length() > 0) {
                    t = this.json.decodeFromString(this.adapter, string2);
                } else if (this.dataType instanceof WildcardType) {
                    t = Unit.INSTANCE;
                }
            }
            return (T) t;
        } catch (Throwable th) {
            // IOExceptions from reading the body pass through unwrapped, as do exceptions thrown
            // by the callbacks.
            throw sneakyThrow(th);
        }
    }

    /** Rethrows any throwable, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
