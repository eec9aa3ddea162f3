/*
 * Small string helpers: turning relative paths into absolute API URLs, converting text to
 * full-width characters, and shortening large counts with the ten-thousand unit 万, using one
 * shared two-decimal format that rounds down.
 */
package app.image;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CountFormatter2 {
    public static final DecimalFormat twoDecimalFormat;

    static {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // FLOOR truncates rather than rounds: 19999 becomes 1.9999 and prints "1.99", never
        // "2.00".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        twoDecimalFormat = decimalFormat;
    }

    /** twoDecimalFormat under the name its callers use. */
    public static final DecimalFormat formatter = twoDecimalFormat;

    /** toApiUrl under the names its callers use. */
    public static String formatUrl(String str) {
        return toApiUrl(str);
    }

    public static String format(String str) {
        return toApiUrl(str);
    }

    public static String toApiUrl(String str) {
        return toAbsoluteUrl(str, "https://api.v3.example");
    }

    public static final String toAbsoluteUrl(String str, String domain) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(domain, "domain");
        // The "http" check ignores case and also matches https; any other string is joined to the
        // domain as it is, with no slash added.
        return !StringsKt.startsWith(str, "http", true) ? domain + str : str;
    }

    // Converts spaces and printable ASCII to their full-width forms
    public static final String toFullWidth(String str) {
        int i = 65248;
        char[] cArr = new char[str.length()];
        String str2 = str;
        int length = cArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str2.charAt(i2);
            if (charAt == ' ') {
                cArr[i2] = 12288;
            } else if (33 <= charAt && charAt < 127) {
                // 65248 is the offset from printable ASCII to the full-width block, so 'A' (65)
                // becomes U+FF21; the 12288 above is the ideographic space.
                cArr[i2] = (char) (charAt + i);
            } else {
                cArr[i2] = charAt;
            }
        }
        return new String(cArr);
    }

    public static final String formatCount(int i, String unit) {
        String str2;
        Intrinsics.checkNotNullParameter(unit, "unit");
        if (i <= 0) {
            return "";
        }
        // Zero and negative counts give "", counts up to 9999 stay whole, and 12345 with unit ""
        // gives "1.23万".
        if (i < 10000) {
            str2 = i + unit;
        } else {
            str2 = twoDecimalFormat.format(Float.valueOf(i / 10000.0f)) + "万" + unit;
        }
        return str2;
    }

    /** formatCount under the name the rankings call. */
    public static String formatWithUnit(int i, String unit) {
        return formatCount(i, unit);
    }
}
