/*
 * Turns a CSS-like gradient string into a GradientSpec of orientation, colors and stop positions.
 * parseGradient takes the text between the first "(" and the last ")", reads the angle before the
 * first comma, then walks the rest stop by stop, handing each color part to parseColorOrBlack,
 * which calls parseColor with black as the fallback. parseColor handles #RGB, #RRGGBB, #AARRGGBB,
 * rgba() and "transparent". The stop count is fixed up front by counting '%' signs, so colors and
 * positions always share one length.
 */
package app.render;

import media.mp4.DimenUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * 将 CSS 风格的渐变字符串解析为 GradientSpec。
 *
 * 支持的字符串格式示例：
 *   "linear-gradient(180deg, #FF0000 0%, #0000FF 100%)"
 *   "linear-gradient(45deg, rgba(255,0,0,0.5) 0%, transparent 100%)"
 *   "linear-gradient(90, rgba(128, 128, 128, 0.1) 0%, rgba(128,128,128,0.1) 100%)"
 */
public final class GradientParser {

    // ------------------------------------------------------------------
    // 对外数据结构
    // ------------------------------------------------------------------

    /**
     * 渐变描述对象。由 {@link #parseGradient(String)} 返回。
     */
    public static final class GradientSpec {
        /** 渐变颜色数组，顺序与色标顺序一致。 */
        public int[] colors;
        /** 各色标对应的归一化位置（0~1）。 */
        public float[] positions;
        /** 渐变方向。 */
        public GradientDrawable.Orientation orientation;
    }

    // ------------------------------------------------------------------
    // 公开入口
    // ------------------------------------------------------------------

    /**
     * 解析 CSS 风格的渐变字符串。
     *
     * @param str 形如 "linear-gradient(45deg, #FF0000 0%, #0000FF 100%)"
     * @return 解析结果；字符串或括号内参数为空时返回 null
     */
    public static GradientSpec parseGradient(String str) {
        // Null or empty input returns null before any substring is taken.
        if (TextUtils.isEmpty(str)) return null;

        // 提取括号内的参数列表
        String inner = str.substring(
                str.indexOf("(") + 1,
                str.lastIndexOf(")"));
        // "linear-gradient()" has empty inner text and returns null.
        if (TextUtils.isEmpty(inner)) return null;

        // 每个 '%' 对应一个色标
        int nodeCount = 0;
        if (!TextUtils.isEmpty(inner)) {
            for (int i = 0; i < inner.length(); i++) {
                // Example: "180deg, #FF0000 0%, #0000FF 100%" has two '%' signs, so two stops are
                // allocated.
                if (inner.charAt(i) == '%') nodeCount++;
            }
        }

        // Everything before the first comma is the angle; the inner text needs a comma, since
        // substring(0, -1) throws and that slice sits outside the try below.
        int commaIdx = inner.indexOf(",");

        GradientSpec spec = new GradientSpec();

        // ---- 解析渐变方向 ----
        String angleStr = inner.substring(0, commaIdx);
        try {
            // Either parse below overwrites this; a failing parse lands in the catch, which also
            // picks LEFT_RIGHT.
            int angleDeg = 90;
            if (angleStr.contains("deg")) {
                // Drops the last three characters, so "180deg" becomes "180"; the unit has to end
                // the text for a number to remain.
                angleStr = angleStr.substring(0, angleStr.length() - 3).trim();
                angleDeg = Integer.parseInt(angleStr);
            } else {
                angleDeg = Integer.parseInt(angleStr);
            }
            // Only 90, 180, 270, 135 and 45 get their own orientation; any other whole angle, such
            // as 0 or 360, maps to BOTTOM_TOP.
            spec.orientation = angleDeg == 90 ? GradientDrawable.Orientation.LEFT_RIGHT
                    : angleDeg == 180 ? GradientDrawable.Orientation.TOP_BOTTOM
                    : angleDeg == 270 ? GradientDrawable.Orientation.RIGHT_LEFT
                    : angleDeg == 135 ? GradientDrawable.Orientation.TL_BR
                    : angleDeg == 45 ? GradientDrawable.Orientation.BL_TR
                    : GradientDrawable.Orientation.BOTTOM_TOP;
        } catch (Exception e) {
            // A non-numeric angle such as "to right" falls back to left-to-right, the same as 90.
            spec.orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }

        // Starts just after the first comma, e.g. " #FF0000 0%, #0000FF 100%"; trim below removes
        // the leading space.
        String colorStops = inner.substring(commaIdx + 1);

        // ---- 逐个色标解析 ----
        int[] colors = new int[nodeCount];
        float[] positions = new float[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            // Each pass reads up to the next '%' in what remains; in " #FF0000 0%, ..." that is
            // index 10.
            int percentIdx = colorStops.indexOf("%");
            // Trimmed, this gives "#FF0000 0%".
            String stopSegment = colorStops.substring(0, percentIdx + 1).trim();

            // 对 rgba(…) 颜色需找到右括号，其余情况找第一个空格
            int splitIdx;
            // rgba colors contain spaces and commas, so the color ends at its ")" instead of the
            // first space.
            if (stopSegment.contains("rgba")) {
                splitIdx = stopSegment.indexOf(")");
            } else {
                splitIdx = stopSegment.indexOf(" ");
            }

            // For "#FF0000 0%" the split is the space at 7, giving "#FF0000"; for
            // "rgba(255,0,0,0.5) 0%" it is the whole rgba(...) text including ")".
            String colorStr = stopSegment.substring(0, splitIdx + 1).trim();
            int color = parseColorOrBlack(colorStr);
            colors[i] = color;

            // 位置格式：颜色之后到 % 之间的浮点数，除以 100 归一化
            String posStr = stopSegment.substring(
                    splitIdx + 1,
                    stopSegment.indexOf("%")
            ).trim();
            // The text between color and '%' divided by 100, so "100" gives 1.0 and "0" gives 0.0.
            positions[i] = DimenUtils.parseFloatOrDefault(0, posStr) / 100f;

            // 跳过 ", " 分隔符，继续处理下一色标
            if (colorStops.length() > percentIdx + 2) {
                // Skips the '%' and the comma after it, leaving " #0000FF 100%" for the second
                // pass.
                colorStops = colorStops.substring(percentIdx + 2);
            } else {
                // Reached after the last stop, when no text follows its '%'.
                break;
            }
        }

        spec.colors = colors;
        spec.positions = positions;
        return spec;
    }

