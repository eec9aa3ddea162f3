/*
 * Holds two 4x4 matrix buffers, a timed queue of float arrays and a flag, plus a helper that
 * reduces a rotation matrix to its yaw part.
 */
package app.render2;

import android.opengl.Matrix;

import com.google.android.exoplayer2.util.TimedValueQueue;

public final class TransformState {
    public boolean frameAvailable;
    public final float[] transformMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final TimedValueQueue<float[]> frameQueue = new TimedValueQueue<>();

    // Rotation about the Y axis, taken from elements 8 and 10 of the given matrix.
    public static void setYawMatrix(float[] matrixOut, float[] rotationMatrix) {
        Matrix.setIdentityM(matrixOut, 0);
        float x = rotationMatrix[10];
        float y = rotationMatrix[8];
        // Normalising removes scale. For example, element 10 = 0.6 and element 8 = 0.8 give a
        // length of 1, a cosine of 0.6 and a sine of 0.8, and doubled inputs give the same result.
        // If both elements are zero, the division fills these entries with NaN.
        float len = (float) Math.sqrt(y * y + x * x);
        matrixOut[0] = rotationMatrix[10] / len;
        matrixOut[2] = rotationMatrix[8] / len;
        matrixOut[8] = -rotationMatrix[8] / len;
        matrixOut[10] = rotationMatrix[10] / len;
    }
}
