/*
 * Thin layer over the app's private SharedPreferences file, named after the package: plain values
 * are stored by their type, and other objects as JSON strings through kotlinx.serialization. Every
 * write commits with apply(), so it returns before the value reaches disk.
 */
package app.image;

import android.content.SharedPreferences;

import com.cyvato.kbreader.ReaderApp;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class PrefsStore {
    public static final SharedPreferences prefs;

    static {
        // Mode 0 is MODE_PRIVATE; the file is opened once, when the class is first used.
        prefs = ReaderApp.ReaderAppUtils.getInstance().getSharedPreferences(ReaderApp.ReaderAppUtils.getInstance().getPackageName(), 0);
    }

    public static SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    /**
     * Any other type, such as Double, falls through every branch and nothing is written.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            // A null value writes a null string, which SharedPreferences treats as removing the
            // key.
            edit().putString(key, null).apply();
        } else if (value instanceof Boolean) {
            edit().putBoolean(key, ((Boolean) value).booleanValue()).apply();
        } else if (value instanceof Integer) {
            edit().putInt(key, ((Number) value).intValue()).apply();
        } else if (value instanceof Float) {
            edit().putFloat(key, ((Number) value).floatValue()).apply();
        } else if (value instanceof Long) {
            edit().putLong(key, ((Number) value).longValue()).apply();
        } else if (value instanceof String) {
            edit().putString(key, (String) value).apply();
        }
    }

    public static Object get(KSerializer deserializer, String key, Object obj) {
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        String string = prefs.getString(key, null);
        // A missing key returns obj unchanged; malformed JSON makes decodeFromString throw.
        if (string != null) {
            Object decoded = Json.Default.decodeFromString(deserializer, string);
            if (decoded != null) {
                obj = decoded;
            }
        }
        return obj;
    }

    public static void putSerialized(KSerializer serializer, String key, Object obj) {
        String str;
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        if (obj != null) {
            str = Json.Default.encodeToString(serializer, obj);
        } else {
            str = null;
        }
        // A null obj stores a null string, which removes the key.
        edit().putString(key, str).apply();
    }
}
