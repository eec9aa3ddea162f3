package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.resource.ByteArrayResource;

import buffer.ByteBufferUtils;

import load.Options;

import engine.Resource;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Returns the GIF data held by the drawable's decoder as a byte array.
 */
public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override // transcode.ResourceTranscoder
    @Nullable
    public final Resource<byte[]> transcode(@NonNull Resource<GifDrawable> resource, @NonNull Options options) {
        // Reading through a read-only view leaves the position and limit of the decoder's own
        // buffer untouched.
        ByteBuffer buffer = resource.get().state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtils.bufferRef;
        ByteBufferUtils.ArraySlice slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            slice = new ByteBufferUtils.ArraySlice(array, arrayOffset, limit);
        } else {
            slice = null;
        }
        byte[] bytes;
        // The backing array can be used directly only when it covers the whole buffer
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bytes = buffer.array();
        } else {
            // Copies from position 0 up to the limit, so bytes before the current position are
            // included. A limit of 1,000 gives a 1,000-byte array.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            copy.position(0);
            copy.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }
}
