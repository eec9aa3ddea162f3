/*
 * Decodes a binary mesh container into a list of submeshes, or returns null when any part of the
 * input is rejected. It checks a header, inflates the body if needed, and then walks the chunks. A
 * mesh chunk holds a coordinate table, then vertices stored as zig-zag index deltas into that
 * table, then primitives stored as zig-zag index deltas into the vertices, all read bit by bit.
 * One bad chunk throws away the whole result, not just that chunk.
 */
package app.render2;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.zip.Inflater;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

public final class ModelParser {
    @Nullable
    public static ArrayList<Model.Submesh> parse(ParsableByteArray input) {
        ParsableByteArray data = input;
        // The first byte must be zero, and the next seven header bytes are skipped unread.
        if (input.readUnsignedByte() != 0) {
            return null;
        }
        input.skipBytes(7);
        int chunkId = input.readInt();
        // 'dfl8': deflate-compressed payload
        if (chunkId == 1684433976) {
            data = new ParsableByteArray();
            // With nowrap set to true, the stream is read as raw deflate with no zlib header or
            // checksum.
            Inflater inflater = new Inflater(true);
            boolean inflated;
            try {
                inflated = Util.inflate(input, data, inflater);
            } catch (Throwable e) {
                // The inflater holds native memory, so end() runs on every path, including a
                // thrown error, which is then rethrown.
                inflater.end();
                throw e;
            }
            if (!inflated) {
                inflater.end();
                return null;
            }
            inflater.end();
        } else if (chunkId != 1918990112) {
            // anything but 'raw ' is unsupported
            return null;
        }
        ArrayList<Model.Submesh> parsed = new ArrayList<>();
        int pos = data.getPosition();
        int end = data.limit();
        while (pos < end) {
            // Each chunk starts with its length, counted from the start of that length field, so
            // nextPosition is the chunk's end. A length of zero or less, or one that runs past the
            // limit, fails the parse.
            int nextPosition = data.readInt() + pos;
            if (nextPosition > pos && nextPosition <= end) {
                // skip every chunk that is not 'mesh'
                if (data.readInt() != 1835365224) {
                    // The stored length alone moves past the chunk, so other chunk types need no
                    // decoding.
                    data.setPosition(nextPosition);
                    pos = nextPosition;
                    continue;
                }
                int coordinateCount = data.readInt();
                Model.Submesh newSubmesh;
                decode: {
                    // The limits of 10000 coordinates and 32000 vertices cap the array sizes taken
                    // from the input.
                    if (coordinateCount >= 0 && coordinateCount <= 10000) {
                        float[] coordinates = new float[coordinateCount];
                        for (int w = 0; w < coordinateCount; w++) {
                            // Each coordinate is stored as raw IEEE 754 float bits.
                            coordinates[w] = Float.intBitsToFloat(data.readInt());
                        }
                        int vertexCount = data.readInt();
                        if (vertexCount >= 0 && vertexCount <= 32000) {
                            double log2 = Math.log(2.0);
                            // The index width in bits is ceil(log2(2 × count)), which leaves room
                            // for a signed delta. For example, 300 coordinates give log2(600) ≈
                            // 9.23, so 10 bits.
                            int coordinateBits = (int) Math.ceil(Math.log(coordinateCount * 2.0) / log2);
                            // The bit reader works over the same backing array from the current
                            // byte position, so the byte reader's own position does not advance.
                            // The chunk length in nextPosition is what later moves past these
                            // bits.
                            ParsableBitArray bits = new ParsableBitArray(data.getData());
                            bits.skipBits(data.getPosition() * 8);
                            float[] base = new float[vertexCount * 5];
                            // Keeps one running index per component: each of a vertex's 5
                            // components is a delta from the same component of the previous
                            // vertex.
                            int[] last = new int[5];
                            int i = 0;
                            int destIndex = 0;
                            readVertices: while (true) {
                                if (i < vertexCount) {
                                    int component = 0;
                                    while (component < 5) {
                                        int previous = last[component];
                                        int val = bits.readBits(coordinateBits);
                                        // zig-zag encoded delta to the previous index
                                        int current = (-(val & 1) ^ val >> 1) + previous;
                                        // An index outside the coordinate table stops decoding,
                                        // which makes the submesh, and so the whole parse, null.
                                        if (current >= coordinateCount || current < 0) {
                                            break readVertices;
                                        }
                                        base[destIndex] = coordinates[current];
                                        last[component] = current;
                                        component++;
                                        destIndex++;
                                    }
                                    i++;
                                    continue;
                                }
                                // Rounds the bit position up to a byte boundary: 13 becomes 16,
                                // and 16 stays 16.
                                bits.setPosition(bits.getPosition() + 7 & ~7);
                                int primitiveCount = bits.readBits(32);
                                // every primitive takes at least six bytes of the chunk
                                if (primitiveCount < 0 || (long) primitiveCount * 6 > (long) end) {
                                    break;
                                }
                                Model.Primitive[] primitives = new Model.Primitive[primitiveCount];
                                int primitive = 0;
                                readPrimitives: while (true) {
                                    if (primitive < primitiveCount) {
                                        int materialIndex = bits.readBits(8);
                                        int flags = bits.readBits(8);
                                        // Each primitive is laid out as an 8-bit material index,
                                        // 8-bit flags, a 32-bit index count, and then the indices.
                                        int verticesCount = bits.readBits(32);
                                        if (verticesCount < 0 || verticesCount > 128000) {
                                            break;
                                        }
                                        // Uses the same width rule as coordinateBits, applied to
                                        // the vertex count.
                                        int vertexBits = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                                        float[] positions = new float[verticesCount * 3];
                                        float[] texCoords = new float[verticesCount * 2];
                                        int current = 0;
                                        for (int j = 0; j < verticesCount; j++) {
                                            int val = bits.readBits(vertexBits);
                                            // Unlike the vertex components, this running index
                                            // starts again at zero for each primitive.
                                            current = (-(val & 1) ^ val >> 1) + current;
                                            if (current < 0 || current >= vertexCount) {
                                                break readPrimitives;
                                            }
                                            // Of a vertex's five floats in base, the first three
                                            // go to positions and the last two to texCoords.
                                            int positionIndex = j * 3;
                                            int baseIndex = current * 5;
                                            positions[positionIndex] = base[baseIndex];
                                            positions[positionIndex + 1] = base[baseIndex + 1];
                                            positions[positionIndex + 2] = base[baseIndex + 2];
                                            int texIndex = j * 2;
                                            texCoords[texIndex] = base[baseIndex + 3];
                                            texCoords[texIndex + 1] = base[baseIndex + 4];
                                        }
                                        primitives[primitive] = new Model.Primitive(materialIndex, positions, texCoords, flags);
                                        primitive++;
                                        continue;
                                    }
                                    newSubmesh = new Model.Submesh(primitives);
                                    break decode;
                                }
                                // Reached after a bad vertex count or index in a primitive. It
                                // leaves the vertex loop, so the submesh becomes null.
                                break;
                            }
                            newSubmesh = null;
                        } else {
                            newSubmesh = null;
                        }
                    } else {
                        newSubmesh = null;
                    }
                }
                if (newSubmesh != null) {
                    parsed.add(newSubmesh);
                    // Moves to the chunk's end given by its length, skipping any unread bytes left
                    // in the chunk.
                    data.setPosition(nextPosition);
                    pos = nextPosition;
                    continue;
                }
            }
            // Any rejected chunk, bad length or failed mesh ends up here and drops everything
            // parsed so far.
            parsed = null;
            break;
        }
        return parsed;
    }
}
