/*
 * Decodes a whole response body with a single serializer and no envelope handling;
 * JsonConverterFactory uses it for responses declared as String.
 */
package app.network.adapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final DeserializationStrategy<T> adapter;
    public final Json json;

    public JsonResponseBodyConverter(Json json2, KSerializer<T> kSerializer) {
        Intrinsics.checkNotNullParameter(json2, "json");
        this.json = json2;
        this.adapter = kSerializer;
    }

    @Override
    public final T convert(ResponseBody responseBody) throws IOException {
        Intrinsics.checkNotNullParameter(responseBody, "value");
        // string() reads the entire body into memory and closes it; a malformed body throws from
        // decodeFromString, and Retrofit reports that as a call failure.
        return this.json.decodeFromString(this.adapter, responseBody.string());
    }
}