    // ------------------------------------------------------------------
    // 颜色解析
    // ------------------------------------------------------------------

    /**
     * 将颜色字符串解析为 ARGB int；字符串为空或 rgba() 分量数不为 4 时返回 defaultColor，
     * 无法识别的格式返回黑色。
     */
    public static int parseColor(String colorStr, int defaultColor) {
        // Null or empty returns defaultColor, while unrecognised non-empty text returns black at
        // the end instead.
        if (TextUtils.isEmpty(colorStr)) return defaultColor;
        // Fully transparent, all bits 0.
        if (colorStr.equals("transparent")) return 0x00000000;

        // 短格式 #RGB → 展开为 #RRGGBB
        if (colorStr.charAt(0) == '#' && colorStr.length() == 4) {
            // Doubles each digit: "#F0A" becomes "#FF00AA".
            StringBuilder sb = new StringBuilder("#");
            char[] chars = colorStr.toCharArray();
            for (int i = 1; i < chars.length; i++) {
                sb.append(chars[i]).append(chars[i]);
            }
            return Color.parseColor(sb.toString());
        }

        // 标准 #RRGGBB
        if (colorStr.charAt(0) == '#' && colorStr.length() == 7) {
            // Color.parseColor takes the six- and eight-digit forms; other lengths such as
            // "#12345" fall through to black.
            return Color.parseColor(colorStr);
        }

        // 带 alpha 的 #AARRGGBB
        if (colorStr.charAt(0) == '#' && colorStr.length() == 9) {
            return Color.parseColor(colorStr);
        }

        // rgba() 格式
        if (colorStr.startsWith("rgba")) {
            String parts = colorStr.substring(
                    colorStr.indexOf("(") + 1,
                    colorStr.indexOf(")"));
            // Float.parseFloat tolerates surrounding spaces, so "128, 128, 128, 0.1" parses.
            String[] comps = parts.split(",");
            // Only exactly four parts are accepted; "rgba(1,2,3)" returns defaultColor.
            if (comps != null && comps.length == 4) {
                float r = Float.parseFloat(comps[0]);
                float g = Float.parseFloat(comps[1]);
                float b = Float.parseFloat(comps[2]);
                float a = Float.parseFloat(comps[3]);
                // Alpha 0..1 scales to 0..255 with rounding: 0.5 gives 128 and 0.1 gives 26.
                int alpha = (int) (a * 255.0f + 0.5f);
                // Example: rgba(255,0,0,0.5) packs to 0x80FF0000, with r, g and b truncated to
                // ints.
                return (alpha << 24) | ((int) r << 16) | ((int) g << 8) | (int) b;
            }
            return defaultColor;
        }

        // Named colors such as "red" and hex strings of other lengths end here.
        return Color.BLACK;
    }

    /** 等价于 {@code parseColor(str, Color.BLACK)}。 */
    public static int parseColorOrBlack(String str) {
        return parseColor(str, Color.BLACK);
    }
}
