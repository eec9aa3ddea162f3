/*
 * Gathers several unrelated callbacks into one class, and the integer field set by either
 * constructor picks the work in every method. apply reads one value from a SupportSQLiteDatabase,
 * d rebuilds an object from a Bundle, invoke calls one method on an o_2, and a returns a
 * one-element h_2 array. The same selector means different things per method: 0 is getVersion in
 * apply but the v0_2 rebuild in d.
 */
package androidx.room;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Map;

import app.util.c_2;

import o5.g_2;
import o5.l1_2;
import o5.v0_2;
import o5.w1_2;

import o6.u0_2;

import p5.o_2;

import t5.h_2;

public final class k_2 implements Function, g_2.a_2, t5.l_2, l7.q_2.a_2 {
    /**
     * Checked by each method; only apply tells 1 apart from the other nonzero values.
     */
    public final int c;

    /**
     * The event argument is ignored; only i is kept.
     */
    public k_2(o_2.a_2 event, int i) {
        this.c = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.c) {
            // Results are autoboxed, so apply returns an Integer for 0 and a Boolean for every
            // other selector.
            case 0:
                return ((SupportSQLiteDatabase) obj).getVersion();
            case 1:
                return ((SupportSQLiteDatabase) obj).isDatabaseIntegrityOk();
            default:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).yieldIfContendedSafely());
        }
    }

    @Override
    public g_2 d(Bundle bundle) {
        switch (this.c) {
            case 0:
                {
                    // Each CharSequence, Uri or Bundle entry is looked up by its v0_2.b(n) key,
                    // and a missing key leaves the builder field null.
                    v0_2.a_2 builder = new v0_2.a_2();
                    builder.a = bundle.getCharSequence(v0_2.b(0));
                    builder.b = bundle.getCharSequence(v0_2.b(1));
                    builder.c = bundle.getCharSequence(v0_2.b(2));
                    builder.d = bundle.getCharSequence(v0_2.b(3));
                    builder.e = bundle.getCharSequence(v0_2.b(4));
                    builder.f = bundle.getCharSequence(v0_2.b(5));
                    builder.g = bundle.getCharSequence(v0_2.b(6));
                    builder.h = (Uri) bundle.getParcelable(v0_2.b(7));
                    // The array is cloned, so the built object shares no storage with the bundle's
                    // array; a missing array stays null.
                    byte[] byteArray = bundle.getByteArray(v0_2.b(10));
                    // The int is wrapped only when its key exists, so an absent value is recorded
                    // as null rather than 0.
                    Integer integer = bundle.containsKey(v0_2.b(29)) ? Integer.valueOf(bundle.getInt(v0_2.b(29))) : null;
                    builder.k = byteArray != null ? (byte[]) byteArray.clone() : null;
                    builder.l = integer;
                    builder.m = (Uri) bundle.getParcelable(v0_2.b(11));
                    builder.x = bundle.getCharSequence(v0_2.b(22));
                    builder.y = bundle.getCharSequence(v0_2.b(23));
                    builder.z = bundle.getCharSequence(v0_2.b(24));
                    builder.C = bundle.getCharSequence(v0_2.b(27));
                    builder.D = bundle.getCharSequence(v0_2.b(28));
                    builder.E = bundle.getCharSequence(v0_2.b(30));
                    builder.F = bundle.getBundle(v0_2.b(1000));
                    // A nested bundle is decoded through l1_2.a.d only when its key exists and
                    // holds a non-null bundle; otherwise the field keeps its default.
                    if (bundle.containsKey(v0_2.b(8))) {
                        Bundle bundle1 = bundle.getBundle(v0_2.b(8));
                        if (bundle1 != null) {
                            builder.i = (l1_2) l1_2.a.d(bundle1);
                        }
                    }
                    if (bundle.containsKey(v0_2.b(9))) {
                        Bundle bundle1 = bundle.getBundle(v0_2.b(9));
                        if (bundle1 != null) {
                            builder.j = (l1_2) l1_2.a.d(bundle1);
                        }
                    }
                    // Each primitive is copied only when its key is present, because getInt and
                    // getBoolean would otherwise return 0 or false and overwrite the builder's
                    // default.
                    if (bundle.containsKey(v0_2.b(12))) {
                        builder.n = bundle.getInt(v0_2.b(12));
                    }
                    if (bundle.containsKey(v0_2.b(13))) {
                        builder.o = bundle.getInt(v0_2.b(13));
                    }
                    if (bundle.containsKey(v0_2.b(14))) {
                        builder.p = bundle.getInt(v0_2.b(14));
                    }
                    if (bundle.containsKey(v0_2.b(15))) {
                        builder.q = bundle.getBoolean(v0_2.b(15));
                    }
                    if (bundle.containsKey(v0_2.b(16))) {
                        builder.r = bundle.getInt(v0_2.b(16));
                    }
                    if (bundle.containsKey(v0_2.b(17))) {
                        builder.s = bundle.getInt(v0_2.b(17));
                    }
                    if (bundle.containsKey(v0_2.b(18))) {
                        builder.t = bundle.getInt(v0_2.b(18));
                    }
                    if (bundle.containsKey(v0_2.b(19))) {
                        builder.u = bundle.getInt(v0_2.b(19));
                    }
                    if (bundle.containsKey(v0_2.b(20))) {
                        builder.v = bundle.getInt(v0_2.b(20));
                    }
                    if (bundle.containsKey(v0_2.b(21))) {
                        builder.w = bundle.getInt(v0_2.b(21));
                    }
                    if (bundle.containsKey(v0_2.b(25))) {
                        builder.A = bundle.getInt(v0_2.b(25));
                    }
                    if (bundle.containsKey(v0_2.b(26))) {
                        builder.B = bundle.getInt(v0_2.b(26));
                    }
                    return new v0_2(builder);
                }
            default:
                {
                    // Rebuilds a w1_2.a_2 from a group bundle, converted by c_2.c with u0_2.d,
                    // plus two arrays and an int.
                    u0_2 group = (u0_2) c_2.c(u0_2.d, bundle.getBundle(w1_2.a_2.b(0)));
                    int[] intArray = bundle.getIntArray(w1_2.a_2.b(1));
                    // A missing array becomes a zero-filled one of length group.a, so a = 3 gives
                    // {0,0,0} and {false,false,false}; a missing int becomes -1.
                    int[] defaultIntArray = new int[group.a];
                    int[] iArr = intArray == null ? defaultIntArray : intArray;
                    int i = bundle.getInt(w1_2.a_2.b(2), -1);
                    boolean[] booleanArray = bundle.getBooleanArray(w1_2.a_2.b(3));
                    boolean[] defaultBooleanArray = new boolean[group.a];
                    boolean[] zArr = booleanArray == null ? defaultBooleanArray : booleanArray;
                    return new w1_2.a_2(group, iArr, i, zArr);
                }
        }
    }

    @Override
    public void invoke(Object obj) {
        // 0 calls m0 on the argument; any other value calls k.
        switch (this.c) {
            case 0:
                ((o_2) obj).m0();
                return;
            default:
                ((o_2) obj).k();
                return;
        }
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        // The uri and map are ignored; the result is the same as b().
        return b();
    }

    public k_2(int i) {
        this.c = i;
    }

    public h_2[] b() {
        // Every call builds a new array holding a fresh b6.c_2.
        return new h_2[]{new b6.c_2()};
    }
}
