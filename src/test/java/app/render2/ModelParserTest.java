/*
 * Builds a minimal "raw " box by hand and runs it through ModelParser. The box holds a two-entry
 * float table and a bit-packed block of one vertex and one primitive. The test checks that the
 * parser decodes one submesh whose positions and texture coordinates index that table.
 */
package app.render2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.junit.Test;

public class ModelParserTest {

    @Test
    public void parsesARawMeshWithOneTriangleStripVertex() {
        // vertex indexes into {0.25, 0.75}, zig-zag deltas per component in 2 bits: x=0 y=1 z=0 u=1 v=1,
        // then (byte aligned) 1 primitive: material 3, flags 0, 1 index coded in 1 bit
        String bits = "00" + "10" + "00" + "10" + "10" + "000000"
                + bin(1, 32) + bin(3, 8) + bin(0, 8) + bin(1, 32) + "0";
        // Rounds the bit count up to whole bytes. The 10 vertex bits plus 6 padding bits, then 81
        // primitive bits, make 97 bits, which gives 13 bytes.
        byte[] packed = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            // Packs each byte most significant bit first.
            if (bits.charAt(i) == '1') packed[i / 8] |= (byte) (0x80 >>> (i % 8));
        }
        // The chunk length counts its own 4-byte length field, then the tag, the float count, the
        // two floats, the int 1 and the packed bytes.
        int chunkLength = 4 + 4 + 4 + 8 + 4 + packed.length;
        ByteBuffer box = ByteBuffer.allocate(12 + chunkLength);
        box.put(new byte[8]).putInt(0x72617720); // "raw "
        box.putInt(chunkLength).putInt(0x6d657368).putInt(2).putFloat(0.25f).putFloat(0.75f).putInt(1).put(packed);

        ArrayList<Model.Submesh> meshes = ModelParser.parse(new ParsableByteArray(box.array()));

        assertEquals(1, meshes.size());
        Model.Primitive primitive = meshes.get(0).primitives[0];
        assertEquals(3, primitive.materialIndex);
        // Zig-zag "10" decodes to +1 and "00" to 0. So x, y and z index 0, 1 and 0, which gives
        // 0.25, 0.75 and 0.25, while u and v both index 1, which gives 0.75.
        assertArrayEquals(new float[]{0.25f, 0.75f, 0.25f}, primitive.positions, 0f);
        assertArrayEquals(new float[]{0.75f, 0.75f}, primitive.texCoords, 0f);
    }

    /**
     * Left-pads with zeros up to the given width. A value wider than the width is not cut.
     */
    static String bin(int value, int width) {
        StringBuilder s = new StringBuilder(Integer.toBinaryString(value));
        while (s.length() < width) s.insert(0, '0');
        return s.toString();
    }
}
