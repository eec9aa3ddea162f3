/*
 * Glide transcoder that turns a GIF drawable's backing ByteBuffer into a byte-array resource. It
 * reuses the buffer's array when that array spans the whole buffer; otherwise it copies the bytes
 * from position 0 up to the limit into a new array.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.resource.ByteArrayResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.ByteBuffer;

public final class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override // transcode.ResourceTranscoder
    @Nullable
    public final Resource<byte[]> transcode(@NonNull Resource<GifDrawable> resource, @NonNull Options options) {
        // asReadOnlyBuffer gives a separate view, so moving its position does not change the
        // drawable's own buffer.
        ByteBuffer buffer = resource.get().getBuffer().asReadOnlyBuffer();
        byte[] slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            slice = arrayOffset == 0 && limit == array.length ? array : null;
        } else {
            slice = null;
        }
        byte[] bytes;
        // The backing array can be used directly only when it covers the whole buffer
        if (slice != null) {
            bytes = buffer.array();
        } else {
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            // For a limit of 1200 this gives a 1200-byte array filled from indices 0 to 1199,
            // whatever the position was before.
            bytes = new byte[copy.limit()];
            copy.position(0);
            copy.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }
}
