/*
 * Wraps a ByteBuffer as a BufferSource for the decoder and returns the same buffer instance each
 * time.
 */
package app.gif;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import loader.BufferSource;

public final class ByteBufferData
extends BufferSource {
    public final ByteBuffer buffer;

    @Override
    public final ByteBuffer getBuffer() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public ByteBufferData(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
