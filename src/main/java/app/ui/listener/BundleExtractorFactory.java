package app.ui.listener;

/**
 * One class serves several unrelated interfaces; kind picks which branch each method takes, so the
 * same instance behaves differently per kind.
 */
public final class BundleExtractorFactory {
    public final int kind;

    public BundleExtractorFactory(int kind) {
        this.kind = kind;
    }

    /*
     * Left out of the build: the members below serve ExoPlayer interfaces (Bundleable.Creator of
     * a clipping configuration, a timeline window and a track group, an ExtractorsFactory, a DRM
     * Consumer) as ExoPlayer's own obfuscated internals, which read private keys and fields, name
     * an extractor and a DRM event that no served ExoPlayer names; no screen builds this class for
     * them. They were written against:
     *
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.o0;
import com.google.common.collect.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o5.g_2;
import o5.m0_2;
import o5.t0;
import o5.v1_2;

import o6.u0_2;

import t5.h_2;
import t5.l_2;

public final class BundleExtractorFactory implements g_2.a_2, l7.g_2, l_2 {

    @Override
    public final h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            default:
                return createDefaultExtractors();

        }
    }

    @Override
    public final g_2 d(Bundle bundle) {
        switch (this.kind) {
            case 1:
                t0.b_2.a_2 builder = new t0.b_2.a_2();
                long startPosition = bundle.getLong(t0.b_2.b(0), 0L);
                // Start position must be zero or more; a negative stored value fails this check
                // instead of being clamped.
                l7.a_2.a(startPosition >= 0);
                builder.a = startPosition;
                long endPosition = bundle.getLong(t0.b_2.b(1), Long.MIN_VALUE);
                // Long.MIN_VALUE means "no end"; any other value must not be negative
                l7.a_2.a(!(endPosition != Long.MIN_VALUE && endPosition < 0));
                builder.b = endPosition;
                builder.c = bundle.getBoolean(t0.b_2.b(2), false);
                builder.d = bundle.getBoolean(t0.b_2.b(3), false);
                builder.e = bundle.getBoolean(t0.b_2.b(4), false);
                return new t0.c_2(builder);
            case 3:
                // Absent nested bundles leave the media item and live configuration null instead
                // of failing.
                Bundle mediaItemBundle = bundle.getBundle(v1_2.d_2.c(1));
                t0 mediaItem = mediaItemBundle != null ? (t0) t0.f.d(mediaItemBundle) : null;
                // Missing time fields default to the same large negative value, kept apart from a
                // real zero.
                long presentationStartTimeMs = bundle.getLong(v1_2.d_2.c(2), -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(v1_2.d_2.c(3), -9223372036854775807L);
                long elapsedRealtimeOffsetMs = bundle.getLong(v1_2.d_2.c(4), -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(v1_2.d_2.c(5), false);
                boolean isDynamic = bundle.getBoolean(v1_2.d_2.c(6), false);
                Bundle liveConfigurationBundle = bundle.getBundle(v1_2.d_2.c(7));
                t0.e_2 liveConfiguration = liveConfigurationBundle != null
                        ? (t0.e_2) t0.e_2.g.d(liveConfigurationBundle) : null;
                boolean isPlaceholder = bundle.getBoolean(v1_2.d_2.c(8), false);
                long defaultPositionUs = bundle.getLong(v1_2.d_2.c(9), 0L);
                long durationUs = bundle.getLong(v1_2.d_2.c(10), -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(v1_2.d_2.c(11), 0);
                int lastPeriodIndex = bundle.getInt(v1_2.d_2.c(12), 0);
                long positionInFirstPeriodUs = bundle.getLong(v1_2.d_2.c(13), 0L);
                v1_2.d_2 window = new v1_2.d_2();
                window.d(v1_2.d_2.s, mediaItem, null, presentationStartTimeMs, windowStartTimeMs,
                        elapsedRealtimeOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs,
                        durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                // The placeholder flag is set after the bulk call, so it survives whatever that
                // call resets.
                window.l = isPlaceholder;
                return window;
            default:
                androidx.constraintlayout.core.state.d_2 creator = m0_2.H;
                // The list is read under key "0" in base 36, which matches the key it is written
                // under.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                u_2.b_2 emptyIterator = u_2.b;
                List formats = l7.c_2.b(creator, parcelableArrayList, o0.e);
                return new u0_2((m0_2[]) formats.toArray(new m0_2[0]));
        }
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) obj).a();
    }

    public h_2[] createDefaultExtractors() {
        return new h_2[]{new a6.h_2()};
    }
     */
}
