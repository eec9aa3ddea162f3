/*
 * Adds the client, version, cookie and token headers to each outgoing request and logs only
 * whether the tokens are present. Any Set-Cookie on the reply is saved into the shared
 * ReaderApp.channel field, and later requests send it back as their Cookie header.
 */
package api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.cyvato.kbreader.ReaderApp;

import app.login.LoginManager;

import timber.log.Timber;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // addHeader appends, so a header with the same name already on the request stays next to
        // the new one.
        Request.Builder builder = new Request.Builder(request);
        builder.addHeader("Content-Client", "YOUR_CLIENT_KEY");
        builder.addHeader("Content-Version", "1.1");
        String inviteCode = ReaderApp.channel;
        if (inviteCode != null) {
            builder.addHeader("Cookie", inviteCode);
        }
        String token = LoginManager.touristToken;
        if (token != null) {
            builder.addHeader("Content-Tourist", token);
        }
        String loginToken = LoginManager.loginToken;
        if (loginToken != null) {
            builder.addHeader("Authorization", loginToken);
        }

        // Only whether a token is set gets logged, never its value.
        StringBuilder text = new StringBuilder("RequestHeader: touristToken: ");
        // A missing token appends the word null, giving for example "touristToken: ***,
        // loginToken: null".
        text.append(LoginManager.touristToken != null ? "***" : null);
        text.append(", loginToken: ");
        text.append(LoginManager.loginToken != null ? "***" : null);
        String msg = text.toString();
        Object[] args = new Object[0];
        // Priority 3 is the Android debug level, and no format arguments are passed.
        Timber.log(3, msg, args);

        Response response = chain.proceed(builder.build());
        String header = response.header("Set-Cookie", null);
        // Only a response that carries Set-Cookie overwrites the channel; otherwise the stored
        // value is kept.
        if (header != null) {
            ReaderApp.channel = header;
        }
        return response;
    }
}
