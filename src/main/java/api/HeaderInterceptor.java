package api;

import app.device.Interceptor;
import app.device.Request;
import app.device.Response;

import com.cyvato.kbreader.ReaderApp;

import ha.f_2;

import app.login.LoginManager;

import y7.d_2;

/**
 * Adds the client, version, cookie and token headers to every request, and saves any Set-Cookie
 * value for later requests.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        Request request = ((f_2) chain).f;
        Request.Builder builder = new Request.Builder(request);
        builder.a("Content-Client", "YOUR_CLIENT_KEY");
        builder.a("Content-Version", "1.1");
        String inviteCode = ReaderApp.channel;
        // Each header is added only when its value is set. No header is sent with a null value.
        if (inviteCode != null) {
            builder.a("Cookie", inviteCode);
        }
        String token = LoginManager.touristToken;
        if (token != null) {
            builder.a("Content-Tourist", token);
        }
        String loginToken = LoginManager.loginToken;
        if (loginToken != null) {
            builder.a("Authorization", loginToken);
        }

        // Only whether a token is set gets logged, never its value.
        StringBuilder text = new StringBuilder("RequestHeader: touristToken: ");
        // Logs "***" when a token is present and "null" when it is not, so the log shows presence
        // only.
        text.append(LoginManager.touristToken != null ? "***" : null);
        text.append(", loginToken: ");
        text.append(LoginManager.loginToken != null ? "***" : null);
        String msg = text.toString();
        Object[] args = new Object[0];
        // Priority 3 is Android's DEBUG log level.
        d_2.a.c(3, msg, args);

        Response response = ((f_2) chain).b(builder.b());
        // The last Set-Cookie value replaces ReaderApp.channel. The next request then sends it
        // back as its Cookie header.
        String header = response.header("Set-Cookie", null);
        if (header != null) {
            ReaderApp.channel = header;
        }
        return response;
    }
}
