/*
 * Holds mesh data as a model built from two submeshes, each an array of primitives. A primitive
 * carries vertex positions, texture coordinates, a material index and flags.
 */
package app.render2;

public final class Model {
    public final int index;
    public final Submesh first;
    public final Submesh second;
    /**
     * True only when both submeshes are the same object, compared by reference.
     */
    public final boolean shared;

    public static final class Primitive {
        public final int materialIndex;
        public final float[] positions;
        public final float[] texCoords;
        public final int flags;

        public Primitive(int materialIndex, float[] positions, float[] texCoords, int flags) {
            this.materialIndex = materialIndex;
            // Each vertex has three position floats for every two texture floats. For example, 4
            // vertices give 12 and 8, and 2*12 equals 3*8. A mismatch throws
            // IllegalArgumentException. The longs keep the products from overflowing.
            com.google.android.exoplayer2.util.Assertions.checkArgument((long) 2 * ((long) positions.length) == ((long) 3) * ((long) texCoords.length));
            this.positions = positions;
            this.texCoords = texCoords;
            this.flags = flags;
        }
    }

    public static final class Submesh {
        public final Primitive[] primitives;

        public Submesh(Primitive... primitiveArr) {
            this.primitives = primitiveArr;
        }
    }

    public Model(Submesh first, Submesh second, int modelIndex) {
        this.first = first;
        this.second = second;
        this.index = modelIndex;
        this.shared = first == second;
    }

    public Model() {
        throw null;
    }
}
