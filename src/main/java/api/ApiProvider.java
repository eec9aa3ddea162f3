package api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import retrofit2.Retrofit;

/**
 * Holds the single ApiService proxy, built once when the class is first loaded. Any failure here
 * surfaces as a class initialization error.
 */
public final class ApiProvider {

    public static final ApiService service;

    static {
        final Retrofit retrofit = new ApiClient().retrofit;

        // The service must be an interface without type parameters, also on its super interfaces.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiService and all of its super interfaces breadth first. A generic one anywhere
        // in the chain is rejected.
        ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
        pending.add(ApiService.class);
        while (!pending.isEmpty()) {
            Class<?> candidate = pending.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(pending, candidate.getInterfaces());
        }

        // Each call on the proxy is dispatched through the handler, which is bound to this one
        // Retrofit instance.
        service = retrofit.create(ApiService.class);
    }

    /* Out of the build: Retrofit.create as inlined, on retrofit2's private members.
import app.retrofit.Platform;
import app.retrofit.b0_2;

        // Load all service methods up front when eager validation is on.
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // Default methods are skipped when the platform supports Java 8 types, since they
                // run locally and are not HTTP calls. Static methods are always skipped.
                if (!(platform.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }

        service = (ApiService) Proxy.newProxyInstance(
                ApiService.class.getClassLoader(),
                new Class<?>[] { ApiService.class },
                new b0_2(retrofit));
    */
}
