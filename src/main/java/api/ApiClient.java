/*
 * Builds the app's Retrofit client by giving RetrofitClient an error callback, response-parsing
 * callbacks, the shared JSON configuration and two interceptors. The error callback turns a
 * failure into a short toast: API errors show their own message, HTTP errors show status and
 * reason, and network errors show their message. Every toast goes through the shared
 * AppUtils.toast field, so each new one cancels the one before.
 */
package api;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import okhttp3.Interceptor;

import client.RetrofitClient;

import com.cyvato.kbreader.ReaderApp;

import exception.ApiException;

import kotlin.collections.CollectionsKt;

import interceptor.CommonInterceptor;

import app.login.LoginManager;

import app.network.adapter.JsonConverterFactory;
import app.network.adapter.NetworkResponseCallAdapter;

import app.image.AppUtils;
import app.image.JsonConfigKt;

import retrofit2.HttpException;

import kotlin.jvm.internal.Intrinsics;

public final class ApiClient extends RetrofitClient {
    public ApiClient() {
        super(new NetworkResponseCallAdapter.ErrorCallback() {
            @Override
            public final void onError(Throwable error) {
                // One flag serves all three branches. Each branch returns or ends the method, so
                // the flag is set at most once per call. It starts true so that a null or empty
                // message shows nothing.
                boolean isEmpty = true;
                if (error instanceof ApiException) {
                    Integer code = ((ApiException) error).code;
                    // The boxed code may be null, so it is checked before unboxing. Logout runs
                    // before the message check, so code 100 logs out even when no toast follows.
                    if (code != null && code.intValue() == 100) {
                        LoginManager.logout();
                    }
                    // An error whose message equals this exact text is dropped without a toast,
                    // though the logout above has already run for it.
                    if (!Intrinsics.areEqual(error.getMessage(), "查无此书")) {
                        String message = error.getMessage();
                        if (message != null && message.length() != 0) {
                            isEmpty = false;
                        }
                        if (!isEmpty) {
                            // Cancelling the toast kept in the shared field before storing the new
                            // one keeps one error toast on screen instead of a queue of them.
                            Toast previous = AppUtils.toast;
                            if (previous != null) {
                                previous.cancel();
                            }
                            // Duration 0 is Toast.LENGTH_SHORT, and the application instance
                            // serves as context, so no activity is needed.
                            Toast toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), message, 0);
                            AppUtils.toast = toast;
                            if (toast != null) {
                                toast.show();
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (error instanceof HttpException) {
                    // The text can never be empty because it starts with "HTTP ", so every
                    // HttpException gets a toast; a 404 with reason Not Found reads "HTTP 404 Not
                    // Found".
                    StringBuilder builder = new StringBuilder("HTTP ");
                    HttpException httpException = (HttpException) error;
                    builder.append(httpException.code());
                    builder.append(' ');
                    builder.append(httpException.message());
                    String text = builder.toString();
                    if (text != null && text.length() != 0) {
                        isEmpty = false;
                    }
                    if (!isEmpty) {
                        Toast previous = AppUtils.toast;
                        if (previous != null) {
                            previous.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), text, 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                        return;
                    }
                    return;
                }
                // Any other Throwable type matches none of the three checks and shows nothing.
                if (error instanceof NetworkErrorException) {
                    String networkMessage = error.getMessage();
                    if (networkMessage != null && networkMessage.length() != 0) {
                        isEmpty = false;
                    }
                    if (!isEmpty) {
                        Toast previous = AppUtils.toast;
                        if (previous != null) {
                            previous.cancel();
                        }
                        Toast toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), networkMessage, 0);
                        AppUtils.toast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                    }
                }
            }
        }, new JsonConverterFactory.ResponseCallbacks() {
            @Override
            public final void onStart() {
            }

            @Override
            public final void onCodeParsed() {
            }

            @Override
            public final void onMessageParsed() {
            }

            @Override
            public final void onDataParsed() {
            }

            @Override
            public final boolean isSuccessCode(int code) {
                // Only a code of exactly 200 counts as success here, so 201 or 0 return false.
                return code == 200;
            }
        }, JsonConfigKt.json, CollectionsKt.listOf(new Interceptor[]{new CommonInterceptor(), new HeaderInterceptor()}));
    }
}
