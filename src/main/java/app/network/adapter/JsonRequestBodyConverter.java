/*
 * Serializes a request value to JSON text with the configured Json instance and wraps it in a
 * request body marked as application/json in UTF-8.
 */
package app.network.adapter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public final Json json;
    public final SerializationStrategy<T> serializer;

    public JsonRequestBodyConverter(Json json2, KSerializer<T> kSerializer) {
        Intrinsics.checkNotNullParameter(json2, "json");
        this.json = json2;
        this.serializer = kSerializer;
    }

    @Override
    public final RequestBody convert(T t) {
        RequestBody.Companion companion = RequestBody.Companion;
        // Encoding happens on each convert call, so a serialization error surfaces while the
        // request is being built, before anything is sent.
        String encodeToString = this.json.encodeToString(this.serializer, t);
        return companion.create(encodeToString, MediaType.Companion.parse("application/json; charset=utf-8"));
    }
}
