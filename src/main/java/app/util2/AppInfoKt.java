/*
 * Small helpers for app metadata: hashing text with SHA-1, turning bytes into uppercase hex, and
 * reading the installed package's version name. Used together, sha1 and bytesToHex give a
 * 40-character hex digest. The helpers share no state.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AppInfoKt {
    /**
     * SHA-1 digest of text encoded with charset UTF-8: 20 bytes normally, or the bytes of an
     * empty string if the digest fails.
     */
    public static final byte[] sha1(String text) {
        byte[] byteArray;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.reset();
            // A null text throws here and is caught below, giving the same result as a failed
            // digest.
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);
            byteArray = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(byteArray, "{\n    MessageDigest.getI…      it.digest()\n    }\n}");
        } catch (Exception e) {
            byteArray = "".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(byteArray, "this as java.lang.String).getBytes(charset)");
        }
        return byteArray;
    }

    public static final String bytesToHex(byte[] b) {
        StringBuilder builder = new StringBuilder();
        for (byte byteValue : b) {
            // Masking with 255 makes the byte unsigned, so -1 becomes 255 and prints as ff instead
            // of ffffffff.
            String hex = Integer.toHexString(byteValue & 255);
            // A single digit gets a leading zero so every byte takes two characters: 10 gives a,
            // then 0a, and finally 0A.
            if (hex.length() == 1) {
                builder.append("0");
            }
            builder.append(hex);
        }
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "sb.toString()");
        // Locale.ROOT keeps the uppercasing independent of the device locale. An empty input gives
        // an empty string.
        String upperCase = sb.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return upperCase;
    }

    public static final String getVersionName(Context context) {
        String versionName;
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            // API level 33 and later use the PackageInfoFlags overload, while older levels use the
            // int form; both pass no flags.
            if (Build.VERSION.SDK_INT >= 33) {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L)).versionName;
            } else {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
            // A null versionName throws here and is caught below, just like a missing package.
            Intrinsics.checkNotNullExpressionValue(versionName, "{\n    when {\n        Bui…e, 0).versionName\n    }\n}");
            return versionName;
        } catch (Exception e) {
            // A failure returns the four-letter text null, not a null reference.
            return "null";
        }
    }
}
