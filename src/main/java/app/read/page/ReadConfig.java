package app.read.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.cyvato.kbreader.ReaderApp;

/**
 * The reader's settings: one shared instance (created by the first caller under the class lock),
 * each value loaded from the "read_config" preferences and written back through {@link #editor}
 * under the key its setter names.
 */
public final class ReadConfig {
    public static ReadConfig instance;
    /** False while the scroll page mode is selected. */
    public static boolean flipEnabled = true;
    /** When false, ScrollAnimation draws the previous page in place of a missing one. */
    public static boolean fallbackEnabled;
    /** Set while the chapter-end ad tip is on the page. */
    public static boolean adTipVisible;
    /** Set once an express ad has been placed in the page's ad container. */
    public static boolean showAd;

    /** Background and text colour of the five themes, by theme index. */
    static final int[] BG_COLORS = {0xFFF6F1E7, 0xFFE3EDCD, 0xFFF3E5C0, 0xFF3A3A3A, 0xFF121212};
    static final int[] TEXT_COLORS = {0xFF333333, 0xFF2E3B24, 0xFF4A3A1F, 0xFFB8B8B8, 0xFF8A8A8A};

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    /** The same editor under the name the padding sliders use. */
    public final SharedPreferences.Editor editorAlt;

    public int textSize;
    public float lineSpacing;
    public float paragraphSpacing;
    public float textLetterSpacing;
    /** The indent, in full-width spaces (0 to 4). */
    public int indentIndex;
    public boolean textBold;
    public String fontPath;
    public int pageMode;
    public int themeIndex;
    public int textColor;
    public int bgColor;
    public boolean useBgColor = true;
    public Bitmap bgBitmap;
    public int paddingTop, paddingBottom, paddingLeft, paddingRight;
    public int tipPaddingTop, tipPaddingBottom, tipPaddingLeft, tipPaddingRight;
    /** showLine: whether the header/footer divider line is drawn. */
    public boolean hideStatusBar, hideNavigationBar, showTimeBattery, showLine, showTitle;
    /** continueAfterStartup: whether the app opens the last-read book on start-up. */
    public boolean canClickTurn, clickAllNext, canKeyTurn, canSelectText, continueAfterStartup;
    public int screenDirection, screenTimeoutIndex, navBarColor, chineseConversion;

    public ReadConfig() {
        preferences = ReaderApp.ReaderAppUtils.getInstance().getSharedPreferences("read_config", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editorAlt = editor;
        textSize = preferences.getInt("textSize", 20);
        lineSpacing = preferences.getFloat("lineSpacing", 1.0f);
        paragraphSpacing = preferences.getFloat("paragraphSpacing", 1.8f);
        textLetterSpacing = preferences.getFloat("textLetterSpacing", 0f);
        indentIndex = preferences.getInt("indent", 2);
        textBold = preferences.getBoolean("textBold", false);
        fontPath = preferences.getString("fontPath", null);
        pageMode = preferences.getInt("pageMode", 0);
        flipEnabled = pageMode != 4;
        paddingTop = preferences.getInt("paddingTop", 20);
        paddingBottom = preferences.getInt("paddingBottom", 15);
        paddingLeft = preferences.getInt("paddingLeft", 15);
        paddingRight = preferences.getInt("paddingRight", 15);
        tipPaddingTop = preferences.getInt("tipPaddingTop", 20);
        tipPaddingBottom = preferences.getInt("tipPaddingBottom", 12);
        tipPaddingLeft = preferences.getInt("tipPaddingLeft", 15);
        tipPaddingRight = preferences.getInt("tipPaddingRight", 15);
        hideStatusBar = preferences.getBoolean("hide_status_bar", false);
        hideNavigationBar = preferences.getBoolean("hide_navigation_bar", false);
        showTimeBattery = preferences.getBoolean("showTimeBattery", true);
        showLine = preferences.getBoolean("showLine", false);
        showTitle = preferences.getBoolean("showTitle", true);
        canClickTurn = preferences.getBoolean("canClickTurn", true);
        clickAllNext = preferences.getBoolean("clickAllNext", false);
        canKeyTurn = preferences.getBoolean("canKeyTurn", true);
        canSelectText = preferences.getBoolean("canSelectText", true);
        continueAfterStartup = preferences.getBoolean("continueAfterStartup", false);
        screenDirection = preferences.getInt("screenDirection", 0);
        screenTimeoutIndex = preferences.getInt("screenTimeOut", 0);
        navBarColor = preferences.getInt("navBarColorInt", 0);
        chineseConversion = preferences.getInt("chineseConversion", -1);
        themeIndex = preferences.getInt("themeIndex", 0);
        applyTheme();
    }

    public static ReadConfig getInstance() {
        if (instance == null) {
            synchronized (ReadConfig.class) {
                if (instance == null) {
                    instance = new ReadConfig();
                }
            }
        }
        return instance;
    }

    /** Background colour of theme {@code index} (0 to 4). */
    public int themeColor(int index) {
        return BG_COLORS[index];
    }

    /** Stores the theme and takes its colours; an index outside 0 to 4 keeps the old colours. */
    public void setTheme(int index) {
        themeIndex = index;
        editor.putInt("themeIndex", index).apply();
        applyTheme();
    }

    public void applyTheme() {
        if (themeIndex >= 0 && themeIndex < BG_COLORS.length) {
            bgColor = BG_COLORS[themeIndex];
            textColor = TEXT_COLORS[themeIndex];
        }
    }

    public Drawable getBackground(Context context) {
        return new ColorDrawable(bgColor);
    }

    public void setLineSpacing(float value) {
        lineSpacing = value;
        editor.putFloat("lineSpacing", value).apply();
    }

    public void setParagraphSpacing(float value) {
        paragraphSpacing = value;
        editor.putFloat("paragraphSpacing", value).apply();
    }
}
