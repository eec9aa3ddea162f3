package net.selvarel;

import app.device.b0_2;
import app.device.f0_2;
import app.device.w_2;

import g9.o_2;

import ha.f_2;

public final class BaseUrlInterceptor implements w_2 {
    public final String baseUrl = "https://api.v3.backend.example/api/";

    // A "baseUrl" header swaps the default base for its value and is removed from the request.
    @Override
    public final f0_2 intercept(w_2.a_2 chain) {
        f_2 realChain = (f_2) chain;
        b0_2 request = realChain.f;
        String value = request.d.b("baseUrl");
        if (value != null) {
            b0_2.a_2 newBuilder = new b0_2.a_2(request);
            newBuilder.c.e("baseUrl");
            newBuilder.f(o_2.A(request.b.j, this.baseUrl, value));
            request = newBuilder.b();
        }
        return realChain.b(request);
    }
}
