/*
 * Puts unrelated static helpers and three interface implementations on one class. As a value
 * parser it turns a JSON object with keys c, i, o and v into ShapeData made of cubic curves, using
 * JsonParsers for the point lists. As converters it returns the first usable argument from an
 * array and turns a response body into an Integer. The static helpers replace duplicate spans in
 * styled text, feed paged results into a list adapter and its load-more state, read a bounded long
 * or int from system properties, and build kotlinx map and nullable serializers. No instance state
 * is used; INSTANCE and NULL_INSTANCE are two separate instances with no fields.
 */
package anim.keyframe;

import android.graphics.PointF;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.model.CubicCurveData;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import okhttp3.ResponseBody;

import app.model2.PagingData2;

import retrofit2.Converter;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.NullableSerializer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.airbnb.lottie.utils.MiscUtils;

import com.cyvato.kbreader.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

import com.airbnb.lottie.model.content.ShapeData;

import kotlin.text.StringsKt;

public class ListUtils implements ValueParser, app.network.util.Converter, Converter {
    public static final ListUtils INSTANCE = new ListUtils();
    public static final ListUtils NULL_INSTANCE = new ListUtils();

    public ListUtils() {
    }

    /**
     * Sets obj from i to i2 with flags 33. First it removes spans of the same class that cover
     * exactly that range with those same flags, so repeated calls leave one such span instead of
     * stacking them. Spans that only overlap, or that use other flags, are kept.
     */
    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int i, int i2) {
        for (Object obj2 : spannableStringBuilder.getSpans(i, i2, obj.getClass())) {
            if (spannableStringBuilder.getSpanStart(obj2) == i && spannableStringBuilder.getSpanEnd(obj2) == i2 && spannableStringBuilder.getSpanFlags(obj2) == 33) {
                spannableStringBuilder.removeSpan(obj2);
            }
        }
        spannableStringBuilder.setSpan(obj, i, i2, 33);
    }

    /**
     * Accepts the object alone or wrapped in one array; the wrapper is opened before the object
     * and closed after it. Key c is read as a boolean and passed to ShapeData as its closed flag.
     * Key v gives the vertices, and keys i and o give the in- and out-tangents, each point scaled
     * by f. Other keys are skipped. All three lists must be present, or IllegalArgumentException
     * is thrown.
     */
    @Override
    public final Object parse(JsonReader jsonReader, float f) throws IOException {
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
        }
        jsonReader.beginObject();
        boolean closed = false;
        List vertices = null;
        List inTangents = null;
        List outTangents = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();
            switch (name) {
                case "c":
                    closed = jsonReader.nextBoolean();
                    break;
                case "i":
                    inTangents = JsonParsers.ListUtilsString(jsonReader, f);
                    break;
                case "o":
                    outTangents = JsonParsers.ListUtilsString(jsonReader, f);
                    break;
                case "v":
                    vertices = JsonParsers.ListUtilsString(jsonReader, f);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        if (jsonReader.peek() == JsonToken.END_ARRAY) {
            jsonReader.endArray();
        }
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // Curve k runs from vertex k-1 to vertex k, with control points vertex[k-1] plus out[k-1]
        // and vertex[k] plus in[k]. The tangent lists must therefore be at least as long as the
        // vertex list. Three vertices give two curves, or three when closed.
        if (!vertices.isEmpty()) {
            int size = vertices.size();
            PointF pointF = (PointF) vertices.get(0);
            ArrayList<CubicCurveData> arrayList = new ArrayList<>(size);
            for (int i = 1; i < size; i++) {
                PointF pointF2 = (PointF) vertices.get(i);
                int i2 = i - 1;
                PointF pointF3 = (PointF) vertices.get(i2);
                PointF pointF4 = (PointF) outTangents.get(i2);
                PointF pointF5 = (PointF) inTangents.get(i);
                PointF pointF6 = MiscUtils.addPoints(pointF3, pointF4);
                PointF pointF7 = MiscUtils.addPoints(pointF2, pointF5);
                arrayList.add(new CubicCurveData(pointF6, pointF7, pointF2));
            }
            // Closing adds one more curve from the last vertex back to the first, built from the
            // last out-tangent and the first in-tangent.
            if (closed) {
                PointF pointF8 = (PointF) vertices.get(0);
                int i3 = size - 1;
                PointF pointF9 = (PointF) vertices.get(i3);
                PointF pointF10 = (PointF) outTangents.get(i3);
                PointF pointF11 = (PointF) inTangents.get(0);
                PointF pointF12 = MiscUtils.addPoints(pointF9, pointF10);
                PointF pointF13 = MiscUtils.addPoints(pointF8, pointF11);
                arrayList.add(new CubicCurveData(pointF12, pointF13, pointF8));
            }
            // The first vertex becomes the shape's start point, and each curve carries only its
            // end point.
            return new ShapeData(pointF, closed, arrayList);
        }
        // Empty vertices give an open shape at the origin with no curves, whatever "c" said.
        return new ShapeData(new PointF(), false, Collections.emptyList());
    }

    /**
     * Returns the first argument whose String.valueOf form is neither empty nor the text "null",
     * so null elements are skipped. A null or empty array, or one with no such element, gives
     * null. The JSON object is never read. Example: {null, "", 5} gives "5".
     */
    @Override
    public Object resolve(JSONObject jSONObject, Object[] objArr) {
        if (objArr != null && objArr.length > 0) {
            for (int i = 0; i < objArr.length; i++) {
                String str = String.valueOf(objArr[i]);
                if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, "null")) {
                    return str;
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole body as text and parses it with Integer.valueOf, so whitespace or
     * non-numeric text throws NumberFormatException.
     */
    @Override
    public Object convert(Object o) throws IOException {
        return Integer.valueOf(((ResponseBody) o).string());
    }

    /**
     * Page 1 replaces the adapter's list and scrolls to the top, and later pages are appended.
     * When z is set on page 1 and the adapter has a RecyclerView, an empty view is inflated from
     * ws_empty. It shows str when str is non-null, and if a header exists it gets MATCH_PARENT
     * width and WRAP_CONTENT height. Afterwards load-more is ended once currentPage reaches
     * lastPage; otherwise it is marked complete.
     */
    public static final void applyPagingData(BaseQuickAdapter baseQuickAdapter, PagingData2 pagingData2, boolean z, String str) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<this>");
        Intrinsics.checkNotNullParameter(pagingData2, "pagingData");
        if (pagingData2.currentPage == 1) {
            baseQuickAdapter.setList(pagingData2.list);
            RecyclerView recyclerView = baseQuickAdapter.getRecyclerViewOrNull();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            if (z) {
                RecyclerView recyclerView2 = baseQuickAdapter.getRecyclerViewOrNull();
                if (recyclerView2 != null) {
                    // Inflated against the RecyclerView so it gets layout params, but not attached
                    // to it.
                    View view = LayoutInflater.from(recyclerView2.getContext()).inflate(R.layout.ws_empty, recyclerView2, false);
                    if (str != null) {
                        TextView textView = (TextView) view.findViewById(R.id.text);
                        textView.setText(str);
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (baseQuickAdapter.hasHeaderLayout()) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    }
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    baseQuickAdapter.setEmptyView(view);
                }
            }
        } else {
            baseQuickAdapter.addData(pagingData2.list);
        }
        if (pagingData2.currentPage >= pagingData2.lastPage) {
            BaseLoadMoreModule loadMoreHelper = baseQuickAdapter.getLoadMoreModule();
            loadMoreHelper.loadMoreEnd(false);
            return;
        }
        BaseLoadMoreModule loadMoreHelper = baseQuickAdapter.getLoadMoreModule();
        loadMoreHelper.loadMoreComplete();
    }

    /**
     * Returns the default j when property str is unset or when reading it throws
     * SecurityException. A set value must parse as a long and lie within j2..j3 inclusive, or
     * IllegalStateException is thrown. Example: with range 1..10, "5" gives 5, while "50" and
     * "abc" both throw.
     */
    public static final long getSystemPropertyLong(String str, long j, long j2, long j3) {
        String property;
        try {
            property = System.getProperty(str);
        } catch (SecurityException unused) {
            property = null;
        }
        if (property != null) {
            Long l = StringsKt.toLongOrNull(property);
            if (l != null) {
                long value = l.longValue();
                if (j2 <= value && value <= j3) {
                    return value;
                }
                throw new IllegalStateException(("System property '" + str + "' should be in range " + j2 + ".." + j3 + ", but is '" + value + '\'').toString());
            }
            throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + property + '\'').toString());
        }
        return j;
    }

    public ListUtils(int i) {
    }

    /**
     * Builds a serializer for maps from the key and value serializers; both must be non-null.
     */
    public static final LinkedHashMapSerializer createMapSerializer(KSerializer serializer, KSerializer serializer2) {
        Intrinsics.checkNotNullParameter(serializer, "keySerializer");
        Intrinsics.checkNotNullParameter(serializer2, "valueSerializer");
        return new LinkedHashMapSerializer(serializer, serializer2);
    }

    /**
     * Returns the serializer unchanged when its descriptor already allows null; otherwise it wraps
     * it in NullableSerializer.
     */
    public static final KSerializer nullableSerializer(KSerializer serializer) {
        return serializer.getDescriptor().isNullable() ? serializer : new NullableSerializer(serializer);
    }

    /**
     * Fills defaults from mask i: z is true exactly when bit 2 is set, and str is always null.
     */
    public static void applyPagingData$default(BaseQuickAdapter baseQuickAdapter, PagingData2 pagingData2, int i) {
        applyPagingData(baseQuickAdapter, pagingData2, (i & 2) != 0, null);
    }

    /**
     * Mask bit 4 replaces the minimum with 1, and bit 8 replaces the maximum with
     * Integer.MAX_VALUE; otherwise i2 and i3 are used. A returned value lies between two int
     * limits, so narrowing the long result back to int keeps it intact.
     */
    public static int getSystemPropertyInt$default(String str, int i, int i2, int i3, int i4) {
        return (int) getSystemPropertyLong(str, i, (i4 & 4) != 0 ? 1L : i2, (i4 & 8) != 0 ? 2147483647L : i3);
    }

    /* Out of the build: BRVAH's load-more calls as inlined (the calls stand in), a kotlinx read.
            LoadMoreHelper loadMoreHelper = baseQuickAdapter.getLoadMoreModule();
            if (loadMoreHelper.canLoadMore()) {
                loadMoreHelper.loadFailed = false;
                loadMoreHelper.loadState = 4;
                loadMoreHelper.adapter.notifyItemChanged(loadMoreHelper.getLoadMorePosition());
                return;
            }

        LoadMoreHelper loadMoreHelper = baseQuickAdapter.getLoadMoreModule();
        if (loadMoreHelper.canLoadMore()) {
            loadMoreHelper.loadState = 1;
            loadMoreHelper.adapter.notifyItemChanged(loadMoreHelper.getLoadMorePosition());
            loadMoreHelper.preloadIfLayoutReady();
        }

        int i = Flags.bits;
    */
}
