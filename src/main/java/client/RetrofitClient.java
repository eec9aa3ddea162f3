package client;

import java.util.List;

import app.network.adapter.JsonConverterFactory;
import app.network.adapter.NetworkResponseCallAdapter;
import app.network.adapter.NetworkResponseCallAdapterFactory;

import kotlinx.serialization.json.Json;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance: OkHttp with the given interceptors, the JSON converter, and the
 * call adapter that wraps every result in a NetworkResponse. The base URL is read from the system
 * property kbreader.api.baseUrl and falls back to the backend's own host.
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "kbreader.api.baseUrl";
    public static final String DEFAULT_BASE_URL = "https://api.v3.backend.example/api/";

    public final Retrofit retrofit;

    public RetrofitClient(NetworkResponseCallAdapter.ErrorCallback errorCallback, JsonConverterFactory.ResponseCallbacks callbacks, Json json, List<? extends Interceptor> interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the list order is
        // the call order.
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        // Paths in ApiService are relative, so the base must end with "/".
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Built once per client, and the connection pool comes with it, so callers share this
        // instance.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(new JsonConverterFactory(json, callbacks))
                .addCallAdapterFactory(new NetworkResponseCallAdapterFactory(errorCallback, false))
                .build();
    }
}
