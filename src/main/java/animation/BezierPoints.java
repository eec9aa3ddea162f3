package animation;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.RestrictTo;

/**
 * Stores bezier points with a vertex and two control point.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BezierPoints {
    public final PointF cp1;
    public final PointF cp2;
    public final PointF vertex;

    /**
     * Starts all three points at the origin so a parser can fill them in place.
     */
    public BezierPoints() {
        cp1 = new PointF();
        cp2 = new PointF();
        vertex = new PointF();
    }

    /**
     * Keeps the given point objects without copying, so later changes to them show through this
     * instance.
     */
    public BezierPoints(PointF cp1, PointF cp2, PointF vertex) {
        this.cp1 = cp1;
        this.cp2 = cp2;
        this.vertex = vertex;
    }

    /**
     * Formats with the default locale, so the decimal separator can differ between devices.
     */
    @SuppressLint("DefaultLocale") //Avoid triggering lint due to format string locale warning.
    @Override
    public String toString() {
        return String.format(
                "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x,
                vertex.y,
                cp1.x,
                cp1.y,
                cp2.x,
                cp2.y
        );
    }
}
