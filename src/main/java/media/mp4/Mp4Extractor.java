package media.mp4;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.cyvato.kbreader.ui.read.read_menu.ReadAdjustMarginPop;
import com.google.android.material.slider.LabelFormatter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import app.util.q_2;

import o6.u0_2;

/**
 * Each interface method here is independent of the others. The class keeps no state.
 */
public final class Mp4Extractor implements p7.d_2, Interpolator, LabelFormatter, o5.g_2.a_2, t5.l_2, q_2.a_2 {

    public static TextView createTextView(Context context, int id) {
        TextView textView = new TextView(context);
        textView.setId(id);
        return textView;
    }

    public static String appendClassName(Number number, StringBuilder builder, String suffix) {
        builder.append(number.getClass().getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    @Override
    public o5.g_2 d(Bundle bundle) {
        // Keys are field indices written in base 36, so index 0 is "0" and index 1 is "1".
        Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
        // Fails with NullPointerException when the bundle has no entry under key "0".
        groupBundle.getClass();
        u0_2 group = (u0_2) u0_2.d.d(groupBundle);
        int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
        // A missing array uses the one-argument constructor. An empty array passes an empty list
        // instead.
        return intArray == null ? new i7.k_2.a_2(group)
                : new i7.k_2.a_2(group,
                intArray.length == 0 ? Collections.emptyList() : new r7.a_2.a_3(0, intArray.length, intArray));
    }

    public Mp4Extractor(int variant) {
    }

    public Mp4Extractor() {
    }

    public Mp4Extractor(p5.o_2.a_2 event, String name, long startTime, long duration) {
    }

    // Throws unless the value is null.
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public t5.h_2[] a(Uri uri, Map map) {
        // The uri and map are ignored, so every call gets the same default set.
        return defaultExtractors();
    }

    @Override
    public Object apply(Object obj) {
        return (a6.l_2) obj;
    }

    public t5.h_2[] defaultExtractors() {
        // Builds a new array and a new extractor on every call.
        return new t5.h_2[]{new d6.c_2()};
    }

    @Override
    public String getFormattedValue(float value) {
        int unused = ReadAdjustMarginPop.DEFAULT_STYLE;
        // Prints one decimal in the device locale. For example, 2.25 prints as "2.3", or "2,3" in
        // locales that use a decimal comma.
        String formatted = String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1));
        return formatted;
    }

    @Override
    public float getInterpolation(float fraction) {
        return Transition.a(fraction);
    }

    @Override
    public void invoke(Object obj) {
        p5.o_2 listener = (p5.o_2) obj;
        // The three listener calls always run in this fixed order.
        listener.W();
        listener.c0();
        listener.j0();
    }
}
