/*
 * Gives the base drawable a concrete type over in-memory bytes, the type its constructor casts
 * require.
 */
package app.gif;

import decoder.BufferFrameDecoder;

public final class ByteBufferGifDrawable
extends BaseGifDrawable<BufferFrameDecoder> {
    public ByteBufferGifDrawable(ByteBufferData byteBufferData) {
        super(byteBufferData);
    }
}
