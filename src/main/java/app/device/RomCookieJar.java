/*
 * Combines a cookie jar whose two callbacks only check their URL argument and store nothing, a ROM
 * detector, an i18n string resolver and a one-character response converter. detectRom probes
 * vendor system properties in a fixed order through getSystemProperty and records the result in
 * the static romName and romVersion fields. Both fields start null and are set by detectRom.
 * resolve looks up a per-language string in a JSON object and returns a fallback when a step
 * fails. convert turns a response body into a single Character.
 */
package app.device;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Converter;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

public final class RomCookieJar implements CookieJar, Converter, app.network.util.Converter {
    /**
     * Once non-null, later detectRom calls return at once without probing again.
     */
    public static String romName;
    public static String romVersion;
    public static final RomCookieJar instance = new RomCookieJar();

    @Override
    public void loadForRequest(HttpUrl url) {
        // Only rejects a null url; no cookies are attached.
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public void saveFromResponse(HttpUrl url, List cookies) {
        // Only rejects a null url; the cookies list is ignored.
        Intrinsics.checkNotNullParameter(url, "url");
    }

    // Detects the ROM family and version from system properties, once.
    public static void detectRom() {
        String str = romName;
        if (str != null) {
            Intrinsics.areEqual(str, null);
            return;
        }
        String miui = getSystemProperty("ro.miui.ui.version.name");
        // This is the version only when MIUI matches; each later probe overwrites it with its own
        // property value, even when that value is empty.
        romVersion = Build.VERSION.INCREMENTAL;
        // Kept only when no vendor property matches and Build.DISPLAY contains FLYME in any letter
        // case.
        String name = "FLYME";
        if (miui != null && miui.length() != 0) {
            name = "MIUI";
        } else {
            String emui = getSystemProperty("ro.build.version.emui");
            romVersion = emui;
            if (emui != null && emui.length() != 0) {
                name = "EMUI";
            } else {
                String oppo = getSystemProperty("ro.build.version.opporom");
                romVersion = oppo;
                if (oppo != null && oppo.length() != 0) {
                    name = "OPPO";
                } else {
                    String vivo = getSystemProperty("ro.vivo.os.version");
                    romVersion = vivo;
                    if (vivo != null && vivo.length() != 0) {
                        name = "VIVO";
                    } else {
                        String smartisan = getSystemProperty("ro.smartisan.version");
                        romVersion = smartisan;
                        if (smartisan != null && smartisan.length() != 0) {
                            name = "SMARTISAN";
                        } else {
                            // If Build.DISPLAY contains flyme, it matches after upper-casing and
                            // the whole display string becomes the version. Otherwise the
                            // manufacturer becomes the name and the version is unknown.
                            String display = Build.DISPLAY;
                            Intrinsics.checkNotNullExpressionValue(display, "display");
                            Locale locale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            String upperCase = display.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                            if (StringsKt.contains(upperCase, "FLYME", false)) {
                                romVersion = display;
                            } else {
                                romVersion = "unknown";
                                name = Build.MANUFACTURER;
                            }
                        }
                    }
                }
            }
        }
        romName = name;
        Intrinsics.areEqual(name, null);
    }

    /**
     * Returns the first line of getprop's output, or null if the command fails or prints nothing;
     * callers treat null and empty alike.
     */
    public static String getSystemProperty(String propName) {
        BufferedReader input = null;
        String line = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return line;
    }

    // args: [0] key, [1] language, [2] fallback value
    @Override
    public Object resolve(JSONObject json, Object[] args) {
        // A null args array or fewer than three args yields null rather than the fallback.
        if (args != null && args.length >= 3) {
            // String.valueOf turns a null arg into the text null, so a null key is not empty here.
            String defaultValue = String.valueOf(args[2]);
            String language = String.valueOf(args[1]);
            String key = String.valueOf(args[0]);
            if (TextUtils.isEmpty(key)) {
                return defaultValue;
            }
            if (json == null) {
                return defaultValue;
            }
            JSONObject i18n = json.optJSONObject("i18n");
            if (i18n == null) {
                return defaultValue;
            }
            JSONObject languageTable = i18n.optJSONObject(language);
            if (languageTable == null) {
                return defaultValue;
            }
            // optString returns an empty string for a missing key. For example, with i18n
            // {"en":{"title":"Hi"}} and args title, en, x this returns Hi, while key name returns
            // x.
            String value = languageTable.optString(key);
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            return value;
        }
        return null;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Any value other than a ResponseBody fails with ClassCastException.
        ResponseBody responseBody = (ResponseBody) value;
        String body = responseBody.string();
        // The body must be exactly one character, for example A becomes 'A'. An empty body throws
        // with length 0.
        if (body.length() != 1) {
            throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
        }
        return Character.valueOf(body.charAt(0));
    }
}
