/*
 * Gathers small unrelated callbacks in one class that implements six interfaces. They cover a
 * track-selection override rebuilt from a Bundle, an extractor factory, a pass-through Track
 * function, a one-decimal slider label, a spline easing curve, and an analytics event that reports
 * decoder initialization to a listener. Only invoke reads instance fields; the other members need
 * no state, so the no-argument and int constructors serve them.
 */
package media.mp4;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.slider.LabelFormatter;
import com.google.common.base.Function;
import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.stream.IntStream;

import com.google.android.exoplayer2.source.TrackGroup;

public final class Mp4Extractor implements Function, Interpolator, LabelFormatter, Bundleable.Creator, ExtractorsFactory, ListenerSet.Event {

    public static TextView createTextView(Context context, int id) {
        TextView textView = new TextView(context);
        textView.setId(id);
        return textView;
    }

    /**
     * Appends into the caller's builder, so the returned string also holds whatever the builder
     * already contained.
     */
    public static String appendClassName(Number number, StringBuilder builder, String suffix) {
        builder.append(number.getClass().getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    @Override
    public TrackSelectionOverride fromBundle(Bundle bundle) {
        // The keys are the indices 0 and 1 written in base 36, i.e. "0" for the group and "1" for
        // the track indices.
        Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
        // A missing group bundle throws NullPointerException here, before TrackGroup parsing
        // starts.
        groupBundle.getClass();
        TrackGroup group = TrackGroup.CREATOR.fromBundle(groupBundle);
        int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
        // A missing array selects every track of the group. An empty array passes an empty list
        // instead.
        return intArray == null ? new TrackSelectionOverride(group, Ints.asList(IntStream.range(0, group.length).toArray()))
                : new TrackSelectionOverride(group,
                intArray.length == 0 ? Collections.emptyList() : Ints.asList(intArray));
    }

    public Mp4Extractor(int variant) {
    }

    public Mp4Extractor() {
    }

    /**
     * Only the four-argument constructor sets these. Instances made with the other constructors
     * pass a null event, a null name and zero times into invoke.
     */
    public AnalyticsListener.EventTime event;
    public String name;
    public long startTime;
    public long duration;

    public Mp4Extractor(AnalyticsListener.EventTime event, String name, long startTime, long duration) {
        this.event = event;
        this.name = name;
        this.startTime = startTime;
        this.duration = duration;
    }

    // Throws unless the value is null.
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public Object apply(Object obj) {
        // Only a cast, so a non-Track argument throws ClassCastException.
        return (Track) obj;
    }

    public Extractor[] createExtractors() {
        return new Extractor[]{new TsExtractor()};
    }

    @Override
    public String getFormattedValue(float value) {
        // One decimal in the device locale, e.g. 3.14 gives "3.1", or "3,1" where a comma is the
        // decimal separator.
        String formatted = String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(value)}, 1));
        return formatted;
    }

    @Override
    public float getInterpolation(float fraction) {
        // The spline string is passed to Easing on every call. Its ten values rise to 1.0, dip to
        // 0.8 and end at 1.0.
        return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(fraction);
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // The two listener calls always run in this fixed order.
        listener.onAudioDecoderInitialized(event, name, duration);
        listener.onAudioDecoderInitialized(event, name, startTime, duration);
        /* Out of the build: the third call, whose method the served ExoPlayer no longer has.
        listener.j0();
        */
    }
}
